/*
 * Hosts an X5/DSBridge web page as a base screen and lets H5 pages take a camera photo or video
 * for upload, save long-pressed images to the album, and receive the photo as Base64. onCreate
 * wires the views and WebView settings, reads the launch intent, applies status bar and title,
 * registers the JS bridge object and then loads the URL. A file-chooser request from the page is
 * stored in one of two callbacks, passes through the camera permission check to takePicture or
 * takeVideo, and is completed in onActivityResult. That method hands Uris back to the page and
 * clears the callback. Subclasses supply the title choice, an optional bottom view and their own
 * initialisation.
 */
package com.module.basemvvm.base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.ctl.camera.BitmapUtils
import com.seldenia.base.R
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.WifiUtil
import com.module.basemvvm.util.PermissionUtil
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.jessyan.autosize.internal.CancelAdapt

import wendu.dsbridge.DWebView

/**
 * web页面基类activity
 * */
abstract class BaseWebViewActivity : BaseActivityNew(), CancelAdapt {
    /**
     * Holder for the subclass's optional bottom view; filled once in initViews.
     */
    private var bottomLayout: LinearLayout? = null
    protected var dwebView: DWebView? = null// WebView h5 窗口

    private var mProgressBar: ProgressBar? = null

    /**
     * Pending multi-file callback from onShowFileChooser; it must be answered exactly once and
     * then set to null, or the page's file input keeps waiting.
     */
    internal var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Pending single-Uri callback from the older openFileChooser path; answered with the first
     * result or null in onActivityResult.
     */
    private var nFilePathCallback: ValueCallback<Uri>? = null
    /**
     * Set by createImageFile to the plain absolute path of the photo file. Below API 24
     * takePicture overwrites it with a "file:" prefixed form. onActivityResult reads it to build
     * the Base64 string.
     */
    internal var mCameraPhotoPath: String? = null
    private var mOriginPhotoPath: String? = null

    var webUrl: String? = null

    /**
     * Content Uri from FileProvider for the photo file, used as EXTRA_OUTPUT on API 24+ and
     * returned to the page when the camera sends no data Intent.
     */
    private var photoURI: Uri? = null

    /**
     * Registered as a field initialiser because registerForActivityResult must run before the
     * activity is started. Every camera-photo result is routed into onActivityResult under
     * INPUT_FILE_REQUEST_CODE, so photo and video results share one handler.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onActivityResult(INPUT_FILE_REQUEST_CODE, result.resultCode, result.data)
        }

    /**
     * From the "canNotBack" extra; when true the back key is swallowed and does nothing.
     */
    private var mCanNotBack = false
    /**
     * From the "canGoBack" extra (default true); lets the back key step back through web history
     * instead of closing.
     */
    private var mCanGoBack = false     //不是每次返回网页是关闭
    private var mRightType = 0

    private var mRootView: View? = null

    /**
     * From the "isOtherHtml" extra; chooses the white status bar over the transparent one in
     * setBarStatus.
     */
    var isOtherHtml = false

    private var title: String? = null

    private var noWifiUse: LinearLayout? = null
    private var tvRefresh: TextView? = null

    /**
     * 长按是否允许保存图片
     */
    val isCanLongClickKeepImage = AtomicBoolean(false)

