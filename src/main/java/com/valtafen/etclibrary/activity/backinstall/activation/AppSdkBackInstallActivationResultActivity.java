/*
 * Shows the result of a back-install activation, picking the image, headline, detail text and
 * buttons from an integer state passed in the launching Intent. onCreate reads the scan-code
 * entity (replacing a missing one with an empty entity) and the error message before it calls
 * updateStateView, because the branches there read both. Only the success branch (state 2) builds
 * a tip with a coloured, clickable span that opens a web page. The failure branch (state 1) builds
 * an error text and reveals a resubmit button, and any other value shows a plain success screen
 * with the detail text hidden. In onViewClick the next button calls
 * EtcSdkSettings.finishOtherAppActivities with the login or the fragment-host class, chosen by the
 * entity's page type, while resubmit restarts activation with the same entity.
 */
package com.valtafen.etclibrary.activity.backinstall.activation;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.activity.login.AppSdkLoginActivity;
import com.valtafen.etclibrary.activity.web.AppSdkWebViewActivity;
import com.valtafen.etclibrary.binding.BackInstallActivationResultBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkScanCodeInfoEntity;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragmentActivity;
import com.valtafen.etclibrary.utils.ClickMovementMethod;

/**
 * 后装入网激活成功  失败页面
 */
public class AppSdkBackInstallActivationResultActivity extends AppSdkBaseActivity implements View.OnClickListener {
    /**
     * View binding inflated in onCreate; every view lookup in this screen goes through it, so it
     * must be set before updateStateView or initTitleBar run.
     */
    private BackInstallActivationResultBinding activationResultBinding;

    /**
     * Read from the Intent in updateStateView with a default of 0, so a missing extra falls
     * through to the plain success branch rather than to success (2) or failure (1).
     */
    private int state;
    private AppSdkScanCodeInfoEntity scanCodeInfoEntity;
    private String errorMessage;


