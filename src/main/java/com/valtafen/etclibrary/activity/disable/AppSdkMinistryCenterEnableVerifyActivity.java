/*
 * Verifies the user by SMS before the enable flow: shows the cached phone number masked, requests
 * a code, checks the entered code against a pattern, then opens the ID upload screen with enable
 * set to true and the code attached. sendSmsCode posts device id, user id, token and phone number
 * as JSON. onMessage starts a 60-second countdown and branches on the success flag, where 1 shows
 * a message and 2 offers to switch to a phone number returned by the server. Text and focus
 * listeners keep the next button enabled only while the field holds text, and reset the error
 * state when the field gains focus.
 */
package com.valtafen.etclibrary.activity.disable;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.EnableVerifyBinding;
import com.valtafen.etclibrary.entity.UserRegisterResult;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 身份验证页面
 */
public class AppSdkMinistryCenterEnableVerifyActivity extends AppSdkBaseActivity implements TextWatcher, View.OnFocusChangeListener, StringCallback {

    /**
     * 验证码倒计时
     */
    private CountDownButtonTimer timeCountDown;

    /**
     * 发送验证码手机号
     */
    private String sendMinistryCenterPhoneNumber;
    /**
     * View binding inflated in onCreate; setupTitleBar and initViews both dereference it, so it
     * must exist first.
     */
    private EnableVerifyBinding activityAppSdkMinistryCenterEnableVerifyBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMinistryCenterEnableVerifyBinding = EnableVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterEnableVerifyBinding.getRootView());
        setupTitleBar();
        initViews();
    }

    private void setupTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkMinistryCenterEnableVerifyBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterEnableVerifyBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkMinistryCenterEnableVerifyBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMinistryCenterEnableVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMinistryCenterEnableVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        // Read once from the cache; showPhoneConfirmDialog may later replace it with a number from
        // the server.
        sendMinistryCenterPhoneNumber = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNumber();
        // 60 * 1000 = 60000 ms total with a 1000 ms interval gives sixty one-second ticks, driving
        // the get-code text view.
        timeCountDown = new CountDownButtonTimer(60 * 1000, 1000, activityAppSdkMinistryCenterEnableVerifyBinding.getSmsCodeText, AppSdkMinistryCenterEnableVerifyActivity.this);
        // Only the masked form is displayed; the full number stays in the field for sending.
        activityAppSdkMinistryCenterEnableVerifyBinding.phoneNumberText.setText(ClientInfoUtils.maskPhone(sendMinistryCenterPhoneNumber));

        activityAppSdkMinistryCenterEnableVerifyBinding.getSmsCodeText.setOnClickListener(this);
        activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeEdit.addTextChangedListener(this);
        activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeEdit.setOnFocusChangeListener(this);
        activityAppSdkMinistryCenterEnableVerifyBinding.btnNext.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.leftButton) {
            finish();
        } else if (viewId == R.id.tv_etc_ministry_center_enable_get_sms_code) {
            sendSmsCode();
        } else if (viewId == R.id.etclibrary_btn_next) {
            // Clearing focus means the error shown below stays visible until the user focuses the
            // field again, which onFocusChange then resets.
            activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeEdit.clearFocus();
            String smsCode = activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeEdit.getText().toString().trim();

            //短信验证码校验
            boolean smsCodeMatch = RegexUtils.isMatch(StringCrypt.decrypt(""), smsCode);
            // On a mismatch the error text and a highlighted underline are shown and navigation
            // stops.
            if (!smsCodeMatch) {
                activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeErrorText.setVisibility(View.VISIBLE);
                activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                return;
            }
            // This activity is not finished, so pressing back on the upload screen returns here;
            // the true extra opens that screen in enable mode.
            startActivity(new Intent(AppSdkMinistryCenterEnableVerifyActivity.this,
                    AppSdkMinistryCenterEnableDisableUploadIdActivity.class)
                    .putExtra(StringCrypt.decrypt(""), true)
                    .putExtra(StringCrypt.decrypt(""), smsCode));
        }
    }

    /**
     * 验证码发送
     */
    private void sendSmsCode() {
        // Same request identifier and Unix-seconds timestamp scheme as the other requests: a UUID
        // with a substring removed, and milliseconds divided by 1000.
        String identifierString = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long time = TimeUtils.getNowMills() / 1000;

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        paramMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserId());
        paramMap.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getToken());
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // Uses the current target number, which the confirm dialog may have replaced.
        paramMap.put(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber);
        paramMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));

        // The map becomes the JSON body; executeJson below sends it as JSON rather than as a form.
        JSONObject jsonObject = new JSONObject(paramMap);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, identifierString, time);
        apiRequest.setInterfaceCode(this);
        apiRequest.executeJson();
    }

    @Override
    public void onRequestFailed(int resultCode, String message) {
        MessageHelper.getInstance().show(message, this);
    }

    @Override
    public void onMessage(String message) {
        UserRegisterResult userRegisterResult = GsonUtils.fromJson(message, UserRegisterResult.class);
        String phoneNumber = userRegisterResult.getPhoneNum();
        //验证码倒计时
        if (timeCountDown != null) timeCountDown.start();

        int registerFlag = userRegisterResult.getSuccess();
        // Flags other than 1 and 2 produce no message or dialog beyond the countdown.
        switch (registerFlag) {
            case 1:
                MessageHelper.getInstance().show(StringCrypt.decrypt(""), AppSdkMinistryCenterEnableVerifyActivity.this);
                break;
            case 2:
                // The dialog shows the masked number while the full one is kept for resending.
                showPhoneConfirmDialog(ClientInfoUtils.maskPhone(phoneNumber), phoneNumber);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer stops ticks from touching views after destruction; the
        // null check in onMessage then skips a late start.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    private void showPhoneConfirmDialog(String maskPhoneNumber, String realPhoneNumber) {
        AppSdkEtcCustomAlertDialogCopy appSdkEtcCustomAlertDialogCopy = new AppSdkEtcCustomAlertDialogCopy(AppSdkMinistryCenterEnableVerifyActivity.this);
        appSdkEtcCustomAlertDialogCopy.setTitleText(StringCrypt.decrypt(""));
        appSdkEtcCustomAlertDialogCopy.setTitleVisible(false);
        // With outside taps disabled, the dialog closes only through one of its two buttons.
        appSdkEtcCustomAlertDialogCopy.setCanceledOnTouchOutside(false);
        appSdkEtcCustomAlertDialogCopy.setMessageText(StringCrypt.decrypt("") + maskPhoneNumber + StringCrypt.decrypt(""));
        // Declining keeps the current target number.
        appSdkEtcCustomAlertDialogCopy.setNoButton(StringCrypt.decrypt(""), appSdkEtcCustomAlertDialogCopy::dismiss);
        // Accepting makes later sendSmsCode calls target the server-supplied number and updates
        // the masked display to match.
        appSdkEtcCustomAlertDialogCopy.setYesButton(StringCrypt.decrypt(""), () -> {
            activityAppSdkMinistryCenterEnableVerifyBinding.phoneNumberText.setText(maskPhoneNumber);
            sendMinistryCenterPhoneNumber = realPhoneNumber;
            appSdkEtcCustomAlertDialogCopy.dismiss();
        });
        appSdkEtcCustomAlertDialogCopy.show();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus on the code field resets the error text and underline colour; losing
        // focus changes nothing.
        if (view.getId() == R.id.et_etc_ministry_center_enable_sms_code && hasFocus) {
            activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit; the before and after hooks are left empty because this one suffices.
        updateNextButtonState();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Whitespace-only input counts as empty after trim, so "  " keeps the button disabled.
     */
    private void updateNextButtonState() {
        String smsCode = activityAppSdkMinistryCenterEnableVerifyBinding.smsCodeEdit.getText().toString().trim();
        activityAppSdkMinistryCenterEnableVerifyBinding.btnNext.setEnabled(!TextUtils.isEmpty(smsCode));
    }
}
