/*
 * On each tab selection it resets the fold control to folded, with its label and down arrow. It
 * then reloads products for the selected tab.
 */
package com.calrafen.module_main.v5.maintenance.ui

import com.calrafen.module_main.R
import com.google.android.material.tabs.TabLayout
import com.module.basemvvm.ktx.build

internal class MaintenanceShopDetailTabSelectedListener(private val activity: MaintenanceShopDetailActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.isFold.set(true)
        activity.tvFold.text = "查看更多"
        activity.tvFold.setCompoundDrawables(
            null,
            null,
            activity.resources.getDrawable(R.drawable.ic_down_arrow_gray).build(),
            null
        )
        // The tab's tag is the product filter, and a non-String tag throws here. Page 1 with size
        // 100 fetches the tab's products in one request.
        activity.viewModel?.queryAppProduct(activity.companyId, tab?.tag as String?, 1, 100)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

}
