/*
 * Shows why binding a bank card failed, using the message passed in the launching intent. Its
 * "rebind" button only finishes this screen. The screen that opened it is not finished when it
 * starts this one, so rebind returns the user there. The other button calls
 * EtcSdkSettings.finishOtherAppActivities to leave for the ETC center.
 */
package com.valtafen.etclibrary.activity.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.RegisterBoundBankResultBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

public class AppSdkRegisterBoundBankResultFailedActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private RegisterBoundBankResultBinding activityAppSdkRegisterBoundBankResultBinding;
    private String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterBoundBankResultBinding = RegisterBoundBankResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterBoundBankResultBinding.getRootView());
        // May be null if the launching intent has no such extra; it is shown in errorMessageLabel
        // once the views are set up.
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initViews();
        setupTitleBar();
        activityAppSdkRegisterBoundBankResultBinding.errorMessageLabel.setText(errorMessage);
    }

    private void initViews() {
        activityAppSdkRegisterBoundBankResultBinding.rebindBankCardButton.setOnClickListener(this);
        activityAppSdkRegisterBoundBankResultBinding.goEtcCenterButton.setOnClickListener(this);
        activityAppSdkRegisterBoundBankResultBinding.rebindBankCardButton.setEnabled(true);
    }

    /**
     * Pushes the title bar below the status bar by its height, then sets the title text.
     */
    private void setupTitleBar() {
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) activityAppSdkRegisterBoundBankResultBinding.topBar.getLayoutParams();
        param.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterBoundBankResultBinding.topBar.setLayoutParams(param);
        activityAppSdkRegisterBoundBankResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_rebind_bank_card) {
            // Finishing returns to the bank card screen still in the back stack, where the user
            // can try binding again.
            finish();
        } else if (v.getId() == R.id.btn_go_etc_center) {
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        }
    }
}
