/*
 * Shows the plate number of the currently selected vehicle on a confirmation screen and moves on
 * to AppSdkRenewConnectObuActivity when the next button is tapped. onCreate inflates the view
 * binding, then initTitleBar pushes the top bar below the status bar and wires the back button,
 * and loadPlateNo fills in the plate text and wires the next button. Clicks on both buttons end up
 * in onViewClick, and request failures reported through StringCallback are shown as a message.
 */
package com.valtafen.etclibrary.activity.renew;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.CompanyRenewVerifyBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.listener.StringCallback;
import com.valtafen.etclibrary.utils.ActivityJumper;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;
import com.valtafen.etclibrary.utils.MessageHelper;

public class AppSdkCompanyRenewSureActivity extends AppSdkBaseActivity implements StringCallback {
    private String plateNo;
    private CompanyRenewVerifyBinding activityAppSdkCompanyRenewVerifyBinding;

    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTitleBar and loadPlateNo run, because both dereference
        // it.
        activityAppSdkCompanyRenewVerifyBinding = CompanyRenewVerifyBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkCompanyRenewVerifyBinding.getRootView());

        initTitleBar();
        loadPlateNo();
    }

    private void initTitleBar() {
        // The cast requires the top bar's parent to be a LinearLayout, otherwise it throws
        // ClassCastException. The top margin is set to the status bar height, so a 72 px status
        // bar gives a 72 px margin and the bar starts just below it.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activityAppSdkCompanyRenewVerifyBinding.topBar.getLayoutParams();
        lp.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkCompanyRenewVerifyBinding.topBar.setLayoutParams(lp);
        activityAppSdkCompanyRenewVerifyBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkCompanyRenewVerifyBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkCompanyRenewVerifyBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    private void loadPlateNo() {
        // EtcSdkSettings.currentVehicleIndex must be a valid index into the cached vehicle list,
        // otherwise get throws IndexOutOfBoundsException; missing cached info fails here with a
        // NullPointerException.
        plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getPlateNo();
        // Concatenating with an empty string means a null plate number is shown as the text "null"
        // instead of passing null to setText.
        activityAppSdkCompanyRenewVerifyBinding.carNumberText.setText(plateNo + "");
        activityAppSdkCompanyRenewVerifyBinding.nextButton.setOnClickListener(this);
    }

    @Override
    protected void onViewClick(View v) {
        int viewId = v.getId();
        // Clicks on any other view id are ignored.
        if (viewId == R.id.leftButton) {
            finish();
        } else if (viewId == R.id.etclibrary_btn_next) {
            ActivityJumper.getInstance().jump(new Intent(this, AppSdkRenewConnectObuActivity.class), this);
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onRequestFailed(int resultCode, String message) {
        // The message supplied by the failed request is shown unchanged.
        MessageHelper.getInstance().showMessage(message, this);
    }
}
