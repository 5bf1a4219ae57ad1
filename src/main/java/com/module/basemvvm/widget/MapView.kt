package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A map area for layouts: it fills itself with a Baidu map view, handed out as [map] for the
 * map helpers (BaiduMapUtil) to set up.
 */
class MapView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    FrameLayout(context, attr) {

    val map: com.baidu.mapapi.map.MapView = com.baidu.mapapi.map.MapView(context)

    init {
        addView(map, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
