/*
 * Verifies the user by SMS before a loss report. It sends a code to the phone from the cached user
 * info, checks the typed code against a pattern, and then either submits the report directly (the
 * loss extra is true) or passes the code and phone to the ID upload screen. requestSmsCode and
 * submitLossReport both write the shared requestCode field and wrap their callback with replyTo,
 * so each reply is routed by the request that sent it. A reply to the SMS request starts a
 * 60-second countdown on the get-code text. The server may also return another number, which the
 * user can accept through a confirmation dialog.
 */
package com.valtafen.etclibrary.activity.loss.ministrycenter;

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
import com.valtafen.etclibrary.binding.LossReportBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.UserRegisterResult;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AppSdkMinistryCenterLossReportVerifyActivity extends AppSdkBaseActivity implements TextWatcher, View.OnFocusChangeListener, StringCallback {
    private LossReportBinding activityAppSdkMinistryCenterLossReportBinding;
    /**
     * Counts 60000 ms in 1000 ms ticks on the get-code text, which makes 60 ticks. It is created
     * in initViews and cancelled and set to null in onDestroy.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * Starts as the cached user phone and is replaced only when the dialog is confirmed. Both
     * requests use it, and so does the extra sent to the upload screen.
     */
    private String sendMinistryCenterPhoneNumber;
    // 1: SMS code request, 2: loss report submit
    private int requestCode;
    /**
     * Comes from the intent and defaults to false. It picks the button and tips texts, the branch
     * taken on next, and one value in the submit body.
     */
    private boolean loss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMinistryCenterLossReportBinding = LossReportBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterLossReportBinding.getRootView());
        // Read before initViews, because initViews chooses the texts by this flag.
        loss = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        setupTitleBar();
        initViews();
    }

    private void setupTitleBar() {
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) activityAppSdkMinistryCenterLossReportBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterLossReportBinding.topBar.setLayoutParams(params);
        activityAppSdkMinistryCenterLossReportBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkMinistryCenterLossReportBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkMinistryCenterLossReportBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        sendMinistryCenterPhoneNumber = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getPhone();
        timeCountDown = new CountDownButtonTimer(60000, 1000, activityAppSdkMinistryCenterLossReportBinding.getSmsCodeText, this);
        // Only the masked form of the number is shown; the full number stays in the field.
        activityAppSdkMinistryCenterLossReportBinding.phoneNumberText.setText(ClientInfoUtils.maskPhone(sendMinistryCenterPhoneNumber));
        activityAppSdkMinistryCenterLossReportBinding.getSmsCodeText.setOnClickListener(this);
        activityAppSdkMinistryCenterLossReportBinding.smsCodeEdit.addTextChangedListener(this);
        activityAppSdkMinistryCenterLossReportBinding.smsCodeEdit.setOnFocusChangeListener(this);
        activityAppSdkMinistryCenterLossReportBinding.btnNext.setOnClickListener(this);
        activityAppSdkMinistryCenterLossReportBinding.btnNext.setText(StringCrypt.decrypt(loss ? "" : ""));
        activityAppSdkMinistryCenterLossReportBinding.tipsText.setText(StringCrypt.decrypt(loss ? "" : ""));
    }

    @Override
    protected void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.leftButton) {
            finish();
        } else if (viewId == R.id.tv_etc_ministry_center_enable_get_sms_code) {
            requestSmsCode();
        } else if (viewId == R.id.etclibrary_btn_next) {
            // Clearing focus first means the error is hidden again when the field regains focus,
            // because onFocusChange resets it only on gaining focus.
            activityAppSdkMinistryCenterLossReportBinding.smsCodeEdit.clearFocus();
            String smsCode = activityAppSdkMinistryCenterLossReportBinding.smsCodeEdit.getText().toString().trim();
            // The non-empty check in refreshNextButton can enable the button for codes that this
            // pattern still rejects. A rejected code shows the error text and underline and sends
            // nothing.
            boolean isMatch = RegexUtils.isMatch(StringCrypt.decrypt(""), smsCode);
            if (!isMatch) {
                activityAppSdkMinistryCenterLossReportBinding.smsCodeErrorText.setVisibility(View.VISIBLE);
                activityAppSdkMinistryCenterLossReportBinding.smsCodeErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                return;
            }
            // When loss is false, the code and phone are forwarded and this screen finishes, so
            // pressing back from the upload screen does not return here.
            if (loss) {
                submitLossReport();
            } else {
                startActivity(new Intent(this, AppSdkMinistryCenterLossReportUploadIdActivity.class)
                        .putExtra(StringCrypt.decrypt(""), activityAppSdkMinistryCenterLossReportBinding.smsCodeEdit.getText().toString().trim())
                        .putExtra(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber));
                finish();
            }
        }
    }

    private void submitLossReport() {
        // Set before replyTo captures it, so the wrapper carries 2 for this request.
        this.requestCode = 2;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNumber());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateColor());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleType());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getCardNo());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getObuNo());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getOwnerName());
        map.put(StringCrypt.decrypt(""), "");
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(loss ? "" : ""));
        map.put(StringCrypt.decrypt(""), activityAppSdkMinistryCenterLossReportBinding.smsCodeEdit.getText().toString().trim());
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        map.put(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber);
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, timestamp);
        // Wrapping the callback with replyTo sets requestCode back to 2 when this reply arrives,
        // even if an SMS request changed it in the meantime.
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    private void requestSmsCode() {
        // Marks this request as the SMS code request; replyTo(1) below keeps that tag for its
        // reply.
        this.requestCode = 1;
        String requestId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        Map<String, Object> map = new HashMap<>();
        map.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        // The user id and token come from the cached user info, which must already be present.
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getUserId());
        map.put(StringCrypt.decrypt(""), AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo().getToken());
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        map.put(StringCrypt.decrypt(""), sendMinistryCenterPhoneNumber);
        map.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        ApiRequest apiRequest = new ApiRequest(new JSONObject(map), EtcConstants.currentKey + StringCrypt.decrypt(""), this, requestId, timestamp);
        apiRequest.setInterfaceCode(replyTo(requestCode));
        apiRequest.executeJson();
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // For example, an SMS request (1) is in flight when a tap on next with loss true sets the
        // field to 2. When the SMS reply arrives, the wrapper sets the field back to 1, so the
        // countdown starts and the result screen does not open. The field keeps the restored value
        // afterwards.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkMinistryCenterLossReportVerifyActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkMinistryCenterLossReportVerifyActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int resultCode, String message) {
        // A failed submit opens the report result screen with the message and finishes. Any other
        // failure only shows the message.
        if (requestCode == 2) {
            startActivity(new Intent(this, AppSdkMinistryCenterReportResultActivity.class)
                    .putExtra(StringCrypt.decrypt(""), message));
            finish();
        } else {
            MessageHelper.getInstance().showMessage(message, this);
        }
    }

    @Override
    public void onMessage(String message) {
        if (requestCode == 1) {
            // Reads the SMS reply. The success value decides whether a message is shown (1) or a
            // phone confirmation dialog opens (2).
            UserRegisterResult userRegisterResult = GsonUtils.fromJson(message, UserRegisterResult.class);
            String userPhone = userRegisterResult.getPhoneNum();
            // The countdown starts for every SMS reply, whatever its success value. The null check
            // matters because onDestroy clears the timer.
            if (timeCountDown != null) timeCountDown.start();
            switch (userRegisterResult.getSuccess()) {
                case 1:
                    MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""), this);
                    break;
                case 2:
                    showConfirmDialog(ClientInfoUtils.maskPhone(userPhone), userPhone);
                    break;
            }
        } else if (requestCode == 2) {
            // A successful submit opens the result screen with a true flag and closes this screen.
            startActivity(new Intent(this, AppSdkMinistryCenterReportResultActivity.class)
                    .putExtra(StringCrypt.decrypt(""), true));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountDown != null) {
            // Cancelling stops further ticks from updating the view after the activity is
            // destroyed.
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    /**
     * The message shows the masked number. Pressing no keeps the current number. Pressing yes
     * shows the masked number and makes the full number the one used by the submit and by the
     * forwarded extra.
     */
    private void showConfirmDialog(String maskedPhone, String fullPhone) {
        AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(this);
        dialog.setTitleText(StringCrypt.decrypt(""));
        dialog.setTitleVisible(false);
        // The dialog can only be closed with one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessageText(StringCrypt.decrypt("") + maskedPhone + StringCrypt.decrypt(""));
        dialog.setNoButton(StringCrypt.decrypt(""), (dialog::dismiss));
        dialog.setYesButton(StringCrypt.decrypt(""), (() -> {
            activityAppSdkMinistryCenterLossReportBinding.phoneNumberText.setText(maskedPhone);
            sendMinistryCenterPhoneNumber = fullPhone;
            dialog.dismiss();
        }));
        dialog.show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the SMS code field is handled. Gaining focus hides the error text and resets the
        // underline color, and losing focus changes nothing.
        if (v.getId() == R.id.et_etc_ministry_center_enable_sms_code) {
            if (hasFocus) {
                activityAppSdkMinistryCenterLossReportBinding.smsCodeErrorText.setVisibility(View.INVISIBLE);
                activityAppSdkMinistryCenterLossReportBinding.smsCodeErrorView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
            }
        }
    }

    /**
     * Nothing happens before an edit; the button state is refreshed in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit to the code field checks the next button again.
        refreshNextButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void refreshNextButton() {
        // The button is enabled when the trimmed text is not empty. For example, "  " disables it
        // and "12" enables it, although the pattern check may still reject "12" on tap.
        boolean valid = !TextUtils.isEmpty(activityAppSdkMinistryCenterLossReportBinding.smsCodeEdit.getText().toString().trim());
        activityAppSdkMinistryCenterLossReportBinding.btnNext.setEnabled(valid);
    }
}
