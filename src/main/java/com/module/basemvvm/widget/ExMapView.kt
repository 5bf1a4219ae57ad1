package com.module.basemvvm.widget

import com.baidu.mapapi.map.Marker

/**
 * 获取地图marker的数据
 */
fun Marker.getMapData(): ExMapView.MapData? {
    // Returns null when there is no extra info, no "data" entry, or reading the parcelable throws.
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
