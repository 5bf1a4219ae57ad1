/*
 * Shows the outcome of a make-up attempt using intent extras: a success flag, an error message,
 * the OBU number and the vehicle id. The bank name and plate number of the current vehicle come
 * from one of two cached sources, chosen by access type, and are appended to the subtitle. On
 * failure the image and text change, and a resubmit button reopens AppSdkEtcMakeUpActivity with
 * the same OBU and vehicle extras. The finish button hands closing over to EtcSdkSettings.
 */
package com.valtafen.etclibrary.activity.loss.makeup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.EtcMakeUpResultBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

public class AppSdkEtcMakeUpResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private EtcMakeUpResultBinding activityAppSdkEtcMakeUpResultBinding;
    private boolean success;
    private String errorMessage;
    private String obuNumber;
    private String bankName;
    private String plateNo;
    private String vehicleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityAppSdkEtcMakeUpResultBinding = EtcMakeUpResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEtcMakeUpResultBinding.getRootView());
        // The flag defaults to false, so the timeout path and the error-broadcast path in
        // AppSdkEtcMakeUpActivity, which never set it to true, land in the failure branch.
        success = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        obuNumber = getIntent().getStringExtra(StringCrypt.decrypt(""));
        vehicleId = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initTitleBar();
        initListeners();
        // Uses the same access-type choice and current vehicle index as AppSdkEtcMakeUpActivity,
        // so both screens describe the same vehicle.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getAccessType())) {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getBankName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNumber();
        }else {
            bankName = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMap().get(EtcSdkSettings.currentVehicleIndex).getBankName();
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMap().get(EtcSdkSettings.currentVehicleIndex).getPlateNumber();
        }
        if (!success) {
            activityAppSdkEtcMakeUpResultBinding.resultImage.setImageResource(R.mipmap.svw_replace_icon_change_obu_failed);
            activityAppSdkEtcMakeUpResultBinding.resultText.setText(StringCrypt.decrypt(""));
            // The plate number is always included, while the bank part is added only when a bank
            // name exists.
            if (TextUtils.isEmpty(bankName)) {
                activityAppSdkEtcMakeUpResultBinding.resultSubtitle.setText(errorMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
            } else {
                activityAppSdkEtcMakeUpResultBinding.resultSubtitle.setText(errorMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
            }
            // The resubmit button is shown and enabled only on failure.
            activityAppSdkEtcMakeUpResultBinding.resubmitButton.setVisibility(View.VISIBLE);
            activityAppSdkEtcMakeUpResultBinding.resubmitButton.setEnabled(true);
            activityAppSdkEtcMakeUpResultBinding.finishButton.setText(StringCrypt.decrypt(""));

        } else {
            if (TextUtils.isEmpty(bankName)) {
                // On success, the layout's existing subtitle text is kept and the plate number,
                // and the bank name if present, are appended to it.
                activityAppSdkEtcMakeUpResultBinding.resultSubtitle.setText(activityAppSdkEtcMakeUpResultBinding.resultSubtitle.getText().toString() + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
            } else {
                activityAppSdkEtcMakeUpResultBinding.resultSubtitle.setText(activityAppSdkEtcMakeUpResultBinding.resultSubtitle.getText().toString() + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
            }
        }
    }

    private void initListeners() {
        activityAppSdkEtcMakeUpResultBinding.finishButton.setOnClickListener(this);
        activityAppSdkEtcMakeUpResultBinding.finishButton.setEnabled(true);
        activityAppSdkEtcMakeUpResultBinding.resubmitButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        // The cast requires the top bar's parent to be a RelativeLayout, unlike the LinearLayout
        // on the make-up screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkEtcMakeUpResultBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEtcMakeUpResultBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkEtcMakeUpResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_resubmit_to_make_up) {
            // Sends back the two extras that AppSdkEtcMakeUpActivity reads in onCreate; both of
            // its failure paths supply them. Finishing here keeps only one of the two screens open
            // at a time.
            startActivity(new Intent(AppSdkEtcMakeUpResultActivity.this, AppSdkEtcMakeUpActivity.class).putExtra(StringCrypt.decrypt(""), obuNumber).putExtra(StringCrypt.decrypt(""), vehicleId));
            finish();
        } else if (view.getId() == R.id.btn_finish_make_up_obu) {
            // This does not call finish itself; closing is left entirely to
            // finishOtherAppActivities.
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }
    }
}
