/*
 * Wraps a Baidu MapView and a locate button in a FrameLayout, draws a list of MapData points as
 * markers and keeps one of them visually selected. bind must run first: it registers lifecycle
 * forwarding for the host, creates the map and button, hooks marker and map clicks, and may
 * schedule an automatic location request. setData then clears the map, builds marker options on an
 * IO thread and adds them on the UI thread; it may also add a city-centre marker and recentre the
 * map. The selection lives in weakLastClickMarker. zoomInAnimation, zoomOutAnimation and the
 * info-window helpers update it and restyle markers around it.
 */
package com.module.basemvvm.widget

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.animation.ScaleAnimation
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ILocationService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.util.BaiduMapUtil
import com.module.basemvvm.util.PermissionUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 获取地图marker的数据
 */
fun Marker.getMapData(): ExMapView.MapData? {
    // Reads the MapData parcelled under the key "data" in the marker's extra bundle. Markers
    // without extra info, such as the city-centre marker, yield null. Any exception during
    // unparcelling is printed and also yields null.
    return try {
        val extraInfo = extraInfo
        val data = if (extraInfo != null) {
            extraInfo.getParcelable<ExMapView.MapData>("data")
        } else {
            null
        }
        data
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 从marker的附加信息中取出MapData
 * */
@JvmName("mapDataOf")
fun getMapData(marker: Marker): ExMapView.MapData? {
    // Performs the same lookup as the extension above but has no try/catch, so unparcelling errors
    // reach the caller.
    return marker.extraInfo?.getParcelable<ExMapView.MapData>("data")
}

/**
 * 自定义map
 * */
class ExMapView : FrameLayout {
    /**
     * Cleared after the first createMarker run, so only the first data load recentres on the
     * location service's map centre.
     */
    private var isFirstShowMap = true
    /**
     * These switches are read at call time. They control whether the last marker is auto-selected
     * after loading, whether bind auto-locates and setMapCenter zooms, which info windows appear,
     * and whether the city-centre marker is drawn and centred.
     */
    var isDefaultSelectLastMarker = true
    var isAutoLocate = true
    var isShowSelectInfoWindow = false
    var isShowUnSelectInfoWindow = false
    var isShowOtherCityCenter = true
    var isNeedInMapCenterShowCity = true

    /**
     * Zoom level used by setMapCenter when zooming is enabled; null falls back to 14.5.
     */
    var zoom: Float? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // On each touch-down, stops the parent from intercepting the gesture, so panning the
            // map inside a scrolling container is not taken over by the container.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * yOffset is the info-window offset passed to InfoWindow for markers of that type. Charging
     * and parking markers use -70, and the rest use the -120 default. It is a var, so changing it
     * affects every marker of that type.
     */
    enum class Icon(private val resId: Int, var yOffset: Int = -120) {
        城市中心(R.drawable.ic_map_center),
        充电(R.drawable.charge_ic, -70),
        停车场(R.drawable.park_ic, -70),
        维修厂(R.drawable.ic_map_weixiu),
        驾校(R.drawable.ic_map_jiaxiao),
        搬家公司(R.drawable.ic_map_banjia),
        救援公司(R.drawable.ic_map_jiuyuan);

        /**
         * The bitmap descriptor is built once per constant on first use and shared by all markers
         * of that type.
         */
        val res: BitmapDescriptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BitmapDescriptorFactory.fromResource(resId)
        }
    }

    class MapData : Parcelable {
        var sid: String? = null
        var latLng: LatLng? = null
        var iconType = Icon.停车场
        var unSelectTitle: String? = null
        var selectTitle: String? = null

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A missing icon name
         * falls back to 停车场, while an unknown name makes Icon.valueOf throw.
         */
        constructor(parcel: Parcel) {
            sid = parcel.readString()
            latLng = parcel.readParcelable(LatLng::class.java.classLoader)
            iconType = Icon.valueOf(parcel.readString() ?: Icon.停车场.name)
            unSelectTitle = parcel.readString()
            selectTitle = parcel.readString()
        }

        constructor()

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sid)
            parcel.writeParcelable(latLng, flags)
            parcel.writeString(iconType.name)
            parcel.writeString(unSelectTitle)
            parcel.writeString(selectTitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MapData> {
            override fun createFromParcel(parcel: Parcel): MapData {
                return MapData(parcel)
            }

            override fun newArray(size: Int): Array<MapData?> {
                return arrayOfNulls(size)
            }
        }
    }

    interface OnMarkerClickListener {
        fun onMarkerClick(lastMarker: Marker?, targetMarker: Marker)
        fun onOtherClick(lastMarker: Marker?)
    }

    interface OnLocationRequestListener {
        fun onRequestPermission(isSuccess: Boolean)
    }

    private var exMapLocationRequestListener: OnLocationRequestListener? = null
    internal var exMapClickListener: OnMarkerClickListener? = null

    private var weakMapLocationBtn: WeakReference<ImageButton>? = null
    internal var weakMapView: WeakReference<MapView>? = null
    private var weakFragment: WeakReference<Fragment>? = null
    internal var weakActivity: WeakReference<Activity>? = null
    private var weakMapMarkerData: WeakReference<List<MapData>>? = null
    private var weakOverlayOptionList: WeakReference<ArrayList<OverlayOptions>>? = null
    internal var weakOverlayList: WeakReference<List<Overlay>?>? = null
    private var weakCityCenter: WeakReference<OverlayOptions>? = null
    internal var weakLastClickMarker: WeakReference<Marker>? = null
    /**
     * These strong references keep the lists behind weakMapMarkerData and weakOverlayOptionList
     * alive. Without them, those weak references could be cleared before the IO-thread marker
     * build reads them.
     */
    private var markerData: List<MapData>? = null
    private var overlayOptionList: ArrayList<OverlayOptions>? = null

    private val MAP_MAKER_ZOOM_IN_ANIME by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Scale keyframes for a newly selected marker: it swells to 1.5, dips to 1.3 and settles
        // back at 1.5 over 300 ms, played once.
        ScaleAnimation(1f, 1.5f, 1.4f, 1.3f, 1.4f, 1.5f, 1.45f, 1.5f).apply {
            setRepeatCount(0)
            setDuration(300)
        }
    }

    private val MAP_MAKER_ZOOM_OUT_ANIME by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Shrinks a deselected marker from 1.5 back to 1 in 100 ms, undoing the zoom-in scale.
        ScaleAnimation(1.5f, 1f).apply {
            setRepeatCount(0)
            setDuration(100)
        }
    }

    private val MAP_LOCATION_BUTTON_MARGIN = SizeUtils.dp2px(4f)
    private val MAP_LOCATION_BUTTON_SIZE = SizeUtils.dp2px(44f)

    private val MAP_LOCATION_BUTTON_DRAWABLE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.resources.getDrawable(R.drawable.update_location_circle).build()
    }

    private val MAP_INFO_WINDOW_DRAWABLE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.resources.getDrawable(R.drawable.bg_parknum).build()
    }

    private val activityLifecycleCallbacks by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Registered on the Application, so it sees every activity. Each callback acts only when
        // the activity is the bound one, forwarding pause, resume and destroy to the MapView. On
        // destroy it also unregisters itself.
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (activity == weakActivity?.get()) {
                    weakMapView?.get()?.onDestroy()
                    (ServiceManager.getInstant().appContext as Application?)?.unregisterActivityLifecycleCallbacks(
                        this
                    )
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (activity == weakActivity?.get()) weakMapView?.get()?.onPause()
            }

            override fun onActivityResumed(activity: Activity) {
                if (activity == weakActivity?.get()) weakMapView?.get()?.onResume()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        }
    }

    private val fragmentLifecycleCallbacks by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Forwards the bound fragment's resume, pause and destroy events to the MapView. bind adds
        // it as an observer.
        object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                LogUtils.d("监听生命周期", "Fragment", "onResume")
                weakMapView?.get()?.onResume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                LogUtils.d("监听生命周期", "Fragment", "onPause")
                weakMapView?.get()?.onPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                LogUtils.d("监听生命周期", "Fragment", "onDestroy")
                weakMapView?.get()?.onDestroy()
            }
        }
    }

    private val markerClickListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BaiduMap.OnMarkerClickListener {
            // Ignores markers without extra info, such as the city-centre marker, and taps on the
            // already selected marker. Otherwise it passes the previous and new markers to the
            // listener before zoomInAnimation replaces the selection.
            if (it.extraInfo != null && it != weakLastClickMarker?.get()) {
                exMapClickListener?.onMarkerClick(weakLastClickMarker?.get(), it)
                zoomInAnimation(it)
                selectInfoWindow(it)
            }
            return@OnMarkerClickListener false
        }
    }

    private val mapClickListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : BaiduMap.OnMapClickListener {
            override fun onMapPoiClick(poi: MapPoi?) {}
            override fun onMapClick(point: LatLng?) {
                // A map tap does nothing when there are no data markers. Otherwise it deselects
                // the current marker, notifying the listener first while the previous marker is
                // still known.
                if (weakOverlayList?.get().isNullOrEmpty()) return
                exMapClickListener?.onOtherClick(weakLastClickMarker?.get())
                zoomOutAnimation()
                weakLastClickMarker = null
            }
        }
    }

    /**
     * Must run before setData, because createMarker returns early when no MapView exists. SDK
     * initialisation and lifecycle registration happen only when the service manager has an
     * application context. The map, the button and the click listeners are set up either way.
     */
    fun bind(context: Context) {
        ServiceManager.getInstant().appContext?.let {
            (ServiceManager.getInstant().LocationService)?.initMapSDK()
            when (context) {
                is Activity -> {
                    weakActivity = WeakReference(context)
                    (it as Application).registerActivityLifecycleCallbacks(
                        activityLifecycleCallbacks
                    )
                }
                is Fragment -> {
                    weakFragment = WeakReference(context)
                    context.lifecycle.addObserver(fragmentLifecycleCallbacks)
                }
            }
        }

        createMapView()
        createMapLocationBtn()

        weakMapView?.get()?.map?.apply {
            setOnMarkerClickListener(markerClickListener)
            setOnMapClickListener(mapClickListener)
        }

        weakMapView?.get()?.let {
            // Runs only if the MapView already has a view-tree lifecycle owner. If isAutoLocate is
            // set, the location request fires one second after that owner reaches CREATED, with
            // isNeedSetLocationCenter false.
            ViewTreeLifecycleOwner.get(it)?.lifecycleScope?.launchWhenCreated {
                if (isAutoLocate) {
                    delay(1000)
                    requestLocation(false)
                }
            }
        }
    }

    private fun createMapView() {
        // Creates the MapView only while no live one is referenced. It takes this layout's own
        // LayoutParams object and loads the default style before it is attached.
        if (weakMapView?.get() == null) {
            val mapView = MapView(context)
            mapView.layoutParams = layoutParams
            weakMapView = WeakReference(mapView)
            BaiduMapUtil.instance.loadDefaultMapStyle(weakMapView)
            // Index 0 puts the map beneath every later child, so the locate button added
            // afterwards is drawn on top.
            addView(mapView, 0)
        }
    }

    private fun createMapLocationBtn() {
        if (weakMapLocationBtn?.get() == null) {
            val button = ImageButton(context)
            button.layoutParams =
                FrameLayout.LayoutParams(MAP_LOCATION_BUTTON_SIZE, MAP_LOCATION_BUTTON_SIZE).apply {
                    gravity = Gravity.START or Gravity.BOTTOM
                    setMargins(
                        MAP_LOCATION_BUTTON_MARGIN,
                        MAP_LOCATION_BUTTON_MARGIN,
                        MAP_LOCATION_BUTTON_MARGIN,
                        MAP_LOCATION_BUTTON_MARGIN
                    )
                }
            button.setImageDrawable(MAP_LOCATION_BUTTON_DRAWABLE)
            button.setOnClickListener { requestLocation() }
            addView(button)
        }
    }

    /**
     * 重新定位
     * isNeedSetLocationCenter: 是否更新地图中心点以及地图放大级别
     * */
    fun requestLocation(isNeedSetLocationCenter: Boolean = true) {
        // 重新定位则不在微转的城市中心中显示了
        isNeedInMapCenterShowCity = !isNeedSetLocationCenter
        // The branch follows this view's own context type. Either callback ignores the reported
        // coordinates and asks BaiduMapUtil to reload the current location on the map. A button
        // tap passes true, leaving isNeedInMapCenterShowCity false, so the next createCityCenter
        // does not recentre on the selected city.
        when (context) {
            is Activity -> {
                ServiceManager.getInstant().LocationService?.requestLocationCallback(
                    context as FragmentActivity,
                    object : ILocationService.LocationCallBack {
                        override fun getLocationInfo(
                            lat: Double,
                            lng: Double,
                            areaCode: String?,
                            cityAreaCode: String?,
                            name: String,
                            detailAddress: String
                        ) {
                            BaiduMapUtil.instance
                                .reloadCurrentLocation(weakMapView?.get(), isNeedSetLocationCenter)
                        }
                    })
            }
            is Fragment -> {
                ServiceManager.getInstant().LocationService?.requestLocationCallback(
                    context as Fragment,
                    object : ILocationService.LocationCallBack {
                        override fun getLocationInfo(
                            lat: Double,
                            lng: Double,
                            areaCode: String?,
                            cityAreaCode: String?,
                            name: String,
                            detailAddress: String
                        ) {
                            BaiduMapUtil.instance
                                .reloadCurrentLocation(weakMapView?.get(), isNeedSetLocationCenter)
                        }
                    })
            }
        }
        // Reported as soon as the request is issued, not when the location arrives, using the
        // permission state at that moment.
        exMapLocationRequestListener?.onRequestPermission(PermissionUtil.hasLocationPermission())
    }

    /**
     * Replaces all markers in three steps: clearData, the asynchronous marker build, then the
     * synchronous city-centre step. Returns this view for chaining.
     */
    fun setData(list: List<MapData>): ExMapView {
        clearData()
        weakMapMarkerData = WeakReference(list.also { markerData = it })
        createMarker()
        createCityCenter()
        return this@ExMapView
    }

    /**
     * Removes the tracked data markers and then clears the whole map, which also removes the
     * city-centre marker. The overlay list, option list and selection are then reset to empty.
     */
    fun clearData() {
        weakMapView?.get()?.let { mapView ->
            weakOverlayList?.get()?.let {
                mapView.map.removeOverLays(it)
            }
            mapView.map.clear()
        }
        weakOverlayList = WeakReference(mutableListOf())
        weakOverlayOptionList = WeakReference(arrayListOf<OverlayOptions>().also { overlayOptionList = it })
        weakLastClickMarker = null
    }

    private fun createMarker() {
        // Marker options are built on an IO pool thread. Only the map calls inside
        // getAllMarkerOverlayList and setMapCenter are posted back to the UI thread.
        ThreadUtils.getIoPool().submit(Runnable {
            if (weakMapView?.get() == null) return@Runnable

            createAllInfoWindow()

            // The first-load centring uses the location service's map centre, with 0.0 when
            // unavailable. It is posted after the overlay runnable, and the flag is cleared right
            // away on the IO thread.
            if (isFirstShowMap) {
                ThreadUtils.runOnUiThread(Runnable {
                    setMapCenter(
                        LatLng(
                            ServiceManager.getInstant().LocationService?.mapCenterLocationLat ?: 0.0,
                            ServiceManager.getInstant().LocationService?.mapCenterLocationLng ?: 0.0
                        )
                    )
                })
                isFirstShowMap = false
            }
        })
    }

    /**
     * Zoom applies only while isAutoLocate is true. isAutoLocate is then overwritten with
     * isNeedZoom, so the argument governs the next call and bind's automatic location request.
     * Example: with isAutoLocate true and zoom null, setMapCenter(p, false) animates to p at 14.5
     * and sets isAutoLocate false. A following setMapCenter(q) moves to q without zooming and sets
     * it back to true.
     */
    fun setMapCenter(point: LatLng, isNeedZoom: Boolean = true) {
        weakMapView?.get()?.also {
            val builder = MapStatus.Builder().target(point)
            if (isAutoLocate) builder.zoom(zoom ?: 14.5f)
            LogUtils.d(
                this@ExMapView.javaClass.simpleName,
                "setMapCenter",
                "point [${point.latitude},${point.longitude}]"
            )
            it.map?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
            isAutoLocate = isNeedZoom
        }
    }

    /**
     * 一次性将所有的marker点显示到地图上
     * */
    private fun getAllMarkerOverlayList(): List<Overlay>? {
        // Each MapData becomes one MarkerOptions carrying the parcelled data under "data", its
        // icon and its select title. The options are appended to the shared option list.
        weakMapMarkerData?.get()?.forEach {
            val bundle = Bundle()
            bundle.putParcelable("data", it)
            val option: OverlayOptions = MarkerOptions()
                .position(it.latLng)
                .extraInfo(bundle)
                .icon(it.iconType.res)
                .perspective(true)
                .title(it.selectTitle)
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .draggable(false)
            weakOverlayOptionList?.get()?.add(option)
        }

        weakOverlayOptionList?.get()?.let {
            // Overlays are added on the UI thread. Only MarkerOptions were added, so the returned
            // overlays are Markers, which the casts below rely on.
            ThreadUtils.runOnUiThread(Runnable {
                val list = weakMapView?.get()?.map?.addOverlays(it)
                weakOverlayList = WeakReference(list)
                list?.let { overlayList ->
                    if (isShowUnSelectInfoWindow) {
                        overlayList.forEach {
                            (it as Marker).let {
                                it.getMapData()?.also { mapData ->
                                    it.showInfoWindow(createInfoWindow(mapData))
                                }
                            }
                        }
                    }

                    // Auto-selects the last overlay as if it had been tapped: it hides the
                    // overlay's info window, notifies the listener, enlarges it and shows the
                    // selected window.
                    if (isDefaultSelectLastMarker) {
                        overlayList.lastOrNull()?.let {
                            if (it != weakLastClickMarker?.get()) {
                                (it as Marker).hideInfoWindow()
                                exMapClickListener?.onMarkerClick(weakLastClickMarker?.get(), it)
                                zoomInAnimation(it)
                                selectInfoWindow(it)
                                weakLastClickMarker = WeakReference(it)
                            }
                        }
                    }
                }
            })
        }

        LogUtils.d(this@ExMapView.javaClass.simpleName, "创建marker点集合到map中")

        return weakOverlayList?.get()
    }

    private fun createAllInfoWindow() {
        getAllMarkerOverlayList()
    }

    /**
     * Renders a black, centred TextView on the shared info-window drawable into a bitmap. The
     * window is anchored at the data's position and lifted by the icon's yOffset. isUnSelect true,
     * the default, shows unSelectTitle; false shows selectTitle.
     */
    private fun createInfoWindow(mapData: MapData, isUnSelect: Boolean = true): InfoWindow {
        val textView = TextView(context)
        textView.layoutParams = ViewGroup.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT
        )
        textView.text = if (!isUnSelect) mapData.selectTitle else mapData.unSelectTitle
        textView.setTextColor(Color.BLACK)
        textView.textSize = 14f
        textView.gravity = Gravity.CENTER
        textView.background = MAP_INFO_WINDOW_DRAWABLE
        return InfoWindow(
            BitmapDescriptorFactory.fromView(textView),
            mapData.latLng,
            mapData.iconType.yOffset,
            null
        )
    }

    /**
     * Swaps in the unselected label only when unselected windows are enabled; otherwise the
     * marker's window is left as it is.
     */
    private fun unSelectInfoWindow(marker: Marker) {
        if (isShowUnSelectInfoWindow) {
            val mapData = marker.getMapData()
            marker.hideInfoWindow()
            mapData?.also {
                marker.showInfoWindow(createInfoWindow(it))
            }
        }
    }

    /**
     * Shows the selected label only when selected windows are enabled, but always raises the
     * marker above the others.
     */
    internal fun selectInfoWindow(marker: Marker) {
        if (isShowSelectInfoWindow) {
            val mapData = marker.getMapData()
            marker.hideInfoWindow()
            mapData?.also {
                marker.showInfoWindow(createInfoWindow(it, false))
            }
        }
        marker.setToTop()
    }

    internal fun zoomInAnimation(targetMarker: Marker) {
        // Deselects the previous marker first, while weakLastClickMarker still points to it. The
        // new marker is recorded only afterwards.
        zoomOutAnimation()

        if (isShowSelectInfoWindow) {
            weakMapView?.get()?.let {
                ViewTreeLifecycleOwner.get(it)?.lifecycleScope?.launch {
                    val data = targetMarker.getMapData() ?: return@launch
                    // Slides the window up one unit per step over 51 steps of at least 2 ms each,
                    // for example from -70 to -120 for a charging marker.
                    for (i in 0..50) {
                        delay(2)
                        targetMarker.updateInfoWindowYOffset(data.iconType.yOffset - i)
                    }
                }
            }
        }

        targetMarker.setAnimation(MAP_MAKER_ZOOM_IN_ANIME)
        targetMarker.startAnimation()
        weakLastClickMarker = WeakReference(targetMarker)
        targetMarker.setToTop()
    }

    internal fun zoomOutAnimation() {
        // Does nothing when no marker is selected. It does not clear weakLastClickMarker itself;
        // its callers do.
        weakLastClickMarker?.get()?.let { marker ->
            if (isShowUnSelectInfoWindow) {
                (weakMapView?.get())?.also { mapView ->
                    ViewTreeLifecycleOwner.get(mapView)?.lifecycleScope?.launch {
                        val data = (weakLastClickMarker?.get() ?: return@launch).getMapData() ?: return@launch
                        for (i in 0..50) {
                            delay(2)
                            // Reverses the zoom-in slide: offsets run from yOffset - 50 back to
                            // yOffset in 51 steps.
                            marker.updateInfoWindowYOffset(data.iconType.yOffset - 50 + i)
                        }
                    }
                }
            }
            marker.setAnimation(MAP_MAKER_ZOOM_OUT_ANIME)
            marker.startAnimation()
            unSelectInfoWindow(marker)
        }
    }

    /**
     * A null location service makes the comparison false, so the else branch recentres instead of
     * adding the marker.
     */
    private fun createCityCenter() {
        if (isShowOtherCityCenter && ServiceManager.getInstant().LocationService?.selectedIsCurrentLocationCity() == false) {
            // The city-centre marker carries no extra info, so marker taps ignore it and it is not
            // part of weakOverlayList.
            val option = MarkerOptions()
                .position(
                    LatLng(
                        ServiceManager.getInstant().LocationService?.selectedLat ?: 0.0,
                        ServiceManager.getInstant().LocationService?.selectedLng ?: 0.0
                    )
                )
                .icon(Icon.城市中心.res)
                .perspective(true)
                .animateType(MarkerOptions.MarkerAnimateType.grow)
                .draggable(false)

            weakMapView?.get()?.map?.also {
                weakCityCenter = WeakReference(option)
                it.addOverlay(option)
            }

            // Centres on the selected city with isNeedZoom false, so later setMapCenter calls skip
            // zooming until one passes true.
            if (isNeedInMapCenterShowCity) {
                setMapCenter(
                    LatLng(
                        ServiceManager.getInstant().LocationService?.selectedLat ?: 0.0,
                        ServiceManager.getInstant().LocationService?.selectedLng ?: 0.0
                    ), false
                )
            }
        } else {
            // Prefers the last known location, then falls back to the selected city and finally to
            // 0.0 for each coordinate.
            setMapCenter(
                LatLng(
                    ServiceManager.getInstant().LocationService?.getLastLocationLat()
                        ?: ServiceManager.getInstant().LocationService?.selectedLat ?: 0.0,
                    ServiceManager.getInstant().LocationService?.getLastLocationLng()
                        ?: ServiceManager.getInstant().LocationService?.selectedLng ?: 0.0
                ), false
            )
        }
    }

    /**
     * Each listener setter replaces the previous one; only one listener of each kind is kept.
     */
    fun addOnLocationRequestListener(listener: OnLocationRequestListener) {
        this.exMapLocationRequestListener = listener
    }

    fun addOnMarkerClickListener(listener: OnMarkerClickListener) {
        this.exMapClickListener = listener
    }

    /**
     * Makes the next setData recentre on the selected city again after a locate tap had turned
     * that off.
     */
    fun resetCityCenter() {
        isNeedInMapCenterShowCity = true
    }
}
