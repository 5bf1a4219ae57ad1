/*
 * Shows how an OBU renewal turned out, based on intent extras (a state int, two strings and a
 * renewType) and on plate details read from the cached vehicle at
 * EtcSdkSettings.currentVehicleIndex. State 2 builds a success subtitle from renewType, a
 * date-like string and the plate; state 1 shows the error message and a retry button; any other
 * value shows a tip screen. Retrying reopens AppSdkRenewConnectObuActivity and closes this screen,
 * and the finish button goes through EtcSdkSettings.finishOtherAppActivities.
 */
package com.valtafen.etclibrary.activity.renew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.RenewConnectObuResultBinding;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.AppSdkEtcCacheDiskDataUtils;

/**
 * 重绑OBU结果
 */
public class AppSdkRenewConnectObuResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private RenewConnectObuResultBinding activityAppSdkRenewConnectObuResultBinding;
    /**
     * Read from the intent with a default of 0 when missing, which selects the tip branch in
     * showResult.
     */
    private int state;
    /**
     * Expected to start with eight or more characters that showResult splits into three parts.
     */
    private String dateStr;
    private String errorMessage;
    /**
     * Defaults to 0 when the extra is missing, which selects the first renewType text.
     */
    private int renewType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRenewConnectObuResultBinding = RenewConnectObuResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRenewConnectObuResultBinding.getRootView());
        // Int extras fall back to 0 and string extras to null when the sender did not supply them.
        state = getIntent().getIntExtra(StringCrypt.decrypt(""), 0);
        dateStr = getIntent().getStringExtra(StringCrypt.decrypt(""));
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        renewType = getIntent().getIntExtra(StringCrypt.decrypt(""), 0);
        initTitleBar();
        showResult();
    }

    private void showResult() {
        String plateNo;
        String payChType;
        // The second value comes from different fields in the two caches: the pay channel name
        // from getVehicle, or the plate colour from the mechanism list. Both end up in the same
        // payChType slot.
        if (StringCrypt.decrypt("").equals(EtcSdkSettings.getCachedStringL())) {
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPlateNo();
            payChType = AppSdkEtcCacheDiskDataUtils.getInstance().getVehicle(EtcSdkSettings.currentVehicleIndex).getPayChName();
        } else {
            plateNo = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getPlateNo();
            payChType = AppSdkEtcCacheDiskDataUtils.getInstance().getMechanismInfo().getUserVehicleMuVos().get(EtcSdkSettings.currentVehicleIndex).getPlateColor();
        }
        // Success screen; this is the only branch that uses dateStr and renewType.
        if (state == 2) {
            activityAppSdkRenewConnectObuResultBinding.tvRenewEtcResult.setText(StringCrypt.decrypt(""));
            StringBuilder builder = new StringBuilder();
            builder.append(StringCrypt.decrypt(""));
            // Values 0 and 2 each add their own text, and every other value, including 1, adds the
            // third text.
            if (renewType == 0) {
                builder.append(StringCrypt.decrypt(""));
            } else if (renewType == 2) {
                builder.append(StringCrypt.decrypt(""));
            } else {
                builder.append(StringCrypt.decrypt(""));
            }
            // A string of at least eight characters is split into four, two and the rest, for
            // example "12345678" gives "1234", "56" and "78", with fixed separators between them;
            // a ten-character string keeps its last four characters in the third part.
            if (!TextUtils.isEmpty(dateStr) && dateStr.length() >= 8) {
                String dateYear = dateStr.substring(0, 4);
                String dateMonth = dateStr.substring(4, 6);
                String dateDate = dateStr.substring(6);
                builder.append(dateYear + StringCrypt.decrypt("") + dateMonth + StringCrypt.decrypt("") + dateDate);
            } else {
                // Shorter values are appended unchanged; a null dateStr appends the text "null",
                // as StringBuilder does.
                builder.append(dateStr);
            }

            builder.append(StringCrypt.decrypt(""));
            // The plate part is added only if at least one of the two values is non-empty; without
            // payChType only the plate is wrapped in fixed text.
            if (!TextUtils.isEmpty(payChType) || !TextUtils.isEmpty(plateNo)) {
                if (TextUtils.isEmpty(payChType)) {
                    builder.append(StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
                } else {
                    builder.append(StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + payChType + StringCrypt.decrypt(""));
                }
            }
            activityAppSdkRenewConnectObuResultBinding.tvRenewEtcResultSubtitle.setText(builder.toString());
            activityAppSdkRenewConnectObuResultBinding.imgRenewEtcResult.setImageResource(R.mipmap.svw_icon_obu_renew_succeeded);
        } else if (state == 1) {
            activityAppSdkRenewConnectObuResultBinding.tvRenewEtcResult.setText(StringCrypt.decrypt(""));
            // Failure subtitle in three forms, depending on which plate details exist; an empty
            // errorMessage is replaced by a fixed fallback text in each form.
            if (TextUtils.isEmpty(payChType) && TextUtils.isEmpty(plateNo)) {
                activityAppSdkRenewConnectObuResultBinding.tvRenewEtcResultSubtitle.setText(TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage);
            } else if (TextUtils.isEmpty(payChType)) {
                activityAppSdkRenewConnectObuResultBinding.tvRenewEtcResultSubtitle.setText((TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage) + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
            } else {
                activityAppSdkRenewConnectObuResultBinding.tvRenewEtcResultSubtitle.setText((TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage) + StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + payChType + StringCrypt.decrypt(""));
            }
            // The retry button is shown and given a listener only in this branch, so other states
            // never reach the retry path in onViewClick.
            activityAppSdkRenewConnectObuResultBinding.btnResubmitToRenew.setText(StringCrypt.decrypt(""));
            activityAppSdkRenewConnectObuResultBinding.btnResubmitToRenew.setVisibility(View.VISIBLE);
            activityAppSdkRenewConnectObuResultBinding.btnResubmitToRenew.setOnClickListener(this);
            activityAppSdkRenewConnectObuResultBinding.btnFinishRenewObu.setText(StringCrypt.decrypt(""));
            activityAppSdkRenewConnectObuResultBinding.imgRenewEtcResult.setImageResource(R.mipmap.svw_icon_obu_renew_fail);

        } else {
            // Covers any state other than 1 or 2, including the default 0.
            activityAppSdkRenewConnectObuResultBinding.tvRenewEtcResult.setText(StringCrypt.decrypt(""));
            activityAppSdkRenewConnectObuResultBinding.btnFinishRenewObu.setText(StringCrypt.decrypt(""));
            StringBuilder builder = new StringBuilder();
            builder.append(StringCrypt.decrypt(""));
            if (!TextUtils.isEmpty(payChType) || !TextUtils.isEmpty(plateNo)) {
                if (TextUtils.isEmpty(payChType)) {
                    builder.append(StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt(""));
                } else {
                    builder.append(StringCrypt.decrypt("") + plateNo + StringCrypt.decrypt("") + payChType + StringCrypt.decrypt(""));
                }
            }
            activityAppSdkRenewConnectObuResultBinding.tvRenewEtcResultSubtitle.setText(builder.toString());
            activityAppSdkRenewConnectObuResultBinding.imgRenewEtcResult.setImageResource(R.mipmap.svw_icon_obu_renew_tip);
        }
        // Every state gets a working finish button.
        activityAppSdkRenewConnectObuResultBinding.btnFinishRenewObu.setOnClickListener(this);
    }

    private void initTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkRenewConnectObuResultBinding.topBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRenewConnectObuResultBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkRenewConnectObuResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_finish_renew_obu) {
            // Closing is handled by EtcSdkSettings rather than by calling finish() on this screen.
            EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else if (id == R.id.btn_resubmit_to_renew) {
            // The new renewal screen starts its own countdown and scan on resume; finishing here
            // keeps result screens from piling up on the back stack.
            startActivity(new Intent(AppSdkRenewConnectObuResultActivity.this, AppSdkRenewConnectObuActivity.class));
            finish();
        }
    }
}
