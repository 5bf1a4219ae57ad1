/*
 * Starts Baidu walking or cycling turn-by-turn navigation between two coordinates and opens the
 * matching guide screen once a route is planned. A public entry method first passes a shared
 * one-second click debounce, then initializes the SDK navigation engine with the current top
 * activity. Only after the engine reports success does it build start and end nodes and request a
 * route plan. A successful plan starts WNaviGuideActivity or BNaviGuideActivity. The shared
 * instance holds the click timestamp and one cached plan listener per mode.
 */
package com.module.basemvvm.util

import com.baidu.mapapi.bikenavi.BikeNavigateHelper
import com.baidu.mapapi.bikenavi.adapter.IBEngineInitListener
import com.baidu.mapapi.bikenavi.adapter.IBRoutePlanListener
import com.baidu.mapapi.bikenavi.model.BikeRoutePlanError
import com.baidu.mapapi.bikenavi.params.BikeNaviLaunchParam
import com.baidu.mapapi.bikenavi.params.BikeRouteNodeInfo
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.walknavi.WalkNavigateHelper
import com.baidu.mapapi.walknavi.adapter.IWEngineInitListener
import com.baidu.mapapi.walknavi.adapter.IWRoutePlanListener
import com.baidu.mapapi.walknavi.model.WalkRoutePlanError
import com.baidu.mapapi.walknavi.params.WalkNaviLaunchParam
import com.baidu.mapapi.walknavi.params.WalkRouteNodeInfo
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.ui.BNaviGuideActivity
import com.seldenia.base.ui.WNaviGuideActivity
import kotlin.LazyThreadSafetyMode

class BaiduNaviUtil {

    private fun getSdcardDir(): String? {
        return ServiceManager.instant.CacheService?.getDownloadDir()?.absolutePath
    }

    /**
     * Debounced through isFastClick; route planning runs only from the engine-success callback, so
     * nothing is planned if initialization fails.
     */
    fun walkNavi(startLatLng: LatLng, endLatLng:LatLng){
        if (isFastClick()) {
            return
        }
        WalkNavigateHelper.getInstance()
            .initNaviEngine(ActivityUtils.getTopActivity(), object : IWEngineInitListener {
                override fun engineInitSuccess() {
                    //引擎初始化成功的回调
                    routeWalkPlanWithParam(startLatLng,endLatLng)
                }

                override fun engineInitFail() {
                    //引擎初始化失败的回调
                }
            })
    }

    /**
     * 发起步行导航算路
     */
    private fun routeWalkPlanWithParam(startPt: LatLng, endPt: LatLng) {
        // Any coordinate exactly 0.0 counts as missing: a start of (0.0, 116.4) shows a toast, and
        // no plan is requested.
        if (startPt.latitude == 0.0 || startPt.longitude == 0.0 || endPt.latitude == 0.0 || endPt.longitude==0.0) {
            ToastUtils.showShort("未能获取目的地经纬度信息")
            return
        }
        val sNode = WalkRouteNodeInfo().apply {
            location = startPt
        }
        val eNode = WalkRouteNodeInfo().apply {
            location = endPt
        }
        //发起算路操作
        var param = WalkNaviLaunchParam().startNodeInfo(sNode).endNodeInfo(eNode)
        // The listener is built on the first plan and reused by every later walking plan; only its
        // success callback acts, by opening the walking guide screen.
        if (mIWRoutePlanListener == null) {
            mIWRoutePlanListener = object : IWRoutePlanListener {
                override fun onRoutePlanSuccess() {
                    ActivityUtils.startActivity(WNaviGuideActivity::class.java)
                }

                override fun onRoutePlanFail(walkRoutePlanError: WalkRoutePlanError) {

                }

                override fun onRoutePlanStart() {

                }
            };
        }
        WalkNavigateHelper.getInstance().routePlanWithRouteNode(param, mIWRoutePlanListener)
    }

    private var mIWRoutePlanListener: IWRoutePlanListener? = null

    /**
     * Follows the same debounce, engine-init and plan order as walkNavi, but through the bike
     * helper.
     */
    fun bikeNavi(startLatLng: LatLng, endLatLng:LatLng){
        if (isFastClick()) {
            return
        }
        BikeNavigateHelper.getInstance()
            .initNaviEngine(ActivityUtils.getTopActivity(), object : IBEngineInitListener {
                override fun engineInitSuccess() {
                    //引擎初始化成功的回调
                    routeBikePlanWithParam(startLatLng,endLatLng)
                }

                override fun engineInitFail() {
                    //引擎初始化失败的回调
                }
            })
    }

    /**
     * 发起骑行导航算路
     */
    private fun routeBikePlanWithParam(startPt: LatLng, endPt: LatLng) {
        if (startPt.latitude == 0.0 || startPt.longitude == 0.0 || endPt.latitude == 0.0 || endPt.longitude==0.0) {
            ToastUtils.showShort("未能获取目的地经纬度信息")
            return
        }
        val sNode = BikeRouteNodeInfo().apply {
            location = startPt
        }
        val eNode = BikeRouteNodeInfo().apply {
            location = endPt
        }
        //发起算路操作
        var param = BikeNaviLaunchParam().startNodeInfo(sNode).endNodeInfo(eNode)
        // Same lazy, reused listener as the walking path, but success opens the cycling guide
        // screen.
        if (mIBRoutePlanListener == null) {
            mIBRoutePlanListener = object : IBRoutePlanListener {
                override fun onRoutePlanSuccess() {
                    ActivityUtils.startActivity(BNaviGuideActivity::class.java)
                }

                override fun onRoutePlanFail(error: BikeRoutePlanError) {

                }

                override fun onRoutePlanStart() {

                }
            };
        }
        BikeNavigateHelper.getInstance().routePlanWithRouteNode(param, mIBRoutePlanListener)
    }

    private var mIBRoutePlanListener: IBRoutePlanListener? = null

    companion object {

        /**
         * Every caller shares one instance, and with it the click timestamp and both cached
         * listeners.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            BaiduNaviUtil()
        }
    }

    private var lastClickTime: Long = 0

    /**
     * Walking and cycling share one timestamp. Calls at 5000 ms and 5600 ms: the second returns
     * true and leaves the stamp at 5000. A call at 6000 ms gives a gap of 1000, which is not under
     * 1000, so it returns false and stores 6000.
     */
    @Synchronized
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime < 1000) {
            return true
        }
        lastClickTime = time
        return false
    }

    /**
     * Holds a coordinate together with an optional display name.
     */
    class NaviLatLng(val latlng: LatLng, val name: String?)
}
