/*
 * Shows the detail of one system message. It reads a message id from the launching intent and asks
 * MessageViewModel for that message. The reply goes to an observer: a styled title block goes into
 * tvTitle, the body HTML is wrapped by getHtmlData and loaded into the DWebView, and each
 * attachment becomes a clickable line that opens it in WebViewActivityV2. A reply that is not
 * successful, or has no data, shows its message as a toast and closes the screen.
 */
package com.calrafen.module_main.v2.ui

import android.graphics.Color
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.vm.MessageViewModel
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ui.WebViewActivityV2
import com.module.basemvvm.widget.setStatusBarColor
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import kotlin.LazyThreadSafetyMode
import wendu.dsbridge.DWebView

class MessageDetailActivity : BaseActivity<MessageViewModel>() {

    /**
     * Colour for the attachment link text. It is resolved once, on the first attachment line that
     * is built.
     */
    private val textColor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        resources.getColor(R.color.cl_fd5b20)
    }


    /**
     * The DWebView that renders the message body. It is looked up on first access, so the layout
     * must already be set by then.
     */
    private val tvContent by lazy {
        findViewById<DWebView>(R.id.tvContent)
    }
    override fun initLayoutId() = R.layout.activity_message_detail

    override fun initViewModel() = MessageViewModel::class.java

    override fun initTitleBar() {
        setStatusBarColor(this, Color.WHITE)
    }

    private var messageId: Int? = null
    override fun initIntent() {
        // 0 means no message id was passed
        messageId = intent.getIntExtra("id", 0).let {
            // A real id of 0 can't be told apart from a missing one, so it is also stored as null.
            if (it == 0) null else it
        }
    }

    override fun initView() {
        settingWeb(tvContent)
    }

    override fun initData() {
        // The observer is registered before the request at the end of this method, so the reply is
        // delivered here. It is tied to this activity's lifecycle.
        viewModel?.getQuerySystemMsgDetail()?.observe(this, Observer {
            // Success needs both code 0 and non-null data. Anything else goes to the
            // toast-and-finish branch.
            if (it.code == 0 && it.data != null) {
                val data = it.data
                data?.let {

                    // Builds three lines: the title in bold 24sp, then type and department, then
                    // publish time, both in 12sp grey. Null fields become empty strings, so the
                    // labels still appear.
                    SpanUtils.with(findViewById<TextView>(R.id.tvTitle))
                        .appendLine(it.title ?: "")
                        .setBold()
                        .setForegroundColor(resources.getColor(R.color.cl_333))
                        .setFontSize(SizeUtils.sp2px(24f))
                        .appendLine("类型：" + (it.msgTypeText ?: "") + "        发布部门：" + (it.publishDepartmentText ?: ""))
                        .setForegroundColor(resources.getColor(R.color.cl_999))
                        .setFontSize(SizeUtils.sp2px(12f))
                        .appendLine("通知时间：" + (it.publishTime ?: ""))
                        .setForegroundColor(resources.getColor(R.color.cl_999))
                        .setFontSize(SizeUtils.sp2px(12f))
                        .create()


                    // A null body loads an empty page rather than leaving the previous content.
                    loadRichText(tvContent, it.msg ?: "")
                    val files = it.convertFiles()

                    // One builder collects every attachment line. Nothing is written to tvAppendix
                    // until create() runs below.
                    val builder = SpanUtils.with(findViewById<TextView>(R.id.tvAppendix))
                    // A null list skips the loop. An entry with a null or empty path gets no line.
                    files?.forEach { fileBean ->
                        if (!fileBean.filePath.isNullOrEmpty()) {
                            builder.appendLine(fileBean.fileName ?: "")
                                .setClickSpan(
                                    textColor,
                                    false
                                ) {
                                    // Opens the attachment URL, with its file name as the page
                                    // title.
                                    openWeb(fileBean.filePath, fileBean.fileName)
                                }
                        }
                    }
                    // The test is on the list, not on how many lines were added, so a list whose
                    // entries all lack paths still reveals the section.
                    if (!files.isNullOrEmpty()) {
                        builder.create()
                        findViewById<View>(R.id.layoutAppendix).visibility = View.VISIBLE
                    }
                }
            } else {
                // A null message shows an empty toast. The activity closes either way.
                ServiceManager.instant.ToastService?.showShort(it.message ?: "")
                finish()
            }
        })
        // Starts the fetch; the observer above receives the result. messageId may be null here.
        viewModel?.getSysMessageDetailById(messageId)

    }


    private fun openWeb(url: String, title: String?) {
        WebViewActivityV2.openWeb(url, title)
    }

    /**
     * Does nothing when the web view is null. Otherwise it sets JavaScript, DOM storage,
     * single-column layout, density-based zoom, and a transparent, scrollbar-free look.
     */
    private fun settingWeb(webView: DWebView?) {
        webView?.apply {
            WebView.setWebContentsDebuggingEnabled(false)
            val settings: WebSettings = this.getSettings()
            this.requestFocusFromTouch()
            // 支持javascript
            settings.setJavaScriptEnabled(true)
            // File access and cross-file URL access are turned off here and again below, so loaded
            // content can't read local files through file URLs.
            settings.setAllowUniversalAccessFromFileURLs(false)
            settings.setAllowFileAccessFromFileURLs(false)
            settings.domStorageEnabled = true
            settings.setUseWideViewPort(true)
            settings.setLoadWithOverviewMode(true)
            // 自适应屏幕
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            settings.supportMultipleWindows()
            //设置是否允许WebView使用File协议
            settings.setAllowFileAccess(false)
            settings.setNeedInitialFocus(true)
            // Pages may open windows from script without a user gesture.
            settings.setJavaScriptCanOpenWindowsAutomatically(true)
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND)
            settings.setMixedContentMode(0)
            //网站图片加载
            settings.setLoadsImagesAutomatically(true)
            settings.setDefaultTextEncodingName("utf-8")
            settings.domStorageEnabled = true
            //根据屏幕密度，设置页面缩放百分比
            initDisplayZoom(settings)
            val json = settings.getUserAgentString()
            settings.setUserAgentString("abc")
            Log.e("uuss", json)
            //不需要滚动条，覆盖掉就行
            this.setHorizontalScrollBarEnabled(false)
            this.setVerticalScrollBarEnabled(false)
            // With a transparent background, the activity's own background shows behind the
            // message.
            this.setBackgroundColor(Color.TRANSPARENT)
            this.background.alpha = 0
            // The safe call skips this step when the extension is null.
            this.getX5WebViewExtension()?.setScrollBarFadingEnabled(false)
        }

    }


    /**
     * Maps screen density to a default zoom: low gives CLOSE, medium gives MEDIUM, high gives FAR.
     * Any other density keeps MEDIUM; for example, 480 dpi matches no branch and stays MEDIUM.
     */
    private fun initDisplayZoom(webSettings: WebSettings?) {

        val mDensity = resources.displayMetrics.densityDpi
        var mZoomDensity = WebSettings.ZoomDensity.MEDIUM

        when (mDensity) {
            DisplayMetrics.DENSITY_LOW -> mZoomDensity = WebSettings.ZoomDensity.CLOSE
            DisplayMetrics.DENSITY_MEDIUM -> mZoomDensity = WebSettings.ZoomDensity.MEDIUM
            DisplayMetrics.DENSITY_HIGH -> mZoomDensity = WebSettings.ZoomDensity.FAR
        }
        webSettings?.setDefaultZoom(mZoomDensity)
    }

    /**
     * Content passes through getHtmlData first, so the viewport and image rules apply to every
     * message body.
     */
    private fun loadRichText(webView: DWebView?, content: String) {
        webView?.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null)
    }

    private fun getHtmlData(bodyHTML: String): String {
        // The viewport locks the width to the device and blocks user zoom. The img rule caps
        // images at the column width so wide pictures don't scroll sideways. The body text is
        // inserted as-is, with no escaping.
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>"
        return "$head</head><body>$bodyHTML</body></html>"
    }

}
