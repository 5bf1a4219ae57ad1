/*
 * Extends DWebView into a page host tied to one FragmentActivity. bind stores weak references to
 * the activity and the progress bar, registers lifecycle callbacks, applies settings, installs the
 * view and chrome clients and exposes JsMethods to page scripts, so it must run before the view is
 * used. File-input requests travel from the chrome client through requestPermissions to
 * takePicture or takeVideo. They come back through bindActivityResult, which answers the pending
 * upload callback and, for photos, pushes a base64 copy into page functions. Navigation passes
 * through onOverrideUrl and the loadUrl overrides, which reuse the first header map seen, while
 * long-press image saving, document preview and back-key handling share the stored activity.
 */
package com.module.basemvvm.widget

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.ctl.camera.BitmapUtils
import com.module.basemvvm.base.BaseWebViewActivity.Companion.INPUT_FILE_REQUEST_CODE
import com.module.basemvvm.base.BaseWebViewActivity.Companion.INPUT_VIDEO_CODE
import com.module.basemvvm.base.JsMethods
import com.module.basemvvm.util.PermissionUtil
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebViewBase
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsReaderView
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.seldenia.base.R
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wendu.dsbridge.DWebView

class ExWebView : DWebView {

    /**
     * Upload callback for the single-Uri chooser path (openFileChooser). It is answered with null
     * when a newer request replaces it or when camera permission is refused.
     */
    internal var nFilePathCallback: ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser. bindActivityResult hands it the chosen Uris and
     * then clears it, so that path answers each callback once.
     */
    internal var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Absolute path of the last file made by createImageFile. On API level M and below,
     * takePicture rewrites it with a "file:" prefix, and bindActivityResult reads it to build the
     * base64 copy.
     */
    internal var mCameraPhotoPath: String? = null

    /**
     * Held weakly so the view does not keep the bar alive. The view client shows it on page start
     * and hides it on finish, and the chrome client feeds it progress.
     */
    internal var progressBar: WeakReference<ProgressBar>? = null
    /**
     * First non-null header map passed to loadUrl. Later loads without headers, and every request
     * intercepted by the view client, reuse it.
     */
    internal var originHeader: Map<String, String>? = null
    /**
     * When true, the back key calls the page's onBack() instead of walking history or finishing
     * the activity.
     */
    var disableBack = false
    private var activity: WeakReference<FragmentActivity>? = null
    /**
     * FileProvider Uri of the photo target on API levels above M. It is returned to the page when
     * the camera result carries no Intent data.
     */
    private var photoURI: Uri? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    // 长按图片保存操作前置
    val isCanLongClickKeepImage = AtomicBoolean(false)

