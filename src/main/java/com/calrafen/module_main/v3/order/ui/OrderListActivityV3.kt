/*
 * Shows four order-list tabs in a TabViewPager, one OrderListFragmentV3 per tab, filtered by
 * queryStatus 0 to 3, and opens on the tab given by the "index" extra. initIntent stores the
 * index, initView binds the pager to the tab list, and initData then selects the stored page. The
 * pager must be bound before a page can be selected. Activity results are passed on to every tab
 * fragment.
 */
package com.calrafen.module_main.v3.order.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.calrafen.module_main.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

class OrderListActivityV3 : BaseActivity<BaseViewModel>() {

    /**
     * Starting tab position, taken from the intent; it is 0, the first tab, when the extra is
     * absent.
     */
    private val index = AtomicInteger(0)

    /**
     * The fragments are built once, on first access. The same instances are bound to the pager and
     * receive forwarded results. The first tab starts checked.
     */
    private val list: MutableList<TabViewPager.TabBean> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf(
            TabViewPager.TabBean(
                fragment = OrderListFragmentV3(queryStatus = 0),
                title = "全部",
                isChecked = true
            ),
            TabViewPager.TabBean(
                fragment = OrderListFragmentV3(queryStatus = 1),
                title = "待付款"
            ),
            TabViewPager.TabBean(
                fragment = OrderListFragmentV3(queryStatus = 2),
                title = "可使用"
            ),
            TabViewPager.TabBean(
                fragment = OrderListFragmentV3(queryStatus = 3),
                title = "待评价"
            ),
        )
    }

    private val tabViewPager: TabViewPager by lazy { findViewById(R.id.tabViewPager) }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initTitleBar() {
        setTitleText("我的订单")
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
    }

    override fun initLayoutId(): Int? {
        return R.layout.activity_order_list_v3
    }

    override fun initIntent() {
        index.set(intent.getIntExtra("index", 0))
    }

    override fun initView() {
        tabViewPager.bind(
            this,
            list,
            isTopBar = true,
            tabViewBackgroundColor = Color.parseColor("#FAFAFA")
        )
    }

    override fun initData() {
        // Switches without animation; for example, open(activity, 2) lands on the tab whose
        // fragment has queryStatus 2.
        tabViewPager.viewPage?.setCurrentItem(index.get(), false)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each fragment gets every result, whatever the request code, so each one has to check the
        // code itself.
        list.onEach {
            it.fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {

        /**
         * index is a position in list, from 0 to 3.
         */
        fun open(activity: Activity, index: Int) {
            activity.startActivity(Intent().apply {
                setClass(activity.applicationContext, OrderListActivityV3::class.java)
                putExtra("index", index)
            })
        }

    }

}
