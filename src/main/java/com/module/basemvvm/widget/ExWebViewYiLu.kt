/*
 * Hosts web pages in a DSBridge web view running on the Tencent X5 engine, configured once by the
 * owning screen through bind. bind stores weak references to the activity and progress bar,
 * registers lifecycle hooks on Android Q and later, applies settings, installs both clients and
 * exposes one YiLuJsMethods object to page script. The page client sends non-http links to other
 * apps and reloads http(s) links in this view, adding the headers held by the JS methods object.
 * The chrome client passes file picking and full-screen views to the host through
 * CustomWebViewInterface and keeps the pending callbacks and the shown view in public fields.
 */
package com.module.basemvvm.widget

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.module.basemvvm.base.YiLuJsMethods
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsReaderView
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.lang.ref.WeakReference
import wendu.dsbridge.DWebView

class ExWebViewYiLu : DWebView {

    /**
     * Held weakly so this view does not keep a finished activity alive; every use goes through
     * get() and does nothing once it is cleared.
     */
    var activity : WeakReference<Activity>? = null
    var progressBar : WeakReference<ProgressBar>?= null
    /**
     * The custom view, its frame and its callback describe the one full-screen view shown at a
     * time; a non-null mCustomView means one is showing.
     */
    var mCustomView: View? = null
    var mFrameLayout: FrameLayout? = null
    var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    var mCustomWebViewInterface : CustomWebViewInterface? = null
    /**
     * At most one of these two holds a pending file chooser callback: the single-Uri one from
     * openFileChooser or the array one from onShowFileChooser.
     */
    var filePathCallback: ValueCallback<Uri>? = null
    var filePathCallbacks: ValueCallback<Array<Uri>>? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * The activity must be stored before settingWeb runs, because initDisplayZoom reads it to pick
     * the zoom level; a null activity leaves the default zoom unset.
     */
    fun bind(activity: Activity?, progressBar: ProgressBar?, mFrameLayout: FrameLayout?,  mCustomWebViewInterface: CustomWebViewInterface?) {
        this.activity = WeakReference(activity)
        this.progressBar = WeakReference(progressBar)
        this.mFrameLayout = mFrameLayout
        this.mCustomWebViewInterface = mCustomWebViewInterface
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, so below Q the host
        // has to drive pause, resume and destroy itself.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            activity?.registerActivityLifecycleCallbacks(activityLifecycleCallback)
        settingWeb()
        initWebViewClient()
        addJavascriptInterface()
    }

    override fun loadUrl(url: String?) {
        // Only the log line is cut: a 250-character URL logs its first 100 characters, while the
        // full URL is still loaded.
        if (url != null && url.length > 100) {
            LogUtils.d("ExWebView", "loadUrl = ${url.let { url?.substring(0, 100) }}")
        } else {
            LogUtils.d("ExWebView", "loadUrl = $url")
        }
        super.loadUrl(url)
    }

