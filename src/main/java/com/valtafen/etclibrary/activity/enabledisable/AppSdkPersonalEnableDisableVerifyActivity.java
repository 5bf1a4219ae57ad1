/*
 * Verifies the user by SMS before an OBU enable or disable. The phone number comes from the cached
 * user info, and the mode comes from the current vehicle's status. Requesting a code and
 * submitting one each build a JSON map, record the request type in requestCode (1 for the code
 * request, 2 for verification) and send it through ApiRequest. onMessage branches on that code. A
 * sent code starts the 60-second countdown, and a verified code jumps to the connect screen with
 * the enable flag. Input is checked locally first: the next button is enabled only while the
 * trimmed input is non-empty, and a pattern mismatch shows an error until the field regains focus.
 */
package com.valtafen.etclibrary.activity.enabledisable;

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
import com.valtafen.etclibrary.binding.AppSdkPersonalEnableDisableVerifyBinding;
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

public class AppSdkPersonalEnableDisableVerifyActivity extends AppSdkBaseActivity
        implements TextWatcher, View.OnFocusChangeListener, StringCallback {

    private AppSdkPersonalEnableDisableVerifyBinding activityAppSdkPersonalEnableDisableVerifyBinding;
    /**
     * Unmasked number from the cached user profile. It is sent in both requests, while only its
     * masked form is displayed.
     */
    private String sendPhoneNumber;
    /**
     * Created in initViews, then cancelled and nulled in onDestroy. onMessage null-checks it, so a
     * reply handled after onDestroy does not restart it.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * Stays 0 until the first request. 1 marks the SMS code request and 2 the verification;
     * onMessage ignores any other value.
     */
    private int requestCode;
    private boolean enable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkPersonalEnableDisableVerifyBinding =
                AppSdkPersonalEnableDisableVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkPersonalEnableDisableVerifyBinding.getRootView());

        initTitleBar();

        initViews();
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams titleBarParams = (LinearLayout.LayoutParams) activityAppSdkPersonalEnableDisableVerifyBinding.topBar.getLayoutParams();
        titleBarParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkPersonalEnableDisableVerifyBinding.topBar.setLayoutParams(titleBarParams);
        activityAppSdkPersonalEnableDisableVerifyBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkPersonalEnableDisableVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkPersonalEnableDisableVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        sendPhoneNumber = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhoneNumber();
        // 60000 ms total with 1000 ms ticks gives a 60-second countdown that updates the get-code
        // text once per second.
        timeCountDown = new CountDownButtonTimer(60000L, 1000L,
                activityAppSdkPersonalEnableDisableVerifyBinding.getSmsCodeText, this);
        AppSdkUiUtils.setHintWithSize(activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeInput,
                StringCrypt.decrypt(""), 14);

        activityAppSdkPersonalEnableDisableVerifyBinding.phoneNumberText.setText(
                ClientInfoUtils.maskPhone(sendPhoneNumber));
        activityAppSdkPersonalEnableDisableVerifyBinding.getSmsCodeText.setOnClickListener(this);
        activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeInput.addTextChangedListener(this);
        activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeInput.setOnFocusChangeListener(this);
        activityAppSdkPersonalEnableDisableVerifyBinding.nextButton.setOnClickListener(this);

        // Compares the current vehicle's status with a fixed value to pick the mode. A match sets
        // enable to true and anything else sets it to false, and each branch gives the next button
        // its own label. The flag is only forwarded in the intent to the connect screen.
        if (StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getStatus())){
            enable =true;
            activityAppSdkPersonalEnableDisableVerifyBinding.nextButton.setText(StringCrypt.decrypt(""));
        }else {
            enable =false;
            activityAppSdkPersonalEnableDisableVerifyBinding.nextButton.setText(StringCrypt.decrypt(""));

        }
    }

    @Override
    protected void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.leftButton) {
            finish();
        } else if (id == R.id.tv_etc_personal_enable_disable_get_sms_code) {
            requestSmsCode();
        } else if (id == R.id.etclibrary_btn_next) {
            // Clearing focus here means that tapping back into the field fires onFocusChange with
            // hasFocus true, which hides any error shown below.
            activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeInput.clearFocus();
            String smsCode = activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeInput.getText().toString().trim();
            // Checked locally against a fixed pattern. On a mismatch no request is sent, and the
            // error text and colored divider stay until the field regains focus.
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), smsCode)) {
                activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeErrorText.setVisibility(View.VISIBLE);
                activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeErrorDivider.setBackgroundColor(
                        Color.parseColor(StringCrypt.decrypt("")));
                return;
            }

            submitVerifyCode(smsCode);
        }
    }

    private void submitVerifyCode(String smsCode) {
        // Set before sending so the reply, routed through replyTo, is handled as the verification.
        requestCode = 2;
        // The request id is a random UUID with a fixed substring removed, so each call gets a new
        // one.
        String requestId = UUID.randomUUID().toString()
                .replace(StringCrypt.decrypt(""), "").trim();
        // Whole seconds, with the remainder truncated: 12345 ms gives 12.
        long nowTime = TimeUtils.getNowMills() / 1000;
        HashMap map = new HashMap();
        map.put(StringCrypt.decrypt(""), sendPhoneNumber);
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), smsCode);
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        // The endpoint is the current key joined with a fixed path suffix, and the activity itself
        // is passed as the callback.
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map),
                EtcConstants.currentKey + StringCrypt.decrypt(""),
                this, requestId, nowTime);
        // replyTo captures the value of requestCode at this moment (2 here), not a reference to
        // the field.
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void requestSmsCode() {
        // Unlike verification, this request carries only the phone number and one fixed field.
        requestCode = 1;
        String requestId = UUID.randomUUID().toString()
                .replace(StringCrypt.decrypt(""), "").trim();
        long nowTime = TimeUtils.getNowMills() / 1000;
        HashMap map = new HashMap();
        map.put(StringCrypt.decrypt(""), sendPhoneNumber);
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map),
                EtcConstants.currentKey + StringCrypt.decrypt(""),
                this, requestId, nowTime);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                // Restoring the field before delegating matters because the activity's onMessage
                // and onError read requestCode rather than a parameter.
                requestCode = code;
                AppSdkPersonalEnableDisableVerifyActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkPersonalEnableDisableVerifyActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int interfaceErrorCode, String interfaceErrorMessage) {
        // Only shows the failure text. requestCode is left unchanged and the countdown is not
        // started.
        MessageHelper.getInstance().showMessage(interfaceErrorMessage, this);

    }

    @Override
    public void onMessage(String message) {
        if (requestCode == 1) {
            // The countdown starts only after the code request succeeds, not when the user taps.
            if (timeCountDown != null) timeCountDown.start();
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
        } else if (requestCode == 2) {
            // Opens the connect screen with the mode chosen in initViews; this method does not
            // call finish.
            ActivityJumper.getInstance().jump(new Intent(this, AppSdkEnableDisableConnectObuActivity.class).putExtra(StringCrypt.decrypt(""),enable), this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the destroyed view. Nulling the field makes
        // the check in onMessage skip it afterwards.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down events go to TouchUtils first, then through the normal Activity dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TouchUtils.handleActionDown(this, event);
            return super.dispatchTouchEvent(event);
        }
        // Other events skip Activity.dispatchTouchEvent and go straight to the window. When no
        // view consumes them, they fall back to onTouchEvent.
        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reacts only to gaining focus; losing focus leaves any visible error in place.
        if (v.getId() == R.id.et_etc_personal_enable_disable_sms_code) {
            if (hasFocus) {
                // INVISIBLE rather than GONE keeps the space reserved, so the layout does not
                // shift when the error toggles.
                activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeErrorText.setVisibility(View.INVISIBLE);
                activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeErrorDivider.setBackgroundColor(
                        Color.parseColor(StringCrypt.decrypt("")));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        refreshNextButton();
    }

    private void refreshNextButton() {
        String smsCode = activityAppSdkPersonalEnableDisableVerifyBinding.smsCodeInput.getText().toString().trim();
        // Input made only of spaces counts as empty after trim, so it keeps the button disabled.
        activityAppSdkPersonalEnableDisableVerifyBinding.nextButton.setEnabled(!TextUtils.isEmpty(smsCode));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
