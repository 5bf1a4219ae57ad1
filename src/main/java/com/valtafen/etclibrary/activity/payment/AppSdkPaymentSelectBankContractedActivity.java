/*
 * Loads a bank signing page from the URL passed in the intent into a WebView, and returns to the
 * bound-list screen when the user goes back. On creation it closes any open
 * AppSdkPaymentSelectBankBoundListActivity. On the back key or the top-bar back button, it starts
 * that screen again with the three other values it read from its own intent, then finishes.
 * SignWebViewClient shows a loading indicator while a page loads and cancels pages with
 * certificate errors.
 */
package com.valtafen.etclibrary.activity.payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.binding.AppSdkPaymentSelectBankContractedBinding;
import com.valtafen.etclibrary.utils.MessageHelper;

/**
 * 签约页面
 */
public class AppSdkPaymentSelectBankContractedActivity extends AppSdkBaseActivity implements View.OnClickListener {
    private AppSdkPaymentSelectBankContractedBinding activityAppSdkPaymentSelectBankContractedBinding;

    /**
     * Read from the intent in onCreate. signUrl is loaded into the WebView; the other three are
     * only passed back when returning to the list screen.
     */
    private String signUrl;
    private String obuState;
    private String signOrderNo;
    private String channelIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkPaymentSelectBankContractedBinding = AppSdkPaymentSelectBankContractedBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkPaymentSelectBankContractedBinding.getRootView());

        // Closes the list screen first, so going back starts a fresh one with the extras below
        // instead of resuming the old instance.
        ActivityUtils.finishActivity(AppSdkPaymentSelectBankBoundListActivity.class);
        signUrl = getIntent().getStringExtra(StringCrypt.decrypt(""));
        obuState = getIntent().getStringExtra(StringCrypt.decrypt(""));
        signOrderNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        channelIds = getIntent().getStringExtra(StringCrypt.decrypt(""));

        initWebView();

        setupTitleBar();
    }

    /**
     * Uses a single-column layout with no cache, DOM storage or app cache, with zoom allowed and
     * JavaScript on. The URL loads last, after SignWebViewClient is set, so the first page start
     * already shows the loading indicator.
     */
    private void initWebView() {
        WebSettings webSettings = activityAppSdkPaymentSelectBankContractedBinding.webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName(StringCrypt.decrypt(""));
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        activityAppSdkPaymentSelectBankContractedBinding.webView.setWebChromeClient(new WebChromeClient());
        activityAppSdkPaymentSelectBankContractedBinding.webView.setWebViewClient(new SignWebViewClient());
        activityAppSdkPaymentSelectBankContractedBinding.webView.loadUrl(signUrl);
    }

    private void setupTitleBar() {
        // Pushes the top bar below the status bar by its height. The cast requires the bar to sit
        // in a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activityAppSdkPaymentSelectBankContractedBinding.topBar.getLayoutParams();
        linearParams.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkPaymentSelectBankContractedBinding.topBar.setLayoutParams(linearParams);

        activityAppSdkPaymentSelectBankContractedBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkPaymentSelectBankContractedBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkPaymentSelectBankContractedBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, AppSdkPaymentSelectBankBoundListActivity.class)
                    .putExtra(StringCrypt.decrypt(""), signOrderNo)
                    .putExtra(StringCrypt.decrypt(""), channelIds)
                    .putExtra(StringCrypt.decrypt(""), obuState));
            finish();
        }
        return false;
    }

    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.leftButton) {
            startActivity(new Intent(this, AppSdkPaymentSelectBankBoundListActivity.class)
                    .putExtra(StringCrypt.decrypt(""), signOrderNo)
                    .putExtra(StringCrypt.decrypt(""), channelIds)
                    .putExtra(StringCrypt.decrypt(""), obuState));
            finish();
        }
    }

    /**
     * 签约页面 WebViewClient
     */
    private class SignWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
                MessageHelper.getInstance().showLoading(ActivityUtils.getTopActivity());
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            MessageHelper.getInstance().dismissLoading();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate is not valid
            handler.cancel();
        }
    }
}
