/*
 * Shows a full-screen player overlay: a cover image, a title, a seek bar, two play buttons and a
 * time label. preparedSRT attaches a PolyvVideoView and its play and pause listener. Each onPlay
 * hides the cover, sets the seek bar maximum to the duration and calls showPosition. showPosition
 * then re-posts itself through progressHandler about once a second for as long as the video is
 * playing. Dragging the seek bar sets mSeekBarCurrentStatus so that these ticks leave the bar
 * alone, and releasing it seeks and resumes playback.
 */
package com.calrafen.module_main.v3.video.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.easefun.polyvsdk.video.PolyvVideoView
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2
import com.module.basemvvm.ktx.build
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

class SteamVideoFullScreenController @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : ISteamVideoController(context, attributeSet) {

    //进度条拖动状态
    private val SEEK_STATUS_TOUCH_START = 0

    /**
     * Only NONE lets showPosition write to the bar; START (while dragging) and STOP (while
     * seeking) both suppress it.
     */
    private val SEEK_STATUS_TOUCH_NONE = 1
    private val SEEK_STATUS_TOUCH_STOP = -1

    private var view: View? = null
    private var viewGroup: ViewGroup? = null
    internal var ivVideoCover: ImageView? = null
    internal var videoView: PolyvVideoView? = null
    internal var progressBar: SeekBar? = null
    internal var ivPlaySmallBtn: ImageView? = null
    internal var ivPlayBtn: ImageView? = null
    private var tvTime: TextView? = null

    private var mVideoInfo: VideoInfo? = null
    /**
     * Default timeout that show() passes to show(timeout).
     */
    private val longTime = 5000

    /**
     * Written by the seek bar listener and seekTo, and read by showPosition on every handler tick.
     */
    private var mSeekBarCurrentStatus: AtomicInteger = AtomicInteger(SEEK_STATUS_TOUCH_NONE)


    override fun getVideoInfo(): VideoInfo? = mVideoInfo

    /**
     * inflate with this as root attaches the layout and returns this, so view is the controller
     * itself. viewMarginTop gets a width of MATCH_PARENT (-1) and a height equal to the status
     * bar, which pushes the content below the status bar.
     */
    init {
        view = LayoutInflater.from(context)
            .inflate(R.layout.widget_steam_video_full_screen_controller_view, this)
        view?.run {
            viewGroup = findViewById(R.id.viewGroup)

            ivVideoCover = findViewById(R.id.ivVideoCover)
            progressBar = findViewById(R.id.progressBar)
            ivPlaySmallBtn = findViewById(R.id.ivPlaySmallBtn)
            ivPlayBtn = findViewById(R.id.ivPlayBtn)
            tvTime = findViewById(R.id.tvTime)
            findViewById<View>(R.id.ivBack)?.setOnClickListener {
                ActivityUtils.getTopActivity().finish()
            }
            findViewById<View>(R.id.viewMarginTop)?.layoutParams = LinearLayout.LayoutParams(-1, BarUtils.getStatusBarHeight())
        }
        initSeek(progressBar)

    }

