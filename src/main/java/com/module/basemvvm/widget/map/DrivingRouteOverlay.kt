package com.module.basemvvm.widget.map

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.search.route.DrivingRouteLine
import com.module.basemvvm.R

/**
 * Draws a planned driving route on a map: the line from its start to its end, an end marker, and
 * a start marker when isNeedStartIcon is set. addToMap replaces what it drew before.
 */
class DrivingRouteOverlay(private val map: BaiduMap?, private val isNeedStartIcon: Boolean) {
    private var routeLine: DrivingRouteLine? = null
    private val overlays = mutableListOf<Overlay>()

    fun setData(line: DrivingRouteLine?) {
        routeLine = line
    }

    fun addToMap() {
        val baiduMap = map ?: return
        removeFromMap()
        val start = routeLine?.starting?.location ?: return
        val end = routeLine?.terminal?.location ?: return
        val options = mutableListOf<OverlayOptions>(PolylineOptions().points(listOf(start, end)))
        if (isNeedStartIcon) {
            options.add(MarkerOptions().position(start).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map)))
        }
        options.add(MarkerOptions().position(end).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_center)))
        overlays.addAll(baiduMap.addOverlays(options))
    }

    fun removeFromMap() {
        map?.removeOverLays(overlays)
        overlays.clear()
    }
}
