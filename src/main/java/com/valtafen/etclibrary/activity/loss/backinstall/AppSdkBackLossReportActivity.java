/*
 * Runs the screen where the owner enters an SMS verification code and submits a loss report for
 * the record passed in the launching intent. onCreate reads that record and builds the title bar,
 * then initListeners picks one of two variants: one where the user picks a loss type (isLoss
 * false), and one with a fixed type where only the code is needed (isLoss true). Tapping the SMS
 * text sends a code request, and the next button checks the code against a pattern before
 * submitting. Both requests go through ApiRequest with a fresh nonce and a timestamp in seconds.
 * Replies return through replyTo, which restores requestCode before onMessage or onError run. A
 * successful submit opens the result screen and closes this one, while a failed submit reported to
 * onRequestFailed opens the result screen and leaves this one on the stack.
 */
package com.valtafen.etclibrary.activity.loss.backinstall;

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
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.BackLossReportBinding;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkLossUncouplingEntity;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.MessageHelper;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkBackLossReportActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, StringCallback {

    private BackLossReportBinding activityAppSdkLossReportBinding;

    private CountDownButtonTimer timeCountDown;
    /**
     * Overwritten by each request and written back by the replyTo callbacks, so onMessage and
     * onRequestFailed branch on the request that actually answered.
     */
    private int requestCode;//为1表示发送验证码，为2表示提交
    /**
     * False when the record's business type matches the configured constant and the loss-type
     * selector is shown; true otherwise, in which case submit sends a fixed type.
     */
    private boolean isLoss;
    /**
     * Loss type sent on submit when isLoss is false. It stays empty until an option is chosen or
     * preselected, and updateSubmitButton keeps the next button disabled while it is empty.
     */
    private String type = "";
    /**
     * Read from the intent in onCreate and dereferenced in initListeners without a check, so
     * starting this screen without the extra throws a NullPointerException there.
     */
    private AppSdkLossUncouplingEntity lossUncouplingEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLossReportBinding = BackLossReportBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLossReportBinding.getRootView());
        // Must run before initListeners, which reads the phone number, business type and support
        // types from this record.
        lossUncouplingEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        AppSdkUiUtils.setHintWithSize(activityAppSdkLossReportBinding.verificationCodeInput, StringCrypt.decrypt(""), 14);
        initTitleBar();
        initListeners();
    }

    /**
     * 设置名字和返回键
     */
    private void initTitleBar() {
        // Pushes the top bar down by the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkLossReportBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLossReportBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkLossReportBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkLossReportBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkLossReportBinding.topBar.getLeftButton().setOnClickListener(this);
    }
    private void initListeners(){
        activityAppSdkLossReportBinding.nextButton.setOnClickListener(this);
        activityAppSdkLossReportBinding.smsCodeText.setOnClickListener(this);
        activityAppSdkLossReportBinding.verificationCodeInput.addTextChangedListener(this);
        // Only the masked number is shown, but both requests send the full number from the record.
        activityAppSdkLossReportBinding.ownerPhoneText.setText(ClientInfoUtils.maskPhone(lossUncouplingEntity.getPhoneNumber()));
        //监听输入框焦点变化
        activityAppSdkLossReportBinding.verificationCodeInput.setOnFocusChangeListener(this);
        // Counts down 60 seconds in 1-second ticks on the SMS text. It is started only after a
        // successful code request, in onMessage.
        timeCountDown = new CountDownButtonTimer(60 * 1000, 1000, activityAppSdkLossReportBinding.smsCodeText, this);
        if (StringCrypt.decrypt("").equals(lossUncouplingEntity.getBusinessType())) {
            isLoss = false;
            // If both support types match, both options get labels and click listeners and nothing
            // is preselected, so type stays empty until the user taps one. If only the first
            // matches, the second is hidden and the first is preselected with type set.
            if (StringCrypt.decrypt("").equals(lossUncouplingEntity.getSupportType1())) {
                activityAppSdkLossReportBinding.lossType1Text.setText(StringCrypt.decrypt(""));
                if (StringCrypt.decrypt("").equals(lossUncouplingEntity.getSupportType2())) {
                    activityAppSdkLossReportBinding.lossType2Text.setText(StringCrypt.decrypt(""));
                    activityAppSdkLossReportBinding.lossType1Text.setOnClickListener(this);
                    activityAppSdkLossReportBinding.lossType2Text.setOnClickListener(this);
                } else {
                    activityAppSdkLossReportBinding.lossType2Text.setVisibility(View.INVISIBLE);
                    activityAppSdkLossReportBinding.lossType1Image.setVisibility(View.VISIBLE);
                    activityAppSdkLossReportBinding.lossType1Text.setSelected(true);
                    type = StringCrypt.decrypt("");
                }
            } else {
                // The first support type did not match, so the single visible option is relabelled
                // and preselected, and no user choice is needed.
                activityAppSdkLossReportBinding.lossType2Text.setVisibility(View.INVISIBLE);
                activityAppSdkLossReportBinding.lossType1Text.setText(StringCrypt.decrypt(""));
                activityAppSdkLossReportBinding.lossType1Image.setVisibility(View.VISIBLE);
                activityAppSdkLossReportBinding.lossType1Text.setSelected(true);
                type = StringCrypt.decrypt("");
            }
            activityAppSdkLossReportBinding.backLoseTopLayout.setVisibility(View.VISIBLE);
            activityAppSdkLossReportBinding.lossReportTipsLayout.setVisibility(View.GONE);
            activityAppSdkLossReportBinding.nextButton.setText(StringCrypt.decrypt(""));
        } else {
            // In the fixed-type variant the type selector is hidden and the tips block is shown
            // instead.
            isLoss = true;
            activityAppSdkLossReportBinding.backLoseTopLayout.setVisibility(View.GONE);
            activityAppSdkLossReportBinding.lossReportTipsLayout.setVisibility(View.VISIBLE);
            activityAppSdkLossReportBinding.nextButton.setText(StringCrypt.decrypt(""));
        }
    }
    /**
     * Sets the selected state and checkmark visibility of both options together. Callers pass
     * opposite pairs so the two behave like radio buttons.
     */
    private void updateLossTypeViews(boolean isLoss1, int image1, boolean isLoss2, int image2) {
        activityAppSdkLossReportBinding.lossType1Text.setSelected(isLoss1);
        activityAppSdkLossReportBinding.lossType1Image.setVisibility(image1);
        activityAppSdkLossReportBinding.lossType2Text.setSelected(isLoss2);
        activityAppSdkLossReportBinding.lossType2Image.setVisibility(image2);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Fires when the code field gains or loses focus, and clears any error state left by a
        // failed pattern check on the next button.
        if (view.getId() == R.id.et_input_verification_code) {
            activityAppSdkLossReportBinding.vinErrorText.setVisibility(View.INVISIBLE);
            activityAppSdkLossReportBinding.verificationCodeView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
        }
    }

    /**
     * 获取短信验证码
     * 调用接口，获取短信验证码
     */
    private void requestSmsCode() {
        requestCode = 1;
        // Each request gets a new nonce, made from a random UUID with a separator stripped, and a
        // Unix time in seconds (for example 1700000000123 ms becomes 1700000000). Both are handed
        // to ApiRequest.
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> body = new HashMap<>();
        body.put(StringCrypt.decrypt(""), lossUncouplingEntity.getPhoneNumber());
        body.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        body.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        JSONObject jsonObject = new JSONObject(body);
        ApiRequest httpUtils = new ApiRequest(jsonObject, EtcConstants.currentKey + StringCrypt.decrypt(""), this, nonce, timestamp);
        // replyTo captures the value 1 here, so this reply is handled as an SMS reply even if a
        // submit starts meanwhile.
        httpUtils.setInterfaceCode(replyTo(requestCode));
        httpUtils.executeJson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the SMS text after the screen is gone.
        // Clearing the field makes the null check in onMessage skip the start if a reply arrives
        // late.
        if (timeCountDown != null) {
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    /**
     * 提交信息，进行挂失
     */
    private void submitLossReport() {
        requestCode = 2;
        String nonce = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, Object> body = new HashMap<>();
        body.put(StringCrypt.decrypt(""), lossUncouplingEntity.getRecordId());
        body.put(StringCrypt.decrypt(""), activityAppSdkLossReportBinding.verificationCodeInput.getText().toString());
        body.put(StringCrypt.decrypt(""), lossUncouplingEntity.getUserId());
        body.put(StringCrypt.decrypt(""), lossUncouplingEntity.getBusinessType());
        //口述挂失使用固定的挂失类型
        if (isLoss) {
            body.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        } else {
            // In the selectable variant the chosen or preselected type is sent. An empty type can
            // only reach this point if the next button was enabled without updateSubmitButton
            // having run.
            body.put(StringCrypt.decrypt(""), type);
        }
        body.put(StringCrypt.decrypt(""), lossUncouplingEntity.getDeviceNo());
        body.put(StringCrypt.decrypt(""), lossUncouplingEntity.getCardNo());
        body.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        body.put(StringCrypt.decrypt(""), lossUncouplingEntity.getPhoneNumber());
        String url = EtcConstants.currentKey + StringCrypt.decrypt("");
        ApiRequest httpUtils = new ApiRequest(new JSONObject(body), url, this, nonce, timestamp);
        // Captures the value 2, so a late SMS reply cannot be mistaken for this submit's result.
        httpUtils.setInterfaceCode(replyTo(requestCode));
        httpUtils.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            // Clearing focus first triggers onFocusChange, which resets the error state. The check
            // below can then show the error again without it being cleared straight away.
            activityAppSdkLossReportBinding.verificationCodeInput.clearFocus();
            String verificationCode = activityAppSdkLossReportBinding.verificationCodeInput.getText().toString().trim();
            // The trimmed input is matched against the pattern, and only a match submits. A
            // mismatch shows the error text and colours the underline.
            boolean isRight = RegexUtils.isMatch(StringCrypt.decrypt(""), verificationCode);
            if (!isRight) {
                activityAppSdkLossReportBinding.vinErrorText.setVisibility(View.VISIBLE);
                activityAppSdkLossReportBinding.verificationCodeView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            } else {
                submitLossReport();
            }
        } else if (view.getId() == R.id.etclibrary_tv_report_loss_etc_get_sms_code) {
            requestSmsCode();
        } else if (view.getId() == R.id.tv_loss_type1) {
            // These two branches are reachable only when both support types are offered, since
            // only then are the option listeners set.
            updateLossTypeViews(true, View.VISIBLE, false, View.GONE);
            type = StringCrypt.decrypt("");
            updateSubmitButton();
        } else if (view.getId() == R.id.tv_loss_type2) {
            updateLossTypeViews(false, View.GONE, true, View.VISIBLE);
            type = StringCrypt.decrypt("");
            updateSubmitButton();
        }
    }

    @Override
    public void onRequestFailed(int diffRequestCode, String lastTimeDiff) {
        // A failed submit still opens the result screen, passing the server message as an extra.
        // This screen is not finished, so the result screen's resubmit button can return to it.
        // Other failures are shown only as a message.
        if (requestCode == 2) {
            Intent intent = new Intent(this, AppSdkBackLossReportResultActivity.class);
            intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), isLoss);
            intent.putExtra(StringCrypt.decrypt(""), lastTimeDiff);
            intent.putExtra(StringCrypt.decrypt(""), lossUncouplingEntity.getBankName());
            intent.putExtra(StringCrypt.decrypt(""), lossUncouplingEntity.getPlateNo());
            startActivity(intent);
        } else {
            MessageHelper.getInstance().showMessage(lastTimeDiff, AppSdkBackLossReportActivity.this);
        }
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkBackLossReportActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkBackLossReportActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onMessage(String lastTimeDiff) {
        if (requestCode == 1) {
            // The countdown starts only on a successful SMS reply, so a failed request leaves the
            // SMS text tappable.
            if (timeCountDown != null) timeCountDown.start();
            MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), AppSdkBackLossReportActivity.this);
        } else if (requestCode == 2) {
            // On success no message extra is added and this screen finishes, so going back skips
            // it.
            Intent intent = new Intent(this, AppSdkBackLossReportResultActivity.class);
            intent.putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            intent.putExtra(StringCrypt.decrypt(""), isLoss);
            intent.putExtra(StringCrypt.decrypt(""), lossUncouplingEntity.getBankName());
            intent.putExtra(StringCrypt.decrypt(""), lossUncouplingEntity.getPlateNo());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Re-evaluates the button on every keystroke.
        updateSubmitButton();
    }

    /**
     * In the fixed-type variant only a non-empty trimmed code is needed. Otherwise a type is also
     * required. For example, an input of "  " trims to empty and disables the button.
     */
    private void updateSubmitButton() {
        String verifyCode = activityAppSdkLossReportBinding.verificationCodeInput.getText().toString().trim();
        if (isLoss) {
            activityAppSdkLossReportBinding.nextButton.setEnabled(!TextUtils.isEmpty(verifyCode));
        } else {
            activityAppSdkLossReportBinding.nextButton.setEnabled(!TextUtils.isEmpty(verifyCode) && !TextUtils.isEmpty(type));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
