package com.module.basemvvm.widget.video.util

import android.content.Context

/**
 * Screen sizes for laying out the player.
 */
object ScreenUtils {
    /** The screen's width in pixels. */
    @JvmStatic
    fun getWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The screen's height in pixels. */
    @JvmStatic
    fun getHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