    private fun settingWeb() {
        // Remote debugging of page content is turned off for the whole process, not just for this
        // view.
        WebView.setWebContentsDebuggingEnabled(false) // ALways ==  false
        requestFocusFromTouch()
        settings.javaScriptEnabled = true
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.supportMultipleWindows()
        settings.setAllowFileAccess(true)
        settings.setNeedInitialFocus(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setPluginState(WebSettings.PluginState.ON)
        // Pages served over https may not load http subresources; together with the two file-URL
        // flags above, this limits what loaded content can reach.
        settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        settings.setDomStorageEnabled(true)
        initDisplayZoom()
        this.isHorizontalScrollBarEnabled = false
        this.isVerticalScrollBarEnabled = false
        this.setBackgroundColor(Color.TRANSPARENT)
        this.getBackground().setAlpha(0)
        // x5WebViewExtension may be null, which happens when the system web view is used instead
        // of X5, so the call is skipped then.
        x5WebViewExtension?.setScrollBarFadingEnabled(false)
        LogUtils.d("webview", "x5 版本 " + QbSdk.getTbsVersion(context))
    }

    private fun addJavascriptInterface() {
        // The same object is exposed three ways: as the DSBridge object with no namespace and as
        // the window objects JsObject and H5_Bridge, so pages built for any of these bridges reach
        // the same methods.
        addJavascriptObject(jsMethods, null)
        addJavascriptInterface(jsMethods, "JsObject")
        addJavascriptInterface(jsMethods, "H5_Bridge")
        settings?.setJavaScriptEnabled(true)
    }

    private fun initWebViewClient() {
        setWebViewClient(client)
        setWebChromeClient(chromeClient)
    }

    /**
     * Maps screen density to a zoom preset: 240 dpi gives FAR, 160 gives MEDIUM, 120 gives CLOSE,
     * and any other value, for example 480, keeps MEDIUM.
     */
    private fun initDisplayZoom() {
        activity?.get()?.apply {
            val densityDpi: Int? = resources?.displayMetrics?.densityDpi
            var density = WebSettings.ZoomDensity.MEDIUM
            if (densityDpi != null) {
                when (densityDpi) {
                    240 -> density = WebSettings.ZoomDensity.FAR
                    160 ->  //手机屏
                        density = WebSettings.ZoomDensity.MEDIUM
                    120 -> density = WebSettings.ZoomDensity.CLOSE
                    else -> {
                    }
                }
            }
            settings.setDefaultZoom(density)
        }
    }

    /**
     * Registered on the bound activity itself, so it fires only for that activity's events and
     * keeps timers and page activity in step with it.
     */
    private val activityLifecycleCallback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                resumeTimers()
                onResume()
            }

