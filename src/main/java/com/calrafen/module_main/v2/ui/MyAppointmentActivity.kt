/*
 * Shows two appointment lists as tabs, each an AppointmentFragment for one
 * AppointmentListAdapter.Type, inside a TabViewPager. TheRouter injects the routed pos value in
 * initIntent. initData then uses it to pick the starting tab. Activity results are passed on to
 * both fragments.
 */
package com.calrafen.module_main.v2.ui

import android.content.Intent
import android.graphics.Color
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.AppointmentListAdapter
import com.calrafen.module_main.v2.fragment.AppointmentFragment
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.therouter.TheRouter
import com.therouter.router.Autowired
import kotlin.LazyThreadSafetyMode

/**
 * 我的预约
 */
class MyAppointmentActivity : BaseActivity<BaseViewModel>() {
    /**
     * The list order sets the tab index, so pos "0" is the first type and "1" the second. Being
     * lazy, the same instances serve both the pager and the result forwarding.
     */
    private val fragments by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf(
            AppointmentFragment(AppointmentListAdapter.Type.维保预约),
            AppointmentFragment(AppointmentListAdapter.Type.学驾预约)
        )
    }


    override fun initLayoutId() = R.layout.activity_my_appointment

    override fun initTitleBar() {
        setTitleText("我的预约")
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
    }

    /**
     * Filled by TheRouter.inject in initIntent; if never injected, it stays empty and the first tab is shown.
     */
    @Autowired
    @JvmField
    var pos: String = ""

    override fun initIntent() {
        TheRouter.inject(this)
    }

    override fun initView() {
        findViewById<TabViewPager>(R.id.tabViewPager).bind(
            this,
            fragments.map { TabViewPager.TabBean(it, it.type?.name ?: "") }
                .toMutableList(),
            true,
            tabViewBackgroundColor = Color.parseColor("#FAFAFA")
        )
    }

    override fun initData() {
        // A non-numeric pos, such as an empty string, leaves the pager on its first tab. "1" jumps
        // straight to the second tab with no scroll animation.
        pos.toIntOrNull()?.let {
            findViewById<TabViewPager>(R.id.tabViewPager)?.viewPage?.setCurrentItem(
                pos.toInt(),
                false
            )
        }

    }



    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both fragments whatever the request code, so each fragment has to
        // ignore codes that aren't its own.
        fragments.forEach{
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java

}
