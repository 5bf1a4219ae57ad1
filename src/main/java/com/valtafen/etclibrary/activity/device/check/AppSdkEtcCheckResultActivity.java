/*
 * Shows the outcome of the device check. onCreate reads a success flag from the launching intent
 * and loads the current vehicle's bank name and plate number. It then fills either the failure or
 * the success layout and records an ErrorEvent in both cases. The failure layout shows the passed
 * error message and a visible resubmit button, while the success layout appends vehicle details to
 * the subtitle already in the layout. A click either closes this page or calls
 * EtcSdkSettings.finishOtherAppActivities.
 */
package com.valtafen.etclibrary.activity.device.check;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.EtcCheckResultBinding;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.RecordManager;

/**
 * @Description: 设备检测结果
 */
public class AppSdkEtcCheckResultActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private EtcCheckResultBinding activityAppSdkEtcCheckResultBinding;

    /**
     * Set only on the failure path, from the intent's string extra.
     */
    private String errorMessage;
    /**
     * False when the boolean extra is absent or holds a non-boolean value, which sends the page to
     * the failure layout.
     */
    private boolean success;

    /**
     * May be null or empty; that decides whether the subtitle gets a bank segment.
     */
    private String bankName;
    private String plateNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityAppSdkEtcCheckResultBinding = EtcCheckResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcCheckResultBinding.getRootView());

        // The default of false means launches that carry only an error message show failure.
        success = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);

        initTitleBar();
        initViews();

        // This uses the same two-source choice as the check screen: getVehicle or the mechanism
        // info list, both indexed by currentVehicleIndex.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getBankName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNo();
        } else {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getBankName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getPlateNo();
        }

        if (!success) {
            errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
            activityAppSdkEtcCheckResultBinding.resultImage.setImageResource(R.mipmap.svw_check_icon_obu_failed);
            activityAppSdkEtcCheckResultBinding.resultText.setText(StringCrypt.decrypt(""));
            // TextUtils.isEmpty is true for both null and an empty string, and either one drops
            // the bank segment; otherwise the bank name and a closing piece follow the plate
            // number.
            if (TextUtils.isEmpty(bankName)){
                activityAppSdkEtcCheckResultBinding.resultSubtitle.setText(errorMessage+StringCrypt.decrypt("")+plateNo+StringCrypt.decrypt(""));
            }else {
                activityAppSdkEtcCheckResultBinding.resultSubtitle.setText(errorMessage+StringCrypt.decrypt("")+plateNo+StringCrypt.decrypt("")+bankName+StringCrypt.decrypt(""));
            }
            activityAppSdkEtcCheckResultBinding.finishButton.setText(StringCrypt.decrypt(""));

            // The resubmit button is shown and enabled here only for failure; on success its
            // visibility stays as the layout sets it.
            activityAppSdkEtcCheckResultBinding.resubmitButton.setVisibility(View.VISIBLE);
            activityAppSdkEtcCheckResultBinding.resubmitButton.setEnabled(true);

            activityAppSdkEtcCheckResultBinding.finishButton.setText(StringCrypt.decrypt(""));

            // The failure record carries the error message as its fourth argument, whereas the
            // success record below leaves it empty.
            ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "",
                    errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
            RecordManager.getInstance().record(errorEvent);
        } else {
            if (TextUtils.isEmpty(bankName)){
                // The vehicle details are appended to the subtitle text already set by the layout,
                // not put in its place.
                activityAppSdkEtcCheckResultBinding.resultSubtitle.setText(activityAppSdkEtcCheckResultBinding.resultSubtitle.getText().toString()+StringCrypt.decrypt("")+plateNo+StringCrypt.decrypt(""));
            }else {
                activityAppSdkEtcCheckResultBinding.resultSubtitle.setText(activityAppSdkEtcCheckResultBinding.resultSubtitle.getText().toString()+StringCrypt.decrypt("")+plateNo+StringCrypt.decrypt("") +bankName+StringCrypt.decrypt(""));
            }

            ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "",
                    "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
            RecordManager.getInstance().record(errorEvent);
        }
    }


    @Override
    public void onViewClick(View v) {

        // Resubmit finishes this page and returns to the check screen underneath. Because that
        // screen's start prompt was already shown, its onResume runs the Bluetooth check again.
        if (v.getId() == R.id.btn_resubmit_to_check) {
            finish();
        } else if (v.getId() == R.id.btn_finish_check_obu) {
            // The finish button passes the AppSdkBaseFragmentActivity class to
            // EtcSdkSettings.finishOtherAppActivities.
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }
    }

    private void initViews() {

        // Both result buttons get their click listener here; the title bar's back button gets none
        // on this page.
        activityAppSdkEtcCheckResultBinding.finishButton.setOnClickListener(this);
        activityAppSdkEtcCheckResultBinding.finishButton.setEnabled(true);

        activityAppSdkEtcCheckResultBinding.resubmitButton.setOnClickListener(this);
    }

    private void initTitleBar() {

        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) activityAppSdkEtcCheckResultBinding.topBar
                .getLayoutParams();
        // A top margin equal to the status bar height moves the title bar below the status bar,
        // the same as on the check screen.
        titleParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcCheckResultBinding.topBar.setLayoutParams(titleParams);
        activityAppSdkEtcCheckResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }
}
