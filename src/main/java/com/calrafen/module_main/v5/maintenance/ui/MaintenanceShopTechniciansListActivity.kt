/*
 * Shows a paged, pull-to-refresh list of technicians for one detail id. openActivity checks the id
 * and starts the screen with it as the "detailId" extra, and initIntent reads it back. The refresh
 * layout calls requestData with its page index and size, which queries the view model. The
 * technicianData observer in initData then either appends the page or replaces the list, depending
 * on whether the layout is loading more. fastRefresh runs last, after the observer is attached.
 */
package com.calrafen.module_main.v5.maintenance.ui

import android.content.Intent
import android.graphics.Color

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.vm.CarBeautyShopViewModel
import com.calrafen.module_main.v5.maintenance.adapter.TechnicianListAdapter
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ktx.addSpaceItemDecoration
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class MaintenanceShopTechniciansListActivity :
    BaseActivity<CarBeautyShopViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    companion object {
        fun openActivity(detailId: String?) {
            // A null or empty id shows a toast and starts nothing.
            if (detailId.isNullOrEmpty()) {
                ToastUtils.showShort("数据异常")
                return
            }
            val intent = Intent()
            intent.putExtra("detailId", detailId)
            // The intent uses the application context of the top activity, so callers need no
            // context of their own.
            intent.setClass(
                ActivityUtils.getTopActivity().applicationContext,
                MaintenanceShopTechniciansListActivity::class.java
            )
            ActivityUtils.startActivity(intent)
        }
    }

    private val mSmartRefreshLayout by lazy { findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val recyclerView by lazy { findViewById<ListRecyclerView>(R.id.recyclerView) }
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        TechnicianListAdapter()
    }

    /*需要传入的参数*/
    private var detailId: String? = null

    override fun initLayoutId(): Int = R.layout.activity_maintenance_shop_technicians_list_v5

    override fun initTitleBar() {
        setTitleText("技师团队")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        detailId = intent.getStringExtra("detailId")
    }

    /**
     * Without a detailId no query is sent, so the list stays as it is.
     */
    override fun requestData(pagerModule: PagerModule) {
        detailId?.let {
            viewModel?.queryTechnician(it, pagerModule.pageIndex, pagerModule.pageSize)
        }

    }

    override fun initView() {
        mSmartRefreshLayout.listener = this
        recyclerView.adapter = adapter
        // Adds 8dp of space below each item.
        recyclerView.addSpaceItemDecoration(0, 0, 0, SizeUtils.dp2px(8f))
    }

    override fun initData() {
        viewModel?.technicianData?.observe(this) {
            val originData = adapter.data
            val newData = it?.data?.data
            // bind gets the current and incoming lists before the response code is checked.
            mSmartRefreshLayout.bind(originData, newData)
            if (it?.code == 0) {
                // Load-more appends the new page to the adapter's list. For example, 20 items
                // shown plus 10 new gives 30. A refresh replaces the list with the new page.
                if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                    // A missing page counts as an empty list, so nothing is added.
                    val dataBeans = it.data?.data ?: mutableListOf()
                    val data = adapter.data
                    data.addAll(dataBeans)
                    adapter.setList(data)
                } else {
                    val dataBeans = it.data?.data ?: mutableListOf()
                    // A refresh with no data leaves an empty list.
                    adapter.setNewInstance(dataBeans)

                }
            }
        }

        // This is called after the observer is registered.
        mSmartRefreshLayout.fastRefresh()

    }

    override fun initViewModel(): Class<CarBeautyShopViewModel> = CarBeautyShopViewModel::class.java
}
