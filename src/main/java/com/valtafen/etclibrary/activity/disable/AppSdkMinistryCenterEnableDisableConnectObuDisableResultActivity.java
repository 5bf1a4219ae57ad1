/*
 * Shows the outcome of a session from the connect activity for the disable case. onCreate reads a
 * success flag, error message, enable flag and image id from the intent, sets up the title bar,
 * and then showResult fills in the texts. On failure the subtitle shows the error message, and a
 * retry button starts a new connect activity with the same enable flag and image id. The finish
 * button passes AppSdkBaseFragmentActivity.class to EtcSdkSettings.finishOtherAppActivities.
 */
package com.valtafen.etclibrary.activity.disable;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.ActivityAppSdkMinistryCenterEnableDisableConnectObuResultBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

public class AppSdkMinistryCenterEnableDisableConnectObuDisableResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private ActivityAppSdkMinistryCenterEnableDisableConnectObuResultBinding activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding;
    /**
     * A missing extra reads as false, so any launch without a success value shows the failure
     * layout.
     */
    private boolean success, enable;//是否成功
    /**
     * Both stay null when their extras are absent; imgId is only forwarded on retry.
     */
    private String errorMessage, imgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding = ActivityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.getRootView());
        success = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        enable = getIntent().getBooleanExtra(StringCrypt.decrypt(""), false);
        imgId = getIntent().getStringExtra(StringCrypt.decrypt(""));
        setupTitleBar();
        showResult();
    }

    private void showResult() {
        // The success branch sets only the two texts, so the retry button keeps whatever
        // visibility the layout gives it.
        if (success) {
            activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.resultText.setText(StringCrypt.decrypt(""));
            activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.resultSubtitleText.setText(StringCrypt.decrypt(""));
        } else {
            activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.resultText.setText(StringCrypt.decrypt(""));
            activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.resultSubtitleText.setText(errorMessage);
            activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.btnResubmitToEnable.setText(StringCrypt.decrypt(""));
            // The retry button is shown and given a listener only on failure, so onViewClick can
            // receive its id only in that case.
            activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.btnResubmitToEnable.setVisibility(View.VISIBLE);
            activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.btnResubmitToEnable.setOnClickListener(this);
        }
        // The finish button gets its listener in both outcomes.
        activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.btnFinishEnableObu.setOnClickListener(this);


    }

    private void setupTitleBar() {
        // Unlike the connect screen, this layout requires the top bar's parent to be a
        // RelativeLayout for the cast to succeed.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.topBar.setLayoutParams(params);
        activityAppSdkMinistryCenterEnableDisableConnectObuResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View view) {
        final int id = view.getId();
        if (id == R.id.btn_finish_enable_obu) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else if (id == R.id.btn_resubmit_to_enable) {
            // Starts a fresh connect session with the stored enable flag and image id, and
            // finishes this screen so back navigation does not return to an old result.
            startActivity(new Intent(AppSdkMinistryCenterEnableDisableConnectObuDisableResultActivity.this,
                    AppSdkMinistryCenterEnableDisableConnectObuActivity.class)
                    .putExtra(StringCrypt.decrypt(""), enable)
                    .putExtra(StringCrypt.decrypt(""), imgId));
            finish();
        }
    }
}
