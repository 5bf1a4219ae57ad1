/*
 * Contract for the play/pause part: it is bound to a video view, a controller and a container,
 * then told of playback states, including preparation.
 */
package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.view.ViewGroup

import com.easefun.polyvsdk.video.PolyvVideoView

interface ISteamVideoPlayPauseController {
    fun bindView(context: Context, view: PolyvVideoView?, controller: ISteamVideoController, viewGroup: ViewGroup?)

    fun onPlay()
    fun onPause()
    fun onPrepared()
    fun onStop()
    fun onComplete()
}
