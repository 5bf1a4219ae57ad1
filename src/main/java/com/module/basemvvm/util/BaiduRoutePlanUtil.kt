/*
 * Runs one-shot Baidu route searches and reports their result through a callback as an error flag,
 * traffic-light count, distance and duration. getRoutePlan checks that a current location exists
 * and creates a fresh RoutePlanSearch. It then registers the listener from createListener and
 * issues a single walking, biking or driving search. The listener handles the asynchronous reply,
 * calls the callback exactly once for those three modes, and destroys the search object. Because
 * each call owns its own search object, parallel requests do not share state.
 */
package com.module.basemvvm.util

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.BikingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import kotlin.LazyThreadSafetyMode

class BaiduRoutePlanUtil {

    companion object {
        /**
         * A single lazily created instance is shared by all callers.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BaiduRoutePlanUtil()
        }

    }

    /**
     * Selects which search getRoutePlan issues and therefore which listener method answers.
     */
    enum class RoutePlanType{
        Walk,//步行
        Bike,//骑行
        Driver,//汽车
    }

    /**
     * 获取出行规划
     */
    fun getRoutePlan(type: RoutePlanType, midPoint: LatLng? = null, endPoint: LatLng?=null, success: (isError:Boolean, redNum:Int, distance:Int, time:Int)->Unit){
        // If there is no location service, or it reports no location, only a toast is shown and
        // the callback is never invoked.
        if(ServiceManager.instant.LocationService?.hasLocation() == true) {
            // 初始化搜索模块，注册事件监听
            var mSearch = RoutePlanSearch.newInstance()
            // The listener has to be registered before the search is issued, because the result
            // arrives only through it.
            createListener(mSearch, success)
            // The start node is the last known location, and each missing component falls back to
            // 0.0.
            val stNodeInfo =
                PlanNode.withLocation(LatLng(ServiceManager.instant.LocationService?.getLastLocationLat()?:0.0, ServiceManager.instant.LocationService?.getLastLocationLng()?:0.0))
            val midNodeInfo = PlanNode.withLocation(midPoint)
            val edNodeInfo = PlanNode.withLocation(endPoint)
            // Walking and biking route from midPoint to endPoint. Driving routes from the current
            // location to midPoint, so endPoint plays no part there.
            when (type) {
                RoutePlanType.Walk -> mSearch.walkingSearch((WalkingRoutePlanOption()).from(midNodeInfo).to(edNodeInfo))
                RoutePlanType.Bike -> mSearch.bikingSearch((BikingRoutePlanOption()).from(midNodeInfo).to(edNodeInfo))
                // Driving asks for a traffic-aware path, with the time-first policy.
                RoutePlanType.Driver -> mSearch.drivingSearch((DrivingRoutePlanOption()).trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC).policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST).from(stNodeInfo).to(midNodeInfo))
            }
        }else{
            ToastUtils.showShort("请先获取定位信息")
        }
    }

    /**
     * Every handler for the three requested modes ends by destroying mSearch, so one
     * RoutePlanSearch serves exactly one query.
     */
    fun createListener(
        mSearch: RoutePlanSearch,
        success: (isError: Boolean, redNum: Int, distance: Int, time: Int) -> Unit
    ) {
        var drivingResultListener = object : OnGetRoutePlanResultListener {

            override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
                // These zeros are what the callback receives, with isError true, on a null result,
                // an ambiguous address, any other error or an empty route list.
                var redNum = 0
                var distance = 0
                var time = 0
                // A null result still destroys the search, and it returns early so the search is
                // not destroyed a second time.
                if (walkingRouteResult == null) {
                    success.invoke(true,redNum, distance, time)
                    mSearch.destroy()
                    return
                }
                // An ambiguous address is reported exactly like any other error code.
                if (walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    success.invoke(true,redNum, distance, time)
                } else if (walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    success.invoke(true,redNum, distance, time)
                } else {
                    val routeLineList = walkingRouteResult.routeLines
                    // Only the first route line is used, and redNum stays 0 for walking. A first
                    // route with distance 1200 and duration 900 yields success(false, 0, 1200,
                    // 900).
                    if (routeLineList!!.size > 0) {
                        val firstRoute = walkingRouteResult.routeLines?.get(0)
                        LogUtils.d("规划 步行 红绿灯= $redNum 距离= ${firstRoute?.distance} 时间= ${firstRoute?.duration}")
                        success.invoke(false,redNum, firstRoute?.distance?:0, firstRoute?.duration?:0)
                    } else {
                        success.invoke(true,redNum, distance, time)
                    }
                }
                mSearch.destroy()
            }

            // getRoutePlan never requests transit, mass-transit or indoor routes, so these
            // handlers do nothing.
            override fun onGetTransitRouteResult(p0: TransitRouteResult?) {

            }

            override fun onGetMassTransitRouteResult(p0: MassTransitRouteResult?) {

            }

            override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
                var redNum = 0
                var distance = 0
                var time = 0
                if (drivingRouteResult == null) {
                    success.invoke(true,redNum, distance, time)
                    mSearch.destroy()
                    return
                }
                if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    success.invoke(true,redNum, distance, time)
                } else if (drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    success.invoke(true,redNum, distance, time)
                } else {
                    val routeLineList = drivingRouteResult.routeLines
                    if (routeLineList!!.size > 0) {
                        val firstRoute = drivingRouteResult.routeLines?.get(0)
                        LogUtils.d("规划 开车 红绿灯= ${firstRoute?.lightNum} 距离= ${firstRoute?.distance} 时间= ${firstRoute?.duration}")
                        // Driving is the only mode that reports a real light count, taken from the
                        // first route's lightNum, or 0 if that is null.
                        success.invoke(false,firstRoute?.lightNum?:0, firstRoute?.distance?:0, firstRoute?.duration?:0)
                    } else {
                        success.invoke(true,redNum, distance, time)
                    }
                }
                mSearch.destroy()
            }

            override fun onGetIndoorRouteResult(p0: IndoorRouteResult?) {

            }

            // Uses the same null, error and first-route handling as walking, again with a light
            // count of 0.
            override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {
                var redNum = 0
                var distance = 0
                var time = 0
                if (bikingRouteResult == null) {
                    success.invoke(true,redNum, distance, time)
                    mSearch.destroy()
                    return
                }
                if (bikingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                    success.invoke(true,redNum, distance, time)
                } else if (bikingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    success.invoke(true,redNum, distance, time)
                } else {
                    val routeLineList = bikingRouteResult.routeLines
                    if (routeLineList!!.size > 0) {
                        val firstRoute = bikingRouteResult.routeLines?.get(0)
                        LogUtils.d("规划 汽车 红绿灯= $redNum 距离= ${firstRoute?.distance} 时间= ${firstRoute?.duration}")
                        success.invoke(false,redNum, firstRoute?.distance?:0, firstRoute?.duration?:0)
                    } else {
                        success.invoke(true,redNum, distance, time)
                    }
                }
                mSearch.destroy()
            }
        };
        // 设置路线规划检索监听者
        mSearch.setOnGetRoutePlanResultListener(drivingResultListener)
    }
}
