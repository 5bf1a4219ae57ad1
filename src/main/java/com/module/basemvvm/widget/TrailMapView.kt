/*
 * A RelativeLayout that inflates a layout holding a Baidu MapView and a relocate button. On
 * construction it sets up the map through BaiduMapUtil, asks it to locate, and centres the map at
 * zoom 11 on the location stored in DataCenter. It then observes that location and reloads the
 * current location each time a non-null value arrives. getMap hands the MapView to callers.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.blankj.utilcode.util.ActivityUtils
import com.module.basemvvm.R
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.util.BaiduMapUtil

class TrailMapView : RelativeLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initView()
    }

    private fun initView() {
        initMap()
    }

    /**
     * The null initializer runs before the constructor bodies call initView, so the view that
     * initMap assigns is not overwritten.
     */
    private var mapView: MapView? = null

    private fun initMap() {
        val view = inflate(context, R.layout.widget_module_base_mvvm_trail_mapview, this)
        mapView = view?.findViewById(R.id.map_view)
        // The button runs the same locate-and-centre steps as construction, using whatever
        // location DataCenter holds when it is tapped.
        view?.findViewById<ImageView>(R.id.iv_update_location)?.setOnClickListener {
            BaiduMapUtil.instance.locate(mapView)
            mapView?.map?.setMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    MapStatus.Builder()
                        .target(DataCenter.instant.location.latLng)
                        .zoom(11f)
                        .build()
                )
            )
        }
        BaiduMapUtil.instance.initMap(context, mapView).locate(mapView)
        mapView?.map?.setMapStatus(
            MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder()
                    .target(DataCenter.instant.location.latLng)
                    .zoom(11f)
                    .build()
            )
        )
        // The lifecycle owner is whichever activity is on top at construction, and it must be a
        // FragmentActivity or the cast throws. The observation ends with that activity's
        // lifecycle, not this view's.
        DataCenter.instant.location.location.observe(ActivityUtils.getTopActivity() as FragmentActivity) {
            if (null != it) {
                BaiduMapUtil.instance.reloadCurrentLocation(mapView)
            }
        }
    }

    fun getMap() = mapView
}
