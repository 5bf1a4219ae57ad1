/*
 * Loads a paged list of technical consultation results near the user's city and location, and
 * shows it in a recycler view. The refresh layout takes this fragment as its listener and calls
 * requestData with its PagerModule. requestMaintainShopList then builds a JSON body from that page
 * and the location service and hands it to the view model. The fragment observes the view model's
 * maintenanceListResult and fills the adapter from it, replacing the items on a refresh and
 * appending them on load-more.
 */
package com.calrafen.module_main.fragment.new_

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.adapter.TechnicalConsultationQuickAdapter
import com.calrafen.module_main.viewmodel.TechnicalConsultationViewModel
import com.seldenia.base.bean.TechnicalResult
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule

class TechnicalConsultationFragment : BaseFragment<TechnicalConsultationViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    private val adapter: TechnicalConsultationQuickAdapter by lazy {
        TechnicalConsultationQuickAdapter()
    }

    private val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy {
        mRootView?.findViewById(R.id.mSmartRefreshLayout)
    }

    private val recyclerView: ListRecyclerView? by lazy {
        mRootView?.findViewById(R.id.recyclerView)
    }

    override fun initTitleBar() {

    }

    override fun initIntent() {

    }


    override fun initLayoutId(): Int? = R.layout.fragment_technicalconsultation_v2

    override fun initViewModel(): Class<TechnicalConsultationViewModel> =
        TechnicalConsultationViewModel::class.java

    override fun isNeedLazyLoad(): Boolean = false

    override fun initView() {
        // Registering this fragment lets the layout call requestData for both pull-to-refresh and
        // load-more.
        mSmartRefreshLayout?.listener = this
        recyclerView?.adapter = adapter
    }

    override fun onVisible() {

    }

    override fun initData() {
        viewModel?.maintenanceListResult?.observe(this) {
            // bind runs before the code check, with the shown items and the new page, so it also
            // sees failed responses.
            mSmartRefreshLayout?.bind(adapter.data, it.data)
            if (it.code == 0) {
                // Loading more appends the new page to the current items
                if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                    // With 10 shown items and a new page of 10, the new list holds 20; a null page
                    // appends nothing.
                    val list = ArrayList<TechnicalResult>()
                    list.addAll(adapter.data)
                    list.addAll(it.data ?: ArrayList())
                    adapter.setList(list)
                } else {
                    // A refresh drops the old items; a null page leaves the list empty.
                    adapter.setNewInstance((it.data?.toMutableList() ?: ArrayList()))
                }
            }
        }
        mSmartRefreshLayout?.fastRefresh();
    }

    override fun requestData(pagerModule: PagerModule) {
        requestMaintainShopList(pagerModule)
    }

    private fun requestMaintainShopList(pagerModule: PagerModule) {
        // LinkedHashMap keeps the keys in the order they are inserted, so the JSON body lists them
        // in that order.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["areaId"] = ServiceManager.instant.LocationService?.selectedCityAreaCode
        params["pageIndex"] = pagerModule.pageIndex
        params["pageSize"] = pagerModule.pageSize
        // Coordinates are sent as strings; if LocationService is null, the value becomes the text
        // "null".
        params["longitude"] = ServiceManager.instant.LocationService?.getLastLocationLng().toString()
        params["latitude"] = ServiceManager.instant.LocationService?.getLastLocationLat().toString()
        viewModel?.queryMaintainShop(GsonUtils.toJson(params).toRequestBody())
    }
}
