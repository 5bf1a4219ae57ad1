/*
 * Defines the abstract base for the media controller, extending the Polyv SDK base controller with
 * a video metadata holder and a contract to load and read it back.
 */
package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.util.AttributeSet

import com.easefun.polyvsdk.video.PolyvBaseMediaController

abstract class ISteamVideoController(context: Context, attrs: AttributeSet? = null) :
    PolyvBaseMediaController(context, attrs) {

    data class VideoInfo(
        val vid: String?,
        val cover: String?,
        val author: String?,
        val authorHeadImg: String?,
        val tags: String?,
        val content: String?,
        val isLocalVideo: Boolean //是否为本地视频
    )

    abstract fun getVideoInfo(): VideoInfo?

    abstract fun initVideoInfo(videoInfo: VideoInfo)

}
