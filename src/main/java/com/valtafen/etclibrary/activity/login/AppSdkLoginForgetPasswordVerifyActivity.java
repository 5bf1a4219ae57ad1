/*
 * Checks a phone number by SMS code before a password change: the user asks for a code, which
 * starts a 60-second countdown on the get-code button, then submits the phone and code. Both
 * requests go through ApiRequest with a callback from replyTo, which restores requestCode to the
 * value its own request used before delegating to onMessage, so onMessage can tell a sent code (1)
 * from a verified code (2). Two TextWatchers enable the next button only when both fields have
 * text and swap fonts between empty and filled fields. On success the page opens one of two
 * password screens, chosen by the type extra, and finishes.
 */
package com.valtafen.etclibrary.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.AppSdkLoginForgetPasswordVerifyBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.CardNumberFormatter;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 找回密码 - 验证
 */
public class AppSdkLoginForgetPasswordVerifyActivity extends AppSdkBaseActivity implements StringCallback {
    private AppSdkLoginForgetPasswordVerifyBinding activityAppSdkLoginForgetPasswordVerifyBinding;
    private String phone;

    private String title;

    /**
     * Created in initViews and started only after the send-code request succeeds, not when the
     * button is tapped.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * qihei is used for empty fields and vw for fields with text; both are loaded in onCreate
     * before initViews attaches the watchers that use them.
     */
    private Typeface qihei;
    private Typeface vw;
    /**
     * The last onTextChanged arguments for the phone field, saved so afterTextChanged can pass
     * them to the formatter, which receives only the Editable.
     */
    private int start = 0;
    private int before = 0;
    private int count = 0;
    /**
     * Tells onMessage which request a reply belongs to: 1 for send-code, 2 for verify; it is set
     * before each request and set again by replyTo when the reply arrives.
     */
    private int requestCode;
    /**
     * When this intent extra equals one decrypted value, success leads to
     * AppSdkUpdatePasswordActivity; otherwise it leads to AppSdkLoginNewPasswordActivity.
     */
    private String type;

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            AppSdkLoginForgetPasswordVerifyActivity.this.start = start;
            AppSdkLoginForgetPasswordVerifyActivity.this.count = count;
            AppSdkLoginForgetPasswordVerifyActivity.this.before = before;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The formatter spaces out the phone number as it is typed, using the saved change
            // position and lengths; every place that reads the number removes those spaces with
            // replace(" ", "").
            CardNumberFormatter.getInstance().formatEditText(s, start, before, count, 0,
                    activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput, this);

