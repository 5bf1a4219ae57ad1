/*
 * Screen that submits a request to report an ETC card and device as lost, or to lift such a
 * report, for one vehicle passed in the starting intent. onCreate picks the vehicle object by a
 * cached setting and the parcel's class, and updateLossState turns its status into the loss flag
 * and the button label. In one branch the user must request an SMS code (requestCode 1) and type
 * it before next is enabled; in the other the code views are hidden and next is enabled at once.
 * Submitting (requestCode 2) posts the vehicle fields and the loss flag, and the reply opens a
 * result screen. replyTo restores requestCode so each reply is routed to its own handling.
 */
package com.valtafen.etclibrary.activity.loss;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.AppSdkLossReportBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.network.ApiRequest;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.constant.EtcConstants;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.utils.ClientInfoUtils;
import com.valtafen.etclibrary.utils.CountDownButtonTimer;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.AppSdkUiUtils;
import com.valtafen.etclibrary.utils.AppSdkEtcFontsUtils;
import com.valtafen.etclibrary.utils.RecordManager;
import com.valtafen.etclibrary.StringCrypt;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * @Description 人工挂失/解挂
 */
public class AppSdkLossReportActivity extends AppSdkBaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, StringCallback {

    /**
     * Set only when the parcel is a VehiclesBean, and read wherever isProgress is false.
     */
    private AppSdkUserInfoFullEntity.VehiclesBean currentVehicleBean;
    /**
     * Set in onCreate only when the cached setting matches its first branch; later branches
     * dereference it without a null check.
     */
    private AppSdkMechanismEntity.UserVehicleMuVosBean currentMechanismVehicleBean;
    /**
     * Created only in the code-entry branch of initViews, started on a successful code reply, and
     * cancelled and nulled in onDestroy.
     */
    private CountDownButtonTimer timeCountDown;
    /**
     * The contact phone if the cached user info has one, otherwise its mobile; both the code
     * request and the submission send it.
     */
    private String phoneNumber;
    /**
     * 1 marks the SMS-code request and 2 marks the submission; onMessage and onRequestFailed
     * switch on it.
     */
    private int requestCode;
    /**
     * True means report loss and false means lift it; it starts true and only updateLossState
     * clears it, so any status it does not match is treated as a loss report.
     */
    private boolean loss = true;
    private boolean enterHome;
    private Typeface activeTypeface;
    private Typeface defaultTypeface;
    /**
     * True when the parcel is an audit-list entity, which then supplies the vehicle fields in
     * place of currentVehicleBean.
     */
    private boolean isProgress;
    private AppSdkAuditListEntity entity;
    private AppSdkLossReportBinding activityAppSdkLossReportBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLossReportBinding = AppSdkLossReportBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLossReportBinding.getRootView());
        // The same cached-setting comparison recurs in updateLossState, submitLossReport,
        // onViewClick and the result intents, so all of them must take the same branch for one
        // screen.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            //机构车信息
            currentMechanismVehicleBean = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        } else {
            // If the parcel is neither type, currentVehicleBean and entity both stay null and
            // isProgress stays false.
            Parcelable parcelableExtra = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
            if (parcelableExtra instanceof AppSdkUserInfoFullEntity.VehiclesBean) {
                isProgress = false;
                currentVehicleBean = (AppSdkUserInfoFullEntity.VehiclesBean) parcelableExtra;
            } else if (parcelableExtra instanceof AppSdkAuditListEntity) {
                isProgress = true;
                entity = (AppSdkAuditListEntity) parcelableExtra;
            }
        }
        // Forwarded unchanged to whichever result screen opens.
        enterHome = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        AppSdkUiUtils.setHintWithSize(activityAppSdkLossReportBinding.verificationCodeInput, StringCrypt.decrypt(""),
                14);
        setupTitleBar();
        // updateLossState must run after the vehicle fields above are set, because it reads their
        // status.
        updateLossState();
        initViews();
        // The two typefaces are read only by updateNextButton, which runs on code-input edits.
        defaultTypeface = AppSdkEtcFontsUtils.getInstance().getQihei60sTypeface();
        activeTypeface = AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface();
    }

    private void setupTitleBar() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkLossReportBinding.topBar.getLayoutParams();
        // A top margin equal to the status bar height pushes the title bar below the system status
        // bar.
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLossReportBinding.topBar.setLayoutParams(params);
        activityAppSdkLossReportBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkLossReportBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        // The back button shares the activity's click listener with next and get-code; onViewClick
        // tells them apart by view id.
        activityAppSdkLossReportBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void initViews() {
        activityAppSdkLossReportBinding.nextButton.setOnClickListener(this);
        activityAppSdkLossReportBinding.getSmsCodeText.setOnClickListener(this);
        // In this branch the phone-number row shows the vehicle's display info and no code is
        // asked for.
        if (!EtcSdkSettings.getCachedStringL().equals(StringCrypt.decrypt(""))) {
            activityAppSdkLossReportBinding.phoneNumberTitle.setText(StringCrypt.decrypt(""));
            activityAppSdkLossReportBinding.ownerPhoneText.setText(currentMechanismVehicleBean.getDisplayInfo());
            activityAppSdkLossReportBinding.verificationCodeLayout.setVisibility(View.GONE);
            activityAppSdkLossReportBinding.verificationCodeView.setVisibility(View.GONE);
            //隐藏验证码获取框视图
            activityAppSdkLossReportBinding.nextButton.setEnabled(true);
        } else {
            // The phone is shown masked, and the text watcher makes later edits to the code input
            // drive updateNextButton.
            AppSdkUserInfoFullEntity userInfo = AppSdkEtcCacheDiskDataUtils.getInstance().getUserInfo();
            phoneNumber = userInfo.hasContactPhone() ? userInfo.getContactPhone() : userInfo.getMobile();
            activityAppSdkLossReportBinding.verificationCodeInput.addTextChangedListener(this);
            activityAppSdkLossReportBinding.ownerPhoneText.setTypeface(AppSdkEtcFontsUtils.getInstance().getVwRegularTypeface());
            activityAppSdkLossReportBinding.ownerPhoneText.setText(ClientInfoUtils.maskPhone(phoneNumber));
            activityAppSdkLossReportBinding.verificationCodeInput.setOnFocusChangeListener(this);
            // 60000 ms total with 1000 ms ticks gives 60 one-second steps on the get-code text.
            timeCountDown = new CountDownButtonTimer(60000, 1000, activityAppSdkLossReportBinding.getSmsCodeText,this);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes on the code input hide the error label and reset the underline colour that
        // a failed check in onViewClick set.
        if (v.getId() == R.id.et_input_verification_code) {
            activityAppSdkLossReportBinding.vinError.setVisibility(View.INVISIBLE);
            activityAppSdkLossReportBinding.verificationCodeView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
        }
    }


    private void updateLossState() {
        String etcValidateStatus;
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            etcValidateStatus = currentMechanismVehicleBean.getEtcValidateStatus();
        } else {
            // For an audit entity the status is a fixed constant rather than a value read from the
            // entity.
            etcValidateStatus = isProgress ? StringCrypt.decrypt("") : currentVehicleBean.getEtcValidateStatus();
        }
        // Only a status equal to this constant switches the screen to lifting a loss report.
        if (StringCrypt.decrypt("").equals(etcValidateStatus)) {
            loss = false;
        }
        // In this branch an ErrorEvent carrying the cached vehicle name and id is saved and an
        // event is tracked, in both states; the other branch records nothing.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            if (!loss) {
                ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
                RecordManager.getInstance().save(errorEvent);
                EventTracker.track(StringCrypt.decrypt(""));
                activityAppSdkLossReportBinding.nextButton.setText(StringCrypt.decrypt(""));
                activityAppSdkLossReportBinding.lossReportTipsLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams nextBtnParams = (LinearLayout.LayoutParams) activityAppSdkLossReportBinding.nextButton.getLayoutParams();
                // With the tips layout gone, a 16dp bottom margin is set on the button; both
                // branches apply the same layout change.
                nextBtnParams.bottomMargin = SizeUtils.dp2px(16);
                activityAppSdkLossReportBinding.nextButton.setLayoutParams(nextBtnParams);
            } else {
                ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""),
                        StringCrypt.decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
                RecordManager.getInstance().save(errorEvent);
                EventTracker.track(StringCrypt.decrypt(""));
            }
        } else {
            if (!loss) {
                activityAppSdkLossReportBinding.nextButton.setText(StringCrypt.decrypt(""));
                activityAppSdkLossReportBinding.lossReportTipsLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams nextBtnParams = (LinearLayout.LayoutParams) activityAppSdkLossReportBinding.nextButton.getLayoutParams();
                nextBtnParams.bottomMargin = SizeUtils.dp2px(16);
                activityAppSdkLossReportBinding.nextButton.setLayoutParams(nextBtnParams);
            }
        }

    }

    private void requestSmsCode() {
        // Set before sending so that onMessage and onRequestFailed treat the reply as the code
        // request.
        requestCode = 1;
        // The transaction id is a random UUID with a substring removed, sent alongside the
        // request.
        String transId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        // Milliseconds are floored to seconds, for example 12345678 ms gives 12345.
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(StringCrypt.decrypt(""), phoneNumber);
        paramsMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextP());
        JSONObject paramsJson = new JSONObject(paramsMap);
        // The endpoint is EtcConstants.currentKey plus a fixed suffix, and the activity is passed
        // as the callback.
        ApiRequest request = new ApiRequest(paramsJson, EtcConstants.currentKey + StringCrypt.decrypt(""), this, transId, timestamp);
        // replyTo(1) keeps this reply on the code path even if a submission set requestCode to 2
        // before it returned.
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountDown != null) {
            // Cancelling stops the countdown from updating the get-code text after the screen is
            // gone.
            timeCountDown.cancel();
            timeCountDown = null;
        }
    }

    private void submitLossReport() {
        // Marks the reply as a submission, so success and failure both lead to a result screen.
        requestCode = 2;
        String transId = UUID.randomUUID().toString().replace(StringCrypt.decrypt(""), "").trim();
        long timestamp = TimeUtils.getNowMills() / 1000;
        HashMap<String, String> paramsMap = new HashMap<>();
        // In this branch the typed code and the phone go out with the vehicle fields, taken from
        // the entity when isProgress is true, otherwise from currentVehicleBean.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            paramsMap.put(StringCrypt.decrypt(""), isProgress ? entity.getVehicleId() : currentVehicleBean.getVehicleId());
            paramsMap.put(StringCrypt.decrypt(""), phoneNumber);
            paramsMap.put(StringCrypt.decrypt(""), activityAppSdkLossReportBinding.verificationCodeInput.getText().toString());
            paramsMap.put(StringCrypt.decrypt(""), isProgress ? entity.getPlateNumber() : currentVehicleBean.getPlateNumber());
            paramsMap.put(StringCrypt.decrypt(""), isProgress ? entity.getPlateColor() : currentVehicleBean.getPlateColor());
            paramsMap.put(StringCrypt.decrypt(""), isProgress ? entity.getCardNo() : currentVehicleBean.getCardNo());
            paramsMap.put(StringCrypt.decrypt(""), isProgress ? entity.getObuNo() : currentVehicleBean.getObuNo());
            paramsMap.put(StringCrypt.decrypt(""), isProgress ? entity.getCardType() : currentVehicleBean.getCardType());
        } else {
            // The other branch takes vehicle fields from the mechanism bean plus several cached
            // values, and sends no SMS code.
            paramsMap.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getVehicleId());
            paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedTextC());
            paramsMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getCachedValueOrDefaultW());
            paramsMap.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getCardNo());
            paramsMap.put(StringCrypt.decrypt(""), currentMechanismVehicleBean.getObuNo());
        }
        paramsMap.put(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
        // The loss flag chooses which of two values is sent, telling the server whether to report
        // loss or lift it.
        paramsMap.put(StringCrypt.decrypt(""), loss ? StringCrypt.decrypt(
                "") : StringCrypt.decrypt(""));
        paramsMap.put(StringCrypt.decrypt(""), EtcSdkSettings.getDeviceId());
        JSONObject paramsJson = new JSONObject(paramsMap);

        // The base URL follows the same branch: currentKey for the first branch, fallbackKey
        // otherwise.
        String url = (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())
                ? EtcConstants.currentKey : EtcConstants.fallbackKey) + StringCrypt.decrypt("");
        ApiRequest request = new ApiRequest(paramsJson, url, this, transId, timestamp);
        request.setInterfaceCode(replyTo(requestCode));
        request.executeJson();
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            finish();
        } else if (view.getId() == R.id.etclibrary_btn_next) {
            //跳转人工挂失解挂结果页
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                // Clearing focus first fires onFocusChange, which hides the error; any error shown
                // below is set after that and so stays visible.
                activityAppSdkLossReportBinding.verificationCodeInput.clearFocus();
                String verificationCode = activityAppSdkLossReportBinding.verificationCodeInput.getText().toString().trim();
                // A code that fails the regex shows the error label and recolours the underline,
                // then returns without submitting.
                if (!RegexUtils.isMatch(StringCrypt.decrypt(""), verificationCode)) {
                    activityAppSdkLossReportBinding.vinError.setVisibility(View.VISIBLE);
                    activityAppSdkLossReportBinding.verificationCodeView.setBackgroundColor(Color.parseColor(StringCrypt.decrypt("")));
                    return;
                }
            }
            // The other branch reaches here with no check, since no code is entered there.
            submitLossReport();
        } else if (view.getId() == R.id.etclibrary_tv_report_loss_etc_get_sms_code) {
            //发送验证码
            requestSmsCode();
        }
    }

    /*响应按发出它的请求类型处理：另一个请求在它返回前改写了 requestCode 也不会错*/
    private StringCallback replyTo(int code) {
        // The wrapper writes its captured code back into requestCode and then forwards to this
        // activity's handlers, which read that field.
        return new StringCallback() {
            @Override
            public void onMessage(String message) {
                requestCode = code;
                AppSdkLossReportActivity.this.onMessage(message);
            }

            @Override
            public void onError(int errorCode, String message) {
                requestCode = code;
                AppSdkLossReportActivity.this.onError(errorCode, message);
            }
        };
    }

    @Override
    public void onRequestFailed(int code, String msg) {
        //网络请求失败返回
        if (requestCode == 2) {
            if (loss) {
                // A failed loss report always opens the loss result screen with the message and
                // then finishes.
                startActivity(new Intent(this, AppSdkLossReportResultSuccessActivity.class)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                        .putExtra(StringCrypt.decrypt(""), msg)
                        .putExtra(StringCrypt.decrypt(""), enterHome)
                        .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? (Parcelable) currentMechanismVehicleBean : isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean));
                // Finishing removes this form from the back stack, so back from the result does
                // not return to it.
                finish();
            } else {
                // When lifting, error code 6006 only shows the message and keeps the form open for
                // another try; any other code opens the lift result screen.
                if (code == 6006) {
                    //显示错误信息
                    MessageHelper.getInstance().showMessage(msg,this);
                } else {
                    startActivity(new Intent(this, AppSdkUncouplingResultSuccessActivity.class)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                            .putExtra(StringCrypt.decrypt(""), msg)
                            .putExtra(StringCrypt.decrypt(""), enterHome)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? (Parcelable) currentMechanismVehicleBean : isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean));
                    finish();
                }
            }
        } else {
            // A failed code request only shows the message, and the countdown is not started.
            MessageHelper.getInstance().showMessage(msg,this);
        }
    }



    @Override
    public void onMessage(String msg) {
        switch (requestCode) {
            case 1:
                // The null check is needed because the timer exists only in the code-entry branch.
                if (timeCountDown != null) timeCountDown.start();
                MessageHelper.getInstance().showMessage(StringCrypt.decrypt(""),this);
                break;
            case 2:
                if (loss) {
                    // A successful submission opens the result screen for the current mode without
                    // the message extra, then finishes.
                    startActivity(new Intent(this, AppSdkLossReportResultSuccessActivity.class)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                            .putExtra(StringCrypt.decrypt(""), enterHome)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? (Parcelable) currentMechanismVehicleBean : isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean));
                } else {
                    startActivity(new Intent(this, AppSdkUncouplingResultSuccessActivity.class)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                            .putExtra(StringCrypt.decrypt(""), enterHome)
                            .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL()) ? (Parcelable) currentMechanismVehicleBean : isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean));
                }
                // Finishing here applies to both the loss and the lift result screens.
                finish();
                break;
        }
    }


    /**
     * Left empty; TextWatcher requires it.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit re-evaluates whether next is enabled.
        updateNextButton();
    }


    private void updateNextButton() {
        // Whitespace counts as empty: "  " trims to "", which disables next and applies the
        // default typeface, while "123" enables next and applies the active typeface.
        boolean smsEmpty = TextUtils.isEmpty(activityAppSdkLossReportBinding.verificationCodeInput.getText().toString().trim());
        if (!smsEmpty) {
            activityAppSdkLossReportBinding.nextButton.setEnabled(true);
            activityAppSdkLossReportBinding.verificationCodeInput.setTypeface(activeTypeface);
        } else {
            activityAppSdkLossReportBinding.nextButton.setEnabled(false);
            activityAppSdkLossReportBinding.verificationCodeInput.setTypeface(defaultTypeface);
        }
    }

    /**
     * Left empty; onTextChanged already covers every edit.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

}
