/*
 * Contract for the author and content info part: it is bound to a video view, a controller and a
 * container, then fed info updates and playback-state callbacks.
 */
package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.view.ViewGroup

import com.easefun.polyvsdk.video.IPolyvVideoView

interface ISteamVideoInfoController {
    fun bindView(context: Context, view: IPolyvVideoView?, controller: ISteamVideoController, viewGroup: ViewGroup?)
    fun updateInfo(headImg: String?, name: String?, content: String?)
    fun onPlay()
    fun onPause()
    fun onStop()
    fun onComplete()
}
