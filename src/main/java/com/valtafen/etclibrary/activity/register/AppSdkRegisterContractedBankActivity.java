/*
 * Hosts a WebView that loads a signing page and answers the page's file-upload requests with a
 * camera or gallery picker. When the page asks for a file, FileChooserClient stores the WebView's
 * callback in one of two fields. Permission is then requested through the app-level handler or
 * PermissionUtils, and a matching accept type opens a bottom dialog offering camera or gallery.
 * onActivityResult hands the picked or captured Uri back through sendFileChooserResult or
 * handleCameraResult, which reset the callback field after answering it. The back key and the
 * title bar's left button both open a bound-bank screen chosen by register platform, then finish
 * this activity.
 */
package com.valtafen.etclibrary.activity.register;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.valtafen.etclibrary.activity.register.ministrycenter.AppSdkMinistryCenterRegisterBoundBankActivity;
import com.valtafen.etclibrary.binding.RegisterContractedBankBinding;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;

import java.io.File;
import java.util.List;

public class AppSdkRegisterContractedBankActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemClickListener {
    /**
     * Single-Uri callback stored by the openFileChooser overloads; sendFileChooserResult uses it
     * only when mFilePathCallback is null.
     */
    private ValueCallback<Uri> mFilePathCallback2;
    /**
     * Array callback stored by onShowFileChooser; it is set back to null once a result, cancel or
     * denial has been sent.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * First accept type of the latest request; openChooserIfAccepted compares it with a fixed
     * value. If a new request lists no types, the previous value stays.
     */
    private String mAcceptType;


    private static final int PHOTO_PICK = 200;  //相册选取

    private Uri imageUri; //摄像头拍照获取的临时URI
    private static final int PHOTO_CAPTURE = 100; //摄像头拍照

    /**
     * signUrl, channelIds and signOrderNo come from the launching Intent; only signUrl is loaded,
     * the other two are passed on when leaving.
     */
    private String signUrl; //签约地址
    private String channelIds;
    private String signOrderNo;
    /**
     * Created anew on each showBottomSelectDialog call; onItemClick dismisses it, so item clicks
     * rely on the dialog having been shown.
     */
    private CardDotSelectMapDialog appSdkBottomSelectDialog;
    /**
     * Built once in initWebView with two entries; onItemClick maps position 0 to the camera and 1
     * to the gallery.
     */
    private MapListAdapter recyclerViewDotSelectMapAdapter;

