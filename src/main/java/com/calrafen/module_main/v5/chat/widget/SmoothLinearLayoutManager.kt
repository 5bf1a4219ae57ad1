/*
 * Slows programmatic smooth scrolling: smoothScrollToPosition builds a LinearSmoothScroller whose
 * time per pixel shrinks as screen density grows, aims it at the position and starts it.
 */
package com.calrafen.module_main.v5.chat.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {

        // The !! throws if no RecyclerView is passed.
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
            // At 480 dpi this gives 150 / 480 = 0.3125 ms per pixel, so 1000 px take about 312 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                //每像素滚动耗时（毫秒），数值越大滚动越慢
                return 150f / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
