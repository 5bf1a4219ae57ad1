/*
 * Hosts a web page in a WebView and lets that page upload a picture taken with the camera or
 * picked from the gallery. onCreate reads the page URL from the launching Intent before
 * initWebView loads it. When the page asks for a file, the chrome client stores the page's
 * callback and accept type in fields, and a permission check, an accept-type test and a two-item
 * bottom dialog lead to a camera or gallery activity. onActivityResult passes the returned URIs to
 * whichever stored callback is set and then clears it, while cancel, denial and non-OK results
 * answer the callback with null. Links that match a prefix open in another activity, and onDestroy
 * tears the WebView down.
 */
package com.valtafen.etclibrary.activity.backinstall.bank;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.valtafen.etclibrary.binding.RegisterContractedBankBinding;
import com.valtafen.etclibrary.listener.ItemClickListener;
import com.valtafen.etclibrary.utils.AppSdkPermissionDialogUtils;
import com.valtafen.etclibrary.utils.MessageHelper;
import com.valtafen.etclibrary.widgetview.CardDotSelectMapDialog;

import java.io.File;
import java.util.List;

/**
 * 签约银行卡页面
 */
public class AppSdkSignBankActivity extends AppSdkBaseActivity implements View.OnClickListener, ItemClickListener {
    /**
     * 从相机获取图片
     */
    private static final int PHOTO_CAPTURE = 100;

    /**
     * 从相册获取图片
     */
    private static final int PHOTO_PICK = 200;

    /**
     * View binding that holds the webView and the topBar used throughout the activity.
     */
    private RegisterContractedBankBinding binding;
    /**
     * First accept type from the page's chooser request; openChooserIfImage compares it to decide
     * whether the picker dialog is shown.
     */
    private String mAcceptType;

