/*
 * Looks up route distance and duration to a destination and hands them to the caller's callback.
 * Driving requests go through one shared RoutePlanSearch: its listener, license, draws the first
 * route on the callback's MapView and reports back through the stored callback field. Bike and
 * walk requests first get a fresh location fix, then use BaiduRoutePlanUtil and deliver the result
 * on the main thread. The start*Nav methods and initSDK have empty bodies.
 */
package com.module.basemvvm.impl

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.map.MapView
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
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IMapNavService
import com.blankj.utilcode.util.LogUtils
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.util.BaiduRoutePlanUtil
import com.module.basemvvm.widget.map.DrivingRouteOverlay
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapNavService : IMapNavService {
    override fun initSDK(application: Application) {
    }
    /**
     * Only getDriveNavRouteInfo sets this field, and the listener reads it when a result arrives.
     * A second drive request made before the first result arrives replaces it, so the earlier
     * result goes to the newer callback.
     */
    var callback: IMapNavService.INavRouteCallback?=null
    @Deprecated("已废弃")
    override fun startBikeNav(
        lifecycleOwner: LifecycleOwner,
        lat: Double,
        lng: Double,
        name: String
    ) {

    }

    @Deprecated("已废弃")
    override fun startDriveNav(
        lifecycleOwner: LifecycleOwner,
        lat: Double,
        lng: Double,
        name: String
    ) {

    }

    @Deprecated("已废弃")
    override fun startWalkNav(
        lifecycleOwner: LifecycleOwner,
        lat: Double,
        lng: Double,
        name: String
    ) {

    }

    /**
     * Uses the last stored location without asking for a new fix. The result does not come back
     * here; it arrives later through onGetDrivingRouteResult in license.
     */
    override fun getDriveNavRouteInfo(
        lifecycleOwner: LifecycleOwner,
        endLat: Double,
        endLng: Double,
        name: String,
        callback: IMapNavService.INavRouteCallback,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // The field must be set before drivingSearch, because the listener reads it when the
            // result comes in.
            this@MapNavService.callback = callback
            val locPt = DataCenter.instant.location.latLng//当前位置
            val strPt = LatLng(endLat, endLng)//终点
            // pNodeStr wraps the destination and pNodeLoc the current position; the search runs
            // from pNodeLoc to pNodeStr.
            val pNodeStr = PlanNode.withLocation(strPt)
            val pNodeLoc = PlanNode.withLocation(locPt)
            // First access to this lazy property creates the search and registers license as its
            // listener.
            routePlanSearchApi
                ?.drivingSearch(
                    DrivingRoutePlanOption()
                        .from(pNodeLoc)
                        .to(pNodeStr)
                )
        }
    }

    /**
     * The callback passed here is called directly and never stored in the field, so the license
     * listener plays no part in this path.
     */
    override fun getBikeNavRouteInfo(
        lifecycleOwner: LifecycleOwner,
        endLat: Double,
        endLng: Double,
        name: String,
        callback: IMapNavService.INavRouteCallback,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            DataCenter.instant.location.requestOneLocation(lifecycleOwner
            ) {
                BaiduRoutePlanUtil.instance.getRoutePlan(
                    BaiduRoutePlanUtil.RoutePlanType.Bike,
                    DataCenter.instant.location.latLng,
                    LatLng(endLat, endLng)
                ) { it, code, distance, duration ->
                    lifecycleOwner.lifecycleScope.launch {
                        // Makes getNavRouteInfo run on the main thread, whatever thread the util's
                        // result arrives on.
                        withContext(Dispatchers.Main){
                            callback.getNavRouteInfo(distance, duration)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as getBikeNavRouteInfo, but it asks for a walking route.
     */
    override fun getWalkNavRouteInfo(
        lifecycleOwner: LifecycleOwner,
        endLat: Double,
        endLng: Double,
        name: String,
        callback: IMapNavService.INavRouteCallback,
    ) {
        lifecycleOwner.lifecycleScope.launch {
            DataCenter.instant.location.requestOneLocation(lifecycleOwner
            ) {
                BaiduRoutePlanUtil.instance.getRoutePlan(
                    BaiduRoutePlanUtil.RoutePlanType.Walk,
                    DataCenter.instant.location.latLng,
                    LatLng(endLat, endLng)
                ) { it, code, distance, duration ->
                    lifecycleOwner.lifecycleScope.launch {
                        withContext(Dispatchers.Main){
                            callback.getNavRouteInfo(distance, duration)
                        }
                    }
                }
            }
        }
    }

    override fun showNavPop(lat: Double, lng: Double, name: String) {
        // If PopupService is null, the safe call skips the popup.
        ServiceManager.instant.PopupService?.selectMap(lat,lng,name?:"目的地")
    }

    /**
     * Created once, under a lock, on first use. Every result from this instance goes to license.
     */
    val routePlanSearchApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RoutePlanSearch.newInstance().apply {
            setOnGetRoutePlanResultListener(license)
        }
    }

    /**
     * One listener serves all searches on routePlanSearchApi. The walking and biking handlers
     * forward the first route's distance and duration, and pass nulls when the result or its route
     * list is null.
     */
    val license by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        object : OnGetRoutePlanResultListener{
            override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
                LogUtils.d(javaClass.simpleName, "onGetWalkingRouteResult")
                callback?.getNavRouteInfo(
                    walkingRouteResult?.routeLines?.firstOrNull()?.distance,
                    walkingRouteResult?.routeLines?.firstOrNull()?.duration
                )
            }

            override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {

            }

            override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {
            }

            override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
                LogUtils.d(javaClass.simpleName, "onGetDrivingRouteResult")
                // The `is MapView?` check passes for a MapView or for null. Any other view type
                // skips both drawing and reporting.
                val mapView = callback?.mapView
                if (mapView is MapView?) {
                    // If there is no callback, isNeedStartIcon falls back to false.
                    val overlay = DrivingRouteOverlay(mapView?.map, callback?.isNeedStartIcon() ?: false)
                    // Only non-null, non-empty route lists are drawn and reported. A failed or
                    // empty search leaves the callback uncalled.
                    if (drivingRouteResult != null && drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().isNotEmpty()) {
                        //获取路径规划数据,(以返回的第一条路线为例）
                        //为DrivingRouteOverlay实例设置数据
                        overlay.setData(drivingRouteResult.getRouteLines().first())
                        //在地图上绘制DrivingRouteOverlay
                        overlay.addToMap()
                        // Reporting happens after the overlay is on the map, so the caller sees
                        // the route already drawn.
                        callback?.getNavRouteInfo(
                            drivingRouteResult.routeLines.firstOrNull()?.distance,
                            drivingRouteResult.routeLines.firstOrNull()?.duration
                        )
                    }
                }
            }

            override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?) {

            }

            /**
             * This class itself only starts driving searches on routePlanSearchApi, so this
             * handler fires only when other code runs a biking search with it.
             */
            override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {
                LogUtils.d(javaClass.simpleName, "BikingRouteResult")
                //骑 行
                callback?.getNavRouteInfo(
                    bikingRouteResult?.routeLines?.firstOrNull()?.distance,
                    bikingRouteResult?.routeLines?.firstOrNull()?.duration
                )
            }
        }
    }
}
