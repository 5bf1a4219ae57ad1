/*
 * Shows the outcome of an OBU check started by AppSdkEtcBackCheckActivity. onCreate reads a
 * success flag from the launching intent and looks up the bank name and plate number of the
 * vehicle at EtcSdkSettings.currentVehicleIndex. It then fills the result image, title, subtitle
 * and buttons for that outcome. Both outcomes build an ErrorEvent for the current vehicle and pass
 * it to RecordManager; the intent's error message is included only on failure. The retry button
 * relaunches the check page and closes this one, while the finish button returns to
 * AppSdkBaseFragmentActivity through EtcSdkSettings.
 */
package com.valtafen.etclibrary.activity.backinstall.check;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.EtcCheckResultBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.RecordManager;

/**
 * ETC检测结果页
 */
public class AppSdkBackEtcCheckResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    /**
     * Reason text sent by the check page; set only on the failure path, where it feeds both the
     * subtitle and the recorded event.
     */
    private String errorMessage;
    /**成功与否*/
    private boolean success;
    private EtcCheckResultBinding activityAppSdkEtcCheckResultBinding;
    private String bankName;
    private String plateNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcCheckResultBinding = EtcCheckResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcCheckResultBinding.getRootView());
        // A missing extra defaults to false, so opening this page without the flag shows the
        // failure layout.
        success = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        initTitleBar();
        initViews();
        // The vehicle source depends on the app type: one type reads the cached vehicle through
        // getVehicle, the other reads the mechanism info's vehicle list. Both index with
        // currentVehicleIndex, which must be in range for the chosen list.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getAppType())) {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPayChName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNo();
        } else {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getBankName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getPlateNo();
        }
        if (!success) {
            // Read only here, so on success errorMessage stays null.
            errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
            //ETC检测结果(失败)页面
            activityAppSdkEtcCheckResultBinding.resultImage.setImageResource(R.mipmap.svw_check_icon_obu_failed);
            activityAppSdkEtcCheckResultBinding.resultText.setText(StringCrypt.decrypt(""));
            // Without a bank name the subtitle is the error message plus the plate number wrapped
            // in fixed text; with one, the bank name and its closing text are appended as well.
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcCheckResultBinding.resultSubtitle.setText(errorMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
            } else {
                activityAppSdkEtcCheckResultBinding.resultSubtitle.setText(errorMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
            }

            activityAppSdkEtcCheckResultBinding.finishButton.setText(StringCrypt.decrypt(""));
            // The retry button is made visible and enabled only on failure.
            activityAppSdkEtcCheckResultBinding.resubmitButton.setVisibility(View.VISIBLE);
            activityAppSdkEtcCheckResultBinding.resubmitButton.setEnabled(true);
            activityAppSdkEtcCheckResultBinding.finishButton.setText(StringCrypt.decrypt(""));
            //先存起来
            ErrorEvent errorEvent=new ErrorEvent(StringCrypt.decrypt(""),
                    StringCrypt.decrypt(""),
                    "",
                    errorMessage,
                    AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),
                    "",
                    AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(),
                    "","","");
            // The stored event carries the error message and the current vehicle's name and id.
            RecordManager.getInstance().addRecord(errorEvent);
        } else {
            //ETC检测结果（成功页面）
            if (TextUtils.isEmpty(bankName)) {
                // On success the text is appended to the subtitle already set by the layout rather
                // than replacing it, so the layout text stays as the prefix.
                activityAppSdkEtcCheckResultBinding.resultSubtitle.setText(activityAppSdkEtcCheckResultBinding.resultSubtitle.getText().toString() + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
            } else {
                activityAppSdkEtcCheckResultBinding.resultSubtitle.setText(activityAppSdkEtcCheckResultBinding.resultSubtitle.getText().toString() + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
            }
            //先存起来
            ErrorEvent errorEvent=new ErrorEvent(StringCrypt.decrypt(""),
                    StringCrypt.decrypt(""),
                    "",
                    "",
                    AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(),
                    "",
                    AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(),
                    "","","");
            // Same event shape as the failure branch, but with no message.
            RecordManager.getInstance().addRecord(errorEvent);
        }
    }


    /**
     * Listeners are attached to both buttons for either outcome, even though the retry button is
     * shown only after a failure.
     */
    private void initViews() {
        activityAppSdkEtcCheckResultBinding.finishButton.setOnClickListener(this);
        activityAppSdkEtcCheckResultBinding.finishButton.setEnabled(true);
        activityAppSdkEtcCheckResultBinding.resubmitButton.setOnClickListener(this);
    }


    /**
     * Moves the top bar down by the status bar height. The cast requires the bar's parent to be a
     * RelativeLayout.
     */
    private void initTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkEtcCheckResultBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcCheckResultBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkEtcCheckResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View v) {
        // Retry starts a fresh check page with no extras, so that page rebuilds its check data
        // from the cache, and then this result page closes.
        if (v.getId() == R.id.btn_resubmit_to_check) {
            startActivity(new Intent(this, AppSdkEtcBackCheckActivity.class));
            finish();
        } else if (v.getId() == R.id.btn_finish_check_obu) {
            // Finish goes back to AppSdkBaseFragmentActivity through EtcSdkSettings instead of
            // just closing this page.
            EtcSdkSettings.returnToActivity(AppSdkBaseFragmentActivity.class);
        }
    }
}
