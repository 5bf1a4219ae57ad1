/*
 * Shows help content in a WebView loaded from a decrypted URL. Links that start with a decrypted
 * prefix are caught and not loaded in place: a confirmation dialog shows part of the link, and Yes
 * starts an intent with the full URL. A loading indicator is shown at page start and dismissed at
 * page finish. The Context saved in onAttach builds the dialog, and the binding is cleared in
 * onDestroyView.
 */
package com.valtafen.etclibrary.fragment.dot;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.binding.EtcHelpCenterBinding;
import com.valtafen.etclibrary.fragment.AppSdkBaseFragment;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;

public class HelpCenterFragment extends AppSdkBaseFragment {

    private Context fragmentContent;
    private EtcHelpCenterBinding fragmentAppSdkEtcHelpCenterBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_sdk_etc_help_center, container, false);
        fragmentAppSdkEtcHelpCenterBinding = EtcHelpCenterBinding.bind(view);
        return fragmentAppSdkEtcHelpCenterBinding.getRootView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.fragmentContent = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.fragmentContent = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.fragmentAppSdkEtcHelpCenterBinding = null;
    }

    private void initWebView() {
        // JavaScript and DOM storage are on, and mixed content is never allowed, so insecure
        // resources on a secure page are blocked.
        fragmentAppSdkEtcHelpCenterBinding.webView.getSettings().setJavaScriptEnabled(true);
        fragmentAppSdkEtcHelpCenterBinding.webView.getSettings().setDomStorageEnabled(true);   // 启用DOM存储
        fragmentAppSdkEtcHelpCenterBinding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        fragmentAppSdkEtcHelpCenterBinding.webView.setWebChromeClient(new WebChromeClient());
        fragmentAppSdkEtcHelpCenterBinding.webView.setWebViewClient(new HelpWebViewClient());
        fragmentAppSdkEtcHelpCenterBinding.webView.loadUrl(StringCrypt.decrypt(""));
    }

    /**
     * Returning true tells the WebView not to load the URL itself; false lets it load in place.
     */
    private boolean handleUrl(String url) {
        // 以指定前缀开头则弹窗处理并返回 true，否则返回 false
        final String prefix = StringCrypt.decrypt("");
        if (url.startsWith(prefix)) {
            showLinkDialog(url);
            return true;
        }
        return false;
    }

    private class HelpWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading indicator is shown only when the top activity is alive; onPageFinished
            // dismisses it.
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads go through handleUrl, this one taking a plain string.
            return HelpCenterFragment.this.handleUrl(url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request-based overload, used from API 21, also goes through handleUrl.
            return HelpCenterFragment.this.handleUrl(request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // On any SSL error the load is cancelled.
            handler.cancel();
        }
    }
    public void showLinkDialog(String url) {
        final AppSdkEtcCustomAlertDialogCopy dialog = new AppSdkEtcCustomAlertDialogCopy(fragmentContent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText(StringCrypt.decrypt(""));
        // The message is a decrypted label plus the text after the first match of a decrypted
        // separator. If there is no match, indexOf gives -1, and -1 + 1 = 0 shows the whole URL.
        dialog.setMessageText(     StringCrypt.decrypt("") + url.substring(url.indexOf(StringCrypt.decrypt("")) + 1));
        dialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                // The intent uses a decrypted action and the full, unshortened URL.
                startActivity(new Intent(StringCrypt.decrypt(""), Uri.parse(url)));
                dialog.dismiss();
            }
        });
        dialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Not used by this fragment; setup happens in onViewCreated.
     */
    @Override
    protected void onInitView(View view) {

    }
}
