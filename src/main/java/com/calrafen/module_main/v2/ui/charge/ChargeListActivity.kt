/*
 * Lists charging parking spots page by page and mirrors the same rows as markers on a map. The
 * refresh layout asks for pages through requestData, and the view model's list LiveData delivers
 * each response. The observer converts server items into adapter rows, then rebuilds all map
 * markers from the adapter's full contents. The first load starts at the end of initData, after
 * the observer is registered.
 */
package com.calrafen.module_main.v2.ui.charge

import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.charge.ChargeListAdapter
import com.calrafen.module_main.v2.vm.charge.ChargeViewModel
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ExMapView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarParkListEmptyDelegateImpl
import kotlin.LazyThreadSafetyMode

class ChargeListActivity : BaseActivity<ChargeViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    /**
     * Forwarded to getList with every page request.
     */
    private var poiInfo: PoiInfo? = null
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ChargeListAdapter()
    }
    internal val mSmartRefreshLayout: PageSmartRefreshLayout by lazy {
        findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout)
    }
    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.recyclerView)
    }
    private val mapView: ExMapView by lazy {
        findViewById<ExMapView>(R.id.mapView)
    }

    override fun initLayoutId(): Int? {
        return R.layout.activity_charge_list
    }

    override fun initTitleBar() {
        setTitleText("停车充电")
        setStatusBarColor(-1)
    }

    override fun initView() {
        mSmartRefreshLayout.listener = this
        recyclerView.adapter = adapter
        mapView.isAutoLocate = true;//是否自动定位到定位点，首屏幕展示
        mapView.isShowUnSelectInfoWindow = true;//未选中标记状态显示信息窗口
        mapView.isShowSelectInfoWindow = true;//选中标记是否显示信息窗口
        mapView.bind(this)
    }

    override fun initIntent() {

    }

    override fun initViewModel(): Class<ChargeViewModel> {
        return ChargeViewModel::class.java
    }

    override fun initData() {
        viewModel?.list?.observe(this) {
            mSmartRefreshLayout.bind(adapter.data, it.data?.data)
            var list = mutableListOf<ChargeListAdapter.DataBean>()
            // A failed, null or empty response leaves list empty. A refresh below then clears the
            // adapter, while a load-more appends nothing.
            if (it.code == 0 && it.data != null && it.data!!.data != null && it.data!!.data!!.isNotEmpty()) {
                list.addAll(it.data!!.data!!.map {
                    // typeText and address are joined into one line, with empty strings for nulls.
                    // For example, typeText null and address "A" give "：A". The rate comes only
                    // from the first charging entry.
                    ChargeListAdapter.DataBean(it.id.toString(), it.name, it.batteryBerth,
                            it.carChargeDtoList?.firstOrNull()?.rateDesc,
                            "${it.typeText ?: ""}：${it.address ?: ""}", it.latitude, it.longitude, it.distance)
                })
            }
            // Load-more copies the current rows and the new page into a fresh list. A refresh
            // replaces all rows with this page.
            if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                val newData = adapter.data
                val list1 = mutableListOf<ChargeListAdapter.DataBean>()
                list1.addAll(newData)
                list1.addAll(list)
                adapter.setList(list1)
            } else {
                adapter.setNewInstance(list)
            }
            // Markers are rebuilt from every row, not just the new page. A missing coordinate
            // falls back to 0.0, and a missing berth count shows as 0 in the unselected title.
            mapView.setData(adapter.data.map {
                ExMapView.MapData().apply {
                    sid = it.id.toString()
                    iconType = ExMapView.Icon.充电
                    latLng = LatLng(it.lat ?: 0.0, it.lng ?: 0.0)
                    selectTitle = it.name ?: ""
                    unSelectTitle = (it.berths ?: 0).toString()
                }
            }.toMutableList())
            // The status layout also receives the response code and the refresh layout. Its empty
            // view's retry action reloads through fastRefresh.
            findViewById<StatusLayout>(R.id.statusLayout).bind(adapter.data, mSmartRefreshLayout, it.code) { data ->
                CarParkListEmptyDelegateImpl(
                        this,
                        !data.isNullOrEmpty()
                ) {
                    mSmartRefreshLayout.fastRefresh()
                }
            }

        }
        mSmartRefreshLayout.fastRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
        viewModel?.getList(pagerModule, poiInfo)
    }


}
