/*
 * Hosts a single WebView that loads a URL passed through the launching Intent, with optional extra
 * request headers, and bridges the page to native code. initIntent reads the extras, then initView
 * builds the WebView once, installs the two clients and the JavaScript interfaces, and loads the
 * URL. When a page asks for a file, the chrome client stores the pending callback, a camera
 * permission request leads to a photo or video capture, and bindActivityResult hands the captured
 * Uri back to that callback and pushes the photo as Base64 into page functions. mFilePathCallback,
 * mCameraPhotoPath and photoURI carry state across these steps.
 */
package com.module.basemvvm.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.base.BaseWebViewActivity.Companion.INPUT_FILE_REQUEST_CODE
import com.module.basemvvm.base.BaseWebViewActivity.Companion.INPUT_VIDEO_CODE
import com.module.basemvvm.base.OriginJsMethods
import com.module.basemvvm.base.SHParkJavaScriptObject
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 页面: 内部Webview - 无变态封装, 仅仅用于通用页面
 */
class OriginWebViewActivity : BaseActivity<BaseViewModel>() {

    private var title: String? = null
    /**
     * Extra headers parsed from the "header" extra; sent on the first load and on http navigations
     * to the same host as url.
     */
    private var header: Map<String, String>? = null

    //------------------------------------- Web相关 -------------------------------------
    /**
     * WebView
     */
    internal var webView: WebView? = null

    /**
     * url
     */
    private var url: String = ""

    /**
     * 保存相机拍摄的照片路径, 给js提供数据
     */
    internal var mCameraPhotoPath: String? = null
    /**
     * Content Uri of the pending photo on the FileProvider branch of takePicture;
     * bindActivityResult reads it back when the camera returns no data.
     */
    private var photoURI: Uri? = null

