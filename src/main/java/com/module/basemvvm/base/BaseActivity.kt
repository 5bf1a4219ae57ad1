/*
 * Base activity that runs a fixed setup sequence in onCreate. That sequence covers window graying,
 * optional full-screen mode, view model creation, then the BaseViewInterFace hooks for intent,
 * layout, title bar and view. initData is held back to onStart. Umeng page stats follow
 * onResume/onPause. A down touch that reaches the activity hides the soft keyboard. Font scale is
 * pinned to 1 whenever resources are read.
 */
package com.module.basemvvm.base

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IInitService
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.module.basemvvm.ktx.getViewModel
import com.module.basemvvm.ktx.hideSoftKeyboard
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.umeng.analytics.MobclickAgent
import me.jessyan.autosize.internal.CancelAdapt

abstract class BaseActivity<T : BaseViewModel> : AppCompatActivity(), CancelAdapt, BaseViewInterFace<T> {
	lateinit var viewModel: T

	// 全屏模式
	var isFullMode: Boolean = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// InitService may be null, in which case no gray filter is applied.
		val initService: IInitService? = ServiceManager.getInstant().InitService
		initService?.setWindowGray(window)
		isFullMode = getFullScreen()
		// requestWindowFeature must come before any content is set, so full-screen mode is handled
		// before initLayout calls setContentView.
		if (isFullMode) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE)
			this.supportActionBar?.hide()
			BarUtils.transparentStatusBar(this)
		}
		// A subclass can supply a view model through createActivityViewModel; only when it returns
		// null is getViewModel used with the class from initViewModel.
		viewModel = createActivityViewModel() ?: this.getViewModel(initViewModel())
		initIntent()
		initLayout()
		initTitleBar()
		initView()
		KeyboardUtils.fixAndroidBug5497(this)
		KeyboardUtils.fixSoftInputLeaks(this)
	}

	open fun createActivityViewModel(): T? {
		return null
	}

	override fun onStart() {
		super.onStart()
		// Runs on every start, so data is reloaded each time the activity returns from the stopped
		// state, not only once.
		initData()
	}

	/**
	 * A supplied View wins over a layout id. If both are null, only a stack trace is printed and
	 * no content view is set.
	 */
	private fun initLayout() {
		val initLayoutView = initLayoutView()
		if (initLayoutView != null) {
			this.setContentView(initLayoutView)
			return
		}
		val initLayoutId = initLayoutId()
		if (initLayoutId != null) {
			this.setContentView(initLayoutId)
			return
		} else {
			NullPointerException("请先给 getLayoutId 或 getLayoutView 赋值").printStackTrace()
		}
	}

	/**
	 * Full mode turns the status bar black and hides the title bar's root view. Leaving it turns
	 * the bar white and shows the title bar again.
	 */
	fun changeFullScreen(isFullMode: Boolean) {
		if (isFullMode) {
			setStatusBarColor(this, Color.BLACK)
			getTitleBar(this)?.setRootViewVisible(false)
			this.isFullMode = isFullMode
		} else {
			setStatusBarColor(this, Color.WHITE)
			getTitleBar(this)?.setRootViewVisible(true)
			this.isFullMode = isFullMode
		}
	}

	override fun getFullScreen(): Boolean {
		return true
	}

	override fun initLayoutView(): View? {
		return null
	}

	override fun onResume() {
		super.onResume()
		MobclickAgent.onResume(this)
	}

	override fun onPause() {
		super.onPause()
		MobclickAgent.onPause(this)
	}

	override fun finish() {
		hideSoftKeyboard(this)
		super.finish()
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)
		// Makes later getIntent calls return the newest intent; initIntent is not rerun here,
		// since it only runs from onCreate.
		setIntent(intent)
	}

	override fun onTouchEvent(event: MotionEvent?): Boolean {
		// Only touches no child view consumed reach this method, so tapping blank space hides the
		// keyboard.
		if (event?.getAction() == MotionEvent.ACTION_DOWN) {
			hideSoftKeyboard(this)
		}
		return super.onTouchEvent(event)
	}

	// 固定字体缩放比例，不跟随系统字体大小
	override fun getResources(): Resources {
		// Checked on every call. With a system fontScale of 1.3, the scale is reset to 1 and
		// pushed back, so a 13sp text renders at its unscaled size.
		val resources = super.getResources()
		val configuration = resources.configuration
		if (configuration.fontScale != 1f) {
			configuration.fontScale = 1f;
			resources.updateConfiguration(configuration, resources.displayMetrics);
		}
		return resources
	}
}