    /**
     * Span placed over part of the success tip; a tap opens the web view with two fixed extras. It
     * only receives taps because updateStateView installs ClickMovementMethod on the same
     * TextView.
     */
    ClickableSpan webLinkSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(AppSdkBackInstallActivationResultActivity.this, AppSdkWebViewActivity.class)
                    .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""))
                    .putExtra(StringCrypt.decrypt(""), StringCrypt.decrypt(""));
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 去掉下划线
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activationResultBinding = BackInstallActivationResultBinding.inflate(LayoutInflater.from(this));
        setContentView(activationResultBinding.getRootView());
        // The entity may be absent from the Intent; the next line swaps null for an empty entity
        // so getVehicleNumber and getPageType can be called later without a null check.
        scanCodeInfoEntity = getIntent().getParcelableExtra(StringCrypt.decrypt(""));
        scanCodeInfoEntity = scanCodeInfoEntity == null ? new AppSdkScanCodeInfoEntity() : scanCodeInfoEntity;
        errorMessage = getIntent().getStringExtra(StringCrypt.decrypt(""));
        // Runs before initViews; the failure branch wires the resubmit button's listener itself,
        // while initViews only wires the next button, which every state shows.
        updateStateView();
        initTitleBar();
        initViews();
    }

    private void initViews() {
        activationResultBinding.nextButton.setOnClickListener(this);
        activationResultBinding.nextButton.setEnabled(true);
    }

    /**
     * 初始化標題欄
     */
    private void initTitleBar() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activationResultBinding.topBar.getLayoutParams();
        // Pushes the top bar below the status bar. The cast requires the bar's parent to be a
        // RelativeLayout, otherwise it throws ClassCastException.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        activationResultBinding.topBar.setLayoutParams(layoutParams);
        activationResultBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
    }


    private void updateStateView() {
        state = getIntent().getIntExtra(StringCrypt.decrypt(""), 0);
        String etcCardNumber = scanCodeInfoEntity.getVehicleNumber();
        if (state == 2) {//成功
            // Without a movement method a TextView ignores taps on ClickableSpan, so the web link
            // would not open.
            activationResultBinding.seeMoreText.setMovementMethod(ClickMovementMethod.getInstance());
            activationResultBinding.resultImage.setImageResource(R.mipmap.svw_register_icon_obu_activation_succeeded);
            activationResultBinding.resultText.setText(StringCrypt.decrypt(""));
            activationResultBinding.nextButton.setText(StringCrypt.decrypt(""));
            String tipPrefix = StringCrypt.decrypt("");
            // When the vehicle number is empty the hint collapses to "", so the tip is just prefix
            // plus suffix.
            String etcCardHint = TextUtils.isEmpty(etcCardNumber) ? "" : StringCrypt.decrypt("") + etcCardNumber + StringCrypt.decrypt("");
            String tipSuffix = StringCrypt.decrypt("");
            String tipText = tipPrefix + etcCardHint + tipSuffix;
            SpannableString spannableString = new SpannableString(tipText);
            // Each range runs from the first index of one decrypted marker to one past the first
            // index of another. If a marker is missing from tipText, indexOf gives -1 and setSpan
            // throws.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_sdk_global_color)), tipText.indexOf(StringCrypt.decrypt("")), tipText.indexOf(StringCrypt.decrypt("")) + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(webLinkSpan, tipText.indexOf(StringCrypt.decrypt("")), tipText.indexOf(StringCrypt.decrypt("")) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            activationResultBinding.seeMoreText.setText(spannableString);
        } else if (state == 1) {//失败
            activationResultBinding.resultImage.setImageResource(R.mipmap.svw_register_icon_obu_activation_fails);
            activationResultBinding.resultText.setText(StringCrypt.decrypt(""));
            StringBuilder errorText = new StringBuilder();
            // An empty or null error message is replaced by a default text, so the detail line is
            // never blank in the failure state.
            errorText.append(TextUtils.isEmpty(errorMessage) ? StringCrypt.decrypt("") : errorMessage);
            // The extra sentence is appended only when a non-empty message contains the decrypted
            // substring; the isEmpty check also guards contains against null.
            if (!TextUtils.isEmpty(errorMessage) && errorMessage.contains(StringCrypt.decrypt(""))) {
                errorText.append(StringCrypt.decrypt(""));
            }
            if (!TextUtils.isEmpty(etcCardNumber)) {
                errorText.append(StringCrypt.decrypt("") + etcCardNumber + StringCrypt.decrypt(""));
            }
            activationResultBinding.seeMoreText.setText(errorText.toString());
            // The resubmit button is shown, wired and enabled only in the failure branch; in the
            // other states it keeps its layout visibility.
            activationResultBinding.resubmitButton.setText(StringCrypt.decrypt(""));
            activationResultBinding.resubmitButton.setVisibility(View.VISIBLE);
            activationResultBinding.resubmitButton.setOnClickListener(this);
            activationResultBinding.resubmitButton.setEnabled(true);
            activationResultBinding.nextButton.setText(StringCrypt.decrypt(""));
        } else {
            activationResultBinding.resultImage.setImageResource(R.mipmap.svw_register_icon_obu_activation_succeeded);
            activationResultBinding.resultText.setText(StringCrypt.decrypt(""));
            activationResultBinding.seeMoreText.setVisibility(View.GONE);
            activationResultBinding.nextButton.setText(StringCrypt.decrypt(""));
        }
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.etclibrary_btn_next) {
            // The decrypted constant is on the left of equals, so a null page type simply takes
            // the else branch.
            if (StringCrypt.decrypt("").equals(scanCodeInfoEntity.getPageType()))
                EtcSdkSettings.finishOtherAppActivities(AppSdkLoginActivity.class);
            else EtcSdkSettings.finishOtherAppActivities(AppSdkBaseFragmentActivity.class);
        } else if (view.getId() == R.id.btn_resubmit_to_activation) {
            // Hands the same entity back to the activation screen, and finish removes this result
            // page so Back does not return to it.
            startActivity(new Intent(AppSdkBackInstallActivationResultActivity.this, AppSdkBackInstallActivationActivity.class).putExtra(StringCrypt.decrypt(""), scanCodeInfoEntity));
            finish();
        }
    }
}
