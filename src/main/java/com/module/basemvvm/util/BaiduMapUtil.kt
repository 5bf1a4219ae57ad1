/*
 * Wraps the Baidu map and location SDKs as one process-wide singleton. Pages register a MapView
 * through initMap, keyed by the page's hashCode, and activity callbacks or fragment lifecycle
 * observers then forward resume, pause and destroy to that view. locate asks for permission,
 * configures and starts a shared LocationClient, and a lazily built listener saves the first
 * usable fix into DataCenter and stops the client. createMapMarkPoint turns a
 * CreateMapMarkInterface's data into markers on the MapView held in Option, fits zoom and center,
 * and records the selected marker index, which registerMarkerClick and showMarkText keep updated
 * on clicks.
 */
package com.module.basemvvm.util

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IMapNavService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.seldenia.base.util.DistanceUtil
import com.seldenia.base.util.LocationUtils
import com.module.basemvvm.R
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.launchIO
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.GlobalScope

/**
 * 描述：百度地图util
 */
class BaiduMapUtil {

    /**
     * The instance is built once on first access under the lazy lock, so the location client,
     * listener, style path, page map and bounds arrays below are shared by every caller.
     */
    companion object{
        @JvmStatic
        val instance: BaiduMapUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BaiduMapUtil() }
    }

    /**
     * 自定义地图样式文件路径
     */
    private var customStyleFilePath : String? = null
    /**
     * These three start null and are created on demand by their getters, so one client, one option
     * object and one listener are reused by every locate call.
     */
    private var mLocationClientOption: LocationClientOption? = null
    private var mLocationClient: LocationClient? = null
    private var mLocationListener: BDAbstractLocationListener? = null

    /**
     * 按页面hashCode缓存MapView，由生命周期回调分发onResume/onPause/onDestroy
     * */
    internal val lifecycleMap = mutableMapOf<String, WeakReference<MapView>>()
    /**
     * Built lazily, so one callbacks object exists per instance however often
     * initRegisterLifecycleCallback is called. Activities reach their MapView only through this
     * object, so nothing is forwarded until that method has registered it with the Application.
     */
    private val activityLifecycleCallBack: Application.ActivityLifecycleCallbacks by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                // The lookup key is the activity's hashCode as a string, the same key initMap
                // stores, so only activities that registered a map react here.
                if (lifecycleMap.containsKey(activity.hashCode().toString())) {
                    // An activity that is already destroyed does not resume its MapView.
                    if (!activity.isDestroyed) {
                        LogUtils.d("监听生命周期", "Activity", "onResume")
                        val mapView = lifecycleMap[activity.hashCode().toString()]?.get()

                        // The MapView is held weakly, so after garbage collection get() returns
                        // null and the call is skipped.
                        mapView?.onResume()
                    }

                }
            }

            /**
             * Pause is forwarded whatever the activity state, so the MapView pauses before any
             * later destroy.
             */
            override fun onActivityPaused(activity: Activity) {
                if (lifecycleMap.containsKey(activity.hashCode().toString())) {
                    LogUtils.d("监听生命周期", "Activity", "onPaused")
                    val mapView = lifecycleMap[activity.hashCode().toString()]?.get()
                    mapView?.onPause()
                }
            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                // The my-location layer is turned off first, while the view is still alive, then
                // the view is destroyed and its entry dropped only if the activity really is
                // destroyed.
                if (lifecycleMap.containsKey(activity.hashCode().toString())) {
                    lifecycleMap[activity.hashCode().toString()]?.get()?.map?.run {
                        isMyLocationEnabled = false
                    }
                    if (activity.isDestroyed) {
                        LogUtils.d("监听生命周期", "Activity", "onDestroy")
                        val mapView = lifecycleMap[activity.hashCode().toString()]?.get()
                        mapView?.onDestroy()
                        // Removing the key stops later callbacks from reaching this page, and a
                        // new activity with the same hashCode can register again through initMap.
                        lifecycleMap.remove(activity.hashCode().toString())
                    }
                    // Runs for every registered activity reaching this callback, so closing a map
                    // page also unregisters the location listener and stops the client.
                    unRegisterLocationListener()
                }
            }

        }
    }

    /**
     * Must be called once, usually from Application setup, before activity pages that call initMap
     * can get lifecycle forwarding.
     */
    fun initRegisterLifecycleCallback(application: Application) {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallBack)
    }

    /**
     * context may be any object; its hashCode names the slot in lifecycleMap, and only a Fragment
     * also gets its own lifecycle observer. Returns this so calls can be chained, for example
     * initMap(...).locate(mapView).
     */
    fun initMap(context: Any, mapView: MapView?): BaiduMapUtil {
        // The SDK is set up through the location service before any MapView call below.
        ServiceManager.getInstant().LocationService?.initMapSDK()
        // The first MapView stored for a key is kept, so a second initMap on the same page does
        // not replace it.
        if (!lifecycleMap.containsKey(context.hashCode().toString()))
            lifecycleMap[context.hashCode().toString()] = WeakReference(mapView)
        LogUtils.d("initMap", "context is Fragment ${context is Fragment}")
        when (context) {
            is Fragment -> {
                // Fragments are not covered by the activity callbacks, so an observer on the
                // fragment lifecycle forwards the same three events. A new observer is added on
                // each call, so repeated calls for one fragment forward each event more than once.
                context.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        LogUtils.d("监听生命周期", "Fragment", "onResume")
                        if (lifecycleMap.containsKey(context.hashCode().toString())) {
                            val map = lifecycleMap[context.hashCode().toString()]?.get()
                            map?.onResume()
                        }
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    fun onPause() {
                        LogUtils.d("监听生命周期", "Fragment", "onPause")
                        if (lifecycleMap.containsKey(context.hashCode().toString())) {
                            val map = lifecycleMap[context.hashCode().toString()]?.get()
                            map?.onPause()
                        }
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        LogUtils.d("监听生命周期", "Fragment", "onDestroy")
                        // On destroy the view is destroyed and its key removed, so later events
                        // for this fragment find nothing.
                        if (lifecycleMap.containsKey(context.hashCode().toString())) {
                            val map = lifecycleMap[context.hashCode().toString()]?.get()
                            map?.onDestroy()
                            lifecycleMap.remove(context.hashCode().toString())
                        }
                    }
                })
            }
        }

        // The custom style and control settings are applied whether or not the key was new.
        loadDefaultMapStyle(WeakReference(mapView))
        return this
    }

    /**
     * 城市中心点或者当前位置点
     * showMarker 是否显示城市中心点标记
     *
     */
    fun showCityCenter(options: Option?, showMarker: Boolean = false) {
        // Centers the map without changing zoom, using setForceMapStatus, which ignores Option's
        // first-zoom flag. When the selected city is the current location city the last fix is the
        // target, otherwise the selected city's coordinates; a missing location service gives 0.0
        // for both.
        LogUtils.d(this.javaClass.simpleName, "options.mapZoom = ${options?.mapZoom}")

        if (ServiceManager.getInstant().LocationService?.selectedIsCurrentLocationCity() == true) {
            setForceMapStatus(
                options,
                LatLng(
                    ServiceManager.getInstant().LocationService?.getLastLocationLat() ?: 0.0,
                    ServiceManager.getInstant().LocationService?.getLastLocationLng() ?: 0.0
                )
            )
        } else {
            setForceMapStatus(
                options, LatLng(
                    ServiceManager.getInstant().LocationService?.selectedLat
                        ?: 0.0, ServiceManager.getInstant().LocationService?.selectedLng
                        ?: 0.0
                )
            )
            // The city-center marker is only drawn in the selected-city branch, so it never
            // appears when the user is in the selected city.
            if (showMarker) {
                createCityCenterMapMarkPoint(
                    options,
                    LatLng(
                        ServiceManager.getInstant().LocationService?.selectedLat ?: 0.0,
                        ServiceManager.getInstant().LocationService?.selectedLng ?: 0.0
                    )
                )
            }
        }
    }

    /**
     * 获取定位客户端
     */
    internal fun getLocationClient(): LocationClient? {
        // Built with the application context from ServiceManager so the client does not hold an
        // activity; later calls return the same object.
        if (mLocationClient == null) {
            mLocationClient = LocationClient(ServiceManager.getInstant().appContext)
        }
        return mLocationClient
    }

    /**
     * 获取定位设置
     */
    internal fun getLocationClientOption(): LocationClientOption? {
        // One option object is shared, so each call to initLocationDefaultConfig changes the same
        // settings.
        if (mLocationClientOption == null) {
            mLocationClientOption = LocationClientOption()
        }
        return mLocationClientOption
    }


    /**
     * 设置定位默认参数
     */
    internal fun initLocationDefaultConfig() {
        // 设置使用GPS
        getLocationClientOption()?.isOpenGps = true

        // 设置返回经纬度坐标类型，与百度地图一致，使用bd09ll
        getLocationClientOption()?.coorType = "bd09ll"

        // 设置需要地址信息
        getLocationClientOption()?.isNeedAddress = true
        // bd09ll matches the map's coordinate system, so a fix can be placed on the map without
        // conversion.
        getLocationClientOption()?.isNeedDeviceDirect = true
        // 设置GPS有效时按频率输出GPS结果
        getLocationClientOption()?.isLocationNotify = true
        // 有精确定位权限时高精度定位，否则模糊定位
        getLocationClientOption()?.setLocationMode(if (PermissionUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) LocationClientOption.LocationMode.Hight_Accuracy else LocationClientOption.LocationMode.Fuzzy_Locating)

        // The location mode depends on fine-location permission at the time of the call: with it,
        // high accuracy, without it, fuzzy. The 5000 ms scan span asks for repeated results, but
        // the listener stops the client after the first usable one.
        setLocationSpan(5000)
    }

    /**
     * The span is in milliseconds and is written into the shared option object, not the client.
     */
    private fun setLocationSpan(time: Int) {
        LogUtils.d("setLocationSpan == $time")
        getLocationClientOption()?.setScanSpan(time)
    }

    /**
     * 获取定位监听
     */
    private fun getLocationListener(): BDAbstractLocationListener {
        // Built once and kept, so register and unregister always work on the same object;
        // unRegisterLocationListener does nothing until this has run.
        if (mLocationListener == null) {
            mLocationListener = object : BDAbstractLocationListener() {

                // Each early return below drops the result and leaves the client running, so the
                // next scan tries again.
                override fun onReceiveLocation(location: BDLocation?) {
                    LogUtils.d("定位中")
                    if (location == null) {
                        return
                    }

                    // A result whose locType is 167 is dropped without being stored.
                    if (location.locType == 167) {

                        return
                    }

                    if (location.adCode == null) {

                        return

                    }

                    // The city must be non-null and non-empty; for example a fix whose address
                    // city is "" returns here.
                    if (location.address?.city == null || (location.address?.city?.length?.compareTo(0)
                            ?: 0) <= 0
                    ) {

                        return

                    }

                    LogUtils.d(
                        "定位", "lat == ${location.latitude}",
                        "lng ==${location.longitude}",
                        "adCode == ${location.adCode}",
                        "direction == ${location.direction}",
                        "PermissionUtil.hasLocationPermission() = ${PermissionUtil.hasLocationPermission()}"
                    )

                    // Runs on the IO dispatcher, so the network check does not block the SDK
                    // callback thread. With no network the client is stopped, while the code below
                    // still goes on handling this result.
                    GlobalScope.launchIO {
                        //网络无效时
                        if (!NetworkUtils.isAvailable()) {
                            unRegisterLocationListener()
                        }
                    }

                    // With permission, a fix is stored only if its longitude lies strictly between
                    // 0.0 and 1000.0. A fix at longitude 0.0 is skipped and the client keeps
                    // running.
                    if (PermissionUtil.hasLocationPermission()) {
                        if (location.longitude > 0.0 && location.longitude < 1000.0) {
                            // The fix goes into DataCenter before LocationService.update(), so
                            // anything reading location during the update sees the new values.
                            DataCenter.getInstant().location.apply {
                                setLocation(location)
                            }
                            ServiceManager.getInstant().LocationService?.update()
                            // After the first fix is stored the client is stopped, so the 5000 ms
                            // span yields one update per locate call.
                            unRegisterLocationListener()
                        }
                    } else {
                        // Without permission the service is still notified and the client stopped,
                        // so callers waiting on update() do not hang.
                        ServiceManager.getInstant().LocationService?.update()

                        unRegisterLocationListener()
                    }


                }
            }
        }

        // Non-null here because the block above assigns it whenever it was null.
        return mLocationListener!!
    }

    /**
     * 注册定位监听
     */
    internal fun registerLocationListener() {
        // Uses the field directly, so getLocationClient must already have created the client;
        // locate does this in the line just before.
        mLocationClient?.registerLocationListener(getLocationListener())
    }


    /**
     * 停止定位。
     */
    internal fun unRegisterLocationListener() {
        // Both unregistering and stopping hang on the listener existing; if locate never ran,
        // nothing happens.
        mLocationListener?.let { listener ->
            mLocationClient?.unRegisterLocationListener(listener)
            mLocationClient?.stop()
        }
    }

    /**
     * 默认加载指定样式
     */
    fun loadDefaultMapStyle(mapView: WeakReference<MapView>?) {
        //加载自定义样式

        if (customStyleFilePath == null) //定制化地图样式
            // The style path is read from LocationUtils once and cached on the singleton, so every
            // later map reuses it.
            customStyleFilePath = LocationUtils.getCustomStyleFilePath(DataCenter.getInstant().application)

        // Each step re-reads the weak reference, so if the view has been collected the rest of the
        // setup is skipped without error.
        mapView?.get()?.setMapCustomStylePath(customStyleFilePath)


        mapView?.get()?.setMapCustomStyleEnable(true)
        //隐藏比例尺控件
        mapView?.get()?.showScaleControl(false)

        //隐藏缩放控件
        mapView?.get()?.showZoomControls(false)
        //修改logo位置
        mapView?.get()?.setLogoPosition(LogoPosition.logoPostionRightBottom)
    }

    /**
     * 自动定位
     */
    @Suppress("SameParameterValue")
    fun locate(mapView: MapView?): BaiduMapUtil {
        // Forwards to the callback form with an empty callback, for callers that do not care
        // whether permission was granted.
        return locate(mapView) {

        }
    }

    /**
     * 自动定位
     */
    fun locate(mapView: MapView?, callback: (Boolean) -> Unit): BaiduMapUtil {

        // The SDK is set up before the permission request so the map calls in the grant branch
        // find it ready.
        ServiceManager.getInstant().LocationService?.initMapSDK()

        // The class's simple name is passed as the tag for the permission request. Everything
        // below runs in the result callback, not before locate returns.
        PermissionUtil.requestLocationPermission(this.javaClass.simpleName) { granted ->
            if (granted) {
                // The my-location layer is enabled on the given map only after permission is
                // granted.
                mapView?.map?.isMyLocationEnabled = true
                mapView?.map?.mapType = BaiduMap.MAP_TYPE_NORMAL

                // 设置定位参数
                getLocationClient()?.locOption = getLocationClientOption()
                LogUtils.d("定位SDK版本号 ${getLocationClient()?.version}")
                // Order matters: the client is created and given the option, defaults are written
                // into that option, the listener is added, and only then is the client started.
                initLocationDefaultConfig()// 准备定位参数
                registerLocationListener()// 注册定位结果监听
                getLocationClient()?.start()// 开始定位
            }
            // The callback runs for both outcomes, after start() on grant, so a caller can react
            // at once.
            callback.invoke(granted)
            // On denial the location service is still told to update, so it can fall back without
            // a fix.
            if (!granted) {
                ServiceManager.getInstant().LocationService?.update()
            }
        }
        return this
    }

    /**
     * 主动刷新定位
     * */
    fun reloadCurrentLocation(mapView: MapView?, isNeedSetCenter: Boolean = true): BaiduMapUtil {
        // Unlike locate, this asks for no permission and starts no client; it only shows data
        // already stored.
        ServiceManager.getInstant().LocationService?.initMapSDK()

        //已有定位
        if (ServiceManager.getInstant().LocationService?.hasLocation() == true) {
            // 开启定位图层
            mapView?.map?.isMyLocationEnabled = true
            //定位图标样式改变
            mapView?.map?.apply {
                // NORMAL mode with the icon_map drawable replaces the default location icon; the
                // true flag is the SDK's direction-enabled argument.
                val mode = MyLocationConfiguration.LocationMode.NORMAL
                val iconBd = BitmapDescriptorFactory.fromResource(R.drawable.icon_map)
                setMyLocationConfiguration(
                    MyLocationConfiguration(
                        mode, true,
                        iconBd
                    )
                )
            }
            // 更新定位数据
            mapView?.map?.setMyLocationData(DataCenter.getInstant().location.getMyLocationData())
        }

        // Target falls back from the last fix to the selected city to 0.0 for each coordinate
        // separately. Zoom is left as it is.
        if (isNeedSetCenter) {
            mapView?.map?.apply {
                val builder = MapStatus.Builder()
                setMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        builder.target(
                            LatLng(
                                ServiceManager.getInstant().LocationService?.getLastLocationLat()
                                    ?: ServiceManager.getInstant().LocationService?.selectedLat ?: 0.0,
                                ServiceManager.getInstant().LocationService?.getLastLocationLng()
                                    ?: ServiceManager.getInstant().LocationService?.selectedLng ?: 0.0
                            )
                        ).build()
                    )
                )
            }
        }
        return this
    }


    /**
     * 添加城市中心点标记
     */
    fun createCityCenterMapMarkPoint(options: Option?, latLng: LatLng) {

        // A fixed, non-draggable marker with the grow animation; it is added directly and is not
        // tracked in Option.overlays, so createMapMarkPoint's overlay removal does not clear it.
        val option = MarkerOptions().position(latLng)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_center))
            .animateType(MarkerOptions.MarkerAnimateType.grow)
            .draggable(false)
        // Does nothing when options or its map is null.
        options?.map?.map?.addOverlay(option as OverlayOptions?)
    }

    /**
     * Shared scratch arrays for the bounds of the current marker set: index 0 holds longitude and
     * index 1 latitude. They are overwritten on each createMapMarkPoint call, so concurrent calls
     * would clash.
     */
    private val max = doubleArrayOf(0.0, 0.0)
    private val min = doubleArrayOf(0.0, 0.0)

    /**
     * 创建停车场地图标记
     */
    @Suppress("SameParameterValue")
    fun <T> createMapMarkPoint(
        createMapMarkInterface: CreateMapMarkInterface<T>,
        showMakerName: Boolean = true
    ) {
        // Flow: clear old markers, build one MarkerOptions per data item while tracking bounds,
        // add them all, pair each Marker with its data item, then choose zoom and center,
        // optionally request a route, and show the selected marker's text.
        val option = createMapMarkInterface.option

        // The stored selection index refers to the old overlays, so it is reset before they are
        // removed.
        option?.lastClickMarkerPosition = null

        option?.map?.map?.removeOverLays(createMapMarkInterface.option?.overlays)

        // With no data the old markers are still removed, but zoom, center and click state stay as
        // they were.
        if (createMapMarkInterface.data.isEmpty()) {
            return
        }

        option?.map?.map?.uiSettings?.isRotateGesturesEnabled =
            option?.isMapRotate ?: false

        //添加到地图覆盖物列表
        val overlayOptionsListCheck = option?.overlayOptionsList
        // The same list object is reused when present; it is cleared so that markers from the
        // previous call are not added again.
        if (overlayOptionsListCheck == null) {
            option?.overlayOptionsList = arrayListOf()
        } else {
            overlayOptionsListCheck.clear()
        }

        // min starts at 1000 and max at 0, so the first point sets both ends of each range.
        min[0] = 1000.0
        min[1] = 1000.0

        max[0] = 0.0
        max[1] = 0.0
        createMapMarkInterface.data.forEachIndexed { index, dataBean ->
            val latLng = createMapMarkInterface.getLatLng(dataBean)
            // The empty Bundle gives each marker non-null extraInfo, which the pairing loop below
            // checks before tagging.
            val extraInfo = Bundle()
            // Each item's own drawable is used, or park_ic when getBitmapRes returns null. The
            // marker title is the tips text when showMakerName is true, otherwise the bitmap text.
            val markerOption = MarkerOptions()
                .position(latLng)
                .extraInfo(extraInfo)
                .icon(
                    BitmapDescriptorFactory.fromResource(
                        createMapMarkInterface.getBitmapRes(dataBean) ?: R.drawable.park_ic
                    )
                )
                .perspective(true)
                .title(
                    when (showMakerName) {
                        true -> {
                            createMapMarkInterface.getTipsText(dataBean)
                        }

                        false -> {
                            createMapMarkInterface.getBitmapText(dataBean)
                        }
                    }
                )
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .draggable(false)

            option?.overlayOptionsList?.add(markerOption)

            //获取经纬度极值
            if (latLng.longitude > max[0]) {
                // Bounds are tracked per axis. For points (lng 116.3, lat 39.9) and (116.5, lat
                // 40.1), max ends as [116.5, 40.1] and min as [116.3, 39.9].
                max[0] = latLng.longitude
            }
            if (latLng.longitude < min[0]) {
                min[0] = latLng.longitude
            }
            if (latLng.latitude > max[1]) {
                max[1] = latLng.latitude
            }
            if (latLng.latitude < min[1]) {
                min[1] = latLng.latitude
            }
        }

        // LatLng takes latitude first, so index 1 goes first. With the example bounds this gives
        // LatLng(40.0, 116.4), the middle of the box.
        val lng = LatLng((max[1] + min[1]) / 2, (max[0] + min[0]) / 2)
        LogUtils.d("onFragmentRequestResults 处理后 overlayOptionsList = ${option?.overlayOptionsList?.size ?: 0}")
        //添加到地图上
        option?.overlays =
            option?.map?.map?.addOverlays(option?.overlayOptionsList)
        // The overlay index is used as the data index, so the overlays must come back in the same
        // order as data for the tags to match.
        option?.overlays?.forEachIndexed { index, overlay ->
            overlay?.run {
                (overlay as Marker?)?.apply {
                    if (this.extraInfo != null) {
                        // setTag links the Marker to its data item; getTag reverses this later in
                        // showMarkText.
                        createMapMarkInterface.setTag(this, createMapMarkInterface.data[index])
                        if (option?.isShowMarkerBitmapTips == true) {
                            // With isShowMarkerBitmapTips, each marker opens an info window with
                            // its bitmap text at its own position.
                            createInfoWindow(
                                this, createMapMarkInterface.getLatLng(
                                    createMapMarkInterface.data[index]
                                ),
                                createMapMarkInterface.getBitmapText(createMapMarkInterface.data[index])
                            )
                        }
                    }
                }
            }
        }

        // Zoom is computed from the bounds before the user's location is added below, so the fix
        // does not widen the zoom. With autoZoom off, Option.mapZoom is used; both feed
        // setMapStatus, which applies zoom only on its first call.
        val currentMapZoom: Float? =
            if (option?.autoZoom == true) {
                DistanceUtil.getZoom(max, min, 3.5f)
            } else {
                option?.mapZoom
            }

        if (option != null && option.isShowMyLocation) {
            // The last fix, or 0.0 per axis when the service is null, is folded into the bounds;
            // only the NONE branch then uses the widened box.
            val currentLatLng = LatLng(
                ServiceManager.getInstant().LocationService?.getLastLocationLat() ?: 0.0,
                ServiceManager.getInstant().LocationService?.getLastLocationLng() ?: 0.0
            )

            if (currentLatLng.longitude > max[0]) {
                max[0] = currentLatLng.longitude
            }
            if (currentLatLng.longitude < min[0]) {
                min[0] = currentLatLng.longitude
            }
            if (currentLatLng.latitude > max[1]) {
                max[1] = currentLatLng.latitude
            }
            if (currentLatLng.latitude < min[1]) {
                min[1] = currentLatLng.latitude
            }

            // MY_LOCATION always centers on the fix. CITY_CENTER uses the fix only when the
            // selected city is the current location city, otherwise the selected coordinates. NONE
            // centers on the box that includes the fix.
            when (option.showMapCenter) {
                Option.ShowCenterType.MY_LOCATION -> {
                    setMapStatus(option, currentLatLng, currentMapZoom)
                }
                Option.ShowCenterType.CITY_CENTER -> {
                    if (ServiceManager.getInstant().LocationService?.selectedIsCurrentLocationCity() == true) {
                        setMapStatus(option, currentLatLng, currentMapZoom)
                    } else {
                        setMapStatus(
                            option,
                            LatLng(
                                ServiceManager.getInstant().LocationService?.selectedLat ?: 0.0,
                                ServiceManager.getInstant().LocationService?.selectedLng ?: 0.0
                            ),
                            currentMapZoom
                        )
                    }
                }
                Option.ShowCenterType.NONE -> {
                    setMapStatus(
                        option,
                        LatLng(
                            (max[1] + min[1]) / 2,
                            (max[0] + min[0]) / 2
                        ),
                        currentMapZoom
                    )
                }
            }
        } else {
            //中心点规划
            setMapStatus(option, lng, currentMapZoom)
        }

        // Route request and text display run only when at least one overlay was added.
        if (option != null && option.overlays?.isNotEmpty() == true) {
            //显示路线
            if (option.isShowRouteLine) {
                option.overlays?.run {
                    // A driving route is requested only when exactly one marker is on the map,
                    // toward that single data item and labelled with its tips text.
                    if (size == 1) {
                        // The top activity is cast to FragmentActivity, so this branch expects a
                        // FragmentActivity in front.
                        createMapMarkInterface.getLatLng(createMapMarkInterface.data.first())
                            .let { lastClickMarkerPosition ->
                                ServiceManager.getInstant().MapNavService
                                    ?.getDriveNavRouteInfo(
                                        ActivityUtils.getTopActivity() as FragmentActivity,
                                        lastClickMarkerPosition.latitude,
                                        lastClickMarkerPosition.longitude,
                                        createMapMarkInterface.getTipsText(createMapMarkInterface.data.first()),
                                        object :
                                            IMapNavService.INavRouteCallback {
                                            // The route is drawn without a start icon on the
                                            // MapView from Option, and distance and duration are
                                            // not used.
                                            override fun isNeedStartIcon(): Boolean {
                                                return false
                                            }

                                            override val mapView: Any?
                                                get() = createMapMarkInterface.option?.map

                                            override fun getNavRouteInfo(
                                                distance: Int?,
                                                duration: Int?
                                            ) {
                                            }

                                        }
                                    )
                            }
                    }
                }
            }

            // The first marker's title is shown, and it becomes the selection only if
            // isSetLastMarkerPoint is set.
            showMarkText(
                option.overlays?.firstOrNull() as Marker?,
                createMapMarkInterface,
                option.isSetLastMarkerPoint
            )
        }
    }

    /**
     * Only the first call for an Option sets zoom, to the given value or 13 when null, and then
     * sets isFirstZoomComplete. Later calls only move the target, and only when the selected city
     * is the current location city; otherwise they do nothing.
     */
    fun setMapStatus(options: Option?, latLng: LatLng, zoom: Float?) {
        // A null options reads as not false, so it skips to the else branch, where the null check
        // stops any change.
        if (options?.isFirstZoomComplete == false) {
            options.map?.map?.setMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    MapStatus.Builder()
                        .target(latLng)
                        .zoom(zoom ?: 13F)
                        .build()
                )
            )
            options.isFirstZoomComplete = true
        } else {
            if (ServiceManager.getInstant().LocationService?.selectedIsCurrentLocationCity() == true && options != null) {
                options.map?.map?.setMapStatus(
                    MapStatusUpdateFactory.newMapStatus(
                        MapStatus.Builder()
                            .target(latLng).build()
                    )
                )
            }
        }
    }

    /**
     * Moves the target on every call, ignoring the first-zoom flag and the city check that
     * setMapStatus applies, and leaves zoom unchanged.
     */
    fun setForceMapStatus(
        options: Option?,
        latLng: LatLng
    ) {
        options?.map?.map?.setMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder()
                    .target(latLng).build()
            )
        )
    }


    fun <T> registerMarkerClick(createMapMarkInterface: CreateMapMarkInterface<T>) {
        // Replaces any earlier marker and map click listeners on this map, so only the latest
        // CreateMapMarkInterface gets clicks.
        createMapMarkInterface.option?.map?.map?.setOnMarkerClickListener { marker ->
            LogUtils.d("给mark点击事件 触发")
            // A click on the marker that is already selected does nothing. Otherwise the listener
            // gets the previous and new marker, then showMarkText restores the old marker's text
            // and records the new one.
            marker?.let { currentMarker ->
                if (createMapMarkInterface.option?.overlays != null &&
                    currentMarker != this.getLastClickMarker(options = createMapMarkInterface.option)
                ) {
                    createMapMarkInterface.option?.markClickListener?.onMarkerClick(
                        this.getLastClickMarker(options = createMapMarkInterface.option),
                        currentMarker
                    )
                    this.showMarkText(currentMarker, createMapMarkInterface, true)
                }
            }
            // Returned to the SDK for every marker click, including ignored ones.
            false
        }

        createMapMarkInterface.option?.map?.map?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {

            override fun onMapClick(latLng: LatLng?) {
                // A click on empty map clears the selection: the listener gets the old marker, its
                // text is restored, and the index is reset. This only happens once overlays exist.
                if (null != createMapMarkInterface.option?.overlays) {
                    createMapMarkInterface.option?.markClickListener?.onOtherClick(
                        getLastClickMarker(
                            options = createMapMarkInterface.option
                        )
                    )
                    // With a null marker, showMarkText only restores the previous marker; the
                    // stored index is cleared on the next line.
                    showMarkText(null, createMapMarkInterface, true)

                    createMapMarkInterface.option?.lastClickMarkerPosition = null
                }
            }

            /**
             * 地图内 Poi 被点击时回调
             */
            override fun onMapPoiClick(mapPoi: MapPoi?) {

            }
        })
    }

    /**
     * Looks up the stored index in the current overlays and casts the overlay to Marker. A null
     * index or null overlays gives null.
     */
    internal fun getLastClickMarker(options: Option?): Marker? {
        return (options?.lastClickMarkerPosition?.run {
            options.overlays?.get(this)
        }) as Marker?
    }


    /**
     * 创建气泡view
     * @param latLng
     * @param tipsText
     */

    fun createInfoWindow(
        marker: Marker,
        latLng: LatLng,
        tipsText: String
    ) {
        // Sets a new InfoWindow with the given text at latLng on the marker, replacing any window
        // it already had.
        marker.showInfoWindow(
            createInfoWindow(
                latLng,
                tipsText
            )
        )
    }

    private fun createInfoWindow(latLng: LatLng, tipsText: String): InfoWindow {
        // The TextView is built on the top activity, so a window made while no activity is on top
        // has no valid context.
        val textView = TextView(ActivityUtils.getTopActivity())
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.setPadding(10, 5, 10, 5)
        textView.text = tipsText
        textView.setTextColor(Color.BLACK)
        textView.textSize = 14f
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.drawable.bg_parknum)
        // -65 is passed as the InfoWindow's y offset relative to latLng.
        return InfoWindow(textView, latLng, -65)
    }

    /**
     * Changes only the text of the marker's existing window, so createInfoWindow must already have
     * given it a TextView view; other view types are ignored.
     */
    private fun <T> updateInfoWindow(
        createMapMarkInterface: CreateMapMarkInterface<T>,
        marker: Marker,
        tipsText: String
    ) {
        if (createMapMarkInterface.option?.isShowMarkerBitmapTips == true) {
            marker.infoWindow.view.apply {
                when (this) {
                    is TextView -> {
                        // A marker whose info window is disabled keeps its old text.
                        if (marker.isInfoWindowEnabled) {
                            this.text = tipsText
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores the previously selected marker's window to its bitmap text, then shows the new
     * marker's title in its window and raises it above other markers. isSetLastMarkerPoint decides
     * whether the new marker becomes the stored selection.
     */
    internal fun <T> showMarkText(
        marker: Marker?,
        createMapMarkInterface: CreateMapMarkInterface<T>,
        isSetLastMarkerPoint: Boolean
    ) {
        try {
            //修改上一个点的效果
            val lastClickMarker = getLastClickMarker(options = createMapMarkInterface.option)
            // indexOf gives -1 for a marker not in overlays, and takeIf turns that into null
            // rather than storing -1.
            if (isSetLastMarkerPoint && marker != null) {
                createMapMarkInterface.option?.lastClickMarkerPosition =
                    createMapMarkInterface.option?.overlays?.indexOf(marker)?.takeIf { it >= 0 }
            }

            if (!TextUtils.isEmpty(lastClickMarker?.title)) {
                // The old marker's data item is found through getTag and its bitmap text is
                // written back; empty text leaves the window as it is.
                val tag = createMapMarkInterface.getTag(lastClickMarker)
                createMapMarkInterface.getBitmapText(tag).apply {
                    if (length > 0 && lastClickMarker != null) {
                        updateInfoWindow(
                            createMapMarkInterface,
                            lastClickMarker,
                            this
                        )
                    }
                }
            }

            if (!TextUtils.isEmpty(marker?.title)) {

                marker?.apply {
                    updateInfoWindow(
                        createMapMarkInterface,
                        marker,
                        marker.title
                    )
                }
                marker?.apply {
                    // setToTop draws the new marker above overlapping ones.
                    setToTop()
                }
            }
        } catch (e: Exception) {
            // Errors from the casts, lookups or SDK calls above are printed and not rethrown, so a
            // click never crashes the caller.
            e.printStackTrace()
        }
    }

    /**
     * Called from registerMarkerClick: onMarkerClick with the previous selection, which may be
     * null, and the clicked marker; onOtherClick when empty map is tapped.
     */
    interface OnMarkerClickListener {
        fun onMarkerClick(lastMarker: Marker?, targetMarker: Marker)

        fun onOtherClick(lastMarker: Marker?)
    }


    /**
     * Sets target and zoom together on any MapView, without the Option flags.
     */
    fun setZoom(
        mapView: MapView?,
        point: LatLng,
        zoom: Float
    ) {
        mapView?.map?.setMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder()
                    .target(point)
                    .zoom(zoom)
                    .build()
            )
        )
    }

    /**
     * Supplies the data and per-item conversions createMapMarkPoint needs. data's order sets the
     * overlay indexes used by setTag, getTag and lastClickMarkerPosition.
     */
    interface CreateMapMarkInterface<T> {
        //展示数据
        val data: List<T>

        /**
         * Returning null uses park_ic as the marker icon.
         */
        fun getBitmapRes(dataBean: T): Int?

        //展示标题
        fun getBitmapText(dataBean: T): String

        /**
         * Used as the marker title when names are shown, and as the route label.
         */
        fun getTipsText(dataBean: T): String

        fun getLatLng(dataBean: T): LatLng

        fun setTag(marker: Marker, dataBean: T)

        /**
         * Must return the item that setTag linked to the marker; it is called with the previous
         * selection, which can be null.
         */
        fun getTag(marker: Marker?): T

        //可选设置项
        val option: Option?
    }

    /**
     * Per-map settings and state for createMapMarkPoint and the click handlers; keep one Option
     * per map, since overlays, selection and the first-zoom flag live here.
     */
    class Option {

        /**
         * Every map call through Option goes to this view; while it is null those calls do
         * nothing.
         */
        var map: MapView? = null

        /**
         * When true, zoom comes from the marker bounds through DistanceUtil; otherwise mapZoom is
         * used.
         */
        var autoZoom: Boolean = true

        var mapZoom = 10F

        //地图规划时是否显示全部点
        var isShowFullMarker = true

        //最后点击的地图Marker的位置,是在overlay对象的索引位置,索引值从0开始
        var lastClickMarkerPosition: Int? = null

        //是否显示导航路线
        var isShowRouteLine = false

        //地图中心点规划方式
        var showMapCenter = ShowCenterType.NONE

        //地图marker要添加的数据
        var overlayOptionsList: ArrayList<OverlayOptions>? = null
        /**
         * Set from addOverlays in createMapMarkPoint and removed from the map at the start of the
         * next call.
         */
        var overlays: List<Overlay>? = null

        //是否记录选中的地图Marker
        var isSetLastMarkerPoint = false

        /**
         * Controls both the initial info windows and later text updates in updateInfoWindow.
         */
        var isShowMarkerBitmapTips = true

        var isMapRotate = false

        /**
         * Set by the first setMapStatus call; reset it to false to make the next call apply zoom
         * again.
         */
        var isFirstZoomComplete = false

        var markClickListener: OnMarkerClickListener? = null

        /**
         * When true, the user's last fix joins the bounds and showMapCenter picks the center; when
         * false, the center is the middle of the markers.
         */
        var isShowMyLocation = true

        /**
         * NONE centers on the bounds, MY_LOCATION on the last fix, CITY_CENTER on the fix or the
         * selected city; only read while isShowMyLocation is true.
         */
        enum class ShowCenterType {
            NONE,
            MY_LOCATION,
            CITY_CENTER
        }
    }
}