    /**
     * Single-URI callback set by the openFileChooser variants; deliverFileResult uses it only when
     * mFilePathCallback is null.
     */
    private ValueCallback<Uri> mFilePathCallback2;
    /**
     * Multi-URI callback from onShowFileChooser; it takes precedence in deliverFileResult and is
     * set to null after each delivery so the page gets one answer per request.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    //签约项链接
    private String signUrl;
    private String channelIds;
    private String signOrderNo;


    //底部弹窗
    private CardDotSelectMapDialog bottomSelectDialog;
    /**
     * Holds two entries whose positions map to onItemClick: 0 is the camera, 1 the gallery.
     */
    private MapListAdapter mapListAdapter;
    //调用相机 拍照后图片的URI
    private Uri imageUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RegisterContractedBankBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRootView());
        signUrl = getIntent().getStringExtra(StringCrypt.decrypt(""));
        channelIds = getIntent().getStringExtra(StringCrypt.decrypt(""));
        signOrderNo = getIntent().getStringExtra(StringCrypt.decrypt(""));
        // Must run after the extras are read, because initWebView loads signUrl.
        initWebView();
        setupTitleBar();
    }


    //初始化webview配置
    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //WebView 设置混合模式MIXED_CONTENT_COMPATIBILITY_MODE（https页面中允许http图片等资源，不加载http脚本）
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Both clients are attached before loadUrl so the first page's events and file requests
        // reach them.
        binding.webView.setWebChromeClient(new BankWebChromeClient());
        binding.webView.setWebViewClient(new BankWebViewClient());
        binding.webView.loadUrl(signUrl);
        //设置选择图片源
        mapListAdapter = new MapListAdapter(this, new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt("")});
        mapListAdapter.setOnItemClickListener(this);
    }

    //弹出选择框
    private void showSelectDialog() {
        // A new dialog is built on each request and replaces the field, so onItemClick dismisses
        // the one currently shown.
        bottomSelectDialog = new CardDotSelectMapDialog(this, 0);
        bottomSelectDialog.setAdapter(mapListAdapter);
        bottomSelectDialog.setHiddenTitleAndLine(true);
        // Cancelling answers the pending callback with null before the dialog closes.
        bottomSelectDialog.setOnCancelClickListener(() -> {
            deliverFileResult(null, null);
            bottomSelectDialog.dismiss();
        });
        bottomSelectDialog.show();
    }

    //拍照/从相册选择的结果处理
    private void deliverFileResult(Uri[] uris, Uri uri) {
        // At most one callback is answered: the array goes to the newer callback, the single URI
        // to the older one, and the used callback is cleared so a later result cannot reach it.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(uris);
            mFilePathCallback = null;
        } else if (mFilePathCallback2 != null) {
            mFilePathCallback2.onReceiveValue(uri);
            mFilePathCallback2 = null;
        }
    }


    @Override
    public void onItemBind(Object object) {

    }

    @Override
    public void onItemClick(View view, int postOrId) {
        bottomSelectDialog.dismiss();
        // Position 0 launches the camera and 1 opens the gallery, following the adapter's entry
        // order.
        if (postOrId == 0) {
            launchCamera();
        } else if (postOrId == 1) {
            openGallery();
        }
    }

    //权限判断
    public void checkChooserPermissions() {
        // If the host application registered a permission handler, three permissions are requested
        // through it; granted leads to openChooserIfImage and refused answers null. Otherwise the
        // request falls back to requestCameraPermission.
        if (SdkApplication.getInstance().mPermissionHandler != null) {
            SdkApplication.getInstance().mPermissionHandler.onRequestPermission(new String[]{StringCrypt.decrypt(""), StringCrypt.decrypt(""), StringCrypt.decrypt("")}, StringCrypt.decrypt(""), this, granted -> {
                if (granted) {
                    openChooserIfImage();
                } else {
                    deliverFileResult(null, null);
                }
            });
        } else {
            requestCameraPermission();
        }
    }


    private void openChooserIfImage() {
        // Only a matching accept type shows the dialog; any other type, or a null mAcceptType,
        // gets a null answer at once.
        if (StringCrypt.decrypt("").equals(mAcceptType)) {
            showSelectDialog();
        } else {
            deliverFileResult(null, null);
        }
    }

    /**
     * 打开相机
     */
    public void launchCamera() {
        File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + StringCrypt.decrypt(""));
        // imageUri is kept in a field so handleCameraResult can use it when the camera returns no
        // Intent.
        imageUri = Uri.fromFile(photoFile);
        // From Android 7.0, file URIs cannot be shared with other apps, so a FileProvider content
        // URI is built from the package name plus a suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri(android 7.0需要这样的方法跨应用访问)
            imageUri = FileProvider.getUriForFile(this, this.getPackageName() + StringCrypt.decrypt(""), photoFile);
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(StringCrypt.decrypt(""));
        // The target imageUri goes into the Intent as an extra.
        intent.putExtra(StringCrypt.decrypt(""), imageUri);
        // PHOTO_CAPTURE routes this result to the camera branch of onActivityResult.
        startActivityForResult(intent, PHOTO_CAPTURE);
    }


    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent = new Intent(StringCrypt.decrypt(""));
        // Points the pick at the external images collection with a MIME type.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, StringCrypt.decrypt(""));
        startActivityForResult(intent, PHOTO_PICK);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any non-OK result, such as a cancelled camera or gallery, answers the pending callback
        // with null.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_CAPTURE) {
                // The camera branch acts only if a callback is pending.
                if (mFilePathCallback2 != null || mFilePathCallback != null) {
                    Uri uri = null;
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    // The multi-URI callback goes through handleCameraResult, which can fall back
                    // to imageUri; the single-URI callback gets the Intent's data, or null when
                    // there is no Intent.
                    if (mFilePathCallback != null) {
                        handleCameraResult(requestCode, resultCode, intent);
                    } else if (mFilePathCallback2 != null) {
                        mFilePathCallback2.onReceiveValue(uri);
                        mFilePathCallback2 = null;
                    }
                    return;
                }
            } else if (requestCode == PHOTO_PICK && intent != null) {
                try {
                    LogUtils.i(StringCrypt.decrypt(""), StringCrypt.decrypt("") + intent.getData().toString());
                    Uri uri = null;
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    // The same URI is offered in both shapes, and deliverFileResult picks the one
                    // matching the pending callback.
                    deliverFileResult(new Uri[]{uri}, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            deliverFileResult(null, null);
        }

    }

    //拍照结果处理
    private void handleCameraResult(int requestCode, int resultCode, Intent intent) {
        // Without an Intent, the photo is assumed written to imageUri. Otherwise the ClipData
        // items are collected, but a non-null data string replaces them: for example, two clip
        // items plus a data string give a one-element array. With neither, null is delivered.
        if (resultCode == RESULT_OK && requestCode == PHOTO_CAPTURE) {
            if (mFilePathCallback == null) {
                return;
            }
            Uri[] results = null;
            if (intent == null) {
                // If there is not data, then we may have taken a photo
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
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
    }

    //权限判断
    private void requestCameraPermission() {
        // Requests the permission through PermissionUtils. When granted, the accept-type check
        // runs; when denied, the page gets null, and a forever-denied permission also opens the
        // settings dialog.
        PermissionUtils.permission(StringCrypt.decrypt("")).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                openChooserIfImage();// 同意拍照权限 打开对应选择框
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                deliverFileResult(null, null);
                if (permissionsDeniedForever.size() != 0) {
                    AppSdkPermissionDialogUtils.showPermissionSettingsDialog(R.string.permission_camera_denied_forever_message);
                }
            }
        }).rationale((activity, shouldRequest) -> AppSdkPermissionDialogUtils.showRationaleDialog(shouldRequest, R.string.permission_camera_rationale_message)).request();
    }

    private class BankWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Loading is shown on the top activity only if it is alive; onPageFinished dismisses
            // it.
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
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads route through handleUrl, the request-based one for newer WebView
            // versions and the string one for older ones.
            String url = request.getUrl().toString();
            return handleUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // An SSL error cancels the load instead of proceeding.
            handler.cancel();
        }
    }

    private class BankWebChromeClient extends WebChromeClient {
        // js 上传文件的时候会执行此方法
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is stored before the asynchronous permission check so the later result
            // can reach it. An empty accept-type array leaves the previous mAcceptType in place.
            mFilePathCallback = filePathCallback;
            if (fileChooserParams.getAcceptTypes().length > 0) {
                mAcceptType = fileChooserParams.getAcceptTypes()[0];
            }
            checkChooserPermissions();
            // 返回 true 表示自己处理文件选择
            return true;
        }

        /**
         * These public methods carry the older single-URI chooser signatures. Each stores the
         * callback for deliverFileResult, and this one keeps the previous mAcceptType.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mFilePathCallback2 = valueCallback;
            checkChooserPermissions();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mFilePathCallback2 = valueCallback;
            mAcceptType = acceptType;
            checkChooserPermissions();
        }


        public void openFileChooserWithCapture(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mFilePathCallback2 = valueCallback;
            mAcceptType = acceptType;
            checkChooserPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clients are detached first so the blank load raises no callbacks. Then the content
        // is replaced, history is cleared, and the WebView is destroyed last.
        if (binding.webView != null) {
            binding.webView.setWebViewClient(null);
            binding.webView.setWebChromeClient(null);
            binding.webView.loadDataWithBaseURL(null, "", StringCrypt.decrypt(""), StringCrypt.decrypt(""), null);
            binding.webView.clearHistory();
            binding.webView.destroy();
        }
    }

    /**
     * Left empty so the default back handling does not run; onKeyUp finishes the activity on the
     * back key instead.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 以指定前缀开头的链接用 Intent 打开，返回是否已拦截
     */
    private boolean handleUrl(String url) {
        // A matching URL is sent to another activity, and returning true stops the WebView from
        // loading it. Any other URL returns false and loads in the WebView.
        if (url.startsWith(StringCrypt.decrypt(""))) {
            Intent intent = new Intent(StringCrypt.decrypt(""), Uri.parse(url));
            startActivity(intent);
            return true;
        }
        return false;
    }


    private void setupTitleBar() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.topBar.getLayoutParams();
        // A top margin equal to the status bar height keeps the title bar below the status bar.
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        binding.topBar.setLayoutParams(layoutParams);
        binding.topBar.getTitleButton().setText(StringCrypt.decrypt(""));
        binding.topBar.getLeftButton().setImageResource(R.mipmap.svw_icon_header_back);
        binding.topBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key finishes the activity. False is returned for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onViewClick(View v) {
        // The left header button closes the page just as the back key does.
        if (v.getId() == R.id.leftButton) {
            finish();
        }
    }
}
