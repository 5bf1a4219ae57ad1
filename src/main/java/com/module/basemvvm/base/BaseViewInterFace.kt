/*
 * Setup hooks that BaseActivity and BaseFragment call during creation. T is the view model type
 * whose class initViewModel returns.
 */
package com.module.basemvvm.base

import android.view.View

interface BaseViewInterFace<T> {

	/**
	 * 初始化intent参数
	 */
	fun initIntent()

	/**
	 * 初始化布局Id
	 */
	fun initLayoutId(): Int?

	/**
	 * 初始化布局View
	 */
	fun initLayoutView(): View?

	/**
	 * 初始化ViewModel
	 */
	fun initViewModel(): Class<T>

	/**
	 * 初始化标题栏
	 */
	fun initTitleBar()

	/**
	 * 视图初始化
	 */
	fun initView()

	/**
	 * 子类加载数据
	 */
	fun initData()

	/**
	 * 获得是全屏模式
	 */
	fun getFullScreen(): Boolean
}
