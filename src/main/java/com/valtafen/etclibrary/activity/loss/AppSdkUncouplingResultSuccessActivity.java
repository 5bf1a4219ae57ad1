/*
 * Shows the outcome of an uncoupling request for one vehicle. It follows the same steps as the
 * loss report result screen: pick the vehicle object by cached user type, read the result code,
 * message and entry flag, derive plate and bank, then show the plain or failure view. The resubmit
 * button gets its listener only in showFailureResult, so it responds only after the failure view
 * is set up. The finish button and the back key both go through dismissAndReturnHome, which shows
 * a prompt and acts after a delay. Resubmit opens the loss report screen or the vehicle detail
 * screen, depending on user type, entry mode and enterHome.
 */
package com.valtafen.etclibrary.activity.loss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringDecoder;
import com.valtafen.etclibrary.binding.UncouplingResultSuccessBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.mine.AppSdkMineVehicleInfoDetailActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkAuditListEntity;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.MessageHelper;

public class AppSdkUncouplingResultSuccessActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private UncouplingResultSuccessBinding activityAppSdkUncouplingResultSuccessBinding;
    private String success;
    private String responseMessage;
    private AppSdkAuditListEntity entity;
    private AppSdkUserInfoFullEntity.VehiclesBean currentVehicleBean;
    private AppSdkMechanismEntity.UserVehicleMuVosBean currentMechanismVehicleBean;
    private String bankName;
    private String plateNo;
    private boolean enterHome;
    /**
     * True for an audit list entity extra and false for a user-info vehicle; it also picks the
     * object passed on when resubmitting.
     */
    private boolean isProgress;
    /**
     * Set only when the matching entry mode delivers a branch vehicle entity. On resubmit to the
     * detail screen, a null here sends vehiclesMechanismBean instead.
     */
    private AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity;
    private AppSdkMechanismEntity.UserVehicleMuVosBean vehiclesMechanismBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkUncouplingResultSuccessBinding = UncouplingResultSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkUncouplingResultSuccessBinding.getRootView());
        // For the matching user type the extra is read as a mechanism vehicle bean. Otherwise its
        // runtime type decides between the user vehicle and the audit entity, and a parcel of
        // neither type leaves both null.
        if (StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType())) {
            currentMechanismVehicleBean = getIntent().getParcelableExtra(StringDecoder.decode(""));
        } else {
            Parcelable vehicleEntity = getIntent().getParcelableExtra(StringDecoder.decode(""));
            if (vehicleEntity instanceof AppSdkUserInfoFullEntity.VehiclesBean) {
                isProgress = false;
                currentVehicleBean = (AppSdkUserInfoFullEntity.VehiclesBean) vehicleEntity;
            } else if (vehicleEntity instanceof AppSdkAuditListEntity) {
                isProgress = true;
                entity = (AppSdkAuditListEntity) vehicleEntity;
            }
        }

        // Runs before the branches below because success and enterHome are set only here.
        readIntentExtras();
        setupTitleBar();
        bindClickListeners();
        // The matching user type reads plate and bank from the audit entity or the user vehicle,
        // according to isProgress. Otherwise enterHome selects the mechanism bean, and without it
        // the entry mode decides whether the extra is read again.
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
                } else {
                    // Unlike the loss report result screen, a non-matching entry mode falls back
                    // to the mechanism bean read at the top for plate and bank.
                    plateNo = currentMechanismVehicleBean.getPlateNo();
                    bankName = currentMechanismVehicleBean.getBankName();
                }
            }
        }
        // A result code matching neither decoded value shows no outcome and leaves the resubmit
        // button without a listener.
        if (success.equals(StringDecoder.decode(""))) {
            if (TextUtils.isEmpty(bankName)) {
                showResult(R.mipmap.svw_icon_uncoupling_obu_success, StringDecoder.decode(""), StringDecoder.decode("") + plateNo + StringDecoder.decode(""));
            } else {
                showResult(R.mipmap.svw_icon_uncoupling_obu_success, StringDecoder.decode(""), StringDecoder.decode("") + plateNo + StringDecoder.decode("") + bankName + StringDecoder.decode(""));
            }
        } else if (success.equals(StringDecoder.decode(""))) {
            // responseMessage goes before the plate text, and a null or zero-length bankName drops
            // the bank part.
            if (TextUtils.isEmpty(bankName)) {
                showFailureResult(R.mipmap.svw_icon_uncoupling_obu_failed, StringDecoder.decode(""), responseMessage + StringDecoder.decode("") + plateNo + StringDecoder.decode(""));
            } else {
                showFailureResult(R.mipmap.svw_icon_uncoupling_obu_failed, StringDecoder.decode(""), responseMessage + StringDecoder.decode("") + plateNo + StringDecoder.decode("") + bankName + StringDecoder.decode(""));
            }
        }
    }

    /**
     * 读取页面传入的结果参数
     */
    private void readIntentExtras() {
        // Absent extras give null for success and responseMessage, and false for enterHome.
        success = getIntent().getStringExtra(StringDecoder.decode(""));
        responseMessage = getIntent().getStringExtra(StringDecoder.decode(""));
        enterHome = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
    }

    /**
     * Both outcomes write their icon, title and body into the bound views through here.
     */
    private void showResult(int imageRes, String title, String message) {
        // 设置图标和文本
        activityAppSdkUncouplingResultSuccessBinding.lossResultImage.setImageResource(imageRes);
        activityAppSdkUncouplingResultSuccessBinding.lossResultText.setText(title);
        activityAppSdkUncouplingResultSuccessBinding.lossContentText.setText(message);
    }

    /**
     * Besides showing the result, this reveals the resubmit button, attaches its listener and
     * enables it. The finish button gets the first decoded label only when the user type does not
     * match and enterHome is false.
     */
    private void showFailureResult(int imageRes, String title, String message) {
        showResult(imageRes, title, message);
        activityAppSdkUncouplingResultSuccessBinding.btnResubmitToLoss.setVisibility(View.VISIBLE);
        if (!StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType()) && !enterHome) {
            activityAppSdkUncouplingResultSuccessBinding.btnUncouplingFinish.setText(StringDecoder.decode(""));
        } else {
            activityAppSdkUncouplingResultSuccessBinding.btnUncouplingFinish.setText(StringDecoder.decode(""));
        }
        activityAppSdkUncouplingResultSuccessBinding.btnResubmitToLoss.setOnClickListener(this);
        activityAppSdkUncouplingResultSuccessBinding.btnResubmitToLoss.setEnabled(true);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Only the finish button is wired here; resubmit is wired in showFailureResult, after a
        // failure result.
        activityAppSdkUncouplingResultSuccessBinding.btnUncouplingFinish.setOnClickListener(this);
        activityAppSdkUncouplingResultSuccessBinding.btnUncouplingFinish.setEnabled(true);
    }


    /**
     * Offsets the top bar by the status bar height so it sits below it; the cast needs
     * RelativeLayout params on the bar.
     */
    private void setupTitleBar() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activityAppSdkUncouplingResultSuccessBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkUncouplingResultSuccessBinding.topBar.setLayoutParams(params);
        activityAppSdkUncouplingResultSuccessBinding.topBar.getTitleButton().setText(StringDecoder.decode(""));
    }

    @Override
    public void onViewClick(View v) {
        // Finish does not close the screen directly; dismissAndReturnHome acts only after its
        // delay.
        if (v.getId() == R.id.btn_uncoupling_finish) {
            dismissAndReturnHome();
        } else if (v.getId() == R.id.etclibrary_btn_next) {
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
            finish();
        } else if (v.getId() == R.id.btn_resubmit_to_loss) {
            // Inside this branch the inner user type test repeats the outer one, so the mechanism
            // vehicle bean is always the object passed.
            if (StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType())) {
                startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra(StringDecoder.decode(""), StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType()) ? (Parcelable) currentMechanismVehicleBean : (isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean)));
            } else {
                // With the matching entry mode and enterHome set, nothing is started and the
                // screen only closes.
                if (StringDecoder.decode("").equals(EtcSdkSettings.getCachedEntryMode()) && enterHome) {
                    finish();
                } else if (enterHome) {
                    startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra(StringDecoder.decode(""), true).putExtra(StringDecoder.decode(""), StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType()) ? (Parcelable) currentMechanismVehicleBean : (isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean)));
                } else {
                    // Without enterHome, the matching entry mode opens the vehicle detail screen
                    // with the branch entity when present, else the mechanism bean; any other
                    // entry mode opens the loss report screen.
                    if (StringDecoder.decode("").equals(EtcSdkSettings.getCachedEntryMode())) {
                        startActivity(new Intent(this, AppSdkMineVehicleInfoDetailActivity.class).putExtra(StringDecoder.decode(""),
                                appSdkMechaniseBranchVehicleEntity == null ? (Parcelable) vehiclesMechanismBean : (Parcelable) appSdkMechaniseBranchVehicleEntity));
                    } else {
                        startActivity(new Intent(this, AppSdkLossReportActivity.class).putExtra(StringDecoder.decode(""), StringDecoder.decode("").equals(EtcSdkSettings.getCachedUserType()) ? (Parcelable) currentMechanismVehicleBean : (isProgress ? (Parcelable) entity : (Parcelable) currentVehicleBean)));
                    }
                }
            }
            // Runs after every resubmit path, including the one that has already called finish.
            finish();
        }
    }

    /**
     * Back does not call super, so it does not close the screen at once; it takes the same delayed
     * path as the finish button.
     */
    @Override
    public void onBackPressed() {
        dismissAndReturnHome();
    }

    /**
     * 在顶层页面显示提示，延时后关闭提示并回到首页
     */
    private void dismissAndReturnHome() {
        MessageHelper.getInstance().show(ActivityUtils.getTopActivity());
        // The no-argument Handler binds to the calling thread's looper, which here is the main
        // thread, since this runs from a click or a back press.
        new Handler().postDelayed(() -> {
            MessageHelper.getInstance().dismiss();
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }, 5000);
    }

}
