/*
 * Registration help screen. It inflates its binding, moves the top bar below the status bar, sets
 * the bar's title and back icon, and enables the next button. Both the next button and the back
 * button just close the screen.
 */
package com.valtafen.etclibrary.activity.register.scanvin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.ScanVinRegistrationBinding;

public class AppSdkScanVinRegistrationActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ScanVinRegistrationBinding activityAppSdkScanVinRegistrationBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkScanVinRegistrationBinding = ScanVinRegistrationBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkScanVinRegistrationBinding.getRootView());

        initHeader();
        initNextButton();
    }

    private void initNextButton() {
        activityAppSdkScanVinRegistrationBinding.etclibraryBtnNext.setOnClickListener(this);
        activityAppSdkScanVinRegistrationBinding.etclibraryBtnNext.setEnabled(true);
    }

    private void initHeader() {
        // The cast requires the top bar's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkScanVinRegistrationBinding.topBar.getLayoutParams();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        params.topMargin = statusBarHeight;
        activityAppSdkScanVinRegistrationBinding.topBar.setLayoutParams(params);

        // The title text comes from a decrypted string.
        activityAppSdkScanVinRegistrationBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkScanVinRegistrationBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkScanVinRegistrationBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View v) {
        int viewId = v.getId();
        // Either button closes the screen without setting a result.
        if (viewId == R.id.etclibrary_btn_next || viewId == R.id.leftButton) {
            finish();
        }
    }
}
