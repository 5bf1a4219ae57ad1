/*
 * Shows a paged list of repair shops near the user's location. The refresh layout calls
 * requestData with a page index and size, which builds a JSON request from the location service's
 * city area code, longitude and latitude and hands it to the view model. Results come back through
 * the view model's maintenanceListResult, observed in initData. A load-more result is appended to
 * the adapter's list, and any other result replaces it. Every result, including a failed one, is
 * then passed to the status layout to choose the content or empty view. initRecycler sets this
 * activity as the refresh listener before initView calls autoRefresh.
 */
package com.calrafen.module_main.v2.ui.help

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.help.NearbyStoresAdapter
import com.seldenia.base.bean.GetConsultationParam
import com.seldenia.base.bean.TechnicalResult
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.vm.RescueViewModel
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.ShopListEmptyDelegateImpl

/**
 * @Description:V2 版本附近门店列表
 */
class NearbyStoresActivity : BaseActivity<RescueViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    private val adapterTechnical: NearbyStoresAdapter by lazy { NearbyStoresAdapter() }
    /**
     * Looked up lazily with findViewById, so these must first be touched only after the layout
     * from initLayoutId is in place, as initView does.
     */
    private val mSmartRefreshLayout by lazy { findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val recyclerViewShop by lazy { findViewById<RecyclerView>(R.id.recyclerViewShop) }

    /**
     * 请求门店列表
     */
    private fun queryMaintainShop(pageIndex: Int, pageSize: Int) {
        // If LocationService is null, each of the three location values becomes the text "null",
        // because toString is called on a null receiver.
        viewModel?.queryMaintainShop(
            GsonUtils.toJson(
                GetConsultationParam(
                    ServiceManager.instant.LocationService?.selectedCityAreaCode.toString(),
                    pageIndex,
                    pageSize,
                    ServiceManager.instant.LocationService?.getLastLocationLng().toString(),
                    ServiceManager.instant.LocationService?.getLastLocationLat().toString()
                )
            ).toRequestBody()
        )
    }

    private fun initRecycler() {
        mSmartRefreshLayout.listener = this@NearbyStoresActivity
        recyclerViewShop.layoutManager = LinearLayoutManager(this@NearbyStoresActivity)
        recyclerViewShop.adapter = adapterTechnical
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_nearby_stores
    }

    override fun initTitleBar() {
        setStatusBarColor(resources.getColor(R.color.white))
        setTitleText("附近维修门店")
    }

    override fun initIntent() {}

    override fun initView() {
        initRecycler()
        mSmartRefreshLayout.autoRefresh()
    }

    override fun initViewModel(): Class<RescueViewModel> {
        return RescueViewModel::class.java
    }

    override fun initData() {
        viewModel?.maintenanceListResult?.observe(this) {
            // A non-zero code skips the adapter update but still reaches the status binding below
            // with that code.
            if (it.code == 0) { //返回成功
                // An empty page leaves the adapter unchanged, so items from earlier pages stay
                // visible.
                if (!it.data.isNullOrEmpty()) {//数据不为空
                    // A new list is built here: for example, 20 shown items plus 10 new ones gives
                    // 30 items passed to setList.
                    if (mSmartRefreshLayout.pagerModule.isLoadMore) {//是否是加载更多
                        val dataList: MutableList<TechnicalResult> =
                            mutableListOf<TechnicalResult>()
                        dataList.addAll(adapterTechnical.data)
                        dataList.addAll(it.data ?: mutableListOf())
                        adapterTechnical.setList(dataList)
                    } else {
                        // A refresh replaces the data, dropping items from earlier pages.
                        adapterTechnical.setNewInstance(it.data?.toMutableList() ?: mutableListOf())
                    }
                }
            }
            // 空视图布局
            findViewById<StatusLayout>(R.id.statusLayout).bind(
                adapterTechnical.data,
                mSmartRefreshLayout,
                it.code
            ) {
                //维修店铺列表
                return@bind ShopListEmptyDelegateImpl(
                    this@NearbyStoresActivity,
                    !it.isNullOrEmpty()
                )
            }
        }
    }

    /**
     * Passes the refresh layout's current page index and size straight to the shop query.
     */
    override fun requestData(pagerModule: PagerModule) {
        queryMaintainShop(pagerModule.pageIndex, pagerModule.pageSize)
    }
}
