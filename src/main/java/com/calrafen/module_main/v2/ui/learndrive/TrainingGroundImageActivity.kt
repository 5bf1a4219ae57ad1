/*
 * Hosts three TrainGroundImageFragment tabs, for 门店, 训练场 and 考场, in a TabViewPager. It opens on
 * the tab given by the "index" extra and takes its title from the "title" extra. initIntent fills
 * initIndex and title, initTitleBar shows the title, and initView binds the tabs and selects the
 * start page.
 */
package com.calrafen.module_main.v2.ui.learndrive

import android.graphics.Color

import com.calrafen.module_main.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

import kotlin.LazyThreadSafetyMode

class TrainingGroundImageActivity: BaseActivity<BaseViewModel>() {
    private var initIndex = 0
    private var title = "场地"
    /**
     * List order sets the tab positions: index 0 is 门店, 1 is 训练场 and 2 is 考场.
     */
    private val fragmentList: MutableList<TabViewPager.TabBean> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf(
            TabViewPager.TabBean(TrainGroundImageFragment(TrainGroundImageFragment.Type.门店), "门店"),
            TabViewPager.TabBean(TrainGroundImageFragment(TrainGroundImageFragment.Type.训练场), "训练场"),
            TabViewPager.TabBean(TrainGroundImageFragment(TrainGroundImageFragment.Type.考场), "考场"),
        )
    }

    private val tabViewPager by lazy {
        findViewById<TabViewPager>(R.id.tabViewPager)
    }

    override fun initLayoutId(): Int? {
        return R.layout.activity_training_ground_image
    }

    override fun initTitleBar() {
        setTitleText(title)
        setStatusBarColor(Color.WHITE)
    }


    override fun initIntent() {
        initIndex = intent.getIntExtra("index", 0)
        // initTitleBar shows this title, so the extra appears only if the base class calls
        // initIntent before initTitleBar.
        title = intent.getStringExtra("title")?: "场地"
    }

    override fun initView() {
        tabViewPager.bind(this, fragmentList, true)
        // An index outside 0..2, such as -1 or 3, is ignored and no page is selected here.
        if (initIndex >=0 && initIndex < fragmentList.size) {
            // Passing false asks the pager to jump to the page without smooth scrolling.
            tabViewPager.viewPage?.setCurrentItem(initIndex, false)
        }
    }

    override fun initData() {
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
