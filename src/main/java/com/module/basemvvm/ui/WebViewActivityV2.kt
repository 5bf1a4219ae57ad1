/*
 * Hosts a general web screen that shows one of three things: a rich-text string, a document
 * handled by the web view's WPS loader, or a URL loaded with optional extra HTTP headers. One of
 * the three companion launchers fills the intent, and initIntent reads it back, rebuilding the
 * header map from JSON. initView then picks the loading path, and content takes precedence over
 * url. Once loaded, the page can be refreshed through a JavaScript call. Activity results are
 * passed on to the web view, and the back key walks the web history before it closes the screen.
 */
package com.module.basemvvm.ui

import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.ExWebView
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.tencent.smtt.sdk.WebBackForwardList

class WebViewActivityV2:BaseActivity<BaseViewModel>() {
    private var webview: ExWebView? = null
    private var url:String? = null
    private var title:String? = null
    private var content:String? = null
    private var header: Map<String, String>? = null
    override fun initLayoutId(): Int? {
        return R.layout.module_base_mvvm_webview_activity_v2
    }

    override fun initTitleBar() {
        // toString turns a null title into the text "null". The check below then hides the whole
        // bar in that case.
        setTitleText(this,title.toString())
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
        if(title == null) {
            getTitleBar(this)?.setVisibility(false)
        }
    }

    override fun initIntent() {
        this.url = intent.getStringExtra("url")
        this.title = intent.getStringExtra("title")
        this.content = intent.getStringExtra("content")
        // 反序列化
        val headerJson = intent.getStringExtra("header")
        // The header map travels as a JSON string. If parsing throws, the stack trace is printed
        // and header stays null, so the page loads without extra headers. The openWeb overload
        // without headers puts no header extra, which also leaves header null.
        header = headerJson?.let {
            try {
                GsonUtils.fromJson<Map<String, String>>(
                    it,
                    object : TypeToken<Map<String, String>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        LogUtils.d("webview","initIntent","headerJson = ${headerJson}","this.header = ${GsonUtils.toJson(this.header)}")
    }

    override fun initView() {
        if (webview == null) {
            webview = ExWebView(this).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        webview?.bind(this, findViewById(R.id.progress))
        // Content wins over url: when both are present, only the rich text is shown.
        if(this.content!=null) {
            findViewById<FrameLayout>(R.id.layoutGroup).addView(webview,0)
            webview?.loadRichText(this.content)
        }else {
            // On the WPS path, loadWps receives the container itself, and the web view is not
            // added here, unlike the other two paths.
            if(webview?.isWps(url)==true) {
                webview?.loadWps(url,findViewById<FrameLayout>(R.id.layoutGroup))
            }else {
                findViewById<FrameLayout>(R.id.layoutGroup).addView(webview,0)
                // A null header map falls back to the plain loadUrl call.
                if(header==null) {
                    webview?.loadUrl(url)
                }else {
                    webview?.loadUrl(url, header)
                }
            }
        }

    }

    override fun initData() {
        // Each time the car service callback fires, the page's refreshuserprizeData function is
        // called. Its return value is ignored because no result callback is given.
        ServiceManager.instant.CarService?.observer(this) {
            webview?.evaluateJavascript("javascript:refreshuserprizeData()", null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded to the web view only after the base activity has handled it.
        webview?.bindActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview != null && webview?.canGoBack() == true) {
                val webBackForwardList: WebBackForwardList = webview!!.copyBackForwardList()
                // Uses the same rule as the first page: it jumps back by the current index, to the
                // first entry, instead of one.
                webview?.goBackOrForward(-webBackForwardList.currentIndex)
                return true
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun openWeb(url: String?, title: String?, header: Map<String,String>?) {
            ActivityUtils.startActivity(Intent().apply {
                setClass(ActivityUtils.getTopActivity(), WebViewActivityV2::class.java)
                putExtra("url", url)
                putExtra("title", title)
                // 序列化
                putExtra("header", GsonUtils.toJson(header))
            })
        }

        @JvmStatic
        fun openWeb(url:String?, title:String?) {
            ActivityUtils.startActivity(Intent().apply {
                setClass(ActivityUtils.getTopActivity(), WebViewActivityV2::class.java)
                putExtra("url",url)
                putExtra("title",title)
            })
        }

        @JvmStatic
        fun openRichText(title:String?, content:String?) {
            ActivityUtils.startActivity(Intent().apply {
                setClass(ActivityUtils.getTopActivity(), WebViewActivityV2::class.java)
                putExtra("title",title)
                putExtra("content",content)
            })
        }
    }
}
