/*
 * Shows live rescue progress on a Baidu map. Once the rescue record arrives, it requests the
 * rescue vehicle's position, plans a driving route from that position to the position held by
 * Infos, and shows the route with its distance and arrival time. Data flows through three LiveData
 * observers registered in initData, each fed by a view model request, and the route comes back
 * through the listener field. The status and interfaceType values from the rescue record decide
 * what the route callback shows and whether a single-thread executor requests the position again
 * every 60 seconds. A separate request fills a horizontal list with at most three repair shops.
 */
package com.calrafen.module_main.v2.ui.help

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.utils.DistanceUtil
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.help.SpeedRescueInfoAdapter
import com.calrafen.module_main.v2.adapter.help.SpeedRescueInfoAdapter.StoreInfo
import com.calrafen.module_main.v2.ui.help.widget.BottomScrollerView
import com.seldenia.base.bean.GetConsultationParam
import com.seldenia.base.bean.RescueInfoLocationParam
import com.seldenia.base.manager.Infos
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.util.TimeChangeUtil
import com.module.basemvvm.vm.RescueViewModel
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.TrailMapView
import com.module.basemvvm.widget.map.DrivingRouteOverlay
import com.therouter.TheRouter
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class SpeedRescueInfoActivity : BaseActivity<RescueViewModel>() {
    /**
     * Created in initView and destroyed in finish; its result listener is set again before every
     * driving search.
     */
    private var routePlanSearch: RoutePlanSearch? = null
    private var mMap: BaiduMap? = null
    private var storeList = arrayListOf<StoreInfo>()
    private var adapter: SpeedRescueInfoAdapter? = null
    /**
     * Filled from the rescue record; while it is null, initRescueLocationData sends no position
     * request.
     */
    private var deviceNumber: String? = ""
    /**
     * Rescue status from the record; a value of 1 enables the arrival estimate and is one of the
     * conditions for polling.
     */
    private var status = 0
    private var closeRescueBindTime: String? = ""
    private var interfaceType: Int? = 0
    /**
     * Runs the polling task off the main thread, one task at a time; it is shut down in onDestroy.
     */
    private val mExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Handle of the current polling task; it is replaced on each qualifying position response and
     * cancelled otherwise.
     */
    private var mFuture: ScheduledFuture<*>? = null
    /**
     * These lookups are lazy and resolve on first access, so they must not be read before the
     * layout is set.
     */
    private val iv_map_view: TrailMapView? by lazy {
        findViewById(R.id.iv_map_view)
    }
    private val rescue_car: TextView? by lazy {
        findViewById(R.id.rescue_car)
    }
    private val driver_number: TextView? by lazy {
        findViewById(R.id.driver_number)
    }
    private val rescue_company: TextView? by lazy {
        findViewById(R.id.rescue_company)
    }
    private val arrival__time: TextView? by lazy {
        findViewById(R.id.arrival__time)
    }
    private val distance__time: TextView? by lazy {
        findViewById(R.id.distance__time)
    }

    override fun initLayoutId(): Int? {
        return R.layout.speed_rescue_info
    }

    override fun initIntent() {

    }

    override fun initTitleBar() {
        setStatusBarColor(resources.getColor(R.color.white))
        setTitleText("高速救援信息")
    }

    override fun initViewModel(): Class<RescueViewModel> {
        return RescueViewModel::class.java
    }

    override fun initView() {
        initAdapter()
        routePlanSearch = RoutePlanSearch.newInstance()
        // The map comes from the MapView nested inside the TrailMapView; if either view is
        // missing, mMap stays null and every later map call is skipped.
        mMap = iv_map_view?.findViewById<com.baidu.mapapi.map.MapView>(R.id.map_view)?.map
        mMap?.isMyLocationEnabled = true
        mMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
    }

    override fun initData() {
        viewModel?.maintenanceListResult?.observe(this, { baseResponse ->
            if (baseResponse.code == 0) {
                val list = baseResponse.data
                if (!list.isNullOrEmpty()) {
                    // Clearing first stops a repeated response from adding to the previous shops.
                    storeList.clear()
                    for (i in list.indices) {
                        // Only indices 0 to 2 are kept; for a list of five shops, the loop breaks
                        // at index 3.
                        if (i <= 2) {
                            storeList.add(
                                StoreInfo(
                                    list[i].shopName,
                                    list[i].maintainShopHeaderImgUrl,
                                    list[i].id.toLong()
                                )
                            )
                        } else {
                            break
                        }
                    }
                    adapter?.setNewInstance(storeList)
                }
            }
        })
        viewModel?.rescueCompanyInfo?.observe(this, { baseResponse ->
            if (baseResponse.code == 0) {
                val data = baseResponse.data
                data?.let {
                    interfaceType = it.interfaceType
                    deviceNumber = it.deviceNumber
                    status = it.status
                    closeRescueBindTime = it.closeRescueBindTime
                    rescue_car?.text = "救援车辆：${it.licensePlateNumber ?: ""}"
                    driver_number?.text = "司机联系电话：${it.driverPhone ?: ""}"
                    rescue_company?.text = it.name ?: ""
                    // The first position request is made once the rescue's device number is known.
                    // Later requests come only from the scheduled task.
                    initRescueLocationData()
                }
            }
        })

        // Each position response redraws the route and decides whether polling goes on, so this
        // observer runs once per request.
        viewModel?.getRescueCarPositionInfo?.observe(this, { baseResponse ->
            if (baseResponse.code == 0) {
                if (baseResponse.data != null) {
                    val mlat = baseResponse.data?.mlat
                    val mlng = baseResponse.data?.mlng
                    // The listener is set before the search so the driving result reaches
                    // onGetDrivingRouteResult.
                    routePlanSearch?.setOnGetRoutePlanResultListener(listener)
                    val start = LatLng(
                        Infos.getLatitude().toDouble(),
                        Infos.getLongitude().toDouble()
                    )
                    val end = LatLng(
                        mlat!!.toDouble(),
                        mlng!!.toDouble()
                    )
                    // The nodes are swapped: the route runs from the vehicle position (end) to the
                    // Infos position (start).
                    val startNode = PlanNode.withLocation(end)
                    val endNode = PlanNode.withLocation(start)
                    routePlanSearch?.drivingSearch(DrivingRoutePlanOption().from(startNode).to(endNode))

                    // The straight-line distance in metres is divided by 1000 to give kilometres
                    // with two decimals; Locale.US keeps a dot as the separator so toFloat can
                    // parse the string.
                    val format = "%.2f".format(
                        Locale.US,
                        DistanceUtil.getDistance(
                            start,
                            end
                        ) / 1000
                    )
                    // km × 500 > 50 means more than 0.1 km. A distance of 0.25 gives 125 and keeps
                    // polling, while 0.08 (40) and exactly 0.10 (50) stop it. Polling also needs
                    // status 1 and interfaceType 1.
                    if ((format.toFloat() * 500 > 50 && status == 1)
                        && interfaceType == 1
                    ) {
                        // only one polling task at a time
                        mFuture?.cancel(false)
                        // The first run comes after 60 s and each later run 60 s after the
                        // previous one ends. Each response reschedules, so the timer restarts with
                        // every position received.
                        mFuture = mExecutor.scheduleWithFixedDelay(
                            { initRescueLocationData() },
                            60,
                            60,
                            TimeUnit.SECONDS
                        )
                    } else {
                        // Cancelling with interruption stops polling once the vehicle is within
                        // 0.1 km or the status or type no longer qualify.
                        mFuture?.apply {
                            if (!isCancelled) {
                                cancel(true)
                            }
                        }
                    }
                }
            }
        })
        // Both requests are sent after all observers are registered; the rescue record's observer
        // starts the position chain.
        viewModel?.queryRescueInfo()
        // The shop query takes its area code and last coordinates from the location service, each
        // converted with toString.
        viewModel?.queryMaintainShop(
            GsonUtils.toJson(
                GetConsultationParam(
                    ServiceManager.instant.LocationService?.selectedCityAreaCode.toString(),
                    1,
                    30,
                    ServiceManager.instant.LocationService?.getLastLocationLng().toString(),
                    ServiceManager.instant.LocationService?.getLastLocationLat().toString()
                )
            ).toRequestBody()
        )
    }

    private fun initAdapter() {
        val layoutManager = LinearLayoutManager(this)
        // The recommended shops scroll sideways in a single row.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        adapter = SpeedRescueInfoAdapter()
        findViewById<RecyclerView>(R.id.rvRecommendStores)?.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }

        findViewById<BottomScrollerView>(R.id.bottom_scroller_view)?.change()
        // Opens the nearby-store page through the router path.
        findViewById<View>(R.id.tv_more_store)?.let {
            it.setOnClickListener { v ->
                TheRouter.build("/help/nearbystroes").navigation()
            }
        }
    }

    /**
     * The first call runs on the main thread from the record observer, and polled calls run on the
     * executor thread; the response comes back through getRescueCarPositionInfo.
     */
    private fun initRescueLocationData() {
        deviceNumber?.let {
            viewModel?.getRescueCarPosition(
                GsonUtils.toJson(
                    RescueInfoLocationParam(
                        it
                    )
                ).toRequestBody()
            )
        }
    }

    /**
     * Only driving results are handled; the other route callbacks are left empty.
     */
    val listener = object : OnGetRoutePlanResultListener {

        override fun onGetWalkingRouteResult(p0: WalkingRouteResult?) {

        }

        override fun onGetTransitRouteResult(p0: TransitRouteResult?) {
        }

        override fun onGetMassTransitRouteResult(p0: MassTransitRouteResult?) {
        }

        override fun onGetDrivingRouteResult(result: DrivingRouteResult?) {
            // A new overlay is built for each result and bound to the current map.
            var overlay: DrivingRouteOverlay = DrivingRouteOverlay(mMap, true)
            if (result != null) {
                // Only the first route line is drawn; a null or empty result leaves the map and
                // texts unchanged.
                if (result.routeLines != null && result.routeLines.isNotEmpty()) {
                    overlay.setData(result.routeLines.first())
                    // Clearing before adding removes the previous poll's route, so overlays do not
                    // pile up.
                    mMap?.clear()
                    //在百度地图上添加驾车路线覆盖物。
                    overlay.addToMap()
                    if (status == 1) {
                        // Integer division: 12345 m and 1500 s show as 12 km and 25 minutes.
                        distance__time?.text =
                            "${result.routeLines.first().distance / 1000}公里 ${result.routeLines.first().duration / 60}分钟"
                        // The estimate is now plus the whole minutes of the duration, so 1530 s
                        // adds 25 minutes and drops the extra 30 s.
                        val startTime =
                            System.currentTimeMillis() + ((result.routeLines.first().duration / 60).toLong() * 60 * 1000)
                        val timeFormat = TimeChangeUtil().getTimeFormat(startTime.toString())
                        arrival__time?.text = "预计${timeFormat}分到达救援地点"
                        driver_number?.visibility = View.VISIBLE
                        arrival__time?.visibility = View.VISIBLE
                    } else {
                        // For any status other than 1, fixed text replaces distance and time, and
                        // the phone and arrival lines are hidden.
                        distance__time?.text = "救援车已施救"
                        driver_number?.visibility = View.GONE
                        arrival__time?.visibility = View.GONE
                    }
                }
            }
        }

        override fun onGetIndoorRouteResult(p0: IndoorRouteResult?) {
        }

        override fun onGetBikingRouteResult(p0: BikingRouteResult?) {
        }
    }

    /**
     * Polling and the route search are released here; the executor is shut down in onDestroy.
     */
    override fun finish() {
        // super.finish runs first; the pending poll is then cancelled with interruption.
        super.finish()
        // 关闭定时器
        mFuture?.apply {
            if (!isCancelled) {
                cancel(true)
            }
        }
        // Releases the route search created in initView.
        routePlanSearch?.destroy()
    }

    override fun onDestroy() {
        // shutdownNow interrupts a running task and drops any queued ones before the activity is
        // torn down.
        mExecutor.shutdownNow()
        super.onDestroy()
    }
}
