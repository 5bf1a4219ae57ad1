/*
 * Shows the outcome of OBU activation, using the success flag and error message from the launching
 * intent. Both outcomes save an ErrorEvent and set the image, title and detail text. When the
 * cached string L matches, the payment channel name and plate number of the vehicle saved in
 * SharedPreferences are added to the text. Success adds one highlighted, clickable character that
 * opens AppSdkWebViewActivity. Failure shows a resubmit button that restarts
 * AppSdkRegisterEtcActivationActivity, while the other clicks call
 * EtcSdkSettings.finishOtherAppActivities with AppSdkBaseFragmentActivity.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.ActivationResultBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.ClickMovementMethod;
import com.valtafen.etclibrary.utils.EventTracker;
import com.valtafen.etclibrary.utils.RecordManager;

/**
 * 激活结果页。
 */
public class AppSdkRegisterEtcActivationResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    
    /**
     * Null when the sender passed no string extra, as on the success path; TextUtils.isEmpty then
     * picks the fallback text.
     */
    private String errorMessage;
    /**
     * Defaults to false when the boolean extra is missing, as on the timeout path of the
     * activation screen.
     */
    private boolean success;
    private ActivationResultBinding activityAppSdkRegisterEtcActivationResultBinding;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterEtcActivationResultBinding = ActivationResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterEtcActivationResultBinding.getRootView());
        // Read before showResultState, which uses it in both branches.
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        showResultState();
        adjustTitleBar();
        initViews();
    }
    
    private void initViews() {
        // Only nextButton is wired here; resubmitButton gets its listener only in the failure
        // branch.
        activityAppSdkRegisterEtcActivationResultBinding.nextButton.setOnClickListener(this);
        activityAppSdkRegisterEtcActivationResultBinding.nextButton.setEnabled(true);
    }
    
    private void adjustTitleBar() {
        // The cast requires topBar's parent to be a RelativeLayout, or a ClassCastException is
        // thrown.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityAppSdkRegisterEtcActivationResultBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterEtcActivationResultBinding.topBar.setLayoutParams(params);
        activityAppSdkRegisterEtcActivationResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }
    
    private void showResultState() {
        success = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        // Empty defaults mean no vehicle text is added when the settings check fails or no vehicle
        // is found.
        String payChName = "", plateNo = "";
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            //获取当前车辆
            String savedVehicleNo = SPUtils.getInstance(StringCrypt.decrypt(""))
                    .getString(StringCrypt.decrypt(""));
            // SPUtils returns an empty string for a missing key, and isEmpty skips the lookup for
            // both null and empty.
            if (!TextUtils.isEmpty(savedVehicleNo)) {
                AppSdkUserInfoFullEntity.VehiclesBean vehicle = AppSdkEtcCacheDiskDataUtils.getInstance().findVehicle(savedVehicleNo);
                if (vehicle != null) {
                    payChName = vehicle.getPayChName();
                    plateNo = vehicle.getPlateNo();
                }
            }
        }
        if (success) {
            ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
            RecordManager.getInstance().save(errorEvent);
            // A movement method is needed for the ClickableSpan set below to receive taps.
            activityAppSdkRegisterEtcActivationResultBinding.goSeeMoreText.setMovementMethod(ClickMovementMethod.getInstance());
            activityAppSdkRegisterEtcActivationResultBinding.resultImage.setImageResource(R.mipmap.svw_register_icon_obu_activation_succeeded);
            activityAppSdkRegisterEtcActivationResultBinding.resultText.setText(StringCrypt.decrypt(""));
            activityAppSdkRegisterEtcActivationResultBinding.nextButton.setText(StringCrypt.decrypt(""));
            String msgPrefix = StringCrypt.decrypt("");
            String msgSuffix = StringCrypt.decrypt("");
            String msgVehiclePart;
            // Three cases: both values empty gives no vehicle part; no channel name gives constant
            // + plate + constant; otherwise the channel name and another constant follow. An empty
            // plate with a channel name still takes the last case.
            if (TextUtils.isEmpty(payChName) && TextUtils.isEmpty(plateNo)) {
                msgVehiclePart = "";
            } else {
                if (TextUtils.isEmpty(payChName)) {
                    msgVehiclePart = StringCrypt.decrypt("");
                    msgVehiclePart = msgVehiclePart + plateNo + StringCrypt.decrypt("");
                } else {
                    msgVehiclePart = StringCrypt.decrypt("");
                    msgVehiclePart = msgVehiclePart + plateNo + StringCrypt.decrypt("");
                    msgVehiclePart = msgVehiclePart + payChName + StringCrypt.decrypt("");
                }
            }
            String msg = msgPrefix + msgVehiclePart + msgSuffix;
            //实现部分文字的高亮显示。
            SpannableString spannableString = new SpannableString(msg);
            // 设置指定位置文字的前景色
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color)), msg.indexOf(StringCrypt.decrypt("")), msg.indexOf(StringCrypt.decrypt("")) + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 设置指定位置文字可点击
            spannableString.setSpan(linkSpan, msg.indexOf(StringCrypt.decrypt("")), msg.indexOf(StringCrypt.decrypt("")) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activityAppSdkRegisterEtcActivationResultBinding.goSeeMoreText.setText(spannableString);
        } else {
            // The failure path saves the same kind of ErrorEvent and also reports a false result
            // to EventTracker.
            ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt(""), errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
            RecordManager.getInstance().save(errorEvent);
            EventTracker.track(false, StringCrypt.decrypt(""));
            activityAppSdkRegisterEtcActivationResultBinding.resultImage.setImageResource(R.mipmap.svw_register_icon_obu_activation_fails);
            activityAppSdkRegisterEtcActivationResultBinding.resultText.setText(StringCrypt.decrypt(""));
            // 显示结果。
            if (TextUtils.isEmpty(payChName) && TextUtils.isEmpty(plateNo)) {
                // Uses the same three vehicle cases as the success text, with errorMessage, or a
                // fallback when it is empty, placed first.
                activityAppSdkRegisterEtcActivationResultBinding.goSeeMoreText.setText(TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage);
            } else {
                if (TextUtils.isEmpty(payChName)) {
                    activityAppSdkRegisterEtcActivationResultBinding.goSeeMoreText.setText(new StringBuilder().append(TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage).append(StringCrypt.decrypt("")).append(plateNo).append(StringCrypt.decrypt("")).toString());
                } else {
                    activityAppSdkRegisterEtcActivationResultBinding.goSeeMoreText.setText(new StringBuilder().append(TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage).append(StringCrypt.decrypt("")).append(plateNo).append(StringCrypt.decrypt("")).append(payChName).append(StringCrypt.decrypt("")).toString());
                }
            }
            // The resubmit button is shown and made clickable only on failure.
            activityAppSdkRegisterEtcActivationResultBinding.resubmitButton.setText(StringCrypt.decrypt(""));
            activityAppSdkRegisterEtcActivationResultBinding.resubmitButton.setVisibility(View.VISIBLE);
            activityAppSdkRegisterEtcActivationResultBinding.resubmitButton.setOnClickListener(this);
            activityAppSdkRegisterEtcActivationResultBinding.resubmitButton.setEnabled(true);
            activityAppSdkRegisterEtcActivationResultBinding.nextButton.setText(StringCrypt.decrypt(""));
        }
    }
    
    @Override
    public void onViewClick(View v) {
        // On success only nextButton has a listener, so any click here takes that path.
        if (success) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else {
            if (v.getId() == R.id.etclibrary_btn_next) {
                EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
            } else if (v.getId() == R.id.btn_resubmit_to_activation) {
                // Opens a new activation screen and closes this one, so the retry starts with
                // success false.
                startActivity(new Intent(this, AppSdkRegisterEtcActivationActivity.class));
                finish();
            }
        }
    }
    
    /**
     * Built with the activity and used only by the success text. A tap opens AppSdkWebViewActivity
     * with two string extras.
     */
    ClickableSpan linkSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            startActivity(new Intent(AppSdkRegisterEtcActivationResultActivity.this, AppSdkWebViewActivity.class).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("")));
        }
        
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Removes the underline; the colour comes from the ForegroundColorSpan set alongside.
            ds.setUnderlineText(false);
        }
    };
    
}
