/*
 * Shows either a single image or a video player with its own controls, chosen by the "type"
 * argument that newInstance puts in the bundle. Video loading starts only when start_play is
 * tapped: the path is set, and the prepared listener starts playback, restores the position saved
 * in onPause and starts the progress loop. A main-looper Handler drives two messages.
 * VIDEO_PROGRESS re-posts itself every second to refresh the time label and seek bar, and
 * HIDE_VIDEO_CONTROL hides the control bar three seconds after it was shown. onDestroyView clears
 * pending messages so neither keeps running.
 */
package com.calrafen.module_learndrive.ui

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.calrafen.module_learndrive.R
import com.seldenia.base.base.BaseFragment

class VideoFragment : BaseFragment() {

    /**
     * Starts as fragment_video but can be replaced through setLayoutId, and getLayoutId returns
     * whatever is current.
     */
    private var layout = R.layout.fragment_video
    override fun getLayoutId() = layout
    override fun setLayoutId(layoutId: Int) {
        layout = layoutId
    }

    /**
     * Playback position in milliseconds, saved in onPause and reapplied after prepare only when
     * greater than zero.
     */
    private var mCurPosition = 0
    private val VIDEO_PROGRESS = 1
    private val HIDE_VIDEO_CONTROL = 2
    /**
     * Reschedules itself before updating, so the one-second loop keeps going even when view is
     * null and only the UI update is skipped. For a duration of 125000 ms, min is 2 and second is
     * (125000 - 120000) / 1000 = 5, giving "2:05". The label shows total length, not the current
     * time.
     */
    private fun changeVideoProgress() {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(VIDEO_PROGRESS, 1000)
        }
        if (view != null) {
            val duration = view!!.findViewById<VideoView>(R.id.video_view).duration
            val currentPosition = view!!.findViewById<VideoView>(R.id.video_view).currentPosition
            val min = duration / 60000
            val second = (duration - min * 1000 * 60) / 1000
            view!!.findViewById<TextView>(R.id.video_time).text =
                String.format("%d:%02d", min, second)
            // Seek bar units are milliseconds, so its max is the duration and its progress is the
            // current position.
            view!!.findViewById<SeekBar>(R.id.seek_bar).max = duration
            view!!.findViewById<SeekBar>(R.id.seek_bar).progress = currentPosition
        }
    }

    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == VIDEO_PROGRESS) {
                changeVideoProgress()
            } else if (msg.what == HIDE_VIDEO_CONTROL) {
                view!!.findViewById<LinearLayout>(R.id.video_control_layout)?.visibility = View.GONE
            }
        }
    }

    /**
     * Reads the two arguments written by newInstance. Type 1 shows only the image, and any other
     * value shows the video container. Glide still loads the url into ivImg in both cases.
     */
    override fun setUpView(view: View) {
        val url = arguments!!.getString("url")
        val type = arguments!!.getInt("type")
        Log.e("url", "$url")
        Log.e("type", "$type")
        view.findViewById<ImageView>(R.id.ivImg).visibility =
            if (type == 1) View.VISIBLE else View.GONE
        view.findViewById<ConstraintLayout>(R.id.clVideo).visibility =
            if (type == 1) View.GONE else View.VISIBLE
        Glide.with(activity!!).load(url).into(view.findViewById<ImageView>(R.id.ivImg))
        view.findViewById<SeekBar>(R.id.seek_bar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Only drags by the user seek the video. The progress set each second by
                // changeVideoProgress arrives with fromUser false, so it does not seek back.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        this@VideoFragment.view!!.findViewById<VideoView>(R.id.video_view).seekTo(progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        view.findViewById<ImageView>(R.id.control_start_pause).setOnClickListener {
            // Play and pause work only while the loading spinner is hidden. Each press swaps the
            // icon to match the new state.
            if (view.findViewById<ProgressBar>(R.id.progress).visibility == View.GONE) {
                if (view.findViewById<VideoView>(R.id.video_view).isPlaying) {
                    view.findViewById<VideoView>(R.id.video_view).pause()
                    view.findViewById<ImageView>(R.id.control_start_pause)
                        .setBackgroundResource(R.drawable.start_play_little)
                } else {
                    view.findViewById<VideoView>(R.id.video_view).start()
                    view.findViewById<ImageView>(R.id.control_start_pause)
                        .setBackgroundResource(R.drawable.pause_play_little)
                }
            }
        }
        //监听视屏的播放完成事件
        view.findViewById<VideoView>(R.id.video_view).setOnCompletionListener {
            // Showing start_play again also disables the control-bar toggle on content taps, which
            // checks that overlay is gone.
            view.findViewById<ImageView>(R.id.start_play)?.visibility = View.VISIBLE
        }
        //监听VideoView播放准备事件
        view.findViewById<VideoView>(R.id.video_view).setOnPreparedListener {
            // Runs once the path set by the start_play click has been prepared. After starting, it
            // seeks to the saved position and posts VIDEO_PROGRESS immediately to begin the update
            // loop.
            it.isLooping = false
            it.start()
            view.findViewById<ImageView>(R.id.control_start_pause)?.setBackgroundResource(R.drawable.pause_play_little)
            if (mCurPosition > 0)
                view.findViewById<VideoView>(R.id.video_view)?.seekTo(mCurPosition)
            if (handler != null) {
                handler.sendEmptyMessage(VIDEO_PROGRESS)
            }
            view.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.start_play)?.visibility = View.GONE
        }
        //监听视频播放失败的状态
        view.findViewById<VideoView>(R.id.video_view).setOnErrorListener { _, _, _ ->
            Log.i("VideoFragment", "视频播放失败")
            view.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.start_play)?.visibility = View.VISIBLE
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own. The start_play overlay is shown so the user can retry.
            true
        }
        //监听视频播放时的状态
        view.findViewById<VideoView>(R.id.video_view).setOnInfoListener { _, what, _ ->
            when (what) {
                // The spinner shows only while buffering. Any other info code hides it.
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> view.findViewById<ProgressBar>(R.id.progress)?.visibility =
                    View.VISIBLE
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> view.findViewById<ProgressBar>(R.id.progress)?.visibility =
                    View.GONE
                else -> view.findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
            }
            true
        }

        // Preparation is asynchronous. The spinner stays up until the prepared or error listener
        // hides it.
        view.findViewById<ImageView>(R.id.start_play).setOnClickListener {
        view.findViewById<ImageView>(R.id.start_play)?.visibility =View.GONE

            view.findViewById<ProgressBar>(R.id.progress)?.visibility =View.VISIBLE
            view.findViewById<VideoView>(R.id.video_view)?.setVideoPath(url)//点击播放时设置视频加载路径
        }

        view.findViewById<ConstraintLayout>(R.id.video_content_layout).setOnClickListener {
            // Taps on the video area toggle the control bar only after playback has started, that
            // is, while start_play is hidden.
            if (view.findViewById<ImageView>(R.id.start_play).visibility == View.GONE) {
                view.findViewById<LinearLayout>(R.id.video_control_layout).visibility =
                    if (view.findViewById<LinearLayout>(R.id.video_control_layout).visibility == View.GONE) View.VISIBLE else View.GONE

                if (view.findViewById<LinearLayout>(R.id.video_control_layout).visibility == View.VISIBLE) {
                    if (handler != null) {
                        // Removing the pending hide first means each tap that shows the bar
                        // restarts the 3000 ms timer instead of stacking timers.
                        handler.removeMessages(HIDE_VIDEO_CONTROL)
                        handler.sendEmptyMessageDelayed(HIDE_VIDEO_CONTROL, 3000)
                    }

                }
            }

        }
    }

    /**
     * Builds a separate fragment whose bundle keys "type" and "url" match what setUpView reads. A
     * null fileType throws at the !! conversion.
     */
    fun newInstance(fileType: Int?, url: String?): VideoFragment {
        val fragment = VideoFragment()
        val bundle = Bundle()
        bundle.putInt("type", fileType!!)
        bundle.putString("url", url)
        fragment.arguments = bundle
        return fragment
    }

    override fun onPause() {
        super.onPause()
        // Saved so that a later prepare resumes from this point rather than from the start.
        mCurPosition = view!!.findViewById<VideoView>(R.id.video_view)?.currentPosition ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears both message kinds, stopping the self-posting progress loop and any pending hide
        // once the view is gone.
        handler.removeCallbacksAndMessages(null)
    }


}
