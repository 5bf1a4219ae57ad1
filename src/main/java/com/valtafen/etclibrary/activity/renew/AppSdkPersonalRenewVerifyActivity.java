/*
 * Verifies a personal renewal by SMS code: it shows the cached phone number masked, requests a
 * code for that number, checks the entered code against a pattern and submits it, then on success
 * jumps to AppSdkRenewConnectObuActivity. Both requests are built the same way: a fresh UUID-based
 * id, a timestamp in seconds, a JSON body from a map, and an ApiRequest given the activity plus a
 * replyTo wrapper. The requestCode field (1 for sending the code, 2 for verifying) decides what
 * onMessage does. The 60-second resend countdown starts only after a successful send and is
 * cancelled in onDestroy. The next button stays enabled only while the trimmed input is non-empty.
 */
package com.valtafen.etclibrary.activity.renew;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.AppSdkPersonalRenewVerifyBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.TouchUtils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkPersonalRenewVerifyActivity extends AppSdkBaseActivity implements TextWatcher, View.OnFocusChangeListener, StringCallback {

    /**
     * Read once from cached user info in initViews; the full number goes into both request bodies,
     * and only the masked form is displayed.
     */
    private String sendPhoneNumber;
    /**
     * Set to 1 or 2 just before each request is built and read by onMessage to choose the success
     * action.
     */
    private int requestCode;
    private CountDownButtonTimer timeCountDown;
    private AppSdkPersonalRenewVerifyBinding activityAppSdkPersonalRenewVerifyBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkPersonalRenewVerifyBinding = AppSdkPersonalRenewVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkPersonalRenewVerifyBinding.getRootView());
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activityAppSdkPersonalRenewVerifyBinding.topBar.getLayoutParams();
        lp.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkPersonalRenewVerifyBinding.topBar.setLayoutParams(lp);
        activityAppSdkPersonalRenewVerifyBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkPersonalRenewVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkPersonalRenewVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {

        sendPhoneNumber = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNumber();

        // 60 * 1000 = 60,000 ms in total with 1,000 ms ticks, so the countdown runs for 60 ticks
        // on the get-code text. It is only created here and is started in onMessage case 1.
        timeCountDown = new CountDownButtonTimer(60 * 1000, 1000, activityAppSdkPersonalRenewVerifyBinding.getSmsCodeText, this);
        AppSdkUiUtils.setHintWithSize(activityAppSdkPersonalRenewVerifyBinding.smsCodeInput, StringCrypt.decrypt(""), 14);
        activityAppSdkPersonalRenewVerifyBinding.phoneNumberText.setText(ClientInfoUtils.maskPhone(sendPhoneNumber));

        activityAppSdkPersonalRenewVerifyBinding.getSmsCodeText.setOnClickListener(this);
        activityAppSdkPersonalRenewVerifyBinding.smsCodeInput.addTextChangedListener(this);
        activityAppSdkPersonalRenewVerifyBinding.smsCodeInput.setOnFocusChangeListener(this);
        activityAppSdkPersonalRenewVerifyBinding.nextButton.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.leftButton) {
            finish();
        } else if (viewId == R.id.tv_etc_personal_renew_get_sms_code) {
            sendSmsCode();
        } else if (viewId == R.id.etclibrary_btn_next) {
            // Clearing focus here means a later tap on the input gains focus again, which lets
            // onFocusChange hide the error shown below.
            activityAppSdkPersonalRenewVerifyBinding.smsCodeInput.clearFocus();
            String getSmsCode = activityAppSdkPersonalRenewVerifyBinding.smsCodeInput.getText().toString().trim();
            // A trimmed code that fails the pattern shows the error text and recolours the
            // divider, then returns without sending any request.
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), getSmsCode)) {
                activityAppSdkPersonalRenewVerifyBinding.smsCodeErrorText.setVisibility(View.VISIBLE);
                activityAppSdkPersonalRenewVerifyBinding.smsCodeErrorDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                return;
            }
            submitVerify(getSmsCode);
        }
    }

    private void submitVerify(String smsCode) {
        // Assigned before replyTo is called below, so the wrapper captures 2 for this request.
        this.requestCode = 2;

        // A new random id is generated for every request, so the send and verify calls never share
        // one.
        final String userID = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();

        // Integer division truncates to whole seconds, so 12,999 ms becomes 12.
        final long requestTimestamp = (TimeUtils.getNowMills() / 1000);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put(StringCrypt.decrypt(""), sendPhoneNumber);
        // The body holds the phone number, a constant entry, the entered code and the device id; a
        // JSONObject built from a map keeps no particular key order.
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        paramMap.put(StringCrypt.decrypt(""), smsCode);
        paramMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        JSONObject bodyJson = new JSONObject(paramMap);
        // The endpoint is formed by appending a per-request suffix to EtcConstants.currentKey.
        ApiRequest request = new ApiRequest(bodyJson, EtcConstants.currentKey + StringCrypt.decrypt(""), this, userID, requestTimestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    private void sendSmsCode() {
        // Set before replyTo below, so a reply to this send is handled as case 1 even if a verify
        // is issued meanwhile.
        this.requestCode = 1;
        final String userID = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();

        final long requestTimestamp = (TimeUtils.getNowMills() / 1000);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put(StringCrypt.decrypt(""), sendPhoneNumber);
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        JSONObject bodyJson = new JSONObject(paramMap);
        ApiRequest request = new ApiRequest(bodyJson, EtcConstants.currentKey + StringCrypt.decrypt(""), this, userID, requestTimestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();

    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkPersonalRenewVerifyActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkPersonalRenewVerifyActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int resultCode, String message) {
        MessageHelper.getInstance().showMessage(message, this);
    }

    @Override
    public void onMessage(String message) {
        // Codes other than 1 and 2 do nothing. Case 1 checks for null because onDestroy clears the
        // timer, so a reply arriving after destruction skips the countdown.
        switch (this.requestCode) {
            case 1:
                if (timeCountDown != null) timeCountDown.start();
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                break;
            case 2:
                ActivityJumper.getInstance().jump(new Intent(this, AppSdkRenewConnectObuActivity.class), this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks on a view that is gone, and setting the field to null
        // makes later replies skip start.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Touch-down events go through the helper before normal dispatch
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TouchUtils.handleActionDown(this, event);
            return super.dispatchTouchEvent(event);
        }

        // Events other than down go straight to the window and fall back to onTouchEvent only if
        // nothing consumed them, which matches the default activity order without the helper.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int vId = v.getId();
        // Only gaining focus on the SMS input clears the error state; losing focus, or focus on
        // any other view, changes nothing.
        if (vId == R.id.et_etc_personal_renew_sms_code && hasFocus) {
            activityAppSdkPersonalRenewVerifyBinding.smsCodeErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkPersonalRenewVerifyBinding.smsCodeErrorDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button state is re-checked on every edit, including deletions.
        updateNextButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateNextButton() {
        String getSmsCode = activityAppSdkPersonalRenewVerifyBinding.smsCodeInput.getText().toString().trim();
        // Input that is only whitespace trims to empty, so "  " disables the button while "12"
        // enables it.
        activityAppSdkPersonalRenewVerifyBinding.nextButton.setEnabled(!TextUtils.isEmpty(getSmsCode));
    }
}
