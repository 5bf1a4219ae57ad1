/*
 * Hosts a web page whose address and top-bar title come from the launching intent, and answers
 * that page's file-upload requests with a camera photo or a gallery image. When the page asks for
 * a file, the chrome client stores the WebView callback. A permission check then runs, through the
 * application's handler if one is set and otherwise through PermissionUtils. Only when the stored
 * accept type matches the expected value does a bottom dialog offer camera or gallery. The
 * picker's result comes back through onActivityResult and goes to whichever stored callback is
 * pending, which is then cleared. The web client shows a loading indicator during page loads,
 * cancels on SSL errors, and sends URLs with a given prefix to a dialog that can open them outside
 * the app.
 */
package com.valtafen.etclibrary.activity.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.SdkApplication;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.activity.adapter.MapListAdapter;
import com.valtafen.etclibrary.activity.base.AppSdkBaseActivity;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.AppSdkEtcCustomAlertDialogCopy;
import com.valtafen.etclibrary.widgetview.AppSdkEtcTopBar;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;

import java.io.File;
import java.util.List;

public class AppSdkWebViewActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemClickListener {
    private WebView webView;
    private AppSdkEtcTopBar appSdkEtcTopBar;
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    private MapListAdapter recyclerViewDotSelectMapAdapter;

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int PHOTO_CAPTURE = 100;
    private static final int PHOTO_PICK = 200;

