/*
 * Wraps each subclass's screen in a shared title-bar frame. onCreate locks the screen to portrait,
 * styles the status bar, registers the activity with ActivityUtil and builds the frame in
 * initViews; onDestroy unregisters it. The overridden setContentView methods then place subclass
 * content inside the frame's content area, so a subclass must call super.onCreate before
 * setContentView. Taps on the back, submit, close and title views go through onClick to hook
 * methods. getResources keeps the font scale at 1.
 */
package com.seldenia.base.base

import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.base.component.service.ServiceManager
import com.seldenia.base.R
import com.seldenia.base.util.ActivityUtil
import com.seldenia.base.util.StatusBarUtils
import com.umeng.analytics.MobclickAgent

import me.jessyan.autosize.internal.CancelAdapt

open class BaseActivityNew : AppCompatActivity(), CancelAdapt, View.OnClickListener {
    private var llTitle: LinearLayout? = null
    private var mTitleTextView: TextView? = null
    private var close_tv: TextView? = null
    private var mContentLayout: FrameLayout? = null
    private var layout_titlebar: RelativeLayout? = null
    private var action_bar_back_iv: ImageView? = null

    private var ivRightLeft: ImageView? = null
    var ivRightTitle: ImageView? = null

    @get:JvmName("commintTv") @set:JvmName("commintTv")
    var commint_tv: TextView? = null