            override fun onActivityPaused(activity: Activity) {
                pauseTimers()
                onPause()
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            /**
             * Tears the view down in order: detach from its parent, stop loading, stop the reader
             * view, turn off script, clear history and children, then destroy. Nothing may use
             * this view afterwards.
             */
            override fun onActivityDestroyed(activity: Activity) {
                var v = this@ExWebViewYiLu.parent
                (v as ViewGroup?)?.apply {
                    removeView(this@ExWebViewYiLu)
                }
                stopLoading()
                // 退出的时候停止文件浏览
                readerView?.onStop()

                settings?.javaScriptEnabled = false
                clearHistory()
                clearView()
                removeAllViews()
                destroy()
            }
        }
    }

    private val client by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : WebViewClient() {
            /**
             * Returning true on every path means the engine never navigates by itself; http and
             * https URLs are loaded again here so the extra headers can be attached.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // 防止加载网页时调起系统浏览器
                if (url != null && !url.startsWith("http")) {
                    try {
                        // 以下固定写法
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data = Uri.parse(url)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        ActivityUtils.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("未安装对应APP")
                    }
                } else {
                    val header = jsMethods.header
                    if (header.isEmpty()) {
                        // A null URL reaches this branch and loads an empty string.
                        view?.loadUrl(url ?: "")
                    } else {
                        view?.loadUrl(url ?: "", header)
                    }
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                // Same split as the string overload, but the URL comes from the request and the
                // request's own headers are kept.
                if (request?.url?.toString()?.let { !it.startsWith("http") } == true) {
                    try {
                        // 以下固定写法
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data = Uri.parse(request?.url?.toString())
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        ActivityUtils.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("未安装对应APP")
                    }
                    return true
                }

                if (request != null) {
                    LogUtils.d("loadUrl requestHeaders ${request.url?.toString()?:""}")
                    val header = jsMethods.header
                    if (header.isEmpty()) {
                        view?.loadUrl(request.url?.toString()?:"", request.requestHeaders ?: emptyMap())
                    } else {
                        // Request headers are copied first and the JS methods headers are written
                        // after, so on a shared key the JS value wins: request Accept a plus
                        // header Accept b sends Accept b.
                        var requestHeaders = HashMap<String, String>();
                        request.requestHeaders?.forEach {
                            requestHeaders[it.key] = it.value
                        }
                        header.forEach {
                            requestHeaders[it.key] = it.value
                        }
                        view?.loadUrl(request.url?.toString()?:"", requestHeaders)
                    }
                }
                // A null request loads nothing yet still returns true, so that navigation is
                // dropped.
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar?.get()?.visibility = View.GONE
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                progressBar?.get()?.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }
        }
    }

    private val chromeClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : WebChromeClient() {

            /**
             * Older chooser entry point. It clears the array callback so a result goes to only one
             * callback, and any accept type other than image or video starts nothing and leaves
             * uploadMsg stored.
             */
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
                filePathCallback = uploadMsg;
                filePathCallbacks = null
                when(acceptType) {
                    "image/*" -> {
                        mCustomWebViewInterface?.takePhoto()
                    }
                    "video/*" -> {
                        mCustomWebViewInterface?.takeVideo()
                    }
                }
            }

            override fun onShowFileChooser(
                    webView: WebView,
                    valueCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams?
            ): Boolean {
                filePathCallback = null
                filePathCallbacks = valueCallback
                fileChooserParams?.acceptTypes?.let {
                    when(it.firstOrNull()) {
                        "image/*" -> {
                            mCustomWebViewInterface?.takePhoto()
                        }
                        "video/*" -> {
                            mCustomWebViewInterface?.takeVideo()
                        }
                        else -> {
                            filePathCallbacks?.onReceiveValue(null)
                            filePathCallbacks = null
                        }
                    }
                }
                return true
            }

            override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                // A second custom view is refused while one is showing by telling its callback it
                // is already hidden.
                if (mCustomView != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                mCustomView = view
                mFrameLayout?.addView(mCustomView)
                mCustomViewCallback = callback
                // The web view is hidden and the activity forced to landscape while the custom
                // view fills mFrameLayout; onHideCustomView undoes both.
                this@ExWebViewYiLu.setVisibility(View.GONE)
                activity?.get()?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                mCustomWebViewInterface?.onCustomViewVisible(true)
            }

            override fun onHideCustomView() {
                // The web view is made visible before the null check, so the call still restores
                // it when no custom view is showing.
                this@ExWebViewYiLu.setVisibility(View.VISIBLE)
                if (mCustomView == null) return
                mCustomView?.setVisibility(View.GONE)
                mFrameLayout?.removeView(mCustomView)
                mCustomViewCallback?.onCustomViewHidden()
                mCustomView = null
                activity?.get()?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                mCustomWebViewInterface?.onCustomViewVisible(false)
                super.onHideCustomView()
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {

                progressBar?.get()?.progress = newProgress
                super.onProgressChanged(view, newProgress)
            }

            @Deprecated("Deprecated in Java")
            override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
                // The quota is set to twice what is needed, so a page needing 5 MB gets 10 MB.
                quotaUpdater?.updateQuota(requiredStorage * 2)
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // Returning true marks every page console message as handled.
                return true
            }

        }
    }

    /**
     * Goes through the chrome client so hiding from the host runs the same cleanup as hiding from
     * the page; with no custom view it only makes the web view visible.
     */
    fun exitCustomView() {
        chromeClient.onHideCustomView()
    }

    /**
     * Pairs with exitCustomView so the host can check first, for example before handling a back
     * action.
     */
    fun isShowCustomView(): Boolean {
        return mCustomView != null
    }


    /**
     * Created lazily with a callback that ignores every action; the destroy hook stops it.
     */
    private val readerView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object: TbsReaderView(
                context,
                object : TbsReaderView.ReaderCallback {
                    override fun onCallBackAction(p0: Int?, p1: Any?, p2: Any?) {
                    }

                }
        ) {

        }
    }

    /**
     * Built on first use, which is the addJavascriptInterface step of bind, so rootView is taken
     * from the view hierarchy at that moment. The page client also reads its header map on each
     * navigation.
     */
    private val jsMethods: YiLuJsMethods by lazy {
        YiLuJsMethods(context, this, rootView)
    }

    /**
     * Implemented by the host screen. takePhoto and takeVideo results go back through the
     * filePathCallback or filePathCallbacks field, whichever is set, and onCustomViewVisible
     * reports when full-screen mode starts and ends.
     */
    interface CustomWebViewInterface {
        fun takePhoto()
        fun takeVideo()
        fun onCustomViewVisible(isShow: Boolean)
    }
}