    /**
     * Set by openCamera before the capture intent starts. handleCameraResult falls back to it when
     * the camera returns no Intent.
     */
    private Uri imageUri;
    private String title;
    private String url;
    /**
     * Pending callback from onShowFileChooser, which takes an array of URIs. deliverFileChoice
     * answers it before the single-URI callback.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Pending callback from the openFileChooser overloads, which takes one URI.
     */
    private ValueCallback<Uri> mSingleFilePathCallback;
    /**
     * Compared in showChooserIfImageAccepted. onShowFileChooser overwrites it only when the page
     * lists at least one type, and the one-argument openFileChooser never sets it.
     */
    private String mAcceptType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_web_view);
        appSdkEtcTopBar = findViewById(R.id.etc_top_bar);
        webView = findViewById(R.id.etc_web_view);

        // initIntentData must run first because initTopBar reads title and initWebView reads url.
        initIntentData();
        initTopBar();
        initWebView();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        // Both extras are read once. A missing extra leaves the field null.
        url = intent.getStringExtra(StringCrypt.decrypt(""));
        title = intent.getStringExtra(StringCrypt.decrypt(""));

        // The adapter has two entries, and their order must match onItemClick: position 0 opens
        // the camera and position 1 opens the gallery.
        recyclerViewDotSelectMapAdapter = new MapListAdapter(this, new String[]{
                StringCrypt.decrypt(""),
                StringCrypt.decrypt("")});
        recyclerViewDotSelectMapAdapter.setOnItemClickListener(this);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        //设置是否支持JS
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持存储
        webSettings.setDomStorageEnabled(true);
        // Pages loaded over HTTPS will not load HTTP subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setWebViewClient(new CustomWebViewClient());
        // Called after both clients are attached, so the first load already goes through
        // CustomWebViewClient.
        webView.loadUrl(url);
    }

    private void showSelectDialog() {
        // A new dialog is built on each request. The field keeps the latest one so onItemClick can
        // dismiss it.
        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        appSdkBottomSelectDialog.setAdapter(recyclerViewDotSelectMapAdapter);
        appSdkBottomSelectDialog.setHiddenTitleAndLine(true);
        // Cancelling answers the pending callback with null, so the page learns that no file was
        // chosen.
        appSdkBottomSelectDialog.setOnCancelClickListener(()->{
            deliverFileChoice(null, null);
            appSdkBottomSelectDialog.dismiss();
        });
        appSdkBottomSelectDialog.show();
    }

    /**
     * Answers only one pending callback, preferring the array form, and nulls it. A second call,
     * or a call with nothing pending, does nothing.
     */
    private void deliverFileChoice(Uri[] result, Uri singleResult) {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(result);
            mFilePathCallback = null;
        } else if (mSingleFilePathCallback != null) {
            mSingleFilePathCallback.onReceiveValue(singleResult);
            mSingleFilePathCallback = null;
        }
    }

    @Override
    public void onItemBind(Object o) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Dismisses the dialog before starting the picker. Any position other than 0 or 1 only
        // closes the dialog.
        appSdkBottomSelectDialog.dismiss();
        switch (position) {
            case 0:
                openCamera();
                break;
            case 1:
                openGallery();
                break;
            default:
                break;
        }
    }

    /**
     * With an application-level handler, three permission strings and one more string go to it.
     * Granted continues to the accept-type check, and denied answers the page with null. Without a
     * handler, PermissionUtils is used instead.
     */
    public void checkChooserPermissions() {
        if(SdkApplication.getInstance().mPermissionHandler !=null){
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt(""),StringCrypt.decrypt("")}, StringCrypt.decrypt(""), this, granted -> {
                if (granted) {
                    showChooserIfImageAccepted();
                } else {
                    deliverFileChoice(null, null);
                }
            });
        }else {
            requestStoragePermission();
        }
    }

    private void showChooserIfImageAccepted() {
        // The constant is on the left, so a null mAcceptType falls to the else branch instead of
        // throwing. Any type other than the expected one is answered with null and no dialog is
        // shown.
        if (StringCrypt.decrypt("").equals(mAcceptType)) {
            showSelectDialog();
        } else {
            deliverFileChoice(null, null);
        }
    }

    /**
     * 拍照
     */
    public void openCamera() {
        //拍照
        File tempFile = new File(Environment.getExternalStorageDirectory().getPath() + StringCrypt.decrypt(""));
        imageUri = Uri.fromFile(tempFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + StringCrypt.decrypt(""), tempFile);
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the receiving app read the content URI that is passed to it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), imageUri);
        startActivityForResult(intent, PHOTO_CAPTURE);
    }

    private void openGallery() {
        //打开相册
        Intent intent = new Intent(StringCrypt.decrypt(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringCrypt.decrypt(""));
        startActivityForResult(intent, PHOTO_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancel, answers the pending callback with
        // null, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_CAPTURE:
                    //拍照
                    if (mSingleFilePathCallback == null && mFilePathCallback == null) {
                        return;
                    }
                    // For the single-URI callback, the URI comes straight from the returned Intent
                    // and is null when the camera returned no Intent.
                    Uri result = data == null ? null : data.getData();
                    if (mFilePathCallback != null) {
                        handleCameraResult(requestCode, resultCode, data);
                    } else if (mSingleFilePathCallback != null) {
                        mSingleFilePathCallback.onReceiveValue(result);
                        mSingleFilePathCallback = null;
                    }
                    break;
                case PHOTO_PICK:
                    //相册
                    if (data != null) {
                        try {
                            LogUtils.i(StringCrypt.decrypt(""),StringCrypt.decrypt("")+data.getData().toString());
                            // The one picked URI is wrapped both as a one-element array and as
                            // itself, so deliverFileChoice can serve either callback type.
                            Uri[] results = data == null ? null
                                    : new Uri[]{data == null ? null : data.getData()};
                            Uri resultUri = data == null ? null : data.getData();
                            deliverFileChoice(results, resultUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            deliverFileChoice(null, null);
        }
    }

    /**
     * The result is built in a fixed precedence. With no Intent it is the stored imageUri.
     * Otherwise ClipData fills one URI per item, and a non-null data string then replaces that
     * with a single URI. For example, two clip items plus a data string yields a one-element
     * array. An Intent with neither yields null.
     */
    private void handleCameraResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || requestCode != PHOTO_CAPTURE) {
            return;
        }
        if (mFilePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (data == null) {
            results = new Uri[]{imageUri};
        } else {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    private class CustomWebChromeClient extends WebChromeClient {

        /**
         * webview打开表单，处理选择事件
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Only the first accept type is kept. Returning true tells the WebView that this code
            // will answer filePathCallback.
            mFilePathCallback = filePathCallback;
            if (fileChooserParams.getAcceptTypes().length > 0) {
                mAcceptType = fileChooserParams.getAcceptTypes()[0];
            }
            checkChooserPermissions();
            return true;
        }


        /**
         * webview打开表单，处理选择事件
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mSingleFilePathCallback = valueCallback;
            checkChooserPermissions();
        }

        /**
         * webview打开表单，处理选择事件
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mSingleFilePathCallback = valueCallback;
            mAcceptType = acceptType;
            checkChooserPermissions();
        }

        /**
         * webView打开表单，处理选择事件
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mSingleFilePathCallback = valueCallback;
            mAcceptType = acceptType;
            checkChooserPermissions();
        }
    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the loading indicator on the current top activity, which need not be this one,
            // and only while that activity is alive.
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
            // Both overloads share one interception rule. The String form serves older API levels
            // and the request form serves newer ones.
            return shouldInterceptUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldInterceptUrl(request.getUrl().toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
    }

    /**
     * Requests a single permission. The rationale dialog runs when PermissionUtils asks for one,
     * and the request proceeds or stops through shouldRequest.
     */
    private void requestStoragePermission() {
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                showChooserIfImageAccepted();
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                // The page is answered with null on any denial. A permanent denial also offers a
                // settings dialog.
                deliverFileChoice(null, null);
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                }
            }
        })
                .rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message))
                .request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clients are detached first so that teardown loads do not reach this finishing
        // activity. Blank content is then loaded, history cleared and the view destroyed. Nulling
        // the field keeps this block from running twice.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", StringCrypt.decrypt(""), StringCrypt.decrypt(""), null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Only a prefix match is checked. Returning true stops the WebView from loading the URL, and
     * the dialog takes over.
     */
    private boolean shouldInterceptUrl(String url) {
        if (url.startsWith(StringCrypt.decrypt(""))){
            showExternalLinkDialog(url);
            return true;
        }
        return false;
    }

    public void showExternalLinkDialog(String url) {
        AppSdkEtcCustomAlertDialogCopy alertExitDialog = new AppSdkEtcCustomAlertDialogCopy(this);
        alertExitDialog.setCanceledOnTouchOutside(false);
        alertExitDialog.setTitleText(StringCrypt.decrypt(""));
        // Shows the URL text after the first occurrence of a marker string. If the marker is
        // absent, indexOf gives -1, so substring(0) shows the whole URL.
        alertExitDialog.setMessageText(StringCrypt.decrypt("")+url.substring(url.indexOf(StringCrypt.decrypt(""))+1));
        alertExitDialog.setYesButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.YesClickListener() {
            @Override
            public void onYesClick() {
                // Hands the full, untrimmed URL to another app through an Intent, then closes the
                // dialog.
                AppSdkWebViewActivity.this.startActivity(new Intent(StringCrypt.decrypt(""), Uri.parse(url)));
                alertExitDialog.dismiss();
            }
        });
        alertExitDialog.setNoButton(StringCrypt.decrypt(""), new AppSdkEtcCustomAlertDialogCopy.NoClickListener() {
            @Override
            public void onNoClick() {
                alertExitDialog.dismiss();
            }
        });
        alertExitDialog.show();
    }

    private void initTopBar() {
        // The cast assumes the top bar sits in a LinearLayout. The top margin of status-bar height
        // keeps the bar below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appSdkEtcTopBar.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        appSdkEtcTopBar.setLayoutParams(layoutParams);
        appSdkEtcTopBar.getTitleButton().setText(title);
        appSdkEtcTopBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        appSdkEtcTopBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        // The left button finishes the activity at once, unlike Back, which first steps through
        // web history.
        if (view.getId() == R.id.leftButton) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves through the WebView's history and leaves the activity only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
