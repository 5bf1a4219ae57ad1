/*
 * Contract for the seek part: it is bound to a video view and a container, follows playback
 * states, can be shown or hidden, and seeks to a position.
 */
package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.view.ViewGroup

import com.easefun.polyvsdk.video.IPolyvVideoView

interface ISteamVideoSeekController {
    fun bindView(context: Context, view: IPolyvVideoView?, viewGroup: ViewGroup?)
    fun onPlay()
    fun onPause()
    fun onStop()
    fun onComplete()
    fun show()
    fun hide()
    fun seekTo(position: Int)
}
