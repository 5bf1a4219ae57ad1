/*
 * Shows a skill-detail article, fetched by id, in an embedded web view. A caller starts it through
 * open with an id and a flag. initIntent reads both values, and initView attaches the web view to
 * the layout. initData then subscribes to the view model's two detail streams and requests one of
 * them. Whichever stream answers hides the loading popup and, on success, applies the title and
 * the rich-text body. The back key walks the web history before it closes the screen.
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
import com.blankj.utilcode.util.ThreadUtils
import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.vm.SkillDetailViewModel
import com.module.basemvvm.widget.ExWebView
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.tencent.smtt.sdk.WebBackForwardList

class SkillDetailWebViewActivity:BaseActivity<SkillDetailViewModel>() {
    private var webview: ExWebView? = null
    private var id:String? = null
    /**
     * Defaults to true, so a missing extra selects the answer-skill request rather than the
     * driver-skill one.
     */
    private var isSubject1or4 = true
    override fun initLayoutId(): Int? {
        return R.layout.module_base_mvvm_webview_activity_v2
    }

    override fun initTitleBar() {
        setTitleText(this,"")
        setStatusBarColor(this, Color.WHITE)
        // This class declares no title field, so title here is the Activity's own title property.
        // The bar is hidden only when that value is null.
        if(title == null) {
            getTitleBar(this)?.setVisibility(false)
        }
    }

    override fun initIntent() {
        this.id = intent.getStringExtra("id")
        this.isSubject1or4 = intent.getBooleanExtra("isSubject1or4", true)
    }

    override fun initView() {
        // The web view is created once and reused if initView runs again. bind links it to the
        // progress view from the layout.
        if (webview == null) {
            webview = ExWebView(this).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
        webview?.bind(this, findViewById(R.id.progress))
        // Index 0 places the web view beneath the container's other children, so views already in
        // the layout draw over it.
        findViewById<FrameLayout>(R.id.layoutGroup).addView(webview,0)
    }

    override fun initData() {
        // Both observers handle a result the same way. They hide the loading popup for every
        // result, but change the title and content only when code is 0 and data is non-null. Any
        // other result leaves the page blank.
        viewModel?.examDriverSkillDetail?.observe(this) {
            ServiceManager.instant.PopupService?.loading(false)
            if(it.code==0 && it.data != null) {
                ThreadUtils.runOnUiThread {
                    setTitleText(this@SkillDetailWebViewActivity, it.data?.title?:"")
                    setStatusBarColor(this@SkillDetailWebViewActivity, Color.WHITE)
                    webview?.loadRichText(it.data?.content)
                }
            }
        }
        viewModel?.examAnswerSkillDetail?.observe(this) {
            ServiceManager.instant.PopupService?.loading(false)
            if(it.code==0 && it.data != null) {
                ThreadUtils.runOnUiThread {
                    setTitleText(this@SkillDetailWebViewActivity, it.data?.title?:"")
                    setStatusBarColor(this@SkillDetailWebViewActivity, Color.WHITE)
                    webview?.loadRichText(it.data?.content)
                }
            }
        }

        if(isSubject1or4) {
            // A missing id is sent as an empty string. Only one of the two requests is issued,
            // chosen by the flag read in initIntent.
            viewModel?.requestGetExamAnswerSkillDetailById(this.id.orEmpty())
        } else {
            viewModel?.requestListExamDriverSkillDetailById(this.id.orEmpty())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview != null && webview?.canGoBack() == true) {
                // Steps back by the current index. At index 3 that is -3, which lands on the first
                // page rather than one step back.
                val webBackForwardList: WebBackForwardList = webview!!.copyBackForwardList()
                webview?.goBackOrForward(-webBackForwardList.currentIndex)
                return true
            }
            // With no web history to go back through, the back key closes the activity and the
            // event is consumed.
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initViewModel(): Class<SkillDetailViewModel> {
        return SkillDetailViewModel::class.java
    }

    companion object {
        @JvmStatic
        fun open(id: String?,isSubject1or4:Boolean) {
            // The top activity is used as the source context. The extra keys must match those read
            // in initIntent.
            ActivityUtils.startActivity(Intent().apply {
                setClass(ActivityUtils.getTopActivity(), SkillDetailWebViewActivity::class.java)
                putExtra("id", id)
                putExtra("isSubject1or4",isSubject1or4)
            })
        }
    }
}