    /**
     * Declared before the view fields are used: requestWindowFeature has to come before
     * super.onCreate and setContentView, or Android rejects the feature.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_abstract_webview)
        KeyboardUtils.fixAndroidBug5497(this)
        KeyboardUtils.fixSoftInputLeaks(this)
        // A reported keyboard height of 0 means the keyboard has closed, so the soft input is
        // hidden explicitly to keep the focused web field in step.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            LogUtils.d("WebView", "监听键盘高度变化 = $height")
            if (height == 0) {
                KeyboardUtils.hideSoftInput(this@BaseWebViewActivity)
            }
        }
        // Order matters: initViews creates the WebView and noWifiUse, and parseIntent must run
        // before setBarStatus and setTitle, which read isOtherHtml and title. loadUrl needs both
        // the views and webUrl, so it comes last.
        initViews()
        initData(savedInstanceState)
        parseIntent()
        setBarStatus()
        setTitle()
        addJavascriptInterface()
        loadUrl()

        /**
         * 车辆服务通知时调用页面的 javascript:refreshmentsData()
         * */
        ServiceManager.instant.CarService?.observer(this) {
            // Each car-service notification for this lifecycle owner makes the page run its
            // refreshmentsData() function.
            dwebView?.loadUrl("javascript:refreshmentsData()")
        }
    }

    /**
     * Needs initViews to have run, since noWifiUse is force-unwrapped. With no network it shows
     * the offline panel and stops; with a null webUrl the WebView stays blank.
     */
    fun loadUrl() {
        if (!WifiUtil.isNetworkAvailable(this)) {
            noWifiUse!!.visibility = View.VISIBLE
            return
        }
        noWifiUse!!.visibility = View.GONE

        if (webUrl != null) {
            dwebView!!.loadUrl(webUrl)
        }
    }


    /**
     * Reads the "web_url" and "title" extras, then hands the same Intent to extraIntent for the
     * navigation flags.
     */
    private fun parseIntent() {
        val intent = intent
        if (intent != null) {
            webUrl = intent.getStringExtra("web_url")
            title = intent.getStringExtra("title")
            extraIntent(intent)
        }
    }


    /**
     * Defaults when an extra is missing: canNotBack false, canGoBack true, rightType 0,
     * isOtherHtml false.
     */
    protected fun extraIntent(intent: Intent) {
        mCanNotBack = intent.getBooleanExtra("canNotBack", false)
        mCanGoBack = intent.getBooleanExtra("canGoBack", true)
        mRightType = intent.getIntExtra("rightType", 0)
        isOtherHtml = intent.getBooleanExtra("isOtherHtml", false)
    }

    /**
     * A null title is shown as an empty string rather than left as the activity label.
     */
    protected fun setTitle() {
        if (useAutoTitle()) {
            changeVisOrGon(View.VISIBLE)
            setTitle(title ?: "")
        } else {
            changeVisOrGon(View.GONE)
        }
    }

    /**
     * Subclass answer that decides whether the title bar is shown and filled from the "title"
     * extra.
     */
    protected abstract fun useAutoTitle(): Boolean


    /**
     * isOtherHtml 时使用白色状态栏，否则使用透明状态栏
     */
    protected fun setBarStatus() {
        if (isOtherHtml) {
            setFitsSystemWindows(true)
            BarUtils.setStatusBarColor(this, Color.WHITE)
            BarUtils.setStatusBarLightMode(this, true)
        } else {
            setFitsSystemWindows(false)
            BarUtils.transparentStatusBar(this)
            BarUtils.setStatusBarLightMode(this, true)
        }
        // Every call resets the stored "colorType" preference to 0, whichever bar style was
        // chosen.
        SharedPreferencesUtils.setParam(this, "colorType", 0)
    }

    /**
     * Receives the bottom LinearLayout; a non-null return value is added to it, and null leaves
     * the bottom area empty.
     */
    abstract fun getBottomBtn(bottomView: View?): View?

    protected abstract fun initData(savedInstanceState: Bundle?)

    /**
     * Builds the whole WebView setup: finds the views, applies WebSettings, then installs the
     * long-press saver, the WebViewClient, the WebChromeClient and the retry button.
     */
    private fun initViews() {
        mRootView = findViewById(R.id.rootView)
        bottomLayout = findViewById<LinearLayout>(R.id.ll_bottom)
        // Hard casts: the layout must hold a DWebView and a ProgressBar under these ids, or a
        // ClassCastException is thrown here.
        dwebView = findViewById<View>(R.id.wv_web_view) as DWebView
        mProgressBar = findViewById<View>(R.id.wv_progressBar) as ProgressBar
        noWifiUse = findViewById(R.id.noWifiUse)
        tvRefresh = findViewById(R.id.tvRefresh)

        val bottomView = getBottomBtn(bottomLayout)
        if (bottomView != null) {
            bottomLayout?.addView(bottomView)
        }
        val doNotTrack = false
        // Passing false keeps remote debugging of WebView content switched off.
        WebView.setWebContentsDebuggingEnabled(doNotTrack)

        val webSettings = dwebView!!.settings
        dwebView!!.requestFocusFromTouch()

        //设置能够解析Javascript
        webSettings.javaScriptEnabled = true
        // File URLs may not read other file or remote content, while allowFileAccess below still
        // lets the WebView load local files.
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.domStorageEnabled = true // 开启 DOM storage API 功能

        webSettings.useWideViewPort = true// 设置此属性，可任意比例缩放
        webSettings.loadWithOverviewMode = true // 页面自适应手机屏幕
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        webSettings.supportMultipleWindows()
        webSettings.allowFileAccess = true // 允许访问文件
        webSettings.setNeedInitialFocus(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        // * 播放网络视频文件, 设置为 PluginState.ON_DEMAND;
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        // Compatibility mode lets an HTTPS page load some insecure sub-resources instead of
        // blocking all mixed content.
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.loadsImagesAutomatically = true // 支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8"//设置编码格式

        webSettings.domStorageEnabled = true

        initDisplayZoom(webSettings)

        webSettings.userAgentString

        dwebView!!.isHorizontalScrollBarEnabled = false//水平不显示
        dwebView!!.isVerticalScrollBarEnabled = false //垂直不显示
        dwebView!!.setBackgroundColor(Color.TRANSPARENT)
        dwebView!!.background.alpha = 0
        dwebView!!.x5WebViewExtension?.setScrollBarFadingEnabled(false)

        // Returns false while saving is disabled, so the WebView's default long-press handling
        // runs. Once enabled, every long press is consumed with true, even when nothing is saved.
        dwebView?.setOnLongClickListener {
            if (!isCanLongClickKeepImage.get()) {
                return@setOnLongClickListener false
            }
            // Every save goes to the same temp.png in the download folder, so a later save
            // overwrites the earlier file before it is copied to the album.
            val rootPath =
                ServiceManager.instant.CacheService?.getDownloadDir()?.absolutePath
            val destFile = File(rootPath, "temp.png")
            // With no X5 hit result the system-style hit test is used; both branches act only on
            // IMAGE_TYPE or SRC_IMAGE_ANCHOR_TYPE targets.
            if (dwebView?.getX5HitTestResult() == null) {
                if (dwebView?.getHitTestResult()?.type == WebView.HitTestResult.IMAGE_TYPE
                    || dwebView?.getHitTestResult()?.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                ) {
                    dwebView?.getHitTestResult()?.extra?.also { url ->
                        if (url.isNotEmpty()) {
                            ServiceManager.instant.PopupService?.showNormalDouble(this, "是否保存到相册") { confirmed ->
                                if (confirmed) {
                                    ServiceManager.instant.PopupService?.loading(true, "保存中")
                                    try {
                                        kotlin.run {
                                            // Anything not starting with "http" is treated as a
                                            // data URI: the text after the last comma is decoded
                                            // as Base64. For example, "data:image/png;base64,XYZ"
                                            // yields "XYZ".
                                            if (url.startsWith("http")) {
                                                val fileDownLoadService = ServiceManager.instant.FileDownLoadService
                                                fileDownLoadService?.download(url, destFile) { file ->
                                                    dwebView?.postDelayed({
                                                        if (file != null && file.isNotEmpty() && FileUtils.isFileExists(
                                                                destFile
                                                            )
                                                        ) {
                                                            ServiceManager.instant.FullScreenShotService?.save2Album(
                                                                destFile
                                                            )
                                                            ToastUtils.showShort("保存成功")
                                                        } else {
                                                            ToastUtils.showShort("保存失败")
                                                        }
                                                        ServiceManager.instant.PopupService?.loading(false)
                                                    }, 500)
                                                }
                                            } else {
                                                ImageUtils.save2Album(
                                                    BitmapUtils.base64ToBitmap(
                                                        url.split(",").lastOrNull() ?: ""
                                                    ),
                                                    Bitmap.CompressFormat.PNG,
                                                    true
                                                )
                                                ToastUtils.showShort("保存成功")
                                                ServiceManager.instant.PopupService?.loading(false)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ToastUtils.showShort("保存失败")
                                        ServiceManager.instant.PopupService?.loading(false)
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // X5 branch: the image comes from the hit test's ImageData, either by URL or, when
                // mPicUrl is null, straight from its bitmap.
                if (dwebView?.getX5HitTestResult()?.type == WebView.HitTestResult.IMAGE_TYPE
                    || dwebView?.getX5HitTestResult()?.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                ) {
                    ServiceManager.instant.PopupService?.showNormalDouble(this, "是否保存到相册") { confirmed ->
                        if (confirmed) {
                            ServiceManager.instant.PopupService?.loading(true, "保存中")
                            try {
                                val data =
                                    dwebView?.getX5HitTestResult()?.data as IX5WebViewBase.HitTestResult.ImageData?
                                if (data?.mPicUrl != null) {
                                    if (data.mPicUrl.startsWith("http")) {
                                        val fileDownLoadService = ServiceManager.instant.FileDownLoadService
                                        fileDownLoadService?.download(
                                            data.mPicUrl,
                                            destFile
                                        ) { file ->
                                            dwebView?.postDelayed({
                                                if (file != null && file.isNotEmpty() && FileUtils.isFileExists(
                                                        destFile
                                                    )
                                                ) {
                                                    ServiceManager.instant.FullScreenShotService?.save2Album(
                                                        destFile
                                                    )
                                                    ToastUtils.showShort("保存成功")
                                                } else {
                                                    ToastUtils.showShort("保存失败")
                                                }
                                                ServiceManager.instant.PopupService?.loading(false)
                                            }, 500)
                                        }
                                        // Leaves the dialog callback at once so the success toast
                                        // below does not fire before the download finishes; the
                                        // delayed block reports the outcome instead.
                                        return@showNormalDouble
                                    } else {
                                        ImageUtils.save2Album(
                                            BitmapUtils.base64ToBitmap(
                                                data.mPicUrl.split(",").lastOrNull() ?: ""
                                            ),
                                            Bitmap.CompressFormat.PNG,
                                            true
                                        )
                                        ServiceManager.instant.PopupService?.loading(false)
                                    }
                                } else {
                                    ImageUtils.save2Album(
                                        data?.bitmap,
                                        Bitmap.CompressFormat.PNG,
                                        true
                                    )
                                }
                                ToastUtils.showShort("保存成功")
                                ServiceManager.instant.PopupService?.loading(false)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ToastUtils.showShort("保存失败")
                                ServiceManager.instant.PopupService?.loading(false)
                            }
                        }
                    }
                }
            }

            true
        }

        dwebView?.webViewClient = object : WebViewClient() {
            /**
             * 网页跳转
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Any navigation turns image saving off again, so the flag only lasts for the page
                // on which it was set.
                isCanLongClickKeepImage.set(false)
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?,
            ): Boolean {
                isCanLongClickKeepImage.set(false)
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedSslError(
                webview: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // Only logs the failing URL; the decision on the certificate is left to the
                // default WebViewClient handling.
                LogUtils.d("WebView", "SslError", "error?.url = ${error?.url}")

                // 证书出错时交由默认处理
                super.onReceivedSslError(webview, handler, error)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                mProgressBar?.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                mProgressBar?.visibility = View.GONE
                // Clearing the flag on each finished page means whatever enables saving has to do
                // so after the page has loaded.
                isCanLongClickKeepImage.set(false)
                super.onPageFinished(view, url)
            }

            override fun onReceivedHttpError(
                webView: WebView?, webResourceRequest: WebResourceRequest?,
                webResourceResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse)
            }
        }

        dwebView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                mProgressBar?.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }

            @Deprecated("Deprecated in Java")
            override fun onReachedMaxAppCacheSize(
                requiredStorage: Long,
                quota: Long,
                quotaUpdater: WebStorage.QuotaUpdater?,
            ) {
                // Grants double the space asked for; for example a request for 5 MB raises the
                // quota to 10 MB.
                quotaUpdater?.updateQuota(requiredStorage * 2)
            }


            override fun onReceivedTitle(webView: WebView?, newTitle: String) {
                super.onReceivedTitle(webView, newTitle)
            }

            // A request still open from an earlier chooser is answered with null first, so it can
            // never receive this chooser's result. Returning true tells the WebView the app will
            // complete valueCallback itself.
            override fun onShowFileChooser(
                webView: WebView,
                valueCallback: com.tencent.smtt.sdk.ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams?,
            ): Boolean {
                mFilePathCallback?.onReceiveValue(null)
                mFilePathCallback = valueCallback

                val accept_types: Array<String>? = fileChooserParams?.getAcceptTypes()
                when (accept_types?.firstOrNull()) {
                    "image/*" -> {
                        requestPermissions("image")
                    }
                    "video/*" -> {
                        requestPermissions("video")

                    }
                    else -> {
                        mFilePathCallback?.onReceiveValue(null)
                        mFilePathCallback = null
                    }
                }

                return true
            }


            // Older single-file chooser entry point; it stores uploadMsg in nFilePathCallback and
            // uses the same permission and capture flow.
            override fun openFileChooser(
                uploadMsg: com.tencent.smtt.sdk.ValueCallback<Uri>,
                acceptType: String?,
                capture: String?,
            ) {
                if (nFilePathCallback != null) {
                    nFilePathCallback?.onReceiveValue(null)
                }
                nFilePathCallback = uploadMsg
                when (acceptType) {
                    "image/*" -> {
                        requestPermissions("image")
                    }
                    "video/*" -> {
                        requestPermissions("video")
                    }
                }


            }

            fun showFileChooser(
                filePathCallback: ValueCallback<Array<String>>,
                acceptType: String,
                paramBoolean: Boolean,
            ) {
            }

            // Returning true marks each console message as handled, so page console output is not
            // passed on for default logging.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return true
            }

        }
        // The retry button checks the network again and reloads webUrl only when it is back.
        tvRefresh?.setOnClickListener {
            if (!WifiUtil.isNetworkAvailable(this)) {
                noWifiUse?.visibility = View.VISIBLE
            } else {
                noWifiUse?.visibility = View.GONE
                dwebView?.loadUrl(webUrl)
            }
        }
    }

    companion object {
        /**
         * Request codes used by onActivityResult to tell a recorded video (1000) from a taken
         * photo (999).
         */
        const val INPUT_VIDEO_CODE = 1000
        const val INPUT_FILE_REQUEST_CODE = 999
    }

    /**
     * Matches the screen density to a WebView zoom level: low density becomes CLOSE and high
     * density (240 dpi) becomes FAR. Medium and every density not listed, such as xhdpi, keep
     * MEDIUM.
     */
    private fun initDisplayZoom(webSettings: WebSettings?) {
        val dm = resources.displayMetrics
        val densityDpi = dm.densityDpi
        var scale = WebSettings.ZoomDensity.MEDIUM
        when (densityDpi) {
            DisplayMetrics.DENSITY_LOW -> scale = WebSettings.ZoomDensity.CLOSE
            DisplayMetrics.DENSITY_MEDIUM -> scale = WebSettings.ZoomDensity.MEDIUM
            DisplayMetrics.DENSITY_HIGH -> scale = WebSettings.ZoomDensity.FAR
        }
        webSettings?.setDefaultZoom(scale)
    }


    /**
     * The type string comes only from the two chooser handlers. On denial both pending callbacks
     * are cancelled, the multi-file one with an empty array and the single one with null, and a
     * permission toast is shown.
     */
    open fun requestPermissions(type: String) {
        PermissionUtil.requestCameraPermission {
            if (it) {
                if (type == "image") {
                    takePicture()
                } else if (type == "video") {
                    takeVideo()
                }
            } else {
                mFilePathCallback?.onReceiveValue(emptyArray())
                mFilePathCallback = null
                nFilePathCallback?.onReceiveValue(null)
                nFilePathCallback = null
                ToastUtils.showShort(resources.getString(R.string.permission_call_phone))
            }
        }
    }

    /**
     * The result arrives through the deprecated onActivityResult under INPUT_VIDEO_CODE, where the
     * returned data Uri becomes the chooser's result.
     */
    fun takeVideo() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        if (takeVideoIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takeVideoIntent, INPUT_VIDEO_CODE)
        }
    }

    /**
     * Creates a file for the camera to write into and passes it as EXTRA_OUTPUT. If the Intent
     * ends up null, it is turned into ActivityNotFoundException so it follows the same cancel path
     * as a device with no camera app.
     */
    fun takePicture() {
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent!!.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
                // The "PhotoPath" extra carries the absolute path just stored by createImageFile.
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath)
            } catch (ex: IOException) {
                // Error occurred while creating the File
                Log.e("TAG", "Unable to create Image File", ex)
            }

            // Continue only if the File was successfully create
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (photoFile != null) {
                    photoURI = FileProvider.getUriForFile(
                        this,
                        "${packageName}.fileprovider",
                        photoFile
                    )//7.0以上需要通过FileProvider
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    LogUtils.e("webview", "fileprovider = ${photoFile.absolutePath}")
                }
            } else {
                if (photoFile != null) {
                    // Below API 24 the path gets a "file:" prefix, so onActivityResult can pass it
                    // to Uri.parse and hand it to the page.
                    mCameraPhotoPath = "file:${photoFile.absolutePath}"
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                    LogUtils.e("webview", "mCameraPhotoPath = ${photoFile.absolutePath}")
                } else
                    takePictureIntent = null
            }
        }
        try {
            takePictureLauncher.launch(takePictureIntent ?: throw ActivityNotFoundException())
        } catch (e: ActivityNotFoundException) {
            // With no camera app, both pending callbacks are answered with null and cleared so the
            // page is not left waiting.
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
            nFilePathCallback?.onReceiveValue(null)
            nFilePathCallback = null
        }
    }

    /**
     * Name has the form "JPEG_yyyyMMdd_HHmmss_" followed by random digits from createTempFile and
     * ".jpg". If the cache service gives no directory, createTempFile falls back to the system
     * temp directory. It also stores the path in mCameraPhotoPath as a side effect.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            ServiceManager.instant.CacheService?.getCacheDir()/* directory */
        )

        mCameraPhotoPath = image.absolutePath
        return image
    }

    /**
     * 添加javascript接口
     */
    protected fun addJavascriptInterface() {
        // One JsMethods instance is exposed three ways: as a DSBridge object in the default
        // namespace (null) and as the JavaScript interfaces "JsObject" and "H5_Bridge".
        val jsMethods = JsMethods(this, dwebView, mRootView)
        dwebView?.addJavascriptObject(jsMethods, null)
        dwebView?.addJavascriptInterface(jsMethods, "JsObject")
        dwebView?.addJavascriptInterface(jsMethods, "H5_Bridge")
        dwebView?.settings?.javaScriptEnabled = true
    }

    /**
     * Paired with onResume, which restarts the timers and the WebView that are paused here.
     */
    override fun onPause() {
        super.onPause()
        if (dwebView != null) {
            dwebView?.pauseTimers()
            dwebView?.onPause()
        }
    }

    /**
     * The WebView is detached from its parent before it is stopped, cleared and destroyed, so
     * destroy runs on a view no longer in the hierarchy.
     */
    override fun onDestroy() {
        super.onDestroy()
        dwebView?.apply {
            (parent as ViewGroup?)?.removeView(this)
            stopLoading()
            settings.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            destroy()
        }
    }

    override fun onResume() {
        super.onResume()
        dwebView?.resumeTimers()
        dwebView?.onResume()
    }

    /**
     * Back key priority: disableBack hands control to the page's onBack(), then canNotBack
     * swallows the key. Next, canGoBack with history jumps back, and otherwise the activity
     * finishes. The back key always returns true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (disableBack) {
                dwebView?.loadUrl("javascript:onBack()")
            } else if (mCanNotBack) {

            } else if (mCanGoBack && dwebView!!.canGoBack()) {
                val mWebBackForwardList = dwebView!!.copyBackForwardList()
                // Steps back by the full current index, so it lands on the first history entry,
                // not the previous page; at index 3 it moves -3 to entry 0.
                dwebView!!.goBackOrForward(-mWebBackForwardList.currentIndex)
            } else
                finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Set through disableBack(); while true the page decides what the back key does.
     */
    var disableBack = false

    open fun disableBack(disable: Boolean) {
        disableBack = disable
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the two capture request codes are handled here; everything else goes to the
        // superclass.
        if (requestCode != INPUT_FILE_REQUEST_CODE && requestCode != INPUT_VIDEO_CODE) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Stays empty when the user cancels, so the multi-file callback then gets an empty array
        // and the single-file callback gets null.
        var results: Array<Uri> = emptyArray()
        //Check if response is positive
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INPUT_FILE_REQUEST_CODE) {
                // When EXTRA_OUTPUT was given the camera usually returns no data Intent; the photo
                // is then found through photoURI (API 24+) or the "file:" path (older).
                if (data == null) {
                    //Capture Photo if no image available
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        val tempUri = if (photoURI != null) {
                            arrayOf(photoURI!!)
                        } else {
                            emptyArray<Uri>()
                        }
                        results = tempUri
                        LogUtils.e("webview", "photoURI  = $mCameraPhotoPath")
                    } else {
                        if (mCameraPhotoPath != null) {
                            val tempUrl = Uri.parse(mCameraPhotoPath)
                            results = arrayOf(tempUrl)
                        }
                        LogUtils.e("webview", "mCameraPhotoPath  = ${GsonUtils.toJson(results)}")
                    }
                } else {
                    val dataUri = data.data
                    if (dataUri != null) {
                        results = arrayOf(dataUri)
                    }
                }
            } else if (requestCode == INPUT_VIDEO_CODE) {
                val dataUri = data?.data
                if (dataUri != null) {
                    results = arrayOf(dataUri)
                }
            }
        }
        // After a successful photo, the image at mCameraPhotoPath is read and compressed off the
        // main thread to at most 150*1024*2 = 307,200 bytes, then Base64-encoded. The Base64
        // alphabet has no quote characters, so the string fits in the single-quoted JavaScript
        // literals below.
        if (resultCode == Activity.RESULT_OK && requestCode == INPUT_FILE_REQUEST_CODE) lifecycleScope.launch {
            val str: String = withContext(Dispatchers.IO) {
                val bitmapSrc = ImageUtils.getBitmap(mCameraPhotoPath)
                val bitmap = ImageUtils.compressByQuality(bitmapSrc, 150 * 1024 * 2L)
                EncodeUtils.base64Encode2String(bitmap)
            }
            LogUtils.d("Base64 文件大小 = ${str.length}")
            ThreadUtils.runOnUiThread {
                // The same Base64 string is pushed to three page functions, so a page can define
                // whichever of them it uses.
                dwebView?.loadUrl("javascript:setTimePhotoCsh('${str}')")
                dwebView?.loadUrl("javascript:wkSetTimePhoto('${str}')")
                dwebView?.loadUrl("javascript:OnPhotoResult('${str}')")
            }
        }

        // Both callbacks are answered and cleared here, so the next chooser starts with no request
        // pending. The single-Uri form gets the first result, or null when there is none.
        if (mFilePathCallback != null) {
            mFilePathCallback?.onReceiveValue(results)
        }
        mFilePathCallback = null
        nFilePathCallback?.onReceiveValue(results.firstOrNull())
        nFilePathCallback = null
    }
}
