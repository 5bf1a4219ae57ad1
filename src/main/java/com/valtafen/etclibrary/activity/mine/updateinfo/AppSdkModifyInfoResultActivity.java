/*
 * Shows the outcome of an info-change request, using an int state and an optional message read
 * from the launching intent, and then lets the user leave. onCreate inflates the binding and reads
 * both extras before it calls setupTitleBar and showResult, because both use the binding and
 * showResult also uses the extras. The click handler branches on the same state. State 0 hands off
 * to EtcSdkSettings, other states return RESULT_OK with the launching intent, and resubmit just
 * closes the screen.
 */
package com.valtafen.etclibrary.activity.mine.updateinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.ModifyInfoResultBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;

/**
 * Description：信息修改结果
 */
public class AppSdkModifyInfoResultActivity extends AppSdkBaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate and dereferenced by setupTitleBar and showResult, so neither may run
     * before it is set.
     */
    private ModifyInfoResultBinding activityAppSdkModifyInfoResultBinding;
    /**
     * Outcome code from the intent, 0 when the extra is absent. showResult handles 2, 1 and 0. Any
     * other value keeps the layout's default texts and only wires the finish button.
     */
    private int state;
    private String errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkModifyInfoResultBinding = ModifyInfoResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkModifyInfoResultBinding.getRootLayout());
        state = getIntent().getIntExtra(StringCrypt.decrypt(""), 0);
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        setupTitleBar();
        showResult();
    }

    private void showResult() {
        // In state 2 the message, when present, becomes the subtitle. A null or empty message
        // hides the subtitle instead.
        if (state == 2) {//审核通过
            activityAppSdkModifyInfoResultBinding.resultText.setText(StringCrypt.decrypt(""));
            if (TextUtils.isEmpty(errorMessage))
                activityAppSdkModifyInfoResultBinding.resultSubtitle.setVisibility(View.GONE);
            else
                activityAppSdkModifyInfoResultBinding.resultSubtitle.setText(errorMessage);
            activityAppSdkModifyInfoResultBinding.resultImage.setImageResource(R.mipmap.svw_icon_modify_info_succeeded);
        } else if (state == 1) {
            activityAppSdkModifyInfoResultBinding.resultText.setText(StringCrypt.decrypt(""));
            // State 1 always shows a subtitle and falls back to a fixed decrypted text when the
            // message is null or empty.
            String error_msg = TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage;
            activityAppSdkModifyInfoResultBinding.resultSubtitle.setText(error_msg);
            activityAppSdkModifyInfoResultBinding.resubmitButton.setText(StringCrypt.decrypt(""));
            activityAppSdkModifyInfoResultBinding.resubmitButton.setVisibility(View.VISIBLE);
            // Only state 1 shows and wires the resubmit button, so btn_resubmit_to_modify_info
            // clicks can only arrive in that state.
            activityAppSdkModifyInfoResultBinding.resubmitButton.setOnClickListener(this);
            activityAppSdkModifyInfoResultBinding.finishModifyButton.setText(StringCrypt.decrypt(""));
            activityAppSdkModifyInfoResultBinding.resultImage.setImageResource(R.mipmap.svw_icon_modify_info_fail);
        } else if (state == 0) {
            activityAppSdkModifyInfoResultBinding.resultText.setText(StringCrypt.decrypt(""));
            activityAppSdkModifyInfoResultBinding.resultSubtitle.setVisibility(View.GONE);
            activityAppSdkModifyInfoResultBinding.finishModifyButton.setText(StringCrypt.decrypt(""));
            activityAppSdkModifyInfoResultBinding.resultImage.setImageResource(R.mipmap.svw_icon_modify_info_noneed);
        }
        // Set outside the branches so the finish button responds in every state, including
        // unhandled values.
        activityAppSdkModifyInfoResultBinding.finishModifyButton.setOnClickListener(this);
    }

    private void setupTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityAppSdkModifyInfoResultBinding.topBar.getLayoutParams();
        // Moves the top bar down by the status bar height. For example, a 24 px status bar gives
        // topMargin 24.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkModifyInfoResultBinding.topBar.setLayoutParams(layoutParams);
        activityAppSdkModifyInfoResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_finish_modify_info) {
            // State 0 calls neither finish nor setResult here. Closing is left to
            // EtcSdkSettings.finishOtherAppActivities, which is given
            // AppSdkBaseFragmentActivity.class.
            if (state == 0) {
                EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
            } else {
                // Returns the launching intent unchanged as the result data, so the caller gets
                // its own extras back with RESULT_OK.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        } else if (view.getId() == R.id.btn_resubmit_to_modify_info) {
            // Closes without setResult, so the caller receives the default RESULT_CANCELED.
            finish();
        }
    }
}
