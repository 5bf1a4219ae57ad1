/*
 * Offers the ETC install-mode choice after the title bar is laid out, and each button press starts
 * the matching next activity. The front-mode button goes either to VIN scanning or to the
 * roll-back screen, depending on EtcSdkSettings.isScanVinMode(). The back-mode button opens plate
 * verification with a boolean extra set to true. The left title-bar button just closes this
 * screen. The StringCallback methods are empty, since no request is sent from here.
 */
package com.valtafen.etclibrary.activity.register.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.backinstall.applyetc.AppSdkBackVerifyLicensePlateActivity;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.device.rollback.AppSdkEtcRollBackActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.SelectFrontBackModeBinding;
import com.valtafen.etclibrary.listener.StringCallback;

public class AppSdkSelectFrontBackModeActivity extends AppSdkBaseActivity implements View.OnClickListener, StringCallback {

    private SelectFrontBackModeBinding activityAppSdkSelectFrontBackModeBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkSelectFrontBackModeBinding = SelectFrontBackModeBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkSelectFrontBackModeBinding.getRootView());
        initTitleBar();
        initViews();
    }



    private void initViews() {
        activityAppSdkSelectFrontBackModeBinding.btnSelectFrontMode.setOnClickListener(this);
        activityAppSdkSelectFrontBackModeBinding.btnSelectBackMode.setOnClickListener(this);
    }

    private void initTitleBar() {
        // Pushes the top bar down by the status bar height so it is not drawn under the status
        // bar; the cast assumes the bar's parent is a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activityAppSdkSelectFrontBackModeBinding.topBar.getLayoutParams();
        lp.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkSelectFrontBackModeBinding.topBar.setLayoutParams(lp);
        activityAppSdkSelectFrontBackModeBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkSelectFrontBackModeBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkSelectFrontBackModeBinding.topBar.getLeftButton().setOnClickListener(this);
    }


    @Override
    protected void onViewClick(View view) {
        // Dispatch by view id; ids other than the three handled here do nothing.
        int id = view.getId();
        if (id == R.id.leftButton) {
            finish();

        }  else if (id == R.id.btn_select_front_mode) {//正向安装选择页面
            // The setting is read on every click, so a change made elsewhere takes effect on the
            // next tap without recreating this screen.
            if (EtcSdkSettings.isScanVinMode()) {
                startActivity(new Intent(this, AppSdkScanVinActivity.class));
            } else {
                startActivity(new Intent(this, AppSdkEtcRollBackActivity.class));
            }
        } else if (id == R.id.btn_select_back_mode) {
            // This screen stays on the back stack after launching, so returning lands here again.
            startActivity(new Intent(this, AppSdkBackVerifyLicensePlateActivity.class).putExtra(StringCrypt.decrypt(""),true));
        }
    }



    /**
     * Empty because this activity never issues a request that would call back here.
     */
    @Override
    public void onRequestFailed(int code, String msg) {

    }

    @Override
    public void onMessage(String msg) {

    }
}
