/*
 * Hosts three InformationFragment tabs in a TabViewPager under a titled white bar with a back
 * icon. Each tab gets its own fragment instance for one InformationFragment.Type, and the first
 * tab starts checked. The intent, data and view model steps have nothing to do here.
 */
package com.calrafen.module_main.v2.ui

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.fragment.InformationFragment
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class InformationActivity : BaseActivity<BaseViewModel>() {

    override fun initLayoutId(): Int {
        return R.layout.activity_information_v2
    }

    override fun initTitleBar() {
        setTitleText("资讯")
        setStatusBarColor(Color.WHITE)
        setLeftIcon(R.drawable.ic_back)
    }

    /**
     * The tabs are bound in list order, with this activity as the FragmentActivity that hosts
     * their fragments.
     */
    override fun initView() {
        // TabViewPager 配置
        findViewById<TabViewPager>(R.id.mTabViewPager).bind(
            this as FragmentActivity,
            mutableListOf(
                TabViewPager.TabBean(InformationFragment(InformationFragment.Type.学车资讯),"学车资讯", isChecked = true),
                TabViewPager.TabBean(InformationFragment(InformationFragment.Type.用车资讯),"用车资讯"),
                TabViewPager.TabBean(InformationFragment(InformationFragment.Type.用车百科),"用车百科"),
            ),
            true
        )
    }

    override fun initData() {
    }

    override fun initIntent() {
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