    /** The submit button, for callers that ask for it by its getter's name. */
    fun getCommint_tv(): TextView? = commint_tv

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is requested before initViews sets any content, because window features cannot be
        // requested once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        initStatusBar()
        // The activity is added here and removed in onDestroy, so ActivityUtil's list holds it
        // only while it is alive.
        ActivityUtil.getInstance().addActivity(this)
        initViews()
        // If InitService is null, the window is left unchanged.
        ServiceManager.getInstant().InitService?.setWindowGray(window)
    }

    override fun onDestroy() {
        ActivityUtil.getInstance().removeActivity(this)
        super.onDestroy()
    }

    open fun initStatusBar() {
        // The layout-fullscreen flag lets content draw under the status bar. The light-status-bar
        // flag shows dark icons, which stay visible on the white color set next.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        StatusBarUtils.setStatusBarColor(this@BaseActivityNew, R.color.cl_white)
    }

    /**
     * This has an effect only after initViews has run in onCreate. Before that, llTitle is null
     * and the call does nothing.
     */
    fun setFitsSystemWindows(b: Boolean) {
        llTitle?.fitsSystemWindows = b
    }

    private fun setTranslucentStatus(on: Boolean) {
    }

    private fun initViews() {
        // The super call is needed because this class's own setContentView inflates into
        // mContentLayout, which does not exist until this frame is inflated.
        super.setContentView(R.layout.activity_abstract_title)

        llTitle = findViewById(R.id.llTitle)
        // These casts throw if activity_abstract_title lacks any of these ids.
        mTitleTextView = findViewById<View>(R.id.action_bar_title_tv) as TextView
        mContentLayout = findViewById<View>(R.id.layout_content) as FrameLayout
        close_tv = findViewById<View>(R.id.action_bar_close_tv) as TextView
        val backButton = findViewById<View>(R.id.action_bar_back_iv) as ImageView
        commint_tv = findViewById<View>(R.id.action_bar_comint_tv) as TextView

        layout_titlebar = findViewById(R.id.layout_titlebar)
        action_bar_back_iv = findViewById(R.id.action_bar_back_iv)

        ivRightTitle = findViewById(R.id.ivRightTitle)
        ivRightLeft = findViewById(R.id.ivRightLeft)

        // Only the back and title views get listeners here. The close and submit views get theirs
        // when showCloseBT or showCommintBT makes them visible.
        backButton.setOnClickListener(this)
        mTitleTextView!!.setOnClickListener(this)
    }

    override fun onResume() {
        // A landscape request from a subclass is kept. Any other orientation is reset to portrait
        // on every resume.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onResume()
        // Analytics session tracking, paired with MobclickAgent.onPause.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The key is consumed here and routed through onBackPressed, so a subclass
                // override of onBackPressed also handles the hardware back key.
                onBackPressed()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch that no child view consumed hides the soft keyboard while a view has focus. In
        // that case the method returns the hide result and does not call super.
        if (currentFocus != null) {
            val manager = this.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            return manager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.onTouchEvent(event)
    }

    fun changeBg(res: Int) {
        layout_titlebar?.setBackgroundResource(res)
    }

    fun changeSysTitleBg(color: Int) {
        StatusBarUtils.setStatusBarColor(this@BaseActivityNew, color)
    }

    fun changeVisOrGon(visibility: Int) {
        layout_titlebar?.visibility = visibility
    }

    fun changeBackBg(res: Int) {
        action_bar_back_iv?.setBackgroundResource(res)
    }

    /**
     * @Description :更改后退返回键样式
     */
    fun changeBackRes(res: Int) {
        action_bar_back_iv?.setImageResource(res)
    }

    /**
     * @Description :更改右上角按钮
     */
    fun changeRightIcon(res: Int) {
        // The icon is set as the background, not the image source, unlike changeBackRes.
        ivRightTitle?.setBackgroundResource(res)
    }

    /**
     * @Description :隐藏右上角按钮
     */
    fun setRightIconGone() {
        ivRightTitle?.visibility = View.GONE
    }

    /**
     * @Description :中间按钮的图标
     */
    fun changeRightLeftIcon(res: Int) {
        ivRightLeft?.setBackgroundResource(res)
    }

    /**
     * @Description 显示关闭按钮
     */
    fun showCloseBT() {
        close_tv?.let {
            it.visibility = View.VISIBLE
            close_tv!!.setOnClickListener(this)
        }
    }

    /**
     * @Description 显示提交按钮
     */
    fun showCommintBT(text: String, textColor: Int) {
        commint_tv?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener(this)
            it.text = text
            it.setTextColor(textColor)
        }

    }

    protected fun onLeftBackward() {
        onBackPressed()
    }

    protected fun onLeftCloseword() {
        finish()
    }

    /**
     * This hook runs when the submit view is tapped. It does nothing unless a subclass overrides
     * it.
     */
    protected open fun onRightForward() {

    }

    override fun setTitle(titleId: Int) {
        mTitleTextView!!.setText(titleId)
    }

    override fun setTitle(title: CharSequence) {
        mTitleTextView!!.text = title
    }

    fun getTitleView(): TextView? {
        return mTitleTextView
    }

    fun changeTitleColor(color: Int) {
        mTitleTextView!!.setTextColor(ContextCompat.getColor(this, color))
    }

    /**
     * Each call replaces the previous content, and the title bar stays in place. onContentChanged
     * is called by hand because the framework's own setContentView is bypassed.
     */
    override fun setContentView(layoutResID: Int) {
        mContentLayout!!.removeAllViews()
        View.inflate(this, layoutResID, mContentLayout)
        onContentChanged()
    }

    override fun setContentView(view: View) {
        mContentLayout!!.removeAllViews()
        mContentLayout!!.addView(view)
        onContentChanged()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.action_bar_back_iv) {
            onLeftBackward()
        } else if (v.id == R.id.action_bar_comint_tv) {
            onRightForward()
        } else if (v.id == R.id.action_bar_close_tv) {
            // The close view both finishes the activity and calls onTitle.
            onLeftCloseword()
            onTitle()
        } else if (v.id == R.id.action_bar_title_tv) {
            onTitle()
        }
    }

    fun onTitle() {

    }

    override fun getResources(): Resources {
        val res = super.getResources()
        val config = res.configuration
        // For example, a system font scale of 1.3 is reset to 1, so text sizes ignore the user's
        // font setting. This runs on every getResources call but updates the configuration only
        // when the scale differs from 1.
        if (config.fontScale != 1f) {//非默认值
            config.fontScale = 1f
            res.updateConfiguration(config, res.displayMetrics)
        }
        return res
    }
}
