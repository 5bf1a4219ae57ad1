/*
 * Shows the result of the vehicle sell submission from a success flag, response message, bank name
 * and plate taken from the Intent. A failure swaps the icon and title, reveals a resubmit button
 * and relabels the finish button. The subtitle wording depends on the getCachedStringL mode check
 * and on whether bankName is empty. The finish button closes either all other SDK activities or
 * just this one, and resubmit only finishes this screen, returning to the previous one.
 */
package com.valtafen.etclibrary.activity.sell;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.VehicleSellSuccessBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

public class AppSdkVehicleSellSuccessActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private VehicleSellSuccessBinding activityAppSdkVehicleSellSuccessBinding;
    private boolean isSuccess;
    private String responseMessage;
    private String bankName;
    private String plateNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkVehicleSellSuccessBinding = VehicleSellSuccessBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkVehicleSellSuccessBinding.getRootView());

        // Defaults to true, so a missing flag renders the success layout.
        isSuccess = getIntent().getBooleanExtra(StringCrypt.decrypt(""), true);
        responseMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        bankName = getIntent().getStringExtra(StringCrypt.decrypt(""));
        plateNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initTitleBar();
        bindClickListeners();

        if (!isSuccess) {
            activityAppSdkVehicleSellSuccessBinding.sellResultIcon.setImageResource(R.mipmap.svw_sell_icon_vehicle_failed);
            activityAppSdkVehicleSellSuccessBinding.sellTitleText.setText(StringCrypt.decrypt(""));
            // The matching mode adds the plate and, when present, the bank name after the response
            // message; the other mode shows only the message.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                if (TextUtils.isEmpty(bankName)) {
                    activityAppSdkVehicleSellSuccessBinding.sellSubtitleText.setText(StringCrypt.decrypt("") + responseMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
                } else {
                    activityAppSdkVehicleSellSuccessBinding.sellSubtitleText.setText(StringCrypt.decrypt("") + responseMessage + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));
                }
            } else {
                activityAppSdkVehicleSellSuccessBinding.sellSubtitleText.setText(StringCrypt.decrypt("") + responseMessage);
            }

            activityAppSdkVehicleSellSuccessBinding.resubmitToSellButton.setVisibility(View.VISIBLE);
            // The listener is attached only here because the resubmit button becomes visible only
            // on failure.
            activityAppSdkVehicleSellSuccessBinding.resubmitToSellButton.setOnClickListener(this);
            activityAppSdkVehicleSellSuccessBinding.finishButton.setText(StringCrypt.decrypt(""));
        } else {
            // Success text follows the same mode and bankName rules as the failure text, but
            // without a response message.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                if (TextUtils.isEmpty(bankName)) {
                    activityAppSdkVehicleSellSuccessBinding.sellSubtitleText.setText(StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
                } else {
                    activityAppSdkVehicleSellSuccessBinding.sellSubtitleText.setText(StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + bankName + StringCrypt.decrypt(""));

                }
            } else {
                activityAppSdkVehicleSellSuccessBinding.sellSubtitleText.setText(StringCrypt.decrypt(""));

            }

        }

    }

    private void initTitleBar() {
        // The cast requires topBar's parent to be a LinearLayout. The status bar height becomes
        // the top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activityAppSdkVehicleSellSuccessBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkVehicleSellSuccessBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkVehicleSellSuccessBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    private void bindClickListeners() {
        activityAppSdkVehicleSellSuccessBinding.finishButton.setOnClickListener(this);

        // The finish button is enabled for both outcomes, so the user can always leave this
        // screen.
        activityAppSdkVehicleSellSuccessBinding.finishButton.setEnabled(true);


    }

    @Override
    public void onViewClick(View pV) {
        int id = pV.getId();
        if (id == R.id.btn_vehicle_finish) {
            // Same exit rule as the clean result screen: the matching mode closes every other SDK
            // activity, otherwise only this one.
            if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
                //销毁传统sdk所有的activity
                EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
            } else {
                finish();
            }
        } else if (id == R.id.btn_resubmit_to_sell) {

            // Resubmit starts nothing new; finishing returns to whichever activity launched this
            // one.
            finish();
        }
    }
}
