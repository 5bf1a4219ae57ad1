/*
 * Shows a paged, refreshable list of car parks whose query depends on the tab index kept in the
 * fragment arguments. initView registers the fragment as the refresh layout's listener and starts
 * a refresh. requestData then builds a CarParkParam from the stored location and the selected city
 * area code, and sends it as JSON through ParkingViewModel. Results from carParkResultInfo either
 * replace or extend the adapter's list, and each result is passed on to the host activity. On tab
 * 3, a "park_data_sort" event stores a new sort value and refreshes again, and onAttach throws
 * unless the host implements OnGetAllFragmentDataListener.
 */
package com.calrafen.module_parkking.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ILocationService
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.calrafen.module_parkking.R
import com.calrafen.module_parkking.adapter.ChargeAdapter
import com.calrafen.module_parkking.bean.OnGetAllFragmentDataListener
import com.calrafen.module_parkking.vm.ParkingViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.util.PickNumberUtil
import com.seldenia.base.bean.CarParkParam
import com.seldenia.base.bean.CarParkResults
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.data.data.Location
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarParkListEmptyDelegateImpl
import com.therouter.TheRouter
import java.util.ArrayList

/**
 * 功能描述：停车场信息展示  Fragment
 **/


/**
 *  TabIndex  0 :进入查询
 *            1 :停车场列表展示
 *            2 :我附近的停车场
 *            3 :按照费用排序或剩余车位排名
 */