    /**
     * WebChromeClient 文件选择回调
     */
    internal var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * 拍照结果回调, 需在页面启动前注册
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered as a property initializer so registration happens before the activity starts,
        // as the Activity Result API requires; results are routed into bindActivityResult under
        // INPUT_FILE_REQUEST_CODE so they share the onActivityResult path.
        bindActivityResult(INPUT_FILE_REQUEST_CODE, it.resultCode, it.data)
    }

    /**
     * 绑定 WebViewClient 客户端 - 点击监听
     */
    private val client: WebViewClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy object : WebViewClient() {

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Only logs the error, then defers to the default WebViewClient handling.
                LogUtils.d("WebView", "SslError", "error = ${error?.primaryError} error?.url = ${error?.url}")
                super.onReceivedSslError(view, handler, error)
            }

            /**
             * Older overload kept for platforms that still call it; both overloads route through
             * onOverrideUrl, whose true result stops the WebView from loading the URL itself.
             */
            @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return onOverrideUrl(url ?: "")
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val originUrl = request?.url?.toString() ?: ""
                return onOverrideUrl(originUrl)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                LogUtils.d("WebView", "onPageFinished", "url = $url")
                super.onPageFinished(view, url)
                // For URLs containing "portal.example", prints to the console whether
                // javaScriptObject and its openBrowser member are visible to the page; output
                // comes back through onConsoleMessage.
                if (url != null && url.contains("portal.example")) {
                    view?.evaluateJavascript("javascript:console.log('javaScriptObject 是否注入 = '+(javaScriptObject != null))", null)
                    view?.evaluateJavascript("javascript:console.log('javaScriptObject.openBrowser 是否注入 = '+(javaScriptObject.openBrowser != null))", null)
                    view?.evaluateJavascript("javascript:console.log('javaScriptObject.openBrowser 类型 = '+(typeof javaScriptObject.openBrowser))", null)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    /**
     * WebChromeClient - 控制Js回调
     */
    private val chromeClient: WebChromeClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        return@lazy object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // Answers the page's location request through a dialog; every branch, including
                // cancel, invokes the callback with retain set to false, so the choice is not
                // remembered for the origin.
                AlertDialog.Builder(this@OriginWebViewActivity)
                    .setMessage("$origin 请求获取您的位置")
                    .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke(origin, true, false) }
                    .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.invoke(origin, false, false) }
                    .setOnCancelListener { callback?.invoke(origin, false, false) }
                    .show()
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // Double check that we don't have any existing callbacks
                if (mFilePathCallback != null) {
                    // Resolves an earlier, still pending chooser with null so it is not left
                    // waiting before the new callback replaces it.
                    mFilePathCallback?.onReceiveValue(null)
                }
                mFilePathCallback = filePathCallback
                val acceptTypes = fileChooserParams?.acceptTypes
                if (acceptTypes != null) {
                    when (acceptTypes.getOrNull(0)) {
                        "image/*" -> requestPermissions("image")
                        "video/*" -> requestPermissions("video")
                        else -> {
                            // Any other type is refused: returning false tells the WebView no
                            // chooser is shown, so the stored callback is dropped and must not be
                            // invoked.
                            mFilePathCallback = null
                            return false
                        }
                    }
                }
                // Returning true obliges this activity to invoke the callback later, which
                // bindActivityResult or the permission-denied branch does.
                return true
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                LogUtils.d("WebView", "onConsoleMessage = ${consoleMessage?.message()}")
                // A bare "{}" message triggers a second log of window.openBrowserErrMessage;
                // returning true marks every console message as handled.
                if (consoleMessage?.message() == "{}") {
                    webView?.evaluateJavascript("javascript:console.log(window.openBrowserErrMessage);", null)
                }
                return true
            }
        }
    }

    //------------------------------------- BaseActivity -------------------------------------
    override fun initLayoutId(): Int? = R.layout.module_base_mvvm_activity_origin_web

    override fun initTitleBar() {
        setTitleText(this, title ?: "")
        setStatusBarColor(this, Color.WHITE)
        // Without a "title" extra the title bar is hidden; the title text is set to an empty
        // string first.
        if (title == null) getTitleBar(this)?.setVisibility(false)
    }

    override fun initIntent() {
        title = intent.getStringExtra("title")
        // A missing "url" extra falls back to about:blank.
        url = intent.getStringExtra("url") ?: "about:blank"
        // Any parse failure is swallowed and leaves header null, so loads then go out without
        // extra headers.
        header = try {
            val json = intent.getStringExtra("header")
            if (json == null) {
                null
            } else {
                GsonUtils.fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // The WebView is created, configured and attached only once; the URL load below runs on
        // every call.
        if (webView == null) {
            webView = WebView(this)
            webView?.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT)
            val webSettings = webView?.settings
            webSettings?.run {
                //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
                javaScriptEnabled = true
                //开启 DOM storage API
                domStorageEnabled = true
                // Together with loadWithOverviewMode, lays out the page at its viewport width and
                // zooms out to fit the screen.
                useWideViewPort = true
                loadWithOverviewMode = true
                //设置自适应屏幕，两者合用
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

                //查询是否支持多窗口
                supportMultipleWindows()
                //允许访问文件
                allowFileAccess = true
                setNeedInitialFocus(true)
                //支持通过JS打开新窗口
                javaScriptCanOpenWindowsAutomatically = true
                //支持自动加载图片
                loadsImagesAutomatically = true
                //设置编码格式
                defaultTextEncodingName = "utf-8"

                pluginState = WebSettings.PluginState.ON_DEMAND
                //允许https页面加载部分http资源(如图片), 不加载http脚本
                mixedContentMode =
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            //添加webveiw的设置
            initWebViewClient()
            //添加js监听器
            addJavascriptInterface()
            //添加到布局
            this.findViewById<FrameLayout>(R.id.viewGroup).addView(webView, 0)
        }
        // The headers map is used for the initial load when one was parsed.
        if (header != null) {
            webView?.loadUrl(url, header!!)
        } else {
            webView?.loadUrl(url)
        }
    }

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java
    override fun initData() {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With history present, back jumps straight to the first entry: at currentIndex 3 the
            // step is -3, landing on index 0 rather than the previous page.
            if (webView != null && webView!!.canGoBack()) {
                val mWebBackForwardList = webView!!.copyBackForwardList()
                webView?.goBackOrForward(-mWebBackForwardList.currentIndex)
                return true
            } else {
                // No history left, so back closes the page; the key is consumed either way.
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Decides every navigation the WebView reports and always returns true, meaning the WebView
     * never loads the URL on its own; http and https loads go back through loadUrl here.
     */
    internal fun onOverrideUrl(url: String): Boolean {
        return if (url.startsWith("http")) {
            if (header != null && Uri.parse(url).host == Uri.parse(this.url).host) {
                webView?.loadUrl(url, header!!)
            } else {
                webView?.loadUrl(url)
            }
            true
        } else {
            try {
                // Non-http schemes are handed to whatever app handles ACTION_VIEW for them.
                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                true
            } catch (e: Exception) {
                // When no app takes the Intent, "alipays" URLs are passed to the WebView; other
                // schemes are silently dropped.
                if (url.startsWith("alipays")) {
                    webView?.loadUrl(url)
                }
                true
            }
        }
    }

    //------------------------------------------------ 事件 ------------------------------------------------

    /**
     * 初始化 webview的拦截器
     */
    private fun initWebViewClient() {
        // The lazy clients give the same instance each time they are read.
        webView?.webViewClient = client
        webView?.webChromeClient = chromeClient
    }

    /**
     * 添加js监听
     */
    private fun addJavascriptInterface() {
        val rootView = this.findViewById<LinearLayout>(R.id.mRootView)
        // Native methods for the page, given this activity, the WebView and the root layout.
        val mJsMethods = OriginJsMethods(this, webView, rootView)
        // 注册JS接口
        val shParkJavaScriptObject = SHParkJavaScriptObject(webView, viewModel)

        // One object is exposed under two global names, "JsObject" and "javaScriptObject";
        // addJavascriptInterface takes effect on the next page load, so initView calls this before
        // loadUrl.
        webView?.addJavascriptInterface(shParkJavaScriptObject, "JsObject")
        webView?.addJavascriptInterface(shParkJavaScriptObject, "javaScriptObject")

        // H5调App
        webView?.addJavascriptInterface(mJsMethods, "H5_Bridge")
        val webSettings = webView?.settings
        webSettings?.javaScriptEnabled = true // 设置支持javascript脚本
    }

    /**
     * 请求权限
     */
    fun requestPermissions(type: String) {
        // Runs once the camera permission result is known; the type string picks photo or video.
        val callback: ((isGranted: Boolean) -> Unit) = { isGranted ->
            if (isGranted) {
                if (type == "image") {
                    takePicture()
                } else if (type == "video") {
                    takeVideo()
                }
            } else {
                // On denial the chooser gets an empty array and is cleared, so the page can
                // request again.
                mFilePathCallback!!.onReceiveValue(arrayOf())
                mFilePathCallback = null
                ToastUtils.showShort(resources.getString(R.string.permission_call_phone))
            }
        }
        // Both photo and video capture are gated by the camera permission alone.
        PermissionUtil.requestCameraPermission(callback)
    }

    /**
     * 拍摄视频
     */
    internal fun takeVideo() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // The video result returns through onActivityResult under INPUT_VIDEO_CODE; without a
        // camera app nothing is launched.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, INPUT_VIDEO_CODE)
        }
    }

    /**
     * 拍照
     */
    internal fun takePicture() {
        var intent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent?.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                // createImageFile also sets mCameraPhotoPath to the new file's absolute path.
                photoFile = createImageFile()
                intent.putExtra("PhotoPath", mCameraPhotoPath)
            } catch (ex: IOException) {
                Log.e("TAG", "Unable to create Image File", ex)
            }
            // On newer platforms the camera receives a content Uri from the FileProvider with
            // authority "<packageName>.fileprovider", plus read permission, and mCameraPhotoPath
            // keeps the plain absolute path.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (photoFile != null) {
                    photoURI = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    LogUtils.e("webview", "fileprovider = ${photoFile.absolutePath}")
                }
            } else {
                if (photoFile != null) {
                    // On older platforms the file Uri is passed directly and mCameraPhotoPath is
                    // rewritten with a "file:" prefix, which bindActivityResult later parses as
                    // the result Uri.
                    mCameraPhotoPath = "file:${photoFile.absolutePath}"
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile.toUri())
                    LogUtils.e("webview", "mCameraPhotoPath = ${photoFile.absolutePath}")
                } else {
                    // A failed file creation on this branch cancels the capture.
                    intent = null
                }
            }
        }
        try {
            // A null intent is turned into ActivityNotFoundException so both the no-file case and
            // a missing camera app end in the same cancel path below.
            takePictureLauncher.launch(intent ?: throw ActivityNotFoundException())
        } catch (e: ActivityNotFoundException) {
            // The page's chooser gets null and is cleared, ending the request.
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
        }
    }

    /**
     * 缓存拍照图片
     */
    private fun createImageFile(): File {
        // The prefix looks like "JPEG_yyyyMMdd_HHmmss_"; createTempFile appends a unique part and
        // ".jpg", so two photos in the same second still get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        // If the cache service or its directory is null, createTempFile falls back to the default
        // temporary directory.
        val cacheDir = ServiceManager.getInstant().CacheService?.getCacheDir()
        val imageFile = File.createTempFile(imageFileName /* prefix */, ".jpg" /* suffix */, cacheDir /* directory */
        )
        mCameraPhotoPath = imageFile.absolutePath
        return imageFile
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Video captures started with startActivityForResult land here; photo results come through
        // takePictureLauncher.
        bindActivityResult(requestCode, resultCode, data)
    }

    /**
     * 页面回调
     */
    fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Builds the Uri array for the pending chooser: empty on cancel or failure, otherwise one
        // Uri.
        when (requestCode) {
            INPUT_FILE_REQUEST_CODE, INPUT_VIDEO_CODE -> {
                var results: Array<Uri> = arrayOf()
                if (resultCode == Activity.RESULT_OK && requestCode == INPUT_FILE_REQUEST_CODE) {
                    // The camera returns no data when EXTRA_OUTPUT was set, so the Uri saved in
                    // takePicture is used instead.
                    if (data == null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            // If the saved value is unexpectedly null, the return exits without
                            // resolving the callback.
                            if (photoURI != null) results = arrayOf(photoURI ?: return)
                            LogUtils.e("webview", "photoURI  = $mCameraPhotoPath")
                        } else {
                            if (mCameraPhotoPath != null) {
                                Uri.parse(mCameraPhotoPath)
                                results = arrayOf(Uri.parse(mCameraPhotoPath ?: return))
                            }
                            LogUtils.e("webview", "mCameraPhotoPath  = ${GsonUtils.toJson(results)}")
                        }
                    } else {
                        // Some camera apps do return data; its Uri is then used directly.
                        data.data?.let { results = arrayOf(it) }
                    }
                } else if (resultCode == Activity.RESULT_OK && requestCode == INPUT_VIDEO_CODE) {
                    data?.data?.let { results = arrayOf(it) }
                }

                // A successful photo is also sent to the page as Base64, separately from the
                // chooser callback and without waiting for it.
                if (resultCode == Activity.RESULT_OK && requestCode == INPUT_FILE_REQUEST_CODE) lifecycleScope.launch {
                    val base64 = withContext(Dispatchers.IO) {
                        // Decoding, compressing and encoding run on the IO dispatcher;
                        // compressByQuality targets about 1024 * 300 = 307200 bytes.
                        ImageUtils.getBitmap(mCameraPhotoPath).run {
                            ImageUtils.compressByQuality(this, 1024 * 300L)
                        }.run {
                            EncodeUtils.base64Encode2String(this)
                        }
                    }
                    LogUtils.d("Base64 文件大小 = ${base64.length}")

                    // loadUrl must run on the main thread, so the Base64 string is handed back
                    // there and embedded as a single-quoted string literal.
                    ThreadUtils.runOnUiThread {
                        // The same data goes to three page functions in turn; any the page does
                        // not define simply fails in JavaScript.
                        webView?.loadUrl("javascript:setTimePhotoCsh('$base64')")
                        webView?.loadUrl("javascript:wkSetTimePhoto('$base64')")
                        webView?.loadUrl("javascript:OnPhotoResult('$base64')")
                    }
                }

                // 执行回调，否则原文进行多次拍摄，mFilePathCallback也不会回调
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(results)
                }
                // Cleared after delivery so each chooser callback is invoked at most once.
                mFilePathCallback = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Cache and form data are cleared before destroy, since the WebView must not be used after
        // destroy; the activity's own teardown follows last.
        webView?.reload()
        webView?.clearCache(true)
        webView?.clearFormData()
        webView?.destroy()
        super.onDestroy()
    }

    companion object {

        /**
         * 通用页面
         */
        fun startActivity(activity: Activity, webUrl: String?, title: String?, header: Map<String, String>? = null) {
            LogUtils.d("网页加载", webUrl)
            // Without an application context the call returns silently and nothing is started.
            val context = ServiceManager.getInstant().appContext ?: return
            val intent = Intent()
            // The class is set with the application context, but the launch goes through the given
            // activity, so the page joins that activity's task.
            intent.setClass(context, OriginWebViewActivity::class.java)
            intent.putExtra("url", webUrl)
            intent.putExtra("title", title)
            // The header map is always serialized, even when null; initIntent turns the stored
            // JSON back into a map or null.
            intent.putExtra("header", GsonUtils.toJson(header))
            activity.startActivity(intent)
        }
    }
}
