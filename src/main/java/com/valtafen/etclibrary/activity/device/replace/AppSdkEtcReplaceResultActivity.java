/*
 * Shows the outcome of an OBU replacement. It reads the outcome flags, error text and OBU/vehicle
 * ids from the intent. It looks up the current vehicle's plate number and bank name from the disk
 * cache, using the vehicle list that matches the user type. With these it fills a failure or
 * success message and saves an ErrorEvent through RecordManager in either case. The resubmit
 * button reopens the replacement flow that fits the user type, and the finish button asks
 * EtcSdkSettings to close the other activities.
 */
package com.valtafen.etclibrary.activity.device.replace;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.binding.EtcReplaceResultBinding;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.device.replace.mechanism.AppSdkMechanismReplaceActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.RecordManager;

public class AppSdkEtcReplaceResultActivity extends AppSdkBaseActivity implements View.OnClickListener {


    private boolean success;
    private String errorMessage;
    private boolean activate;
    private String obuNumber;
    private String vehicleId;
    private String plateNo;
    private String bankName;

    private EtcReplaceResultBinding activityAppSdkEtcReplaceResultBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEtcReplaceResultBinding = EtcReplaceResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcReplaceResultBinding.getRootView());
        // Both boolean extras default to false, so an intent without them shows the failure
        // layout.
        success = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        obuNumber = getIntent().getStringExtra(StringCrypt.decrypt(""));
        vehicleId = getIntent().getStringExtra(StringCrypt.decrypt(""));
        activate = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);

        initTitleBar();
        initViews();

        // Uses the same vehicle source and index as AppSdkEtcReplaceActivity; the list lookup
        // throws if currentVehicleIndex is out of range.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType())) {
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNo();
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getBankName();

        } else {
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getPlateNo();
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getBankName();
        }

        if (!success) {
            activityAppSdkEtcReplaceResultBinding.resultImage.setImageResource(R.mipmap.svw_replace_icon_change_obu_failed);
            activityAppSdkEtcReplaceResultBinding.resultText.setText(StringCrypt.decrypt(""));
            // The bank name is appended only when it is non-empty. A missing error message still
            // goes into the text, as "null" by string concatenation.
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcReplaceResultBinding.resultSubtitle.setText(errorMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
            } else {
                activityAppSdkEtcReplaceResultBinding.resultSubtitle.setText(errorMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
            }
            // The resubmit button is shown and enabled only on failure.
            activityAppSdkEtcReplaceResultBinding.resubmitButton.setVisibility(View.VISIBLE);
            activityAppSdkEtcReplaceResultBinding.resubmitButton.setEnabled(true);
            activityAppSdkEtcReplaceResultBinding.finishButton.setText(StringCrypt.decrypt(""));

            // Records the failure with the error message and the current vehicle's name and id
            // from the cache.
            ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
            RecordManager.getInstance().saveRecord(errorEvent);
        } else {
            // The layout's current subtitle text is reused as a prefix when activate is false;
            // when activate is true it is replaced entirely.
            String remainText = activityAppSdkEtcReplaceResultBinding.resultSubtitle.getText().toString().trim();
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcReplaceResultBinding.resultSubtitle.setText(activate ? (StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("")) : (remainText + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("")));
            } else {
                activityAppSdkEtcReplaceResultBinding.resultSubtitle.setText(activate ? (StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt("")) : (remainText + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt("")));
            }

            // The success record has the same shape as the failure one, but with an empty error
            // message.
            ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
            RecordManager.getInstance().saveRecord(errorEvent);
        }
    }


    private void initViews() {
        // Both buttons use this activity as their listener, and clicks are dispatched by id in
        // onViewClick.
        activityAppSdkEtcReplaceResultBinding.finishButton.setOnClickListener(this);
        activityAppSdkEtcReplaceResultBinding.finishButton.setEnabled(true);
        activityAppSdkEtcReplaceResultBinding.resubmitButton.setOnClickListener(this);
    }


    private void initTitleBar() {
        // The top margin equals the status bar height, which places the title bar below it.
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) activityAppSdkEtcReplaceResultBinding.topBar.getLayoutParams();
        relativeParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcReplaceResultBinding.topBar.setLayoutParams(relativeParams);
        activityAppSdkEtcReplaceResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View view) {

        // Resubmit opens the plain replace screen for one user type and the mechanism replace
        // screen for another type unless its sub-type matches. Any other combination starts
        // nothing, but this screen finishes either way.
        if (R.id.btn_resubmit_to_replace == view.getId()) {
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType())) {
                startActivity(new Intent(AppSdkEtcReplaceResultActivity.this, AppSdkEtcReplaceActivity.class).putExtra(StringCrypt.decrypt(""), obuNumber).putExtra(StringCrypt.decrypt(""), vehicleId));
            } else if (StringCrypt.decrypt("").equals(EtcSdkSettings.getUserType()) && !StringCrypt.decrypt("").equals(EtcSdkSettings.getUserSubType())) {
                startActivity(new Intent(AppSdkEtcReplaceResultActivity.this, AppSdkMechanismReplaceActivity.class).putExtra(StringCrypt.decrypt(""), obuNumber).putExtra(StringCrypt.decrypt(""), vehicleId));

            }
            finish();
        } else if (R.id.btn_finish_replace_obu == view.getId()) {
            // The finish button delegates to EtcSdkSettings.finishOtherAppActivities, passing
            // AppSdkBaseFragmentActivity.class.
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }
    }
}
