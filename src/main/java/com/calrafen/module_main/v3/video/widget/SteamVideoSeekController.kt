/*
 * Drives a progress bar from the video position by polling every 100 ms through a Handler. onPlay
 * sets the bar's maximum to the duration and starts the loop. Each handled message calls
 * showPosition again only while the video plays, so the loop ends on its own once playback stops.
 * A seek status flag makes showPosition skip the bar update while seekTo runs.
 */
package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.calrafen.module_main.R
import com.easefun.polyvsdk.video.IPolyvVideoView
import java.util.concurrent.atomic.AtomicInteger

class SteamVideoSeekController : ISteamVideoSeekController {
    private var videoView: IPolyvVideoView? = null
    var view: View? = null
    private var progressBar: ProgressBar? = null
    /**
     * Only NONE lets showPosition write to the bar; STOP marks a seek in progress.
     */
    private val SEEK_STATUS_TOUCH_NONE = 1
    private var SEEK_STATUS_TOUCH_START = 0
    private val SEEK_STATUS_TOUCH_STOP = -1
    private var mSeekBarCurrentStatus: AtomicInteger = AtomicInteger(SEEK_STATUS_TOUCH_NONE)
    /**
     * The no-argument Handler binds to the looper of the thread that first touches it, normally
     * the UI thread through onPlay.
     */
    private val handler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (videoView?.isPlaying == true) {
                    showPosition()
                }
            }
        }
    }

    override fun bindView(context: Context, view: IPolyvVideoView?, viewGroup: ViewGroup?) {
        this.view = LayoutInflater.from(context)?.inflate(R.layout.widget_steam_video_controller_seek_view, viewGroup)
        this.videoView = view
        this.progressBar = this.view?.findViewById(R.id.progressBar)
    }

    override fun onPlay() {
        videoView?.let { progressBar?.max = it.duration }
        showPosition()
    }

    override fun show() {

    }

    override fun onPause() {

    }

    override fun onComplete() {

    }

    override fun hide() {

    }

    override fun onStop() {

    }

    /**
     * The status is raised before seeking so a concurrent poll does not write a stale position,
     * and it is reset once start is called.
     */
    override fun seekTo(position: Int) {
        mSeekBarCurrentStatus.set(SEEK_STATUS_TOUCH_STOP)
        videoView?.seekTo(position)
        videoView?.start()
        mSeekBarCurrentStatus.set(SEEK_STATUS_TOUCH_NONE)
    }

    fun showPosition() {
        if (mSeekBarCurrentStatus.get() == SEEK_STATUS_TOUCH_NONE) {
            val position = getPosition()
            // Posting to the bar applies the progress on the bar's UI thread.
            progressBar?.post(Runnable { progressBar?.progress = position })
        }
        onHandlerUpdate()
    }

    private fun onHandlerUpdate() {
        // The message code is not checked by handleMessage; only the 100 ms delay matters.
        handler.sendEmptyMessageDelayed(1, 100)
    }

    /**
     * Returns 0 without a video. A finished video reports its duration, and an overshoot is
     * clamped: with duration 60000 and position 60120, the result is 60000. An exception-completed
     * video keeps its raw position.
     */
    private fun getPosition(): Int {
        val it = videoView ?: return 0
        val videoDuration = it.duration
        return when {
            it.isExceptionCompleted -> {
                it.currentPosition
            }
            it.isCompletedState || (it.currentPosition > videoDuration) -> {
                videoDuration
            }
            else -> {
                it.currentPosition
            }
        }
    }
}
