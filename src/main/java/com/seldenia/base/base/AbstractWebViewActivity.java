/*
 * Hosts a DSBridge web view on the X5 engine in a full-screen activity. onCreate sets up the view,
 * reads the URL, title and back-key flags from the launching intent, lets subclasses add their
 * data, registers the JS bridge object and then loads the page. A page file input from either
 * chooser callback asks for camera permission and starts a photo or video capture intent.
 * onActivityResult then hands the captured URI to whichever pending callback the SDK level
 * selects. Each "login_state" event bus message is passed into the page as a loginSuccess call,
 * and subclasses supply initData and useAutoTitle and may override the intent, title and bar
 * hooks.
 */
package com.seldenia.base.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.seldenia.base.R;
import com.seldenia.base.util.PermissionUtil;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import wendu.dsbridge.DWebView;

public abstract class AbstractWebViewActivity extends BaseActivityNew {

    private ProgressBar mProgressBar = null;
    protected DWebView dwebView;
    private Uri photoURI;
    /**
     * Pending callback for the onShowFileChooser path; an earlier unanswered one gets null before
     * it is replaced, and it is set to null once answered.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Pending single-Uri callback for the legacy openFileChooser path, handled the same way as the
     * array callback.
     */
    private ValueCallback<Uri> nFilePathCallback;
    /**
     * createImageFile sets this to the bare absolute path; on M and below takePicture replaces it
     * with a "file:" prefixed path, so Uri.parse in onActivityResult yields a file URI.
     */
    private String mCameraPhotoPath;
    /**
     * Request codes that let onActivityResult tell photo results from video results; any other
     * code is passed to super.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 999;
    public static final int INPUT_VIDEO_CODE = 1000;
    private String webUrl;
    private String title;
    /**
     * When true the back key is consumed and does nothing.
     */
    private boolean mCanNotBack;
    /**
     * Defaults to true; when false, back closes the activity even if the page has history.
     */
    private boolean mCanGoBack;
    private int mRightType;
    private View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abstract_webview);
        // Order matters: views must exist before setTitle and initData, parseIntent must fill
        // webUrl before loadUrl, and the bridge object is registered before the first load so the
        // page's scripts can call it.
        initViews();
        setBarStatus();
        parseIntent();
        setTitle();
        initData(savedInstanceState);
        addJavascriptInterface();
        loadUrl();

        // The observer is bound to this activity's lifecycle; each string is placed inside single
        // quotes in a javascript: URL, so "abc" runs loginSuccess('abc') in the page.
        LiveEventBus.get("login_state", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        dwebView.loadUrl("javascript:loginSuccess('" + s + "')");
                    }
                });
    }

    private void loadUrl() {
        Log.i("test1111", webUrl);
        dwebView.loadUrl(webUrl);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            webUrl = intent.getStringExtra("web_url");
            title = intent.getStringExtra("title");
            extraIntent(intent);
        }
    }

    /**
     * Subclasses may override this to read more extras; this version sets the back-key flags, with
     * canNotBack defaulting to false and canGoBack to true.
     */
    protected void extraIntent(Intent intent) {
        mCanNotBack = intent.getBooleanExtra("canNotBack", false);
        mCanGoBack = intent.getBooleanExtra("canGoBack", true);
        mRightType = intent.getIntExtra("rightType", 0);
    }

    /**
     * By default the title bar is hidden through changeVisOrGon; subclasses override this to show
     * a title.
     */
    protected void setTitle() {
        changeVisOrGon(View.GONE);
    }

    /**
     * Empty hook for status bar styling; it runs before parseIntent, so intent extras are not read
     * yet.
     */
    protected void setBarStatus() {
    }

    private void initViews() {
        mRootView = findViewById(R.id.rootView);
        dwebView = (DWebView) findViewById(R.id.wv_web_view);
        mProgressBar = (ProgressBar) findViewById(R.id.wv_progressBar);
        // Static switch: it turns off remote content debugging for every X5 web view in the
        // process.
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = dwebView.getSettings();
        dwebView.requestFocusFromTouch();
        settings.setJavaScriptEnabled(true);
        // These setters need API 16; file: pages may not reach other files or other origins, while
        // setAllowFileAccess below still lets file: URLs load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
        }
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setNeedInitialFocus(true);
        //当webview调用requestFocus时为webview设置节点
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持JS重新打开一个窗口
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //支持插件
        settings.setLoadsImagesAutomatically(true);
        //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");
        //设置编码格式
        settings.setDomStorageEnabled(true);

        dwebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        dwebView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        IX5WebViewExtension ix5 = dwebView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }

        // The progress bar is shown at each page start and hidden at finish; onProgressChanged
        // fills it in between.
        dwebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String s, Bitmap bitmap) {
                mProgressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedHttpError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        });
        dwebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            //html 占用内存超过限制时调用
            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded,
                                                 long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {

                // Grants twice the space asked for, e.g. a request for 5 MB yields a 10 MB quota.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title received from the page replaces the activity title only when the
                // subclass opts in.
                if (useAutoTitle())
                    setTitle(title);
            }

            @Override
            public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                if (nFilePathCallback != null) {
                    nFilePathCallback.onReceiveValue(null);
                }
                nFilePathCallback = uploadFile;
                if ("image/*".equals(acceptType)) {
                    requestPermissions("image");
                } else if ("video/*".equals(acceptType)) {
                    requestPermissions("video");
                }

            }

            @Override
            public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView view, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                mFilePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                //intent fileType
                if (acceptTypes.length > 0 && acceptTypes[0].equals("image/*")) {
                    requestPermissions("image");
                } else if (acceptTypes.length > 0 && acceptTypes[0].equals("video/*")) {
                    requestPermissions("video");
                } else {
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
                // Returning true tells the engine the app holds the callback and will answer it
                // later.
                return true;
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks every console message as handled by the app.
                return true;
            }

            public void showFileChooser(ValueCallback<String[]> filePathCallback, String acceptType, boolean capture) {
            }

        });
    }

    /**
     * Only CAMERA is requested; on grant the capture that matches type, "image" or "video", is
     * started.
     */
    private void requestPermissions(final String type) {
        PermissionUtil.applicationPermissions(this, new PermissionUtil.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                if ("image".equals(type)) {
                    takePicture();
                } else if ("video".equals(type)) {
                    takeVideo();
                }
            }

            @Override
            public void onFailed(Context context) {
                /**
                 * 当用户拒绝后不再弹出询问二次授权弹窗的时候需要跳转到应用权限设置权限
                 */
                if (AndPermission.hasAlwaysDeniedPermission(context, Manifest.permission.CAMERA)) {
                    AndPermission.with(context).runtime().setting().start();
                }
                // On denial the pending callback for this SDK's path is answered, with null on the
                // legacy path and an empty array on the newer one, and then cleared so the next
                // chooser starts fresh.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    nFilePathCallback.onReceiveValue(null);
                    nFilePathCallback = null;
                } else {
                    mFilePathCallback.onReceiveValue(new Uri[]{});
                    mFilePathCallback = null;
                }
                Toast.makeText(context, context.getString(R.string.permission_call_phone), Toast.LENGTH_SHORT)
                        .show();
            }
        }, Manifest.permission.CAMERA);
    }

    //视频
    private void takeVideo() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            // If no camera app handles the intent, nothing starts and the callback stays pending.
            startActivityForResult(takeVideoIntent, INPUT_VIDEO_CODE);
        }
    }

    private void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                // Only runs when createImageFile succeeded, so the extra holds the plain absolute
                // path.
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e("TAG", "Unable to create Image File", ex);
            }
            // Above M the file is shared as a FileProvider content URI with read permission; on M
            // and below a file URI is passed and the "file:" path is kept. If no file was made,
            // the capture still starts above M without EXTRA_OUTPUT, but on M and below the intent
            // is dropped.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority must match a FileProvider declared in the manifest whose paths
                    // cover the pictures directory.
                    photoURI = FileProvider.getUriForFile(this,
                            "com.calrafen.car.fileprovider",
                            photoFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            photoURI);
                }
            } else {
                if (photoFile != null) {
                    mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile));
                } else {
                    takePictureIntent = null;
                }
            }
            if (takePictureIntent != null) {
                startActivityForResult(takePictureIntent, INPUT_FILE_REQUEST_CODE);
            }
        }
    }

    private File createImageFile() throws IOException {
        // The timestamp has second resolution; createTempFile adds a unique part between prefix
        // and ".jpg", so two captures in the same second get different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The app-specific external pictures directory; if storage is unavailable this is null,
        // and createTempFile then falls back to the default temp directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCameraPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }


    protected void addJavascriptInterface() {
        // A null namespace registers the methods under DSBridge's default namespace, so the page
        // calls them by bare name.
        JsMethods jsMethods = new JsMethods(this, dwebView);
        dwebView.addJavascriptObject(jsMethods, null);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (dwebView != null) {
            // pauseTimers affects all web views in the process, which is why onResume pairs it
            // with resumeTimers.
            dwebView.pauseTimers();
            dwebView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dwebView != null) {
            // The view is detached from the layout, stopped, has scripts turned off and history
            // cleared, and only then is destroy called to release the engine.
            ViewParent parent = dwebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(dwebView);
            }
            dwebView.stopLoading();
            //取得WebSettings对象
            com.tencent.smtt.sdk.WebSettings settings = dwebView.getSettings();
            //关闭javascript
            settings.setJavaScriptEnabled(false);
            dwebView.clearHistory();
            dwebView.clearView();
            dwebView.removeAllViews();
            dwebView.destroy();//销毁释放
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dwebView != null) {
            dwebView.resumeTimers();
            dwebView.onResume();
        }
    }

    // 改写物理按键——返回的逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCanNotBack) {
                return true;
            }
            // This returns to the first history entry rather than one step back: goBackOrForward
            // with minus the current index, e.g. index 3 jumps -3 to entry 0.
            if (mCanGoBack && dwebView.canGoBack()) {
                WebBackForwardList copyBackForwardList = dwebView.copyBackForwardList();
                dwebView.goBackOrForward(-copyBackForwardList.getCurrentIndex());
                return true;
            } else {
                // With no history, or with canGoBack false, the activity closes; the key is
                // consumed either way.
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes belong to the base class.
        if (requestCode != INPUT_FILE_REQUEST_CODE && requestCode != INPUT_VIDEO_CODE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        Uri results = null;
        Uri[] resultsArray = null;
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK && requestCode == INPUT_FILE_REQUEST_CODE) {
            if (data == null) {
                // If there is not data, then we may have taken a photo
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    results = photoURI;
                    resultsArray = new Uri[]{results};
                } else {
                    if (mCameraPhotoPath != null) {
                        results = Uri.parse(mCameraPhotoPath);
                        resultsArray = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                }
            } else {
                Uri dataUri = data.getData();
                if (dataUri != null) {
                    results = dataUri;
                    resultsArray = new Uri[]{results};
                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == INPUT_VIDEO_CODE && data != null && data.getData() != null) {
            results = data.getData();
            resultsArray = new Uri[]{results};
        }

        // Below Lollipop the legacy callback gets the single Uri; otherwise a pending array
        // callback gets the array; either is then cleared.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            nFilePathCallback.onReceiveValue(results);
            nFilePathCallback = null;
        } else if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(resultsArray);
            mFilePathCallback = null;
        }
    }


    /**
     * Runs after setTitle and before the bridge is registered and the page loads.
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Checked each time the page reports a title.
     */
    protected abstract boolean useAutoTitle();
}
