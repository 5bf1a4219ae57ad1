/*
 * Shows the outcome of a registration from intent extras: the institution check, a success flag
 * defaulting to true, an error message and an int defaulting to 0. showResult picks the success or
 * failure image and texts; on failure the subtitle shows the passed error message. The go-center
 * button calls EtcSdkSettings.finishAllAppActivities and then opens AppSdkBaseFragmentActivity.
 */
package com.valtafen.etclibrary.activity.mechanism.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.binding.RegisterResultBinding;
import com.valtafen.etclibrary.entity.AppSdkInstitutionCheck;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

public class AppSdkManagerRegisterResultActivity extends AppSdkBaseActivity  implements View.OnClickListener {
    private RegisterResultBinding registerResultBinding;
    private AppSdkInstitutionCheck appSdkInstitutionCheck;
    private boolean success;
    private String errorMessage;
    private int newBranch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerResultBinding= RegisterResultBinding.inflate(LayoutInflater.from(this));
        setContentView(registerResultBinding.getRootView());
        appSdkInstitutionCheck = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        // Defaults to true when the caller omits the flag, as the branch register screen does.
        success = getIntent().getBooleanExtra(StringCrypt.decrypt(""), true);
        // May be null; it is displayed only in the failure branch.
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        newBranch = getIntent().getIntExtra(StringCrypt.decrypt(""), 0);
        initTitleBar();
        showResult();
    }

    private void initTitleBar() {
        // The cast needs the top bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) registerResultBinding.topBar.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        registerResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        registerResultBinding.topBar.setLayoutParams(params);
    }

    private void showResult() {
        if (success) {
                registerResultBinding.continueButton.setText(StringCrypt.decrypt(""));
                registerResultBinding.subtitleText.setText(StringCrypt.decrypt(""));
                registerResultBinding.resultImage.setImageResource(R.mipmap.svw_sell_icon_vehicle_success);
                registerResultBinding.titleText.setText(StringCrypt.decrypt(""));
        } else {
                registerResultBinding.continueButton.setText(StringCrypt.decrypt(""));
                registerResultBinding.resultImage.setImageResource(R.mipmap.svw_sell_icon_vehicle_failed);
                registerResultBinding.titleText.setText(StringCrypt.decrypt(""));
                registerResultBinding.subtitleText.setText(errorMessage);
        }
        registerResultBinding.continueButton.setOnClickListener(this);
        registerResultBinding.goEtcCenterButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId()==R.id.btn_go_etc_center) {
            // Finishing runs before the start call, so the screen started next is not among those
            // finished.
            EtcSdkSettings.finishAllAppActivities();
            startActivity(new Intent(this, AppSdkBaseFragmentActivity.class));
        }
    }
}