    /**
     * Created on the first onHandlerUpdate and bound to that thread's Looper. A tick calls
     * showPosition only while the video is playing, and showPosition schedules the next tick. A
     * pause therefore ends the loop, and the next onPlay starts it again.
     */
    private val progressHandler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        @SuppressLint("HandlerLeak")
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                videoView?.let {
                    if (it.isPlaying) showPosition()
                }
            }
        }
    }

    /**
     * The long-click listener returns false, so the event is not consumed. Starting a drag pauses
     * playback, which triggers onPause and shows the play icon.
     */
    private fun initSeek(mSeekBar: SeekBar?) {
        mSeekBar?.let {
            it.setOnLongClickListener {
                ToastUtils.showShort("长按进度条")
                false
            }
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {
                    mSeekBarCurrentStatus.set(SEEK_STATUS_TOUCH_START)
                    videoView?.pause()
                }

                // Because max is the duration, progress is already a position in the player's own
                // units and can go straight to seekTo.
                override fun onStopTrackingTouch(p0: SeekBar?) {
                    mSeekBar.let { it ->
                        LogUtils.d("SEEK", "onStopTrackingTouch", "position = ${it.progress}")
                        mSeekBarCurrentStatus.set(SEEK_STATUS_TOUCH_STOP)
                        seekTo(it.progress)
                    }
                }
            })
        }

    }

    /**
     * Binds only the first view passed in, and later calls are ignored while videoView is set. The
     * small button toggles play and pause, while the large button can only start playback.
     */
    fun preparedSRT(videoView: PolyvVideoView, listener: IPolyvOnPreparedListener2) {
        if (this.videoView == null) {
            this.videoView = videoView
            videoView.setOnPlayPauseListener(mOnPlayPauseListener)
            videoView.setOnPreparedListener(listener)
            ivPlaySmallBtn?.setOnClickListener {
                if (videoView.isPlaying)
                    videoView.pause()
                else videoView.start()
            }
            ivPlayBtn?.setOnClickListener {
                if (!videoView.isPlaying)
                    videoView.start()
            }
        }
    }

    /**
     * The !! throws if build() yields null.
     */
    private val drawableBtnPlay: Drawable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourceUtils.getDrawable(R.drawable.ic_steam_video_full_screen_play_v3).build()!!
    }
    private val drawableBtnPause: Drawable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourceUtils.getDrawable(R.drawable.ic_steam_video_full_screen_pause_v3).build()!!
    }

    /**
     * Built on first access in preparedSRT.
     */
    private val mOnPlayPauseListener: IPolyvOnPlayPauseListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : IPolyvOnPlayPauseListener {
            override fun onPause() {
                ivPlaySmallBtn?.setImageDrawable(drawableBtnPlay)
                ivPlayBtn?.visibility = View.VISIBLE
            }

            override fun onPlay() {
                ivVideoCover?.setImageDrawable(null)
                ivVideoCover?.visibility = View.GONE
                ivPlaySmallBtn?.setImageDrawable(drawableBtnPause)
                ivPlayBtn?.visibility = View.GONE

                videoView?.run {
                    progressBar?.max = duration
                }

                // Starts the one-second update loop, or adds another scheduled tick if a loop is
                // already running.
                showPosition()

            }

            /**
             * replay restarts playback, so a finished video loops.
             */
            override fun onCompletion() {
                replay()
            }
        }
    }

    /**
     * Stores the info that getVideoInfo returns. A null content becomes an empty title, and Glide
     * loads the cover into ivVideoCover, which stays visible until the first onPlay.
     */
    override fun initVideoInfo(videoInfo: VideoInfo) {
        mVideoInfo = videoInfo
        view?.findViewById<TextView>(R.id.tvTitle)?.text = videoInfo.content ?: ""
        ivVideoCover?.let {
            Glide.with(context).asDrawable().load(videoInfo.cover).into(it)
        }
    }

    override fun setAnchorView(view: View?) {

    }

    override fun show() {
        show(longTime)
    }

    override fun show(timeout: Int) {

    }

    override fun hide() {

    }

    override fun isShowing() = true

    internal fun replay() = videoView?.start()

    /**
     * Resumes playback after the seek even if the video was paused before the drag. Status ends at
     * NONE, so the next tick updates the bar again.
     */
    fun seekTo(position: Int) {
        mSeekBarCurrentStatus.set(SEEK_STATUS_TOUCH_STOP)
        videoView?.seekTo(position)
        videoView?.start()
        mSeekBarCurrentStatus.set(SEEK_STATUS_TOUCH_NONE)
    }

    /**
     * The position is read now and written on the UI thread through post. The label shows seconds:
     * at 65000 ms of 180000 ms it reads "01:05 / 03:00". The next tick is scheduled even while a
     * drag suppresses the update.
     */
    internal fun showPosition() {
        if (mSeekBarCurrentStatus.get() == SEEK_STATUS_TOUCH_NONE)
            getPosition().let {
                progressBar?.run {
                    post {
                        progressBar?.progress = it
                        LogUtils.d(
                            "TEST2",
                            "this.videoView?.currentPosition = ${this@SteamVideoFullScreenController.videoView?.currentPosition?.div(
                                1000
                            )}",
                            "this.videoView?.duration = ${this@SteamVideoFullScreenController.videoView?.duration?.div(
                                1000
                            )}"
                        )
                        tvTime?.let { it.text = "${time2Str(this@SteamVideoFullScreenController.videoView?.currentPosition?.div(1000))} / ${time2Str(this@SteamVideoFullScreenController.videoView?.duration?.div(1000))}" }
                    }
                }
            }
        onHandlerUpdate()
    }

    private fun onHandlerUpdate() {
        progressHandler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * Returns duration once playback has completed normally or currentPosition has run past it.
     * For example, a position of 60200 with a duration of 60000 gives 60000. Returns 0 when no
     * view is bound.
     */
    private fun getPosition(): Int {
        return videoView?.run {
            if (!isExceptionCompleted && (isCompletedState || (currentPosition > duration))) {
                duration
            } else currentPosition
        } ?: 0
    }

    /**
     * Formats seconds as mm:ss, with null or 0 giving "00:00". For example, 125 gives minute 2 and
     * second 5, so "02:05". Minutes are not capped, so 3725 gives "62:05".
     */
    private fun time2Str(time: Int?): String {
        return if (time == null || time == 0) "00:00" else {
            val minute = (time / 60f).toInt()
            val second = (time % 60f).toInt()
            val minuteStr = if (minute >= 10) minute.toString() else "0$minute"
            val secondStr = if (second >= 10) second.toString() else "0$second"
            "$minuteStr:$secondStr"
        }

    }
}
