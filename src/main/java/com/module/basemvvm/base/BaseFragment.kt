/*
 * Base fragment that builds its root view and view model in onCreateView and delays the rest of
 * its setup until it is first visible. onResume and onPause feed fragmentVisibleChange. The first
 * visible call with a built view runs initLazyLoad once, which covers intent, view model, view and
 * data. Later visible calls run onVisible instead. onDestroyView clears the lazy flag, so a
 * rebuilt view runs the full setup again.
 */
package com.module.basemvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.module.basemvvm.ktx.getViewModel
import com.module.basemvvm.ktx.hideSoftKeyboard
import com.umeng.analytics.MobclickAgent
import me.jessyan.autosize.internal.CancelAdapt

abstract class BaseFragment<T : BaseViewModel> : Fragment(), CancelAdapt, BaseViewInterFace<T> {
	var mRootView: View? = null
	var viewModel: T? = null
	private var bundle: Bundle? = null
	private var layoutId: Int? = null
	/**
	 * isLazyLoad marks that setup already ran for the current view; isFragmentVisible mirrors the
	 * last resume/pause state.
	 */
	private var isLazyLoad = false // 是否已懒加载过
	private var isFragmentVisible = false // Fragment是否可见

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		if (getFullScreen()) BarUtils.transparentStatusBar(requireActivity())
		hideSoftKeyboard(this)
		bundle = savedInstanceState
		layoutId = initLayoutId()
		// A supplied View wins over a layout id, and the layout is inflated with no parent. If
		// both are null, the root view is null.
		mRootView = initLayoutView() ?: layoutId?.let { inflater.inflate(it, null) }
		if (container?.parent != null) (container.parent as ViewGroup).removeView(mRootView)
		LogUtils.d("初始化 Fragment ${this::class.java.name}")
		// The subclass hook is tried first; getViewModel with initViewModel's class is used only
		// when it returns null.
		viewModel = getActivityViewModel() ?: getViewModel(initViewModel())
		return mRootView
	}

	open fun getActivityViewModel(): T? {
		return null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initTitleBar()
		// On first creation the fragment has not resumed yet, so this is usually false. Setup then
		// starts from onResume through fragmentVisibleChange.
		if (isFragmentVisible && isNeedLazyLoad()) initLazyLoad()
	}

	open fun isNeedLazyLoad(): Boolean {
		return true
	}

	private fun initLazyLoad() {
		// The flag keeps intent, view and data init to one run per fragment view.
		if (!isLazyLoad) {
			isLazyLoad = true
			initIntent()
			initViewModel()
			initView()
			initData()
		}
	}

	override fun onResume() {
		super.onResume()
		// The title bar is set up again on every resume as well as in onViewCreated.
		initTitleBar()
		MobclickAgent.onResume(context)
		fragmentVisibleChange(true)
	}

	override fun onPause() {
		super.onPause()
		MobclickAgent.onPause(context)
		fragmentVisibleChange(false)
	}

	/**
	 * Overrides must call super, or isFragmentVisible stops tracking resume/pause and lazy setup
	 * never runs.
	 */
	@CallSuper
	open fun fragmentVisibleChange(isVisibleToUser: Boolean) {
		this.isFragmentVisible = isVisibleToUser
		// 可见状态改为 false，那么不过我们是否已经初始化过，都无需执行下面代码，
		if (isVisibleToUser) {
			// 如果 View 还没有初始化好，那么就不加载数据
			if (mRootView == null) return
			// 若 View 已经初始化，但是还未懒加载，
			if (!isLazyLoad) {
				// 那么就调用初始化方法
				initLazyLoad()
			} else {
				// 若果已经加载过，那么就执行 onVisible() 方法
				onVisible()
			}
		}
	}

	// 已懒加载过的 Fragment 再次可见时调用
	abstract fun onVisible()

	override fun onDestroyView() {
		super.onDestroyView()
		// A view rebuilt later, for example after the fragment comes back from the back stack,
		// gets a fresh initLazyLoad.
		isLazyLoad = false
	}

	override fun onDestroy() {
		// Drops the view, view model and saved bundle references before the fragment is destroyed.
		mRootView = null
		layoutId = null
		viewModel = null
		bundle = null
		// 手动清除内存
		System.gc()
		super.onDestroy()
	}

	override fun getFullScreen(): Boolean {
		return true
	}

	override fun initLayoutView(): View? {
		return null
	}
}
