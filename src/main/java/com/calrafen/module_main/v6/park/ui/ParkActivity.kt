/*
 * Builds a screen with two pages, a parking navigation map and a parking payment page, shown in a
 * ViewPager2 whose tabs live in the title bar. initView wires the pager to its adapter, then links
 * the tab layout of a MoreTabTitleBar to the pager through TabLayoutMediator. Only after that are
 * the fragments added to the adapter. Each tab gets a TextView label whose colour the selection
 * listener switches. The tab titles are read by page index, so the fragment list and the title
 * list must stay in the same order and size.
 */
package com.calrafen.module_main.v6.park.ui

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.park.widget.MoreTabTitleBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.module.basemvvm.adapter.ViewPager2Adapter
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class ParkActivity : BaseActivity<BaseViewModel>() {

    private val adapter: ViewPager2Adapter by lazy {ViewPager2Adapter(this) }
    /**
     * The index of each fragment here is the index of its tab title in titleList.
     */
    private val list: MutableList<BaseFragment<out BaseViewModel>> by lazy {
        mutableListOf(
            ParkNavMapFragment(),
            ParkShH5Fragment()
        )
    }
    private val titleList: MutableList<String> by lazy {
        mutableListOf(
            "停车导航",
            "停车缴费"
        )

    }
    private val viewPager: ViewPager2 by lazy { findViewById<ViewPager2>(R.id.viewPager) }

    override fun initLayoutId() = R.layout.activity_park_v6

    override fun initIntent() {
    }


    override fun initTitleBar() {
        setTitleText("")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initView() {

        viewPager.adapter = adapter
        // The limit equals the page count, so both fragments stay alive when the user switches
        // tabs.
        viewPager.offscreenPageLimit = list.size
        // With swiping off, pages change only through the tabs. If the title bar is not a
        // MoreTabTitleBar, only the first page can be shown.
        viewPager.isUserInputEnabled = false

        (getTitleBar() as? MoreTabTitleBar)?.tabLayout?.let {
            // Recolours only tabs whose custom view is a TextView; any other tab keeps its look.
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    (tab?.customView as? TextView)?.setTextColor(resources.getColor(R.color.cl_fd5b20))
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    (tab?.customView as? TextView)?.setTextColor(resources.getColor(R.color.cl_333))
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })

            // With autoRefresh set to true, the mediator rebuilds the tabs whenever the adapter
            // reports changes. That is how the tabs appear once the fragments below are added. A
            // page index beyond titleList would throw.
            TabLayoutMediator(it, viewPager, true, true) { tab: TabLayout.Tab, position: Int ->
                tab.view.setPadding(0, 0, 0, 0)
                tab.customView = createCustomView(titleList[position])
            }.attach()
        }



        // The fragments are added after the mediator is attached. The notify call that follows
        // refreshes both the pager and the tabs.
        list.forEach {
            adapter.add(it)
        }
        adapter.notifyDataSetChanged()
    }

    private fun createCustomView(tabTitle: String): View {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT)
        params.setMargins(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0); //4个参数按顺序分别是左上右下
        // A label starts with the hard-coded grey; the listener later switches it to colour
        // resources.
        return TextView(this).apply {
            layoutParams = params
            gravity = Gravity.CENTER
            this.textSize = 18f
            text = tabTitle
            setTextColor(Color.parseColor("#333333"))
        }
    }

    override fun initData() {
    }

    /**
     * This activity uses the plain BaseViewModel with no subclass.
     */
    override fun initViewModel() = BaseViewModel::class.java
}
