/*
 * Lists the user's orders in four tabs, one MyOrderListFragment per MyOrderViewModel.Type, with
 * the first tab checked. initIntent runs TheRouter injection, initView binds the tabs, and
 * initData moves to any tab whose title appears in params.params.
 */
package com.calrafen.module_main.v2.ui

import android.graphics.Color
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.fragment.MyOrderListFragment
import com.calrafen.module_main.v2.vm.MyOrderViewModel
import com.module.basemvvm.arouter.StringARouterObject
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.therouter.TheRouter
import kotlin.LazyThreadSafetyMode

class MyOrderActivity : BaseActivity<BaseViewModel>() {

    /**
     * lateinit: initData reads it, so it must be assigned by then, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var params: StringARouterObject

    /**
     * Each title is both the tab label and the text that initData looks for in params.params, so
     * renaming a tab changes which routed value selects it.
     */
    private val fragmentList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf(
            TabViewPager.TabBean(
                MyOrderListFragment(MyOrderViewModel.Type.全部),
                "全部",
                isChecked = true
            ),
            TabViewPager.TabBean(MyOrderListFragment(MyOrderViewModel.Type.待付款), "待付款"),
            TabViewPager.TabBean(MyOrderListFragment(MyOrderViewModel.Type.已付款), "已付款"),
            TabViewPager.TabBean(MyOrderListFragment(MyOrderViewModel.Type.已取消), "已取消")
        )
    }

    override fun initLayoutId() = R.layout.activity_my_order_v2

    override fun initTitleBar() {
        setTitleText("我的订单")
        setStatusBarColor(this, Color.WHITE)
        setLeftIcon(R.drawable.ic_back)
    }

    override fun initIntent() {
        TheRouter.inject(this)

    }

    override fun initView() {
        val tabViewPager = findViewById<TabViewPager>(R.id.mTabViewPager)
        tabViewPager.bind(this, fragmentList, true)

    }

    override fun initData() {
        // Each title is checked with contains. When several match, each one calls setCurrentItem,
        // so the last wins: a value holding the second and fourth titles ends on index 3. A null
        // params.params matches nothing and keeps the first tab.
        fragmentList.forEachIndexed { index, tabBean ->

            if (params.params?.contains(tabBean.title) == true) {
                findViewById<TabViewPager>(R.id.mTabViewPager).viewPage?.setCurrentItem(
                    index,
                    false
                )
            }
        }

    }


    override fun initViewModel() = BaseViewModel::class.java


}
