/*
 * Runs a screen where the user proves a phone number with an SMS code, and in one mode also an
 * install code, before moving on. initViews reads an AppSdkScanCodeInfoEntity from the launching
 * Intent and uses its user property and obuState to choose which inputs are editable, watched and
 * required. Every edit then calls updateNextButtonState. onViewClick checks inputs in a fixed
 * order and sends either the SMS request or the verification request through ApiRequest. The
 * shared requestCode tells onMessage which of the two requests answered, and a successful
 * verification opens one of two next screens chosen from the entity's reset flags.
 */
package com.valtafen.etclibrary.activity.backinstall.activation;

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
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.binding.AppSdkPhoneVerifyBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.CardNumberFormatter;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.TouchUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkPhoneVerifyActivity extends AppSdkBaseActivity implements View.OnFocusChangeListener, StringCallback {

    /**
     * View binding inflated in onCreate; every other method reads views through it, so nothing may
     * run before onCreate assigns it.
     */
    private AppSdkPhoneVerifyBinding appSdkPhoneVerifyBinding;
    /**
     * Countdown for the get-code view, started only after a successful SMS request and cancelled
     * and cleared in onDestroy.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * Data passed in by the previous screen; never null after initViews, which falls back to an
     * empty entity.
     */
    private AppSdkScanCodeInfoEntity scanCodeInfoEntity;

    /**
     * Offsets of the most recent phone edit, written by phoneWatcher.onTextChanged and read in
     * afterTextChanged by the formatter; they are only valid between those two callbacks of the
     * same edit.
     */
    private int start = 0, before = 0, count = 0;
    /**
     * Which request the next onMessage belongs to: 1 for the SMS code, 2 for verification, and 0
     * before either, which onMessage ignores.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title bar and views both need the binding, so it is set as the content view before
        // initTitleBar and initViews run.
        super.onCreate(savedInstanceState);
        appSdkPhoneVerifyBinding = AppSdkPhoneVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(appSdkPhoneVerifyBinding.getRootView());

        initTitleBar();
        initViews();
    }

    private void initViews() {
        // With no extra the empty entity's getters are compared with String.equals on a constant,
        // and equals(null) is false, so every check below takes its not-matching branch.
        scanCodeInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        if (scanCodeInfoEntity == null) {
            scanCodeInfoEntity = new AppSdkScanCodeInfoEntity();
        }
        // The last argument hands this activity to the timer as its listener; the timer stays idle
        // until onMessage handles a successful code request.
        timeCountDown = new CountDownButtonTimer(60000L, 1000L, appSdkPhoneVerifyBinding.verifyCodeGetText,this);

        appSdkPhoneVerifyBinding.verifyCodeGetText.setOnClickListener(this);
        appSdkPhoneVerifyBinding.codeCheckLayout.setOnClickListener(this);
        appSdkPhoneVerifyBinding.nextButton.setOnClickListener(this);
        appSdkPhoneVerifyBinding.codeAgreementText.setOnClickListener(this);

        // The tag on the check image holds the agreement state; toggleAgreementCheck and the
        // next-button check both read it, so it must be set before any click.
        appSdkPhoneVerifyBinding.codeCheckImage.setTag(StringCrypt.decrypt(""));
        appSdkPhoneVerifyBinding.verifyCodeInput.addTextChangedListener(smsCodeWatcher);//短信
        appSdkPhoneVerifyBinding.verifyCodeInput.setOnFocusChangeListener(this);

        AppSdkUiUtils.setHintWithSize(appSdkPhoneVerifyBinding.verifyPhoneInput,
                StringCrypt.decrypt(""), 14);
        AppSdkUiUtils.setHintWithSize(appSdkPhoneVerifyBinding.verifyCodeInput,
                StringCrypt.decrypt(""), 14);
        AppSdkUiUtils.setHintWithSize(appSdkPhoneVerifyBinding.codeInput,
                StringCrypt.decrypt(""), 14);

        // A matching user property hides the install-code section; obuState then decides whether
        // the phone can be typed in or is shown fixed.
        if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getUserProperty())) {
            if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getObuState())) {
                appSdkPhoneVerifyBinding.verifyPhoneInput.addTextChangedListener(phoneWatcher);//手机号
                appSdkPhoneVerifyBinding.verifyPhoneInput.setOnFocusChangeListener(this);
            } else {
                //手机号默认展示且不可编辑
                AppSdkUiUtils.disableEditing(appSdkPhoneVerifyBinding.verifyPhoneInput);
                // The field shows getEnPhoneNum, so requests in this mode send getPhoneNum from
                // the entity rather than the field's text.
                appSdkPhoneVerifyBinding.verifyPhoneInput.setText(scanCodeInfoEntity.getEnPhoneNum());
            }

            appSdkPhoneVerifyBinding.codeAllLayout.setVisibility(View.GONE);
            appSdkPhoneVerifyBinding.codeDivider.setVisibility(View.GONE);
        } else {
            // In this mode phone, SMS code and install code are all editable and all required by
            // updateNextButtonState.
            appSdkPhoneVerifyBinding.verifyPhoneInput.addTextChangedListener(phoneWatcher);//手机号
            appSdkPhoneVerifyBinding.verifyPhoneInput.setOnFocusChangeListener(this);

            appSdkPhoneVerifyBinding.codeInput.addTextChangedListener(smsCodeWatcher);//安装码
            appSdkPhoneVerifyBinding.codeInput.setOnFocusChangeListener(this);
        }

    }

    /**
     * Flips the tag between two constants and swaps the image to match; checking also hides the
     * agreement error, while unchecking leaves it as it was.
     */
    private void toggleAgreementCheck() {
        if (appSdkPhoneVerifyBinding.codeCheckImage.getTag().equals(StringCrypt.decrypt(""))) {
            // 设置为勾选状态
            appSdkPhoneVerifyBinding.codeCheckImage.setImageResource(R.mipmap.svw_icon_check_box_checked);
            appSdkPhoneVerifyBinding.codeCheckImage.setTag(StringCrypt.decrypt(""));
            appSdkPhoneVerifyBinding.agreementErrorText.setVisibility(View.INVISIBLE);
        } else {
            // 设置为未勾选状态
            appSdkPhoneVerifyBinding.codeCheckImage.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
            appSdkPhoneVerifyBinding.codeCheckImage.setTag(StringCrypt.decrypt(""));
        }
    }

    //手机号格式化
    private final TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int after, int before, int count) {
            // Android passes the change's start offset as the second argument, here named after,
            // so it is stored in start for the formatter.
            start = after;
            AppSdkPhoneVerifyActivity.this.count = count;
            AppSdkPhoneVerifyActivity.this.before = before;
        }

        @Override
        public void afterTextChanged(Editable s) {
            //格式化手机号
            CardNumberFormatter.getInstance().formatEditText(s, start, before, count, 0, appSdkPhoneVerifyBinding.verifyPhoneInput, this);
            updateNextButtonState();
        }
    };

    //验证码和安装码的监听器
    private final TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateNextButtonState();
        }
    };

    /**
     * Enables next only when each input the current mode requires is non-empty; format is checked
     * only on click. For example, in the fixed-phone branch, typing one SMS digit enables the
     * button even though the phone field is not watched.
     */
    private void updateNextButtonState() {
        // Spaces are removed so text laid out by the formatter is judged, and later sent, without
        // them.
        String phoneNum = appSdkPhoneVerifyBinding.verifyPhoneInput.getText().toString().replace(" ", "");
        String smsCode = appSdkPhoneVerifyBinding.verifyCodeInput.getText().toString().trim();
        String installCode = appSdkPhoneVerifyBinding.codeInput.getText().toString().trim();


        if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getUserProperty())) {
            if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getObuState())) {
                boolean isEnableNext = !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(phoneNum);
                appSdkPhoneVerifyBinding.nextButton.setEnabled(isEnableNext);
            } else {
                appSdkPhoneVerifyBinding.nextButton.setEnabled(!TextUtils.isEmpty(smsCode));
            }
        } else {
            boolean isEnableNext = !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(installCode);
            appSdkPhoneVerifyBinding.nextButton.setEnabled(isEnableNext);
        }
    }


    //初始化标题栏
    private void initTitleBar() {
        // The cast needs topBar's parent to be a LinearLayout; a different parent would throw
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appSdkPhoneVerifyBinding.topBar.getLayoutParams();
        // 设置topMargin值为statusBarHeight
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        appSdkPhoneVerifyBinding.topBar.setLayoutParams(layoutParams);

        appSdkPhoneVerifyBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        appSdkPhoneVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
        appSdkPhoneVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
    }

    @Override
    protected void onViewClick(View v) {
        // Clicks registered with this in initViews and initTitleBar are routed here by view id.
        int viewId = v.getId();
        if (viewId == R.id.leftButton) {//返回
            finish();
        } else if (viewId == R.id.etclibrary_phone_verify_code_get) {//获取验证码
            // Clearing focus means a later tap on the code field calls onFocusChange again and
            // clears its error.
            appSdkPhoneVerifyBinding.verifyCodeInput.clearFocus();
            if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getUserProperty()))
            {
                if (!StringCrypt.decrypt("").equals(scanCodeInfoEntity.getObuState())) {
                    // The fixed-phone branch sends the stored number with no format check and
                    // returns, since the user cannot edit it.
                    requestSmsCode(scanCodeInfoEntity.getPhoneNum());
                    return;
                }
            }

            String phoneNum = appSdkPhoneVerifyBinding.verifyPhoneInput.getText().toString().replace(" ", "");
            // 校验手机号
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), phoneNum)) {
                appSdkPhoneVerifyBinding.codeErrorText.setVisibility(View.VISIBLE);//显示错误的提示
                appSdkPhoneVerifyBinding.verifyPhoneDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            } else {
                appSdkPhoneVerifyBinding.codeErrorText.setVisibility(View.INVISIBLE);
                appSdkPhoneVerifyBinding.verifyPhoneDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                requestSmsCode(phoneNum);
            }
        } else if (viewId == R.id.etclibrary_phone_install_code_check_ll) {//是否勾选协议
            toggleAgreementCheck();
        } else if (viewId == R.id.etclibrary_phone_install_code_agreement) {//跳转安装码协议
            Intent valueIntent = new Intent(this, AppSdkWebViewActivity.class);
            valueIntent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            valueIntent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            startActivity(valueIntent);
        } else if (viewId == R.id.etclibrary_btn_next) {//下一步
            // Checks run in a fixed order (phone, SMS code, install code, agreement) and the first
            // failure returns, so only one error is added per tap.
            String phoneNum = appSdkPhoneVerifyBinding.verifyPhoneInput.getText().toString().replace(" ", "");
            String smsCode = appSdkPhoneVerifyBinding.verifyCodeInput.getText().toString().trim();
            String installCode = appSdkPhoneVerifyBinding.codeInput.getText().toString().trim();

            // The phone is checked in each branch except the one where it is shown fixed, matching
            // where initViews made it editable.
            if (!StringCrypt.decrypt("").equals(scanCodeInfoEntity.getUserProperty())
                    || StringCrypt.decrypt("").equals(scanCodeInfoEntity.getObuState()))
            {
                // 校验手机号
                if (!RegexUtils.isMatch(StringCrypt.decrypt(""), phoneNum)) {
                    appSdkPhoneVerifyBinding.codeErrorText.setVisibility(View.VISIBLE);
                    appSdkPhoneVerifyBinding.verifyPhoneDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    return;
                }
            }

            // 校验验证码
            if (!RegexUtils.isMatch(StringCrypt.decrypt(""), smsCode)) {
                appSdkPhoneVerifyBinding.verifyCodeErrorText.setVisibility(View.VISIBLE);
                appSdkPhoneVerifyBinding.verifyCodeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                return;
            }

            if (!StringCrypt.decrypt("").equals(scanCodeInfoEntity.getUserProperty())) {
                // 校验安装码
                if (!RegexUtils.isMatch(StringCrypt.decrypt(""), installCode)) {
                    appSdkPhoneVerifyBinding.codeActiveAlertText.setVisibility(View.VISIBLE);
                    appSdkPhoneVerifyBinding.codeActiveAlertText.setText(StringCrypt.decrypt(""));
                    appSdkPhoneVerifyBinding.codeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    return;
                }

                // installCode is non-null here, so a null getBzdCode gives false and is reported
                // as a mismatch, not thrown.
                if (!installCode.equals(scanCodeInfoEntity.getBzdCode())) {
                    //安装码不一致
                    appSdkPhoneVerifyBinding.codeActiveAlertText.setVisibility(View.VISIBLE);
                    appSdkPhoneVerifyBinding.codeActiveAlertText.setText(StringCrypt.decrypt(""));
                    appSdkPhoneVerifyBinding.codeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    return;
                }
            }

            // Only a tag equal to the checked constant submits; otherwise the box is forced back
            // to unchecked and the agreement error appears.
            if (appSdkPhoneVerifyBinding.codeCheckImage.getTag().equals(StringCrypt.decrypt(""))) {
               //提交校验
                submitVerify(phoneNum, smsCode);
            } else {
                // 未勾选
                appSdkPhoneVerifyBinding.codeCheckImage.setImageResource(R.mipmap.svw_icon_check_box_unchecked);
                appSdkPhoneVerifyBinding.codeCheckImage.setTag(StringCrypt.decrypt(""));
                appSdkPhoneVerifyBinding.agreementErrorText.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch-down TouchUtils sees the event before normal dispatch; other events go
        // straight to the window and fall back to onTouchEvent when the window does not use them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TouchUtils.handleTouchDown(this, event);
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        // Only gaining focus matters: the focused field's error text is hidden and its divider
        // recoloured, and losing focus changes nothing.
        if (hasFocus) {
            if (viewId == R.id.etclibrary_phone_verify_phone_input) {
                appSdkPhoneVerifyBinding.codeErrorText.setVisibility(View.INVISIBLE);
                appSdkPhoneVerifyBinding.verifyPhoneDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            } else if (viewId == R.id.etclibrary_phone_verify_code_input) {
                appSdkPhoneVerifyBinding.verifyCodeErrorText.setVisibility(View.INVISIBLE);
                appSdkPhoneVerifyBinding.verifyCodeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            } else if (viewId == R.id.etclibrary_phone_install_code_input) {
                appSdkPhoneVerifyBinding.codeActiveAlertText.setVisibility(View.INVISIBLE);
                appSdkPhoneVerifyBinding.codeDivider.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            }
        }
    }

    //提交核验
    private void submitVerify(String phoneNum, String smsCode) {
        // Set before the request so the callback from replyTo carries 2 into onMessage.
        requestCode = 2;
        // Each call makes a fresh id from a random UUID with a constant substring removed.
        String requestId = java.util.UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        //请求时间，秒级时间戳
        long reqTime = TimeUtils.getNowMills() / 1000L;

        Map<String, String> parameter = new HashMap<>();

        // Same rule as in initViews: in the fixed-phone branch the entity's stored number is sent,
        // otherwise the spaced-free field text.
        String resultPhoneNum = StringCrypt.decrypt("").equals(scanCodeInfoEntity.getUserProperty()) && !StringCrypt.decrypt("").equals(scanCodeInfoEntity.getObuState())
                ? scanCodeInfoEntity.getPhoneNum() : phoneNum;

        // The body carries the phone, a constant, the SMS code and the device id from
        // EtcSdkSettings.
        parameter.put(StringCrypt.decrypt(""), resultPhoneNum);
        parameter.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        parameter.put(StringCrypt.decrypt(""), smsCode);
        parameter.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        JSONObject jsonObject = new JSONObject(parameter);
        // The endpoint is EtcConstants.currentKey joined with a constant suffix; the interface
        // code callback is bound to this request's requestCode.
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, reqTime);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    //获取短信验证码接口
    private void requestSmsCode(String phoneNum) {
        //区分请求接口
        requestCode = 1;

        String requestId = java.util.UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        //请求时间，秒级时间戳
        long reqTime = TimeUtils.getNowMills() / 1000L;
        // Same phone rule as submitVerify; the body here has only the phone and a constant.
        Map<String, String> parameter = new HashMap<>();
        String resultPhoneNum = StringCrypt.decrypt("").equals(scanCodeInfoEntity.getUserProperty()) && !StringCrypt.decrypt("").equals(scanCodeInfoEntity.getObuState())
                ? scanCodeInfoEntity.getPhoneNum() : phoneNum;

        parameter.put(StringCrypt.decrypt(""), resultPhoneNum);
        parameter.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        JSONObject jsonObject = new JSONObject(parameter);
        ApiRequest apiRequest = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, reqTime);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // The captured code is written back to the shared field before delegating, so the
        // activity's handlers see the type of the request that is answering.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkPhoneVerifyActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkPhoneVerifyActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        // Shows the failure text as given.
        MessageHelper.getInstance().show(msg, this);
    }

    @Override
    public void onMessage(String strJson) {
        // The response body is not read; reaching here is treated as success for whichever request
        // requestCode names.
        switch (requestCode) {
            case 1: //获取验证码接口成功
                MessageHelper.getInstance().show(StringCrypt.decrypt(""), AppSdkPhoneVerifyActivity.this);
                // Restarting the countdown only on success keeps the get-code view free for a
                // retry after a failed request.
                timeCountDown.start();
                break;
            case 2: //提交验证码成功
                // Focus is cleared before leaving; this screen is not finished, so back returns to
                // it.
                appSdkPhoneVerifyBinding.verifyCodeInput.clearFocus();
                navigateToNextPage();
                break;
            default:
                break;
        }


    }

    private void navigateToNextPage() {
        // Only when both reset flags match their constants does the flow go to the install course
        // screen; any other pair, including nulls, goes to activation.
        if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getResetFlag())
                && StringCrypt.decrypt("").equals(scanCodeInfoEntity.getResetActiveFlag())) {
            Intent valueIntent = new Intent(this, AppSdkInstallCourseActivity.class);
            valueIntent.putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity);
            startActivity(valueIntent);
        } else {
            // The activation screen gets the entity with its activation type set first; the course
            // screen gets it unchanged.
            scanCodeInfoEntity.setToActivateType(StringCrypt.decrypt(""));
            Intent valueIntent = new Intent(this, AppSdkBackInstallActivationActivity.class);
            valueIntent.putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity);
            startActivity(valueIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks after the view is gone, and clearing the field lets the
        // timer be collected.
        if (this.timeCountDown != null) {
            this.timeCountDown.cancel();
            this.timeCountDown = null;
        }
    }


}
