/*
 * Shows the outcome of a loss report request for one vehicle. onCreate reads a vehicle object from
 * the intent, with its expected type chosen by the cached user type, then reads the result code,
 * response message and entry flag. From these it derives the plate number and bank name for the
 * message. The result code selects the plain result view or the failure view, and the failure view
 * also reveals the resubmit button. Clicks then close screens or reopen the loss report screen
 * with the same vehicle object, while the StringCallback methods close this screen or relaunch it.
 */
package com.valtafen.etclibrary.activity.loss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringDecoder;
import com.valtafen.etclibrary.binding.AppSdkLossReportResultSuccessBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.listener.StringCallback;

/**
 * @description: 挂失成功
 */
public class AppSdkLossReportResultSuccessActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {

    /**
     * True when the vehicle extra is an audit list entity and false when it is a user-info
     * vehicle. It decides which of the two supplies plate and bank, and which one is sent back on
     * resubmit.
     */
    private boolean isProgress;
    private AppSdkLossReportResultSuccessBinding activityAppSdkLossReportResultSuccessBinding;
    /**
     * Result code from the intent, compared in onCreate against two decoded codes; a value
     * matching neither leaves the layout as inflated.
     */
    private String success;
    private String bankName;
    private AppSdkAuditListEntity entity;
    private AppSdkUserInfoFullEntity.VehiclesBean currentVehicleBean;
    private AppSdkMechanismEntity.UserVehicleMuVosBean currentMechanismVehicleBean;
    private String plateNo;
    private String responseMessage;
    /**
     * Entry flag from the intent, false when the extra is absent; it picks the source of plate and
     * bank and the finish button label.
     */
    private boolean enterHome;
    private AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity;
    private AppSdkMechanismEntity.UserVehicleMuVosBean vehiclesMechanismBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkLossReportResultSuccessBinding = AppSdkLossReportResultSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkLossReportResultSuccessBinding.getRootView());
        // For the matching user type the extra is taken as a mechanism vehicle bean. Otherwise its
        // runtime type picks the field and sets isProgress, and a parcel of neither type leaves
        // both fields null and isProgress false.
        if (StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType())) {
            Intent intent = getIntent();
            currentMechanismVehicleBean = intent.getParcelableExtra(StringDecoder.decode(""));
        } else {
            Intent intent = getIntent();
            Parcelable vehicleEntity = intent.getParcelableExtra(StringDecoder.decode(""));
            if (vehicleEntity instanceof AppSdkUserInfoFullEntity.VehiclesBean) {
                isProgress = false;
                currentVehicleBean = (AppSdkUserInfoFullEntity.VehiclesBean) vehicleEntity;
            } else if (vehicleEntity instanceof AppSdkAuditListEntity) {
                isProgress = true;
                entity = (AppSdkAuditListEntity) vehicleEntity;
            }
        }
        // Must run before the branches below, because they read enterHome and success, which are
        // only set here.
        readIntentExtras();
        setupTitleBar();
        bindClickListeners();
        // With the matching user type, isProgress selects the audit entity's pay channel name and
        // plan number or the user vehicle's bank and plate. Otherwise enterHome selects the
        // mechanism bean, or, for the matching entry mode, the extra is read again and its runtime
        // type decides. When no branch applies, bankName and plateNo stay null.
        if (StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType())) {
            bankName = isProgress ? entity.getPayChName() : currentVehicleBean.getBankName();
            plateNo = isProgress ? entity.getPlanNo() : currentVehicleBean.getPlateNo();
        } else {
            if (enterHome) {
                bankName = currentMechanismVehicleBean.getBankName();
                plateNo = currentMechanismVehicleBean.getPlateNo();
            } else {
                if (StringDecoder.decode("").equals(EtcSdkSettings.getCachedEntryMode())) {
                    Intent intent = getIntent();
                    Parcelable vehicleEntity = intent.getParcelableExtra(StringDecoder.decode(""));
                    if (vehicleEntity instanceof AppSdkMechaniseBranchVehicleEntity) {
                        appSdkMechaniseBranchVehicleEntity = (AppSdkMechaniseBranchVehicleEntity) vehicleEntity;
                        bankName = appSdkMechaniseBranchVehicleEntity.getBankName();
                        plateNo = appSdkMechaniseBranchVehicleEntity.getPlateNo();
                    } else if (vehicleEntity instanceof AppSdkMechanismEntity.UserVehicleMuVosBean) {
                        vehiclesMechanismBean = (AppSdkMechanismEntity.UserVehicleMuVosBean) vehicleEntity;
                        bankName = vehiclesMechanismBean.getBankName();
                        plateNo = vehiclesMechanismBean.getPlateNo();
                    }
                }
            }
        }

        // The first decoded code shows the plain result, and the second shows the failure view
        // with responseMessage placed before the plate text.
        if (success.equals(StringDecoder.decode(""))) {
            // TextUtils.isEmpty treats null and zero-length alike, so a missing bank name drops
            // the bank part and only the plate is shown.
            if (TextUtils.isEmpty(bankName)) {
                showResult(R.mipmap.svw_icon_report_lose_obu_success, StringDecoder.decode(""), StringDecoder.decode("") + plateNo + StringDecoder.decode(""));
            } else {
                showResult(R.mipmap.svw_icon_report_lose_obu_success, StringDecoder.decode(""), StringDecoder.decode("") + plateNo + StringDecoder.decode("") + bankName + StringDecoder.decode(""));
            }
        } else if (success.equals(StringDecoder.decode(""))) {
            if (TextUtils.isEmpty(bankName)) {
                showFailureResult(R.mipmap.svw_icon_report_lose_obu_failed, StringDecoder.decode(""), responseMessage + StringDecoder.decode("") + plateNo + StringDecoder.decode(""));
            } else {
                showFailureResult(R.mipmap.svw_icon_report_lose_obu_failed, StringDecoder.decode(""), responseMessage + StringDecoder.decode("") + plateNo + StringDecoder.decode("") + bankName + StringDecoder.decode(""));
            }
        }

    }

    /**
     * 读取页面传入的结果参数
     */
    private void readIntentExtras() {
        // success and responseMessage are null when their extras are absent.
        Intent intent = getIntent();
        success = intent.getStringExtra(StringDecoder.decode(""));
        responseMessage = intent.getStringExtra(StringDecoder.decode(""));
        enterHome = intent.getBooleanExtra(StringDecoder.decode(""), false);
    }

    /**
     * Both outcome paths write their icon, title and body through here.
     */
    private void showResult(int imageRes, String title, String message) {
        // 设置图标和文本
        activityAppSdkLossReportResultSuccessBinding.resultImage.setImageResource(imageRes);
        activityAppSdkLossReportResultSuccessBinding.lossResultText.setText(title);
        activityAppSdkLossReportResultSuccessBinding.lossContentText.setText(message);
    }

    /**
     * Adds to the plain result: the resubmit button becomes visible and enabled. The finish button
     * gets the first decoded label only when the user type does not match and enterHome is false,
     * and the second label otherwise.
     */
    private void showFailureResult(int imageRes, String title, String message) {
        showResult(imageRes, title, message);
        activityAppSdkLossReportResultSuccessBinding.resubmitButton.setVisibility(View.VISIBLE);
        if (!StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType()) && !enterHome) {
            activityAppSdkLossReportResultSuccessBinding.finishButton.setText(StringDecoder.decode(""));
        } else {
            activityAppSdkLossReportResultSuccessBinding.finishButton.setText(StringDecoder.decode(""));
        }
        activityAppSdkLossReportResultSuccessBinding.resubmitButton.setEnabled(true);
    }

    /**
     * Moves the top bar down by the status bar height so it is drawn below it; the cast requires
     * RelativeLayout params on the bar.
     */
    private void setupTitleBar() {
        RelativeLayout.LayoutParams titleBarLayoutParams = (RelativeLayout.LayoutParams) activityAppSdkLossReportResultSuccessBinding.topBar.getLayoutParams();
        titleBarLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkLossReportResultSuccessBinding.topBar.setLayoutParams(titleBarLayoutParams);
        activityAppSdkLossReportResultSuccessBinding.topBar.getTitleButton().setText(StringDecoder.decode(""));
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        activityAppSdkLossReportResultSuccessBinding.finishButton.setOnClickListener(this);
        activityAppSdkLossReportResultSuccessBinding.resubmitButton.setOnClickListener(this);
        activityAppSdkLossReportResultSuccessBinding.resubmitButton.setEnabled(true);
    }

    /**
     * The finish button closes only this screen when the result code matches the decoded value.
     * Otherwise, for the matching user type, it calls finishOtherAppActivities with
     * AppSdkBaseFragmentActivity, and for any other user type it closes this screen.
     */
    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_loss_report_finish) {
            if (StringDecoder.decode("").equals(success)) {
                finish();
            } else {
                if (StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType())) {
                    EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
                } else {
                    finish();
                }
            }
        } else if (v.getId() == R.id.btn_resubmit_to_loss) { // 重新提交
            // Inside this branch the inner user type test repeats the outer one, so the mechanism
            // vehicle bean is always the object passed on.
            if (StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType())) {
                startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra(StringDecoder.decode(""), StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType()) ? (Parcelable) currentMechanismVehicleBean : (isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean)));
            } else {
                // Here the inner user type test fails, so the audit entity or the user vehicle is
                // passed according to isProgress, along with a boolean extra set to true. No
                // screen starts when the entry mode matches and enterHome is set.
                if (!StringDecoder.decode("").equals(EtcSdkSettings.getCachedEntryMode()) || !enterHome) {
                    startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra(StringDecoder.decode(""), true)
                            .putExtra(StringDecoder.decode(""), StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType()) ? (Parcelable) currentMechanismVehicleBean : (isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean)));
                }
            }
            // Reached on every resubmit click, so this screen closes whether or not a new one was
            // started.
            finish();
        }
    }


    /**
     * Any failed request closes the screen; oper and result are not inspected.
     */
    @Override
    public void onRequestFailed(int oper, String result) {
        finish();
    }

    /**
     * Relaunches this same activity with one decoded string extra and closes the current instance,
     * so the new instance runs onCreate again from its own intent.
     */
    @Override
    public void onMessage(String message) {
        startActivity(new Intent(this,
                AppSdkLossReportResultSuccessActivity.class).putExtra(
                StringDecoder.decode(""),
                StringDecoder.decode("")));
        finish();
    }

}
