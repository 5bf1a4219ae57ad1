/*
 * Inflates a play/pause overlay into a caller-supplied container, toggles playback when the
 * container is tapped, and swaps the play icon as the video view reports play and pause. bindView
 * must run first, because it stores the video view, the controller and the inflated views that
 * every later callback reads. Once the video is prepared, onPrepared decides from the frame size
 * whether the full-screen button shows. On completion, playback restarts, so the video loops.
 */
package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.video.utils.PolyvVideoManager
import com.easefun.polyvsdk.video.PolyvVideoView
import com.module.basemvvm.ktx.build

class SteamVideoPlayPauseController : ISteamVideoPlayPauseController {
    private var videoView: PolyvVideoView? = null
    private var controller: ISteamVideoController? = null
    /**
     * Both icons are loaded on first use and shared after that; the !! throws if build() yields
     * null.
     */
    private val drawableBtnPlay: Drawable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourceUtils.getDrawable(R.drawable.ic_steam_video_play_v3).build()!!
    }
    private val drawableBtnPause: Drawable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourceUtils.getDrawable(R.drawable.ic_steam_video_pause_v3).build()!!
    }
    private var ivPlayBtn: ImageView? = null
    private var tvFullBtn: TextView? = null
    var view: View? = null
    override fun bindView(context: Context, view: PolyvVideoView?, controller: ISteamVideoController, viewGroup: ViewGroup?) {
        this.videoView = view
        this.controller = controller
        // With a non-null viewGroup, inflate attaches the layout to it and returns viewGroup
        // itself, so view is the container and the click listener below covers the whole
        // container. With a null viewGroup, the detached layout root is returned.
        this.view = LayoutInflater.from(context)?.inflate(R.layout.widget_steam_video_controller_play_pause_view, viewGroup)
        this.ivPlayBtn = this.view?.findViewById(R.id.ivPlayBtn)
        this.tvFullBtn = this.view?.findViewById(R.id.tvFullBtn)
        // The full-screen handler needs a non-null video view, so without one the button does
        // nothing.
        if (view != null) {
            this.tvFullBtn?.setOnClickListener {
                PolyvVideoManager.instant.enterFullScreen(view, controller)
            }
        }
        // A tap pauses a playing video and starts any other. The icon is updated later, by onPlay
        // and onPause.
        this.view?.setOnClickListener {
            when {
                view?.isPlaying == true -> {
                    view.pause()
                }
                else -> {
                    view?.start()
                }
            }
        }
    }

    override fun onPrepared() {
        val it = videoView ?: return
        val videoInfo = controller?.getVideoInfo() ?: return
        // The rule is reversed by source. A local video shows the button only when portrait (width
        // < height), and a remote one only when landscape (width > height). For example, 1920x1080
        // is hidden when local and shown when remote; a square frame hides it in both cases.
        if (videoInfo.isLocalVideo) {
            this.tvFullBtn?.visibility =
                if (it.videoWidth >= it.videoHeight) View.GONE else View.VISIBLE
        } else {
            this.tvFullBtn?.visibility =
                if (it.videoWidth <= it.videoHeight) View.GONE else View.VISIBLE
        }
    }

    override fun onPlay() {
        ivPlayBtn?.setImageDrawable(drawableBtnPause)
        // INVISIBLE keeps the button's layout space while playing, so the overlay does not shift
        // when paused.
        ivPlayBtn?.visibility = View.INVISIBLE
    }

    override fun onPause() {
        ivPlayBtn?.setImageDrawable(drawableBtnPlay)
        ivPlayBtn?.visibility = View.VISIBLE
    }

    override fun onComplete() {
        videoView?.start()
    }

    override fun onStop() {

    }
}