    private RegisterContractedBankBinding activityAppSdkRegisterContractedBankBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppSdkRegisterContractedBankBinding = RegisterContractedBankBinding.inflate(LayoutInflater.from(this));
        setContentView(activityAppSdkRegisterContractedBankBinding.getRootView());
        // The extras must be read before initWebView, because loadUrl uses signUrl.
        signUrl = getIntent().getStringExtra(StringCrypt.decrypt(""));
        channelIds = getIntent().getStringExtra(StringCrypt.decrypt(""));
        signOrderNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        initWebView();
        initTitleBar();
    }

    private void initWebView() {

        WebSettings webSettings = activityAppSdkRegisterContractedBankBinding.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Blocking mixed content keeps HTTP resources from loading inside an HTTPS page.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // FileChooserClient serves file inputs; WebPageClient handles the loading indicator, URL
        // overrides and SSL errors.
        activityAppSdkRegisterContractedBankBinding.webView.setWebChromeClient(new FileChooserClient());
        activityAppSdkRegisterContractedBankBinding.webView.setWebViewClient(new WebPageClient());
        activityAppSdkRegisterContractedBankBinding.webView.loadUrl(signUrl);
        // The adapter and its click listener are set once here and reused by every dialog built in
        // showBottomSelectDialog.
        recyclerViewDotSelectMapAdapter = new MapListAdapter(AppSdkRegisterContractedBankActivity.this, new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt("")});
        recyclerViewDotSelectMapAdapter.setOnItemClickListener(this);
    }


    /**
     * Required by ItemClickListener; nothing happens on bind.
     */
    @Override
    public void onItemBind(Object o) {

    }

    /**
     * Shows the camera/gallery picker. Cancelling sends a null result so the pending WebView
     * callback is answered and the page can open a chooser again.
     */
    private void showBottomSelectDialog() {

        appSdkBottomSelectDialog = new CardDotSelectMapDialog(this, Gravity.NO_GRAVITY);
        appSdkBottomSelectDialog.setAdapter(recyclerViewDotSelectMapAdapter);
        appSdkBottomSelectDialog.setHiddenTitleAndLine(true);
        appSdkBottomSelectDialog.setOnCancelClickListener(() -> {


            sendFileChooserResult(null, null);
            appSdkBottomSelectDialog.dismiss();
        });
        appSdkBottomSelectDialog.show();


    }


    private class FileChooserClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {

            mFilePathCallback = filePathCallback;

            // getAcceptTypes can be empty, so index 0 is read only when at least one type is
            // present.
            if (fileChooserParams.getAcceptTypes().length > 0) {

                mAcceptType = fileChooserParams.getAcceptTypes()[0];
            }
            checkChooserPermissions();

            // Returning true tells the WebView this activity will answer filePathCallback itself.
            return true;
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mFilePathCallback2 = uploadMsg;
            checkChooserPermissions();

        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mFilePathCallback2 = uploadMsg;
            mAcceptType = acceptType;
            checkChooserPermissions();

        }


        /**
         * The capture argument is not used; the choice between camera and gallery is made in the
         * dialog.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            mFilePathCallback2 = uploadMsg;
            mAcceptType = acceptType;
            checkChooserPermissions();


        }
    }

    /**
     * The array callback takes priority, and only one callback is answered per call. For example,
     * after onShowFileChooser, passing (null, null) sends null to mFilePathCallback, clears it,
     * and leaves mFilePathCallback2 untouched.
     */
    private void sendFileChooserResult(Uri[] uris, Uri uri) {

        if (mFilePathCallback != null) {

            mFilePathCallback.onReceiveValue(uris);
            mFilePathCallback = null;

        } else if (mFilePathCallback2 != null) {

            mFilePathCallback2.onReceiveValue(uri);
            mFilePathCallback2 = null;

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The dialog is dismissed before the camera or gallery activity starts.
        appSdkBottomSelectDialog.dismiss();
        switch (position) {
            // 相册选择
            case 1:
                openGallery();
                break;
            // 拍照
            case 0:
                openCamera();
                break;

            default:
                break;
        }

    }

    /**
     * Both permission paths end the same way: a grant leads to openChooserIfAccepted and a denial
     * sends a null result. The app-level handler asks for three permissions with a message; the
     * fallback asks for one.
     */
    public void checkChooserPermissions() {
        if (SdkApplication.getInstance().mPermissionHandler != null) {

            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt("")}, StringCrypt.decrypt(""), this, granted -> {

                if (granted) {
                    openChooserIfAccepted();
                } else {
                    sendFileChooserResult(null, null);
                }
            });
        } else {
            requestCameraPermission();
        }

    }


    /**
     * Only a matching accept type gets the dialog. Any other value, including null, is answered at
     * once with null so the page is not left waiting.
     */
    private void openChooserIfAccepted() {
        if (StringCrypt.decrypt("").equals(mAcceptType)) {
            showBottomSelectDialog();
        } else {
            sendFileChooserResult(null, null);
        }
    }

    public void openCamera() {
        //打开相机拍照
        File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + StringCrypt.decrypt(""));
        imageUri = Uri.fromFile(outputImage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this,
                    getPackageName() + StringCrypt.decrypt(""),
                    outputImage);
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(StringCrypt.decrypt(""));
        intent.putExtra(StringCrypt.decrypt(""), imageUri);
        startActivityForResult(intent, PHOTO_CAPTURE);
    }


    // 打开相册
    private void openGallery() {
        Intent intent = new Intent(StringCrypt.decrypt(""));
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringCrypt.decrypt(""));
        startActivityForResult(intent, PHOTO_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK, whatever the request code, cancels the pending
        // callback.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PHOTO_PICK:

                    if (intent != null) {
                        try {
                            LogUtils.i(StringCrypt.decrypt(""), StringCrypt.decrypt("") + intent.getData().toString());
                            Uri uri = null;
                            if (intent != null) {
                                uri = intent.getData();
                            }
                            // The same Uri fills both parameters, and sendFileChooserResult picks
                            // whichever callback is pending.
                            sendFileChooserResult(new Uri[]{uri}, uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case PHOTO_CAPTURE:
                    //拍照返回处理
                    if (mFilePathCallback2 != null || mFilePathCallback != null) {

                        Uri resultUri = intent == null ? null :
                                intent.getData();

                        if (mFilePathCallback != null) {
                            handleCameraResult(requestCode, resultCode, intent);

                        } else if (mFilePathCallback2 != null) {
                            mFilePathCallback2.onReceiveValue(resultUri);
                            mFilePathCallback2 = null;

                        }
                    }
                    break;
            }
        } else {
            sendFileChooserResult(null, null);
        }
    }

    /**
     * With no Intent, the result is the saved imageUri. Otherwise clip data is read first and a
     * non-null data string then replaces it: a clip with two items plus a data string gives a
     * one-element array from the data string. If both are null, null is sent.
     */
    private void handleCameraResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && requestCode == PHOTO_CAPTURE) {

            // Guards a direct call; onActivityResult already checks this field before calling.
            if (mFilePathCallback == null)
                return;

            Uri[] uris = null;

            if (intent == null) {


                uris = new Uri[]{imageUri};

            } else {
                String dataString = intent.getDataString();

                ClipData clipData = intent.getClipData();

                if (clipData != null) {

                    uris = new Uri[clipData.getItemCount()];

                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        uris[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    uris = new Uri[]{Uri.parse(dataString)};
            }


            mFilePathCallback.onReceiveValue(uris);
            mFilePathCallback = null;
        }
    }

    private class WebPageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading indicator is attached to the top activity only while that activity is
            // alive.
            if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
                MessageHelper.getInstance().showLoading(ActivityUtils.getTopActivity());
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismissed on every finished page, pairing with the showLoading in onPageStarted.
            MessageHelper.getInstance().dismissLoading();

        }

        /**
         * Both overrides share launchExternalUrl: newer WebViews pass a WebResourceRequest, older
         * ones pass a String.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            return launchExternalUrl(request.getUrl().toString());


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return launchExternalUrl(url);
        }


        // 证书校验失败时不继续加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // proceed() is never called, so a page with a certificate error does not load.
            handler.cancel();

        }


    }

    /**
     * Fallback used when no app-level permission handler is registered. If the permission was
     * denied forever, a settings dialog follows the null result, and the rationale dialog receives
     * shouldRequest to continue or stop the request.
     */
    private void requestCameraPermission() {
        PermissionUtils.permission(StringCrypt.decrypt(""))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        openChooserIfAccepted();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        sendFileChooserResult(null, null);
                        if (permissionsDeniedForever.size() != 0) {
                            AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message))
                .request();
    }

    /**
     * Clients are detached first so teardown events do not reach this activity. Blank data then
     * replaces the page and history is cleared, and destroy runs last because the WebView cannot
     * be used after it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityAppSdkRegisterContractedBankBinding.webView != null) {
            activityAppSdkRegisterContractedBankBinding.webView.setWebViewClient(null);
            activityAppSdkRegisterContractedBankBinding.webView.setWebChromeClient(null);
            activityAppSdkRegisterContractedBankBinding.webView.loadDataWithBaseURL(null, "", StringCrypt.decrypt(""), StringCrypt.decrypt(""), null);
            activityAppSdkRegisterContractedBankBinding.webView.clearHistory();
            activityAppSdkRegisterContractedBankBinding.webView.destroy();
        }
    }

    /**
     * URLs with a fixed prefix go to another app through an Intent, and true stops the WebView
     * from loading them. Every other URL returns false and loads in the WebView.
     */
    private boolean launchExternalUrl(String url) {
        if (url.startsWith(StringCrypt.decrypt(""))) {

            startActivity(new Intent(StringCrypt.decrypt(""), Uri.parse(url)));
            return true;

        } else {

            return false;
        }
    }

    private void initTitleBar() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activityAppSdkRegisterContractedBankBinding.topBar.getLayoutParams();
        // A top margin equal to the status bar height places the title bar below the status bar.
        params.topMargin = BarUtils.getStatusBarHeight();
        activityAppSdkRegisterContractedBankBinding.topBar.setLayoutParams(params);
        activityAppSdkRegisterContractedBankBinding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        activityAppSdkRegisterContractedBankBinding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        activityAppSdkRegisterContractedBankBinding.topBar.getLeftButton().setOnClickListener(this);
    }

    /**
     * The back key opens the bound-bank screen (the ministry-center one when the register platform
     * equals a fixed value), passes the order number and channel ids, and finishes. The method
     * returns false for every key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent boundBankIntent = new Intent(AppSdkRegisterContractedBankActivity.this,
                    EtcSdkSettings.getRegisterPlatform().equals(StringCrypt.decrypt("")) ?
                            AppSdkMinistryCenterRegisterBoundBankActivity.class : AppSdkRegisterBoundBankActivity.class);
            boundBankIntent.putExtra(StringCrypt.decrypt(""), signOrderNo);
            boundBankIntent.putExtra(StringCrypt.decrypt(""), channelIds);
            startActivity(boundBankIntent);
            finish();
        }
        return false;
    }


    /**
     * Same navigation as the back key in onKeyUp, triggered by the title bar's left button.
     */
    @Override
    public void onViewClick(View view) {

        if (view.getId() == R.id.leftButton) {
            Intent boundBankIntent = new Intent(AppSdkRegisterContractedBankActivity.this,
                    EtcSdkSettings.getRegisterPlatform().equals(StringCrypt.decrypt("")) ?
                            AppSdkMinistryCenterRegisterBoundBankActivity.class : AppSdkRegisterBoundBankActivity.class);
            boundBankIntent.putExtra(StringCrypt.decrypt(""), signOrderNo);
            boundBankIntent.putExtra(StringCrypt.decrypt(""), channelIds);
            startActivity(boundBankIntent);
            finish();
        }

    }

    /**
     * Left empty so the default back action does not run; back navigation is handled in onKeyUp.
     */
    @Override
    public void onBackPressed() {

    }
}
