/*
 * Shows the outcome of a loss-report submission from intent extras: bank name, plate, the isLoss
 * flag (true when missing), the server message and a result type. setupResultView replaces an
 * empty type with a default constant, then picks either the success layout or the failure layout
 * with a resubmit button. The description is built from the plate and, if present, the bank name.
 * The finish button hands off to EtcSdkSettings to close other SDK activities, and resubmit only
 * closes this screen, returning to the report screen left open after a failed submit.
 */
package com.valtafen.etclibrary.activity.loss.backinstall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.AppSdkLossReportResultSuccessBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

public class AppSdkBackLossReportResultActivity extends AppSdkBaseActivity implements View.OnClickListener {

    private AppSdkLossReportResultSuccessBinding activityAppSdkLossReportResultSuccessBinding;
    private boolean isLoss;
    private String type,bankName,plateNo,responseMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLossReportResultSuccessBinding = AppSdkLossReportResultSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLossReportResultSuccessBinding.getRootView());
        bankName = getIntent().getStringExtra(StringCrypt.decrypt(""));
        plateNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        // Defaults to true, so a missing extra selects the fixed-type wording.
        isLoss = getIntent().getBooleanExtra(StringCrypt.decrypt(""), true);
        responseMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        type = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initTitleBar();
        setupResultView();
    }

    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkLossReportResultSuccessBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLossReportResultSuccessBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkLossReportResultSuccessBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }
    private void setupResultView() {
        activityAppSdkLossReportResultSuccessBinding.finishButton.setOnClickListener(this);
        activityAppSdkLossReportResultSuccessBinding.resubmitButton.setOnClickListener(this);
        // The resubmit button is enabled here, but only the failure branch makes it visible
        // through showResultWithButton.
        activityAppSdkLossReportResultSuccessBinding.resubmitButton.setEnabled(true);
        // A missing type, as on the success path, is replaced with a default, which also keeps
        // hashCode below from throwing a NullPointerException.
        if (TextUtils.isEmpty(type)) {
            type = StringCrypt.decrypt("");
        }
        // 根据结果类型展示成功或失败页面
        int hashCode = type.hashCode();
        if (hashCode == 50 && type.equals(StringCrypt.decrypt(""))) {
            if (isLoss) {
                // Without a bank name, a shorter description containing only the plate is used.
                if (TextUtils.isEmpty(bankName)) {
                    showResult(R.mipmap.svw_icon_report_lose_obu_success, StringCrypt.decrypt(""),
                            StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
                } else {
                    showResult(R.mipmap.svw_icon_report_lose_obu_success, StringCrypt.decrypt(""),
                            StringCrypt.decrypt("") +
                                    plateNo + StringCrypt.decrypt("") +
                                    bankName + StringCrypt.decrypt(""));
                }
            } else {
                if (TextUtils.isEmpty(bankName)) {
                    showResult(R.mipmap.svw_icon_report_lose_obu_success, StringCrypt.decrypt(""),
                            StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
                } else {
                    showResult(R.mipmap.svw_icon_report_lose_obu_success, StringCrypt.decrypt(""),
                            StringCrypt.decrypt("") +
                                    plateNo + StringCrypt.decrypt("") +
                                    bankName + StringCrypt.decrypt(""));
                }
            }
        } else if (hashCode == 49 && type.equals(StringCrypt.decrypt(""))) {
            // On failure the title and the resubmit label depend on isLoss. The description starts
            // with the server message passed by the report screen.
            String lossResultLast;
            if (isLoss) {
                lossResultLast = StringCrypt.decrypt("");
                activityAppSdkLossReportResultSuccessBinding.resubmitButton.setText(StringCrypt.decrypt(""));
            } else {
                lossResultLast = StringCrypt.decrypt("");
                activityAppSdkLossReportResultSuccessBinding.resubmitButton.setText(StringCrypt.decrypt(""));
            }
            if (TextUtils.isEmpty(bankName)) {
                showResultWithButton(R.mipmap.svw_icon_report_lose_obu_failed, lossResultLast,
                        responseMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
            } else {
                showResultWithButton(R.mipmap.svw_icon_report_lose_obu_failed, lossResultLast,
                        responseMessage + StringCrypt.decrypt("") +
                                plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
            }
        }
    }
    private void showResult(final int res, String lossResultTitle, String lossResultDesc) {
        activityAppSdkLossReportResultSuccessBinding.resultImage.setImageResource(res);
        activityAppSdkLossReportResultSuccessBinding.lossResultText.setText(lossResultTitle);
        activityAppSdkLossReportResultSuccessBinding.lossContentText.setText(lossResultDesc);
    }
    /**
     * Adds to showResult the visible resubmit button and a relabelled finish button, which are
     * needed only on failure.
     */
    private void showResultWithButton(final int res, String lossResultTitle, String lossResultDesc) {
        showResult(res, lossResultTitle, lossResultDesc);
        activityAppSdkLossReportResultSuccessBinding.resubmitButton.setVisibility(View.VISIBLE);
        activityAppSdkLossReportResultSuccessBinding.finishButton.setText(StringCrypt.decrypt(""));
        activityAppSdkLossReportResultSuccessBinding.resubmitButton.setEnabled(true);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_loss_report_finish) {
            // Instead of finishing just this screen, this passes the AppSdkBaseFragmentActivity
            // class to EtcSdkSettings.finishOtherAppActivities.
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else if (view.getId() == R.id.btn_resubmit_to_loss) {
            // Finishing returns to the report screen, which onRequestFailed left on the stack, so
            // the user can retry with a new code.
            finish();
        }
    }
}
