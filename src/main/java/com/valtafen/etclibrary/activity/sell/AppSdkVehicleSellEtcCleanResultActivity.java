/*
 * Shows the outcome of an OBU clearing step in the vehicle-sell flow. onCreate reads the success
 * flag, error text, plate, bank name and vehicle objects from the launching Intent. What the
 * screen shows depends on that flag and on whether EtcSdkSettings.getCachedStringL() matches a
 * decrypted constant; in the matching mode an ErrorEvent is recorded for either outcome.
 * onViewClick either leaves the flow or, on retry, relaunches AppSdkVehicleSellEtcCleanActivity
 * with the same extras, so it relies on the fields filled in onCreate.
 */
package com.valtafen.etclibrary.activity.sell;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.EtcCleanResultBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkMechaniseBranchVehicleEntity;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkVehicleEntity;
import com.valtafen.etclibrary.entity.ErrorEvent;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.RecordManager;

public class AppSdkVehicleSellEtcCleanResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private EtcCleanResultBinding activityAppSdkVehicleSellEtcCleanResultBinding;
    private boolean success;
    private String errorMessage;
    private String plateNo;
    private String bankName;
    private boolean first; //若是第一次进入
    private AppSdkVehicleEntity appSdkVehicleEntity;//车辆信息
    /**
     * Holds the branch vehicle only when the Intent's branch extra has this type; otherwise it
     * stays null.
     */
    private AppSdkMechaniseBranchVehicleEntity appSdkMechaniseBranchVehicleEntity;//车辆信息
    /**
     * Set only when the same branch extra is this bean type instead, so at most one of these two
     * fields is non-null.
     */
    private AppSdkMechanismEntity.UserVehicleMuVosBean currentMechanismVehicleBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellEtcCleanResultBinding = EtcCleanResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkVehicleSellEtcCleanResultBinding.getRootView());
        // Defaults to true, so a launch without this flag shows the success layout.
        success = getIntent().getBooleanExtra(StringCrypt.decrypt(""), true);
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        plateNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        bankName = getIntent().getStringExtra(StringCrypt.decrypt(""));
        first = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);//若是第一次进入
        // Any other or missing parcelable leaves appSdkVehicleEntity null, and that null is passed
        // on unchanged by the retry Intent.
        Object data = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        if (data instanceof AppSdkVehicleEntity) {
            appSdkVehicleEntity = (AppSdkVehicleEntity) data;
        }
        Object currentMechaniseBranchData = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        if (currentMechaniseBranchData instanceof AppSdkMechaniseBranchVehicleEntity) {
            appSdkMechaniseBranchVehicleEntity = (AppSdkMechaniseBranchVehicleEntity) currentMechaniseBranchData;
        } else if (currentMechaniseBranchData instanceof AppSdkMechanismEntity.UserVehicleMuVosBean) {
            currentMechanismVehicleBean = (AppSdkMechanismEntity.UserVehicleMuVosBean) currentMechaniseBranchData;
        }
        initTitleBar();
        bindClickListeners();
        // Mode check that picks a different text layout and enables event recording; both outcomes
        // below depend on it.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            if (!success) {
                activityAppSdkVehicleSellEtcCleanResultBinding.checkResultImage.setImageResource(R.mipmap.svw_sell_icon_clear_obu_failed);
                activityAppSdkVehicleSellEtcCleanResultBinding.resultTitleText.setText(StringCrypt.decrypt(""));
                // With neither plate nor bank known there is nothing to append, so only the error
                // text or a default is shown.
                if (TextUtils.isEmpty(bankName) && TextUtils.isEmpty(plateNo)) {
                    activityAppSdkVehicleSellEtcCleanResultBinding.resultContentText.setText(TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage);
                } else {
                    // The ternary covers the whole concatenation, so plate and bank appear only
                    // when errorMessage has text. For example, errorMessage "timeout", plateNo
                    // "A1" and bankName "B" give "timeout", separator, "A1", separator, "B" and a
                    // suffix, while an empty errorMessage gives just the default text.
                    activityAppSdkVehicleSellEtcCleanResultBinding.resultContentText.setText(TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
                }
                activityAppSdkVehicleSellEtcCleanResultBinding.failToClearTipLayout.setVisibility(View.VISIBLE);
                activityAppSdkVehicleSellEtcCleanResultBinding.resubmitToClearButton.setVisibility(View.VISIBLE);
                activityAppSdkVehicleSellEtcCleanResultBinding.resubmitToClearButton.setEnabled(true);
                // In this mode only the failure relabels the next button; the other mode relabels
                // it for both outcomes further down.
                activityAppSdkVehicleSellEtcCleanResultBinding.nextButton.setText(StringCrypt.decrypt(""));
                //记录清除结果事件
                ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
                RecordManager.getInstance().record(errorEvent);
            } else {
                if (TextUtils.isEmpty(bankName)) {
                    // Appends to the text the view already holds from its layout rather than
                    // replacing it, so the plate follows that default wording.
                    activityAppSdkVehicleSellEtcCleanResultBinding.resultContentText.setText(activityAppSdkVehicleSellEtcCleanResultBinding.resultContentText.getText() + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
                } else {
                    activityAppSdkVehicleSellEtcCleanResultBinding.resultContentText.setText(activityAppSdkVehicleSellEtcCleanResultBinding.resultContentText.getText() + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
                }
                //记录清除结果事件
                ErrorEvent errorEvent = new ErrorEvent(StringCrypt.decrypt(""), StringCrypt.decrypt(""), "", errorMessage, AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleName(), "", AppSdkEtcCacheDiskDataUtils.getInstance().getCurrentVehicleId(), "", "", "");
                // The success path records an event with the same fields as the failure path;
                // errorMessage may be null here.
                RecordManager.getInstance().record(errorEvent);
            }
        } else {
            if (!success) {
                activityAppSdkVehicleSellEtcCleanResultBinding.checkResultImage.setImageResource(R.mipmap.svw_sell_icon_clear_obu_failed);
                activityAppSdkVehicleSellEtcCleanResultBinding.resultTitleText.setText(StringCrypt.decrypt(""));
                activityAppSdkVehicleSellEtcCleanResultBinding.resultContentText.setText(TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage);
                activityAppSdkVehicleSellEtcCleanResultBinding.resubmitToClearButton.setVisibility(View.VISIBLE);
                activityAppSdkVehicleSellEtcCleanResultBinding.failToClearTipLayout.setVisibility(View.VISIBLE);
                activityAppSdkVehicleSellEtcCleanResultBinding.resubmitToClearButton.setEnabled(true);
            } else {
                // Outside the matching mode, success shows a fixed text with no plate or bank.
                activityAppSdkVehicleSellEtcCleanResultBinding.resultContentText.setText(StringCrypt.decrypt(""));
            }
            activityAppSdkVehicleSellEtcCleanResultBinding.nextButton.setText(StringCrypt.decrypt(""));
        }

    }

    private void initTitleBar() {
        // The cast requires topBar's parent to be a RelativeLayout. The top margin is set to the
        // status bar height so the bar sits below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkVehicleSellEtcCleanResultBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellEtcCleanResultBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkVehicleSellEtcCleanResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    private void bindClickListeners() {
        activityAppSdkVehicleSellEtcCleanResultBinding.nextButton.setOnClickListener(this);
        activityAppSdkVehicleSellEtcCleanResultBinding.resubmitToClearButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View pV) {
        int id = pV.getId();
        if (id == R.id.etclibrary_btn_next) {
            // In the matching mode every other SDK activity is closed through
            // finishOtherAppActivities; otherwise only this screen closes.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                //销毁传统sdk所有的activity
                EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
            } else {
                finish();
            }
        } else if (id == R.id.btn_resubmit_to_clear) {
            // Retry rebuilds the clean screen's input from the extras this screen received.
            Intent intent = new Intent(this, AppSdkVehicleSellEtcCleanActivity.class);
            intent.putExtra(StringCrypt.decrypt(""), plateNo);
            intent.putExtra(StringCrypt.decrypt(""), bankName);
            intent.putExtra(StringCrypt.decrypt(""), appSdkVehicleEntity);
            // Prefers the branch entity and falls back to the mechanism bean; if both are null the
            // extra is null.
            intent.putExtra(StringCrypt.decrypt(""), appSdkMechaniseBranchVehicleEntity == null ? currentMechanismVehicleBean : appSdkMechaniseBranchVehicleEntity);
            intent.putExtra(StringCrypt.decrypt(""), first);
            startActivity(intent);
            // Finishing removes this result screen so back navigation from the retried clean
            // screen does not land on the old result.
            finish();
        }
    }
}
