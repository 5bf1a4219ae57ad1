/*
 * Shows the result of a ministry-level unblock request, following the same flow as the loss result
 * page. onCreate inflates the binding, reads a success flag that defaults to false, sets the title
 * bar, then lets showResult choose texts and icons. A failure message comes from an Intent extra
 * and reveals a resubmit button. onViewClick handles both buttons: finish goes through
 * EtcSdkSettings.finishOtherAppActivities, and resubmit opens
 * AppSdkMinistryCenterLossReportVerifyActivity before closing this page.
 */
package com.valtafen.etclibrary.activity.loss.ministrycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.ReportResultBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

/**
 * 【部级】解挂操作申请结果视图
 */
public class AppSdkMinistryCenterReportResultActivity extends AppSdkBaseActivity {
    /**
     * Created in onCreate and then read by setupTitleBar, showResult and onViewClick.
     */
    private ReportResultBinding activityAppSdkMinistryCenterReportResultBinding;
    /**
     * A missing extra gives false, so the failure layout is shown unless the caller passes true.
     */
    private boolean isSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMinistryCenterReportResultBinding = ReportResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterReportResultBinding.getRootView());
        // Read before showResult, which depends on it.
        isSuccess = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        setupTitleBar();
        showResult();
    }

    private void showResult() {
        if (isSuccess) {
            //如果操作申请成功
            activityAppSdkMinistryCenterReportResultBinding.lossResultText.setText(StringCrypt.decrypt(""));
            activityAppSdkMinistryCenterReportResultBinding.lossContentText.setText(StringCrypt.decrypt(""));
            activityAppSdkMinistryCenterReportResultBinding.lossReportFinishButton.setText(StringCrypt.decrypt(""));
        } else {
            //如果操作申请失败
            String message = getIntent().getStringExtra(StringCrypt.decrypt(""));
            // The failure path takes its body text from another extra and shows it as-is.
            activityAppSdkMinistryCenterReportResultBinding.lossResultText.setText(StringCrypt.decrypt(""));
            activityAppSdkMinistryCenterReportResultBinding.lossContentText.setText(message);
            activityAppSdkMinistryCenterReportResultBinding.lossReportFinishButton.setText(StringCrypt.decrypt(""));
            // The unblock failure icon replaces the layout's default image.
            activityAppSdkMinistryCenterReportResultBinding.lossResultImage.setImageResource(R.mipmap.svw_icon_uncoupling_obu_failed);
            // The resubmit button is shown and wired only here, so after a success it stays as the
            // layout defines it.
            activityAppSdkMinistryCenterReportResultBinding.resubmitToLossButton.setVisibility(View.VISIBLE);
            activityAppSdkMinistryCenterReportResultBinding.resubmitToLossButton.setOnClickListener(this);
        }
        // Outside the branch so the finish button works for both results.
        activityAppSdkMinistryCenterReportResultBinding.lossReportFinishButton.setOnClickListener(this);
    }

    private void setupTitleBar() {
        //根据状态栏高度，动态设置顶部距离
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkMinistryCenterReportResultBinding.topBar.getLayoutParams();
        // Makes room for the status bar. The cast assumes topBar sits inside a RelativeLayout.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterReportResultBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkMinistryCenterReportResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    protected void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_loss_report_finish) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else if (viewId == R.id.btn_resubmit_to_loss) {
            //如果操作申请失败，重新操作，重回操作申请页面
            startActivity(new Intent(this, AppSdkMinistryCenterLossReportVerifyActivity.class).putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt("").equals(AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getVehicleNumber())));
            // The verify screen was started with a boolean that is true only if the current
            // vehicle's number, looked up through EtcSdkSettings.currentVehicleIndex, equals a
            // decrypted constant. Finishing removes this page so Back does not return to it.
            finish();
        }
    }
}