            updateButtonState();
        }
    };

    /**
     * Both watchers call this, so the button and fonts reflect both fields after any edit. The
     * phone is checked with its spaces removed and the code is trimmed, so a field holding only
     * spaces counts as empty.
     */
    private void updateButtonState() {
        // 获取当前输入框的值
        String userPhone = activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput.getText().toString().replace(" ", "");
        String smsCode = activityAppSdkLoginForgetPasswordVerifyBinding.smsCodeInput.getText().toString().trim();

        // 根据输入框内容设置按钮状态
        activityAppSdkLoginForgetPasswordVerifyBinding.nextButton.setEnabled(!TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(userPhone));
        // 根据输入内容切换字体
        if (TextUtils.isEmpty(smsCode)) {
            activityAppSdkLoginForgetPasswordVerifyBinding.smsCodeInput.setTypeface(qihei);
        } else {
            activityAppSdkLoginForgetPasswordVerifyBinding.smsCodeInput.setTypeface(vw);
        }
        if (TextUtils.isEmpty(userPhone)) {
            activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput.setTypeface(qihei);
        } else {
            activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput.setTypeface(vw);
        }
    }

    // 定义验证码输入框的 TextWatcher
    private TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtonState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLoginForgetPasswordVerifyBinding = AppSdkLoginForgetPasswordVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLoginForgetPasswordVerifyBinding.getRootView());

        // The fonts must load before initViews, because setText there fires phoneWatcher, which
        // calls updateButtonState with these typefaces.
        qihei = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        vw = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
        // phone pre-fills the number field; type picks the page opened on success.
        phone = getIntent().getStringExtra(StringCrypt.decrypt(""));
        type = getIntent().getStringExtra(StringCrypt.decrypt(""));

        initTitleBar();

        initViews();
    }

    /**
     * 初始化输入框、倒计时与按钮
     */
    private void initViews() {
        // 60000 ms in steps of 1000 ms gives a 60-second countdown shown on the get-code text.
        timeCountDown = new CountDownButtonTimer(60000L, 1000,
                activityAppSdkLoginForgetPasswordVerifyBinding.getSmsCodeText,
                this);
        activityAppSdkLoginForgetPasswordVerifyBinding.getSmsCodeText.setOnClickListener(this);

        activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput.addTextChangedListener(phoneWatcher);
        activityAppSdkLoginForgetPasswordVerifyBinding.smsCodeInput.addTextChangedListener(smsCodeWatcher);
        // Setting the text fires phoneWatcher, so the pre-filled number is formatted and the
        // button state is set before the user types; a null extra leaves the field empty.
        activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput.setText(phone);

        activityAppSdkLoginForgetPasswordVerifyBinding.nextButton.setOnClickListener(this);


        AppSdkUiUtils.setHintWithSize(activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput,
                StringCrypt.decrypt(""),
                14);
        AppSdkUiUtils.setHintWithSize(activityAppSdkLoginForgetPasswordVerifyBinding.smsCodeInput,
                StringCrypt.decrypt(""),
                14);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Kept in a field because it is also forwarded to the next page on success.
        title = getIntent().getStringExtra(StringCrypt.decrypt(""));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLoginForgetPasswordVerifyBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLoginForgetPasswordVerifyBinding.topBar.setLayoutParams(layoutParams);

        activityAppSdkLoginForgetPasswordVerifyBinding.topBar.getTitleButton().setText(title);

        activityAppSdkLoginForgetPasswordVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
        activityAppSdkLoginForgetPasswordVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.leftButton) {
            finish();
        } else if (v.getId() == R.id.tv_register_etc_get_sms_code) {
            // 获取验证码
            activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput.clearFocus();
            // The spaces are removed before the number is matched against a decrypted pattern. A
            // mismatch shows the error label and recolors the underline; a match hides the label,
            // restores the color and requests a code.
            String userPhone = activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput.getText().toString().replace(" ", "");
            // 判断手机号是否合法
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), userPhone)) {
                activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberError.setVisibility(View.VISIBLE);
                activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            } else {
                activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberError.setVisibility(View.INVISIBLE);
                activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                // 获取验证码逻辑
                requestSmsCode(userPhone);
            }
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            // 点击下一步逻辑

            String userPhone = activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput.getText().toString().replace(" ", "");
            String smsCode = activityAppSdkLoginForgetPasswordVerifyBinding.smsCodeInput.getText().toString();
            submitVerify(userPhone, smsCode);
        }
    }

    private void submitVerify(String userPhone, String smsCode) {

        // Marks this as a verify request; replyTo captures the same value for its reply.
        requestCode = 2;

        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim(); //请求的ID
        long requestTime = TimeUtils.getNowMills() / 1000;

        HashMap<String, String> data = new HashMap();
        data.put(StringCrypt.decrypt(""), userPhone);
        // This field takes one of two decrypted values, chosen by whether a cached setting equals
        // a decrypted value; requestSmsCode chooses it the same way.
        data.put(StringCrypt.decrypt(""), StringCrypt.decrypt(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? "" : ""));
        data.put(StringCrypt.decrypt(""), smsCode);
        String encryptKey = EtcConstants.currentKey + StringCrypt.decrypt("");

        JSONObject coreParams = new JSONObject(data);

        ApiRequest request = new ApiRequest(coreParams, encryptKey, this, requestId, requestTime);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    private void requestSmsCode(String userPhone) {

        requestCode = 1;

        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim(); //请求的ID
        long requestTime = TimeUtils.getNowMills() / 1000;

        HashMap<String, String> data = new HashMap();
        data.put(StringCrypt.decrypt(""), userPhone);
        data.put(StringCrypt.decrypt(""), StringCrypt.decrypt(StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? "" : ""));
        data.put(StringCrypt.decrypt(""), "");
        data.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The key is built the same way as in submitVerify: the current shared key plus a
        // decrypted suffix.
        String key = EtcConstants.currentKey + StringCrypt.decrypt("");

        JSONObject coreParams = new JSONObject(data);

        ApiRequest request = new ApiRequest(coreParams, key, this, requestId, requestTime);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();

    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // Example: a send-code request (1) is pending and the user taps next, so requestCode
        // becomes 2. When the send-code reply arrives, requestCode is set back to 1, so onMessage
        // starts the countdown instead of navigating.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkLoginForgetPasswordVerifyActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkLoginForgetPasswordVerifyActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // A failed request shows the message only; the countdown does not start and no page opens.
        MessageHelper.getInstance().show(msg, this);
    }

    @Override
    public void onMessage(String result) {
        if (requestCode == 1) {
            MessageHelper.getInstance().show(StringCrypt.decrypt(""), this);
            // The countdown starts only after a successful send, so a failed send never starts it.
            timeCountDown.start();
        } else if (requestCode == 2) {
            // The number is read again with its spaces removed, because the field may have changed
            // since the code was requested.
            String userPhone = activityAppSdkLoginForgetPasswordVerifyBinding.phoneNumberInput.getText().toString().replace(" ", "");
            activityAppSdkLoginForgetPasswordVerifyBinding.smsCodeInput.clearFocus();
            Intent intent;
            // Both target pages get the same extras, the spaceless phone and the title; only the
            // activity class depends on type.
            if (!TextUtils.isEmpty(type) && StringCrypt.decrypt("").equals(type)) {
                intent = new Intent(this, AppSdkUpdatePasswordActivity.class).putExtra(StringCrypt.decrypt(""), userPhone).putExtra(StringCrypt.decrypt(""), title);
            } else {
                intent = new Intent(this, AppSdkLoginNewPasswordActivity.class).putExtra(StringCrypt.decrypt(""), userPhone).putExtra(StringCrypt.decrypt(""), title);
            }
            startActivity(intent);
            // Finishing removes this page, so going back from the password page skips the
            // verification step.
            finish();
        }

    }
}
