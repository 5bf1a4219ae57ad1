/*
 * Lets the user pick a nearby place from a list around their current location. When the location
 * service reports a position, the map is centred there and a nearby POI search runs. Its results
 * flow through the `list` LiveData into both the status layout and the adapter. Tapping a row
 * returns that POI's name, address and coordinates to the caller with RESULT_OK and closes the
 * screen. The search object is created on the first search, reused after that, and destroyed in
 * onDestroy.
 */
package com.module.basemvvm.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.base.component.service.ServiceManager
import com.seldenia.base.adapter.CommonRecyclerAdapter
import com.seldenia.base.adapter.RecyclerViewHolder
import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.ExMapView
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import android.widget.TextView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapPointPickActivity : BaseActivity<BaseViewModel>(), CommonRecyclerAdapter.OnItemClickListener {

    /**
     * Kept so the location observer in initData can recentre the map; it is assigned in initView,
     * so before that the recentre call does nothing.
     */
    private var map_view: ExMapView? = null
    /**
     * Created by the first search call and reused by later ones; released in onDestroy.
     */
    private var mPoiSearch: PoiSearch? = null
    /**
     * Single source of the result rows, where null means no results yet; both the StatusLayout
     * binding and the adapter observer read it.
     */
    private val list = MutableLiveData<List<PoiInfo>?>()

    override fun initLayoutId(): Int = R.layout.module_base_mvvm_activity_map_point_pick


    override fun initTitleBar() {
        setStatusBarColor(android.graphics.Color.TRANSPARENT)
    }

    private fun search(latLng: LatLng) {
        // The listener is attached only when the instance is first created, so later calls reuse
        // the same instance and listener and only issue a new query.
        mPoiSearch = mPoiSearch
            ?: PoiSearch.newInstance().also {
                it?.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                    override fun onGetPoiResult(result: PoiResult?) {
                        // A null result or a null allPoi posts nothing, so the previous rows stay
                        // on screen; postValue is used because it may be called from any thread.
                        result?.allPoi?.let {
                            list.postValue(it)
                        }
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onGetPoiDetailResult(p0: PoiDetailResult?) {
                    }

                    override fun onGetPoiDetailResult(p0: PoiDetailSearchResult?) {
                    }

                    override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {
                    }
                })
            }
        // nearby POIs within 150 m, restricted to the radius
        mPoiSearch?.searchNearby(
            PoiNearbySearchOption().location(latLng).keyword("小区\$楼").radius(150).radiusLimit(true)
        )
    }

    override fun initView() {
        mAdapter.setOnClickListener(this)
        this.findViewById<ListRecyclerView>(R.id.recyclerView).let {
            it.adapter = mAdapter
        }
        this.findViewById<ExMapView>(R.id.map_view).let {
            map_view = it
            it.isShowUnSelectInfoWindow = false
            it.isShowSelectInfoWindow = false
            it.isShowOtherCityCenter = false
            it.isAutoLocate = true
            it.zoom = 15f
            it.bind(this)
            // Asks the location service to reload the position for this map view; the new position
            // reaches the observer registered in initData, and nothing is requested when
            // LocationService is null.
            ServiceManager.getInstant().LocationService?.reloadCurrentLocation(this, it)
        }
    }

    override fun initIntent() {

    }

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * Each row shows the POI name in darker 16sp text and the address in lighter 13sp text; lazy
     * creation defers building the adapter until initView first uses it.
     */
    val mAdapter: CommonRecyclerAdapter<PoiInfo> by lazy {
        object : CommonRecyclerAdapter<PoiInfo>(this, R.layout.search_poi_item) {
            override fun bindData(holder: RecyclerViewHolder, position: Int, item: PoiInfo) {
                holder.getView<TextView>(R.id.tv_name)?.let {
                    it.text = item.name
                    it.setTextColor(resources.getColor(R.color.cl_333))
                    it.textSize = 16f
                }
                holder.getView<TextView>(R.id.tv_address)?.let {
                    it.text = item.address
                    it.setTextColor(resources.getColor(R.color.cl_999))
                    it.textSize = 13f
                }
            }
        }
    }

    override fun initData() {
        this.findViewById<StatusLayout>(R.id.statusLayout)
            .bind(this, list) {
                val isNotEmpty = !(it.isNullOrEmpty())
                NormalImageTextEmptyDelegateImpl(this, isNotEmpty, R.drawable.img_empty_bg_1_v3, "暂时没有数据", -1)
            }
        list.observe(this) {
            // A null value clears the adapter by passing an empty list.
            mAdapter.clearAndAddList(it ?: ArrayList())
        }
        ServiceManager.getInstant().LocationService?.observer(this) {
            // Each coordinate prefers the last fix, then the selected value, then 0.0. For
            // example, with no last fix and a selected latitude of 31.2, the latitude used is
            // 31.2; with neither, the map centres at 0,0.
            val targetLatLng = LatLng(
                ServiceManager.getInstant().LocationService?.getLastLocationLat()
                    ?: ServiceManager.getInstant().LocationService?.selectedLat
                    ?: 0.0,
                ServiceManager.getInstant().LocationService?.getLastLocationLng()
                    ?: ServiceManager.getInstant().LocationService?.selectedLng ?: 0.0
            )
            map_view?.setMapCenter(targetLatLng)
            search(targetLatLng)
        }
        // Waits 200 ms before asking the map view for a location; the step is skipped when
        // viewModel is null.
        viewModel?.viewModelScope?.launch {
            delay(200L)
            map_view?.requestLocation()
        }
        // Seeds the list with null so the status layout and adapter start in the empty state
        // before any search returns.
        list.postValue(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPoiSearch?.destroy()
    }

    override fun onItemClick(itemView: View, position: Int) {

        // The position indexes the adapter's current data, which is the last posted POI list.
        val data = mAdapter.getmData()[position]
        val intent = Intent().also { intent ->
            intent.putExtra("name", data.name)
            intent.putExtra("address", data.address)
            intent.putExtra("latitude", data.location.latitude)
            intent.putExtra("longitude", data.location.longitude)
            // The result is set before finish so the caller receives these extras.
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is ignored and the screen stays open.
        if (requestCode == ExFlutterActivity.REQUEST_CODE_ADDRESS_PICK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
