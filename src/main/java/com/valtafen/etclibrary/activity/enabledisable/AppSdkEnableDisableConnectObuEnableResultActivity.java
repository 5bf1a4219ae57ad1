/*
 * Shows the outcome of an OBU enable or disable attempt, built from three intent extras that
 * onCreate reads: a state code, an optional error message and the enable flag. onCreate must read
 * those extras before initResultViews, because that method branches on the state. A state of 2
 * keeps the success layout. Any other value, including the default 0 when the extra is absent,
 * switches to the failure text and icon and shows a resubmit button. The finish button ends the
 * flow, while resubmit reopens the connect screen with the same enable flag and closes this one.
 */
package com.valtafen.etclibrary.activity.enabledisable;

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
import com.valtafen.etclibrary.binding.EnableDisableConnectObuResultBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

public class AppSdkEnableDisableConnectObuEnableResultActivity extends AppSdkBaseActivity
        implements View.OnClickListener {
    private EnableDisableConnectObuResultBinding activityAppSdkEnableDisableConnectObuResultBinding;
    /**
     * Result code taken from the intent. Only 2 counts as success; every other value, including a
     * missing extra, takes the failure branch.
     */
    private int state;
    private String errorMessage;
    /**
     * Carried through unchanged, so a resubmit reopens the connect screen in the same enable or
     * disable mode.
     */
    private boolean enable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkEnableDisableConnectObuResultBinding = EnableDisableConnectObuResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkEnableDisableConnectObuResultBinding.getRootView());
        state = getIntent().getIntExtra(StringCrypt.decrypt(""), 0);
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        enable = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        setupTitleBar();
        initResultViews();
    }

    private void initResultViews() {
        if (state == 2) {
            activityAppSdkEnableDisableConnectObuResultBinding.resultText.setText(StringCrypt.decrypt(""));
            activityAppSdkEnableDisableConnectObuResultBinding.resultSubtitle.setText(StringCrypt.decrypt(""));
        } else {
            activityAppSdkEnableDisableConnectObuResultBinding.resultText.setText(StringCrypt.decrypt(""));
            // Falls back to a fixed string when errorMessage is null or empty.
            activityAppSdkEnableDisableConnectObuResultBinding.resultSubtitle.setText(TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage);
            activityAppSdkEnableDisableConnectObuResultBinding.resubmitButton.setText(StringCrypt.decrypt(""));
            activityAppSdkEnableDisableConnectObuResultBinding.resultImage.setImageResource(R.mipmap.svw_register_icon_obu_activation_fails);
            activityAppSdkEnableDisableConnectObuResultBinding.resubmitButton.setVisibility(View.VISIBLE);
            activityAppSdkEnableDisableConnectObuResultBinding.resubmitButton.setOnClickListener(this);
        }
        // Registered in both branches, while the resubmit listener exists only on failure, so
        // onViewClick sees the resubmit id only after a failed result.
        activityAppSdkEnableDisableConnectObuResultBinding.finishButton.setOnClickListener(this);
    }

    private void setupTitleBar() {
        RelativeLayout.LayoutParams titleBarParams = (RelativeLayout.LayoutParams)
                activityAppSdkEnableDisableConnectObuResultBinding.topBar.getLayoutParams();
        // Moves the title bar down by the status bar height so the bar sits below it.
        titleBarParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkEnableDisableConnectObuResultBinding.topBar.setLayoutParams(titleBarParams);
        activityAppSdkEnableDisableConnectObuResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_finish_enable_obu) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else if (id == R.id.btn_resubmit_to_enable) {
            startActivity(new Intent(this, AppSdkEnableDisableConnectObuActivity.class).putExtra(StringCrypt.decrypt(""), enable));
            // Finishing after the start drops this result screen from the back stack, so pressing
            // back on the retried connect screen does not come back here.
            finish();
        }
    }
}
