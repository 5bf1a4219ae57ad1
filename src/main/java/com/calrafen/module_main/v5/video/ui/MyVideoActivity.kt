/*
 * Shows one MyVideoFragment, built with argument 0, inside the layoutRoot container, below a white
 * title bar on a dark status bar. BaseActivity calls these init hooks. The intent and data hooks
 * are empty, and the view model is the plain BaseViewModel, so all behaviour comes from the
 * fragment.
 */
package com.calrafen.module_main.v5.video.ui

import android.graphics.Color
import com.blankj.utilcode.util.FragmentUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.video.MyVideoFragment
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class MyVideoActivity:BaseActivity<BaseViewModel>() {
    override fun initLayoutId(): Int {
        return R.layout.activity_my_video_v5
    }

    override fun initTitleBar() {
        setTitleText("我的视频", Color.WHITE)
        setStatusBarColor(Color.parseColor("#121212"))
        setLeftIcon(R.drawable.ic_white_back)
    }

    override fun initIntent() {

    }

    override fun initView() {
        FragmentUtils.add(supportFragmentManager, MyVideoFragment(0), R.id.layoutRoot)
    }

    override fun initData() {

    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