class ParkingFragmentNew() :
    BaseFragment<ParkingViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    /**
     * Set in onAttach and cleared in onDetach; it receives the adapter and its list after every
     * result.
     */
    private var mListener: OnGetAllFragmentDataListener? = null

    /**
     * Set only by park_data_sort events on tab 3, and null until the first one arrives; only tab 3
     * puts it into the request.
     */
    private var sort: Int? = null
    /**
     * One adapter instance serves the RecyclerView, the result observer and the host listener, so
     * all three see the same list.
     */
    private val adapter: ChargeAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ChargeAdapter()
    }
    /**
     * setLocationInfo overwrites all four coordinates before each request, so the target pair
     * always equals the location pair when sent; "0.0" stands for no known location.
     */
    var mAllTargetLatitude: String = "0.0"
    var mAllTargetLongitude: String = "0.0"
    var location_latitude: String = "0.0"
    var location_longitude: String = "0.0"

    /**
     * Both lookups run on first access and lazy keeps the result, so touching them before
     * mRootView exists would cache null for good.
     */
    private val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy {
        mRootView?.findViewById(R.id.mSmartRefreshLayout)
    }
    private val recyclerView: ListRecyclerView? by lazy {
        mRootView?.findViewById(R.id.recyclerView)
    }


    override fun onVisible() {

    }

    private var locationCallBack: LocationCallBack? = null

    /**
     * Kept in the arguments, so a fragment that Android re-creates through the no-arg constructor
     * keeps its tab. locationCallBack is not kept; nothing here reads it.
     */
    val TABIndex get() = arguments?.getInt("index") ?: 0

    /**
     * The index goes into the arguments rather than a field so TABIndex still works after
     * re-creation.
     */
    constructor(index: Int, locationCallBack: LocationCallBack?) : this() {
        arguments = bundleOf("index" to index)
        this.locationCallBack = locationCallBack;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only tab 3 subscribes, and it is tied to the fragment lifecycle rather than the view
        // lifecycle.
        if (TABIndex == 3) {
            LiveEventBus
                .get("park_data_sort", Int::class.java)
                .observe(this) { newSort ->
                    Log.e("TEST","LiveEventBus")
                    // Store the sort value first, because the refresh below reads it inside
                    // requestData.
                    this.sort = newSort
                    update()
                }
        }
    }


    fun update() {
        mSmartRefreshLayout?.fastRefresh()
    }

    /**
     * 获取位置信息
     */
    private fun setLocationInfo() {
        // A missing location falls back to 0.0, which becomes the string "0.0" for both latitude
        // and longitude.
        val locationResult: Location.LocationInfo? =
            DataCenter.getInstant().location.locationInfo
        location_latitude = (locationResult?.latitude ?: 0.0).toString()
        location_longitude = (locationResult?.longitude ?: 0.0).toString()
        mAllTargetLatitude = location_latitude
        mAllTargetLongitude = location_longitude
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so a host without the listener interface crashes immediately
        // rather than later at the first result.
        if (context is OnGetAllFragmentDataListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun initIntent() {

    }

    private fun initRecycler() {
        adapter.run {
            setItemClickListener { adapter, view, item ->
                LogUtils.d("setOnItemChildClickListener", GsonUtils.toJson(item))
                try {
                    val carChargeDtoList = item.carChargeDtoList
                    var number = ""
                    // number stays "" when the charge list is empty or the first entry's rateDesc
                    // is null or empty; otherwise it is PickNumberUtil's result.
                    if (carChargeDtoList.isNotEmpty()) {
                        val rateDesc: String? = carChargeDtoList.first().rateDesc
                        if (rateDesc != null && rateDesc != "") {
                            number = PickNumberUtil().getNumber(rateDesc)
                        }
                    }
                    // Opens the detail route with the item's id, total berths, distance as text
                    // and the extracted number.
                    TheRouter.build("/park/detail")
                        .withInt("id", item.id)
                        .withInt("totalParking", item.totalBerth)
                        .withString("distance", "" + item.distance)
                        .withString("number", number)
                        .navigation()
                } catch (e: Exception) {
                    // Any failure while reading the item or navigating is only printed, so the
                    // click then does nothing.
                    e.printStackTrace()
                }


            }


        }
    }

    override fun initViewModel(): Class<ParkingViewModel> {
        return ParkingViewModel::class.java
    }


    override fun initLayoutId(): Int? {
        return R.layout.all_fragment
    }

    override fun initTitleBar() {
        BarUtils.setStatusBarColor(requireActivity(), Color.WHITE)
    }

    override fun initView() {
        mSmartRefreshLayout?.run {
            setListener(this@ParkingFragmentNew)
        }
        // The adapter is set before the first refresh, so results have a list to land in.
        recyclerView?.setAdapter(adapter)
        initRecycler()
        // Needs the listener from above, since the refresh is what leads to requestData.
        mSmartRefreshLayout?.fastRefresh()
    }

    override fun initData() {
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(
            this,
            viewModel?.carParkResultInfo
        ) {
            // The delegate gets true only for code 0 with a non-empty list; its click runs another
            // refresh.
            CarParkListEmptyDelegateImpl(context, it?.code == 0
                    && it?.data?.data?.isNotEmpty() == true,
                View.OnClickListener {
                    mSmartRefreshLayout?.fastRefresh()
                })
        }

        viewModel?.carParkResultInfo?.observe(viewLifecycleOwner,
            Observer {
                // Runs on every result, failures included, with the adapter's list as it was
                // before this page is merged.
                mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
                // Any other code, or a null list, leaves the adapter's contents unchanged.
                if (it.code == 0 && it.data?.data != null) {
                    var pagerModule: PagerModule? = null
                    mSmartRefreshLayout?.pagerModule?.let {
                        pagerModule = it
                    }
                    // On load more the page is appended to a copy, so 10 shown items plus 10 new
                    // ones become a 20-item list; otherwise the page replaces everything.
                    if (null != mSmartRefreshLayout && null != pagerModule && pagerModule!!.isLoadMore) {
                        val moreList: ArrayList<CarParkResults.DataBean> = ArrayList()
                        moreList.addAll(adapter.data)
                        moreList.addAll(it.data!!.data!!)
                        adapter.setList(moreList)
                    } else {
                        val newList: ArrayList<CarParkResults.DataBean> = ArrayList()
                        newList.addAll(it.data!!.data!!)
                        adapter.setNewInstance(newList)
                    }
                }
                // Called even when the list was left unchanged, so the host always sees the
                // current adapter data.
                mListener?.onFragmentRequestResults(adapter, adapter.data)
            })
    }


    override fun requestData(pagerModule: PagerModule) {
        // Stays null if TABIndex is outside 0 to 3, and that null is still handed to
        // GsonUtils.toJson.
        var carParkParam: CarParkParam? = null

        val locationService: ILocationService? =
            ServiceManager.getInstant().LocationService
        val selectedCityAreaCode: String? = locationService?.selectedCityAreaCode
        // Refreshes the four coordinate fields from DataCenter so each page request uses the
        // latest location.
        setLocationInfo()
        when (TABIndex) {
            0 -> {//进入查询
                // Tab 0 passes 10 and two nulls; tabs 1, 2 and 3 differ only in the last three
                // values. Each tab falls back to "310100" when no area code is selected.
                carParkParam = CarParkParam(
                    pagerModule.pageIndex,
                    pagerModule.pageSize,
                    selectedCityAreaCode ?: "310100",
                    location_latitude,
                    mAllTargetLatitude,
                    mAllTargetLongitude,
                    location_longitude,
                    10,
                    null,
                    null
                )

            }
            1 -> {//首页停车场列表展示
                carParkParam = CarParkParam(
                    pagerModule.pageIndex, pagerModule.pageSize,
                    selectedCityAreaCode ?: "310100", location_latitude, mAllTargetLatitude,
                    mAllTargetLongitude, location_longitude, 10, 1, null
                )

            }
            2 -> {//我附近的停车场
                carParkParam = CarParkParam(
                    pagerModule.pageIndex, pagerModule.pageSize,
                    selectedCityAreaCode ?: "310100", location_latitude, mAllTargetLatitude,
                    mAllTargetLongitude, location_longitude, 5, 2, null
                )
            }
            // Only this tab sends sort, so a sort event changes the results here alone.
            3 -> {//按照费用排序或剩余车位排名
                carParkParam = CarParkParam(
                    pagerModule.pageIndex, pagerModule.pageSize,
                    selectedCityAreaCode ?: "310100", location_latitude, mAllTargetLatitude,
                    mAllTargetLongitude, location_longitude, 5, null, sort
                )
            }
        }
        // 进行网络请求
        viewModel?.queryCarParkInfo(GsonUtils.toJson(carParkParam).toRequestBody())
    }

}
