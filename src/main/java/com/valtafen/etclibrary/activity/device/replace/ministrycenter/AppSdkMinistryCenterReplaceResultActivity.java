/*
 * Shows the outcome of a device replacement submitted through the ministry center flow, using a
 * success flag passed in by the launching screen. onCreate must inflate the binding before
 * setupTitleBar and showResult run, because both read that field. showResult picks a headline,
 * subtitle and image for success or failure, and adds the current vehicle's plate number and color
 * from the disk cache when both are present. onViewClick either closes the other SDK activities or
 * sends the user back to the inactivated-device screen to submit again.
 */
package com.valtafen.etclibrary.activity.device.replace.ministrycenter;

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
import com.valtafen.etclibrary.binding.ReplaceResultBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

public class AppSdkMinistryCenterReplaceResultActivity extends AppSdkBaseActivity {

    private boolean isSuccess;
    private ReplaceResultBinding activityAppSdkMinistryCenterReplaceResultBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMinistryCenterReplaceResultBinding = ReplaceResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterReplaceResultBinding.getRootView());
        // A missing extra defaults to false, so a launch without the flag shows the failure
        // branch.
        isSuccess = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        setupTitleBar();
        showResult();
    }

    private void showResult() {
        // Both plate fields come from the vehicle at EtcSdkSettings.currentVehicleIndex, which is
        // looked up once for each field.
        String plateNumber = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNumber();
        String plateColor = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateColor();
        String unregisterMessage = "";
        if (isSuccess) {
            activityAppSdkMinistryCenterReplaceResultBinding.replaceResultText.setText(StringCrypt.decrypt(""));
            unregisterMessage = StringCrypt.decrypt("");
            // If either plate field is empty, the subtitle falls back to one fixed text and does
            // not concatenate a partial plate.
            if (TextUtils.isEmpty(plateNumber) || TextUtils.isEmpty(plateColor)) {
                activityAppSdkMinistryCenterReplaceResultBinding.replaceResultSubtitleText
                        .setText(StringCrypt.decrypt(""));
            } else {
                activityAppSdkMinistryCenterReplaceResultBinding.replaceResultSubtitleText
                        .setText(unregisterMessage + plateNumber
                                + StringCrypt.decrypt("")
                                + plateColor + StringCrypt.decrypt(""));
            }
        } else {
            // The failure reason comes from the launching intent and is used only in this branch.
            String failedReason = getIntent().getStringExtra(StringCrypt.decrypt(""));
            activityAppSdkMinistryCenterReplaceResultBinding.replaceResultText.setText(StringCrypt.decrypt(""));
            // The resubmit button appears, and gets this activity as its listener, only on
            // failure, so a success screen offers just the finish action.
            activityAppSdkMinistryCenterReplaceResultBinding.resubmitToReplaceButton.setVisibility(View.VISIBLE);
            activityAppSdkMinistryCenterReplaceResultBinding.replaceResultImage.setImageResource(R.mipmap.svw_replace_icon_change_obu_failed);
            activityAppSdkMinistryCenterReplaceResultBinding.resubmitToReplaceButton.setOnClickListener(this);
            if (TextUtils.isEmpty(plateNumber) || TextUtils.isEmpty(plateColor)) {
                activityAppSdkMinistryCenterReplaceResultBinding.replaceResultSubtitleText.setText(failedReason);
            } else {
                activityAppSdkMinistryCenterReplaceResultBinding.replaceResultSubtitleText
                        .setText(failedReason + StringCrypt.decrypt("") + plateNumber
                                + StringCrypt.decrypt("")
                                + plateColor + StringCrypt.decrypt(""));

            }
        }
        // The finish button gets its listener in both branches.
        activityAppSdkMinistryCenterReplaceResultBinding.finishReplaceObuButton.setOnClickListener(this);
    }

    private void setupTitleBar() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityAppSdkMinistryCenterReplaceResultBinding.topBar.getLayoutParams();
        // Pushing the bar down by the status bar height keeps it from being drawn under the status
        // bar. The cast requires the bar's parent to be a RelativeLayout.
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterReplaceResultBinding.topBar.setLayoutParams(params);
        activityAppSdkMinistryCenterReplaceResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    protected void onViewClick(View v) {
        // Only two views get this activity as a listener in showResult, so any click that is not
        // the finish button is handled as the resubmit button.
        if (v.getId() == R.id.btn_finish_replace_obu) {
            // 完成更换设备，结束所有设备绑定页面
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else {
            // 重新提交
            Intent intent = new Intent(this, AppSdkMinistryCenterReplaceInactivatedActivity.class);
            startActivity(intent);
            // Finishing after starting the inactivated screen means Back from there does not
            // return to this result.
            finish();
        }
    }
}