    // ***********************************************************************************************
    // webview对应新建的Activity onDestroy和onPause操作
    // ***********************************************************************************************
    // 添加当前Activity的activityLifecycle
    fun bind(activity: FragmentActivity?, progressBar: ProgressBar?) {
        // The activity is stored before settingWeb runs because initDisplayZoom and the long-press
        // dialog read it. A null activity makes initDisplayZoom return early.
        this.activity = WeakReference(activity)
        this.progressBar = WeakReference(progressBar)
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, so on older devices
        // pause, resume and teardown are left to the host.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity?.registerActivityLifecycleCallbacks(activityLifecycleCallback)
        }
        settingWeb()
        initWebViewClient()
        addJavascriptInterface()
    }

    /**
     * Receives camera and video results, both from the one-off launcher in takePicture and from
     * any host that forwards its own results. Every result first goes to AppRouteService, and only
     * INPUT_FILE_REQUEST_CODE and INPUT_VIDEO_CODE continue. A cancelled result leaves results
     * empty, so the pending callback gets an empty array.
     */
    fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ServiceManager.getInstant().AppRouteService?.bindOnActivityResult(requestCode, resultCode)

        if (requestCode != INPUT_FILE_REQUEST_CODE && requestCode != INPUT_VIDEO_CODE) return
        var results: Array<Uri> = arrayOf<Uri>()

        // 拍照结果
        if (resultCode == Activity.RESULT_OK && requestCode == INPUT_FILE_REQUEST_CODE) {
            // The camera writes to EXTRA_OUTPUT and may return no data Intent, so the Uri comes
            // from what takePicture stored: the FileProvider Uri above API M, otherwise the
            // "file:" path string parsed into a Uri.
            if (data == null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    if (photoURI != null) {
                        results = arrayOf(photoURI!!)
                    }
                    LogUtils.e("webview", "photoURI  = $mCameraPhotoPath")
                } else {
                    if (mCameraPhotoPath != null) {
                        Uri.parse(mCameraPhotoPath)
                        results = arrayOf(Uri.parse(mCameraPhotoPath))

                    }
                    LogUtils.e("webview", "mCameraPhotoPath  = ${GsonUtils.toJson(results)}")
                }
            } else {
                // When the camera does return an Intent, its data Uri is used instead of the
                // stored target.
                val dataUri = data.data
                if (dataUri != null) {
                    results = arrayOf(dataUri)
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == INPUT_VIDEO_CODE) {
            val dataUri = data?.data
            if (dataUri != null) {
                results = arrayOf(dataUri)
            }
        }

        // Only successful photo results reach the page as base64. Decoding and compression run on
        // the IO dispatcher inside the bound activity's lifecycleScope, so the work ends with that
        // activity. With no stored activity, nothing is sent.
        if (resultCode == Activity.RESULT_OK && requestCode == INPUT_FILE_REQUEST_CODE) this.activity?.get()?.lifecycleScope?.launch {
            val encode2String = withContext(Dispatchers.IO) {
                val bitmap = ImageUtils.getBitmap(mCameraPhotoPath)
                // compressByQuality lowers JPEG quality until the bytes fit 300 * 1024 = 307200.
                // Base64 then grows the data by 4/3, so 307200 bytes become 409600 characters.
                val compressByQuality = ImageUtils.compressByQuality(bitmap, 300 * 1024L);
                EncodeUtils.base64Encode2String(compressByQuality)
            }
            LogUtils.d("Base64 文件大小 = ${encode2String.length}")
            // loadUrl must run on the main thread. The same string is pushed to three page
            // functions.
            ThreadUtils.runOnUiThread {
                loadUrl("javascript:setTimePhotoCsh('${encode2String}')")
                loadUrl("javascript:wkSetTimePhoto('${encode2String}')")
                loadUrl("javascript:OnPhotoResult('${encode2String}')")
            }
        }

        // Runs for every result, cancellations included, so the page's file input is released.
        // Clearing it afterwards stops a second answer.
        mFilePathCallback?.onReceiveValue(results)
        mFilePathCallback = null
    }

    /**
     * Wraps the fragment with getHtmlData so images fit the width. No base URL is given.
     */
    fun loadRichText(richText: String?) {
        loadDataWithBaseURL(null, getHtmlData(richText), "text/html", "utf-8", null)
    }

    /**
     * Opens a document. Without the x5WebViewExtension, the system is asked to view the url and
     * the top activity is finished. Otherwise the file is downloaded and shown inside readerView,
     * which is added to rootView.
     */
    fun loadWps(url: String?, rootView: ViewGroup) {
        if (x5WebViewExtension == null) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            ActivityUtils.startActivity(intent)
            ActivityUtils.getTopActivity().finish()
        } else {
            ServiceManager.getInstant().FileDownLoadService?.download(url.orEmpty()) { path ->
                ServiceManager.getInstant().PopupService?.loading(false)

                ThreadUtils.runOnUiThread {
                    val bundle = Bundle()
                    bundle.putString("filePath", path)
                    // The reader takes the local file in "filePath" and a scratch directory in
                    // "tempPath". Here that is the cache dir, which is null if CacheService is
                    // absent.
                    val cacheDir = ServiceManager.getInstant().CacheService?.getCacheDir()?.absolutePath
                    bundle.putString("tempPath", cacheDir)
                    readerView.apply {
                        // preOpen gets the text after the last dot, so "a/b/report.pdf" gives
                        // "pdf". Only when it accepts that type is the file opened and the reader
                        // attached; a refused type shows nothing.
                        if (preOpen(path?.split(".")?.lastOrNull(), false)) {
                            openFile(bundle)
                            rootView.addView(readerView)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. When the query
     * throws or returns null, the Uri's own path is returned instead.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        val cursor: Cursor? = try {
            context.contentResolver.query(contentURI, null, null, null, null)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        return if (cursor == null) {
            contentURI.path
        } else {
            cursor.moveToFirst()
            val idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val path = cursor.getString(idx)
            cursor.close()
            path
        }
    }

    fun isWps(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val fileName = Uri.parse(path).lastPathSegment.let {
            if (it.isNullOrEmpty()) {
                return false
            }
            it
        }
        val substring = fileName.split(".").lastOrNull()

        return (substring == "pdf" || substring == "doc" || substring == "xls")
    }

    /**
     * Logs each load to logcat and to the log file before loading. The javascript: calls made by
     * this class pass through here too.
     */
    override fun loadUrl(url: String?) {
        LogUtils.d("ExWebView", "loadUrl = $url")
        LogUtils.file(LogUtils.D, "ExWebView", "loadUrl = $url")
        super.loadUrl(url)
    }

    override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
        LogUtils.d("ExWebView", "loadUrl = $url", "header = ${additionalHttpHeaders}")
        // Only the first non-null header map is kept. Later maps are used for their own load but
        // do not replace it.
        if (originHeader == null && additionalHttpHeaders != null) {
            originHeader = additionalHttpHeaders
        }
        LogUtils.file(LogUtils.D, "ExWebView", "loadUrl = $url header = ${additionalHttpHeaders}")
        // A null map falls back to the stored one. For example, if the first load carries an auth
        // header, later loadUrl(url, null) calls send it too.
        if (additionalHttpHeaders == null) {
            super.loadUrl(url, originHeader)
        } else {
            super.loadUrl(url, additionalHttpHeaders)
        }
    }

    /**
     * Created lazily and registered by bind on the bound activity only, so these callbacks fire
     * for that activity alone.
     */
    private val activityLifecycleCallback by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        object : Application.ActivityLifecycleCallbacks {
            /**
             * Timers and the view pause with the activity and resume with it.
             */
            override fun onActivityPaused(activity: Activity) {
                pauseTimers()
                onPause()
            }

            override fun onActivityResumed(activity: Activity) {
                resumeTimers()
                onResume()
            }

            override fun onActivityStarted(activity: Activity) {
            }

            /**
             * Detaches the view from its parent, stops loading and the reader, switches JavaScript
             * off and clears history and content before destroy(). After this the view must not be
             * reused.
             */
            override fun onActivityDestroyed(activity: Activity) {
                (this@ExWebView.parent as ViewGroup?)?.removeView(this@ExWebView)
                stopLoading()
                readerView.onStop()

                settings.javaScriptEnabled = false
                clearHistory()
                clearView()
                removeAllViews()
                destroy()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }
        }
    }

    /**
     * Applies settings once per bind. JavaScript and DOM storage are on, and file access is
     * allowed but not from file: URLs. The wide viewport is fitted to the screen, mixed content
     * uses compatibility mode, and the background is transparent. It also installs the long-press
     * handler.
     */
    private fun settingWeb() {
        WebView.setWebContentsDebuggingEnabled(false)
        requestFocusFromTouch()

        settings.javaScriptEnabled = true
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setAllowFileAccessFromFileURLs(false)       //不允许js通过file链接访问其他文件
        settings.domStorageEnabled = true
        settings.useWideViewPort = true                     //将图片调整到适合webView的大小
        settings.loadWithOverviewMode = true                     //将图片调整到适合webView的大小
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN               // 支持内容重新布局
        settings.supportMultipleWindows()                     //支持多窗口
        settings.allowFileAccess = true                       //设置可以访问文件
        settings.setNeedInitialFocus(true)                     //当webview调用requestFocus时为webview设置节点
        settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        settings.pluginState = WebSettings.PluginState.ON_DEMAND //支持插件
        settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE   //支持https
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        //----------HTML5--------不开启功能不可用
        settings.domStorageEnabled = true
        settings.setGeolocationEnabled(true)
        // Needs the stored activity, which is why bind sets it before calling this method.
        initDisplayZoom()
        isHorizontalScrollBarEnabled = false//水平不显示滚动条
        isVerticalScrollBarEnabled = false//垂直不显示滚动条
        // Together with the alpha of 0, this makes the view transparent, so the layout behind
        // shows until the page paints.
        setBackgroundColor(0)
        background.alpha = 0

        // Long-press saving works only while isCanLongClickKeepImage is true. Every navigation and
        // every finished page resets it, so saving covers only the window between being set and
        // the next load. When the flag is off, returning false lets the press fall through to
        // default handling. Otherwise the press is consumed even if nothing is saved.
        setOnLongClickListener {
            if (!isCanLongClickKeepImage.get()) return@setOnLongClickListener false
            val cacheDir = ServiceManager.getInstant().CacheService?.getDownloadDir()?.absolutePath
            // Every http save targets this same temp.png in the download dir.
            val template = File(cacheDir, "temp.png")

            // When x5HitTestResult is null, the standard hitTestResult is read. Otherwise the x5
            // result supplies the image data.
            if (x5HitTestResult == null) {
                if (hitTestResult?.type == HitTestResult.IMAGE_TYPE || hitTestResult?.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    val imgUrl = hitTestResult.extra
                            ?: return@setOnLongClickListener true
                    if (imgUrl.isNotEmpty()) {
                        ServiceManager.getInstant().PopupService?.showNormalDouble(activity?.get()
                                ?: ActivityUtils.getTopActivity(), "是否保存到相册") {
                            if (it) {
                                ServiceManager.getInstant().PopupService?.loading(true, "保存中")
                                try {
                                    // Http images are downloaded. Anything else is treated as a
                                    // data URL whose payload follows the last comma, so
                                    // "data:image/png;base64,AAA" gives "AAA".
                                    if (imgUrl.startsWith("http")) {
                                        ServiceManager.getInstant().FileDownLoadService?.download(imgUrl, template) { path ->
                                            postDelayed({
                                                if (!path.isNullOrEmpty() && FileUtils.isFileExists(template)) {
                                                    ServiceManager.getInstant().FullScreenShotService?.save2Album(template)
                                                    com.blankj.utilcode.util.ToastUtils.showShort("保存成功")
                                                } else {
                                                    com.blankj.utilcode.util.ToastUtils.showShort("保存失败")
                                                }

                                                ServiceManager.getInstant().PopupService?.loading(false)
                                            }, 500)
                                        }
                                    } else {
                                        // 说明是base64类型
                                        val content = imgUrl.split(",").lastOrNull() ?: ""
                                        //base64转bitmap
                                        val base64ToBitmap = BitmapUtils.base64ToBitmap(content)
                                        //保存相册
                                        ImageUtils.save2Album(base64ToBitmap, Bitmap.CompressFormat.PNG, true)
                                        com.blankj.utilcode.util.ToastUtils.showShort("保存成功")
                                        ServiceManager.getInstant().PopupService?.loading(false)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    com.blankj.utilcode.util.ToastUtils.showShort("保存失败")
                                    ServiceManager.getInstant().PopupService?.loading(false)
                                }
                            }
                        }
                    }
                }
            } else {
                if (x5HitTestResult?.type == HitTestResult.IMAGE_TYPE || x5HitTestResult?.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    ServiceManager.getInstant().PopupService?.showNormalDouble(activity?.get()
                            ?: ActivityUtils.getTopActivity(), "是否保存到相册") {
                        if (it) {
                            ServiceManager.getInstant().PopupService?.loading(true, "保存中")
                            try {
                                // The data carries either a picture url or a bitmap. With no url,
                                // the bitmap is saved directly.
                                val data = x5HitTestResult?.data as IX5WebViewBase.HitTestResult.ImageData?
                                if (data?.mPicUrl != null) {
                                    if (data.mPicUrl.startsWith("http")) {
                                        ServiceManager.getInstant().FileDownLoadService?.download(data.mPicUrl, template) { path ->
                                            postDelayed({
                                                if (!path.isNullOrEmpty() && FileUtils.isFileExists(template)) {
                                                    ServiceManager.getInstant().FullScreenShotService?.save2Album(template)
                                                    com.blankj.utilcode.util.ToastUtils.showShort("保存成功")
                                                } else {
                                                    com.blankj.utilcode.util.ToastUtils.showShort("保存失败")
                                                }
                                                ServiceManager.getInstant().PopupService?.loading(false)
                                            }, 500)
                                        }
                                    } else {
                                        // 说明是base64类型
                                        val content = data.mPicUrl.split(",").lastOrNull() ?: ""
                                        //base64转bitmap
                                        val base64ToBitmap = BitmapUtils.base64ToBitmap(content)
                                        //保存相册
                                        ImageUtils.save2Album(base64ToBitmap, Bitmap.CompressFormat.PNG, true)
                                        ServiceManager.getInstant().PopupService?.loading(false)
                                    }
                                } else {
                                    ImageUtils.save2Album(data?.bitmap, Bitmap.CompressFormat.PNG, true)
                                }

                                // Non-http saves finish here, so the data-URL and bitmap paths
                                // share the success toast and loading close. Http saves report
                                // from the download callback instead.
                                if (data?.mPicUrl?.startsWith("http") != true) {
                                    com.blankj.utilcode.util.ToastUtils.showShort("保存成功")
                                    ServiceManager.getInstant().PopupService?.loading(false)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                com.blankj.utilcode.util.ToastUtils.showShort("保存失败")
                                ServiceManager.getInstant().PopupService?.loading(false)
                            }
                        }
                    }
                }
            }

            true
        }

        // 不显示滚动条
        x5WebViewExtension?.setScrollBarFadingEnabled(false)

        // Logs the engine version, which QbSdk.getTbsVersion reads through the context.
        LogUtils.d("webview", "x5 版本 ${QbSdk.getTbsVersion(context)}")
    }

    /**
     * Created on first use by loadWps or by activity teardown. Its callback ignores every reader
     * action.
     */
    internal val readerView by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        object : TbsReaderView(context, object : TbsReaderView.ReaderCallback {
            override fun onCallBackAction(p0: Int?, p1: Any?, p2: Any?) {

            }
        }) {

        }
    }

    /**
     * Intercepted navigations go to onOverrideUrl, which always returns true, so the engine never
     * follows them itself. Http urls are reloaded through loadUrl(url, header).
     */
    private val client by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                isCanLongClickKeepImage.set(false)
                return onOverrideUrl(url ?: "")
            }

            override fun onReceivedError(p0: WebView?, p1: Int, p2: String?, p3: String?) {
                LogUtils.d("WebView", "onReceivedError", "p1 = $p1", "p2 = $p2", "p3 = $p3")

                // ERROR_UNKNOWN swaps the page for about:blank. Other codes keep the base
                // handling.
                if (p1 == WebViewClient.ERROR_UNKNOWN) {
                    loadUrl("about:blank")
                } else {
                    super.onReceivedError(p0, p1, p2, p3)
                }
            }

            override fun onReceivedSslError(webview: WebView?, handler: SslErrorHandler?, error: SslError?) {
                LogUtils.d("WebView", "SslError", "error?.url = ${error?.url}")
                // Only logged; the base handler decides how the load proceeds.
                super.onReceivedSslError(webview, handler, error)
            }

            /**
             * The stored headers are copied into the request's header map first, so the reload
             * through onOverrideUrl carries them. If requestHeaders is null, nothing is copied.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                originHeader?.keys?.forEach {
                    request?.requestHeaders?.put(it, originHeader?.get(it))
                }
                isCanLongClickKeepImage.set(false)
                return onOverrideUrl(request?.url?.toString() ?: "", request?.requestHeaders)
            }

            override fun onPageFinished(webview: WebView?, url: String?) {
                progressBar?.get()?.visibility = View.GONE
                LogUtils.d("WebView", "onPageFinished", "url = $url")
                super.onPageFinished(webview, url)
                // Cleared after the base handler, so a finished page never starts with long-press
                // saving enabled.
                isCanLongClickKeepImage.set(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar?.get()?.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }
        }
    }
    private val chromeClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback?) {
                // Every origin is granted location, and passing retain true remembers the grant.
                callback?.invoke(origin, true, true)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar?.get()?.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }

            @Deprecated("Deprecated in Java")
            override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
                // Grants twice the requested size, so a request for 5 MB sets the quota to 10 MB.
                quotaUpdater?.updateQuota(requiredStorage * 2)
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                if (nFilePathCallback != null) {
                    nFilePathCallback?.onReceiveValue(null)
                }
                nFilePathCallback = uploadMsg
                if ("image/*" == acceptType) {
                    requestPermissions("image")
                } else if ("video/*" == acceptType) {
                    requestPermissions("video")
                }
            }

            override fun onShowFileChooser(webView: WebView, valueCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams?): Boolean {
                if (mFilePathCallback != null) {
                    mFilePathCallback?.onReceiveValue(null)
                }
                mFilePathCallback = valueCallback
                var acceptTypes: Array<String>? = null
                if (fileChooserParams != null) {
                    acceptTypes = fileChooserParams.acceptTypes
                }
                if (acceptTypes?.firstOrNull() == "image/*") {
                    requestPermissions("image")
                } else if (acceptTypes?.firstOrNull() == "video/*") {
                    requestPermissions("video")
                } else {
                    mFilePathCallback?.onReceiveValue(null)
                    mFilePathCallback = null
                }
                return true
            }

            override fun onConsoleMessage(p0: ConsoleMessage?): Boolean {
                LogUtils.d("WebView", "onConsoleMessage = ${p0?.message()}")

                // Returning true marks the message as handled after it is logged.
                return true;
            }
        }
    }

    private fun initWebViewClient() {
        setWebViewClient(client)
        setWebChromeClient(chromeClient)
    }


    /**
     * Lazy, so it is built with whatever rootView exists at the first addJavascriptInterface call,
     * which bind triggers.
     */
    private val javaScriptObject by lazy { JsMethods(context, this, rootView) }

    /**
     * The same JsMethods object is exposed under two window names and, through DWebView, as the
     * default namespace, so pages using either style reach the same methods.
     */
    protected fun addJavascriptInterface() {
        addJavascriptInterface(javaScriptObject, "JsObject")
        addJavascriptInterface(javaScriptObject, "H5_Bridge")
        addJavascriptObject(javaScriptObject, null)
        settings?.javaScriptEnabled = true
    }

    /**
     * Maps screen density to a default zoom: low to CLOSE, medium to MEDIUM, high to FAR, and any
     * other value, xhdpi and above included, to MEDIUM. With no bound activity, the setting is
     * left unchanged.
     */
    private fun initDisplayZoom() {
        val currentActivity = activity?.get() ?: return
        val scale = when (currentActivity.resources?.displayMetrics?.densityDpi) {
            DisplayMetrics.DENSITY_LOW -> WebSettings.ZoomDensity.CLOSE
            DisplayMetrics.DENSITY_MEDIUM -> WebSettings.ZoomDensity.MEDIUM
            DisplayMetrics.DENSITY_HIGH -> WebSettings.ZoomDensity.FAR
            else -> WebSettings.ZoomDensity.MEDIUM
        }
        settings.defaultZoom = scale
    }

    /**
     * The viewport turns off user scaling, and the style caps images at 100% width while keeping
     * their aspect ratio. A null body is inserted as the text "null".
     */
    private fun getHtmlData(bodyHTML: String?): String {
        val head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>"
        return "$head<body>$bodyHTML</body></html>"
    }

    /**
     * Asks for camera permission, then starts a capture for "image" or "video"; any other type
     * does nothing once granted. On refusal, both pending callbacks are released and a toast is
     * shown.
     */
    fun requestPermissions(type: String?) {
        PermissionUtil.requestCameraPermission { granted ->
            if (granted) {
                if ("image" == type) {
                    takePicture()
                } else if ("video" == type) {
                    takeVideo()
                }
            } else {
                mFilePathCallback?.onReceiveValue(arrayOf<Uri>())
                mFilePathCallback = null
                nFilePathCallback?.onReceiveValue(null)
                nFilePathCallback = null
                ToastUtils.showShort(resources.getString(R.string.permission_call_phone))
            }
        }
    }

    /**
     * Uses startActivityForResult with INPUT_VIDEO_CODE, so the result reaches bindActivityResult
     * only when the host activity forwards it. If no app handles the intent, nothing is started.
     */
    internal fun takeVideo() {
        val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        val packageManager = activity?.get()?.packageManager
        if (packageManager != null && takeVideoIntent.resolveActivity(packageManager) != null) {
            activity?.get()?.startActivityForResult(takeVideoIntent, INPUT_VIDEO_CODE)
        }
    }

    /**
     * Builds a capture intent that writes to a new cache file. It then launches the intent through
     * a one-off ActivityResultRegistry entry whose result is fed to bindActivityResult as
     * INPUT_FILE_REQUEST_CODE.
     */
    internal fun takePicture() {
        var takePictureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val packageManager = activity?.get()?.packageManager
        if (packageManager != null && takePictureIntent!!.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath)
            } catch (ex: IOException) {
                Log.e("TAG", "Unable to create Image File", ex)
            }

            // Above API M, the file is shared through the FileProvider authority packageName +
            // ".fileprovider". Older devices get a plain file Uri, and if no file could be made,
            // the intent is dropped.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val activity = activity?.get()
                if (activity != null && photoFile != null) {
                    photoURI = FileProvider.getUriForFile(activity,
                            "${activity.packageName}.fileprovider",
                            photoFile)
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    LogUtils.e("webview", "fileprovider = ${photoFile.absolutePath}")
                }
            } else {
                if (photoFile != null) {
                    mCameraPhotoPath = "file:" + photoFile.absolutePath
                    takePictureIntent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(photoFile))
                    LogUtils.e("webview", "mCameraPhotoPath = ${photoFile.absolutePath}")

                } else {
                    takePictureIntent = null
                }
            }
        }
        val currentActivity = activity?.get()
        if (currentActivity != null && takePictureIntent != null) {
            var launcher: ActivityResultLauncher<Intent>? = null
            // The launcher unregisters itself on its first result, so the fixed key can be
            // registered again on the next capture. The var is assigned before launch, so the
            // callback sees it.
            launcher = currentActivity.activityResultRegistry.register("ExWebView_takePicture", ActivityResultContracts.StartActivityForResult()) {
                launcher?.unregister()
                bindActivityResult(INPUT_FILE_REQUEST_CODE, it.resultCode, it.data)
            }
            launcher?.launch(takePictureIntent)
        } else {
            // With no activity or no intent, the array callback is released with null.
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The prefix becomes "JPEG_" plus the formatted time plus "_". createTempFile appends
        // random digits and ".jpg", so two captures in the same second still get distinct files.
        // If CacheService yields null, createTempFile uses the system temp directory.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = ServiceManager.getInstant().CacheService?.getCacheDir()
        val imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir      /* directory */
        )
        mCameraPhotoPath = imageFile.absolutePath
        return imageFile
    }

    /**
     * With disableBack set, the back key calls the page's onBack(). Otherwise, if history exists,
     * the view jumps 1 - size steps: with 4 entries and the current page last, that is -3, which
     * lands on the first page. With no history the activity finishes. The key is consumed in every
     * case.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return if (disableBack) {
                loadUrl("javascript:onBack()")
                true
            } else {
                if (canGoBack()) {
                    goBackOrForward(1 - copyBackForwardList().size)
                    true
                } else {
                    activity?.get()?.finish()
                    true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    fun disableBack(disable: Boolean) {
        disableBack = disable
    }

    /**
     * Non-http urls are handed to the system as ACTION_VIEW. If that throws, only alipays urls are
     * loaded in the view. Http urls load here with the given headers, or the stored ones when none
     * are given. Always returns true.
     */
    internal fun onOverrideUrl(url: String, header: Map<String, String>? = null): Boolean {
        if (!url.startsWith("http")) {
            try {
                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                if (url.startsWith("alipays"))
                    loadUrl(url)
            }
        } else {
            loadUrl(url, header)
        }
        return true
    }
}
