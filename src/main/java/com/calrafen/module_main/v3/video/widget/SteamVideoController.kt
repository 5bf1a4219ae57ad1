/*
 * Fans Polyv playback events out to three sub-controllers for seeking, info and play/pause, all
 * placed in a container inflated by the init block. preparedSRT attaches the listeners and binds
 * the sub-controllers, so it runs after construction. initVideoInfo stores the metadata, shows the
 * cover and fills the info part, and the cover is hidden again once playback starts.
 */
package com.calrafen.module_main.v3.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.easefun.polyvsdk.video.PolyvVideoView
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2
import com.easefun.polyvsdk.vo.PolyvVideoVO

class SteamVideoController(context: Context, attrs: AttributeSet? = null) :
    ISteamVideoController(context, attrs) {

    /**
     * Timeout that show() passes on to show(Int).
     */
    private val longTime: Int = 5000

    private var videoView: PolyvVideoView? = null
    private var view: View? = null
    private var viewGroup: ViewGroup? = null
    private var mVideoInfo: VideoInfo? = null
    internal var ivVideoCover: ImageView? = null
    private var videoVO: PolyvVideoVO? = null
    /**
     * Each sub-controller is created on first access, whether that comes from binding, from info
     * loading or from a listener callback.
     */
    internal val mSteamVideoSeekController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SteamVideoSeekController() }
    val mSteamVideoInfoController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SteamVideoInfoController() }
    internal val mSteamVideoPlayPauseController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SteamVideoPlayPauseController() }
    /**
     * Every playback event is forwarded to all three sub-controllers in the same order: seek, then
     * info, then play/pause.
     */
    private val mOnPlayPauseListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : IPolyvOnPlayPauseListener {
            override fun onPause() {
                mSteamVideoSeekController.onPause()
                mSteamVideoInfoController.onPause()
                mSteamVideoPlayPauseController.onPause()
            }

            override fun onPlay() {
                ivVideoCover?.setImageDrawable(null)
                ivVideoCover?.visibility = View.GONE
                mSteamVideoSeekController.onPlay()
                mSteamVideoInfoController.onPlay()
                mSteamVideoPlayPauseController.onPlay()
            }

            override fun onCompletion() {
                mSteamVideoSeekController.onComplete()
                mSteamVideoInfoController.onComplete()
                mSteamVideoPlayPauseController.onComplete()
            }
        }
    }
    fun preparedSRT(videoView: PolyvVideoView) {
        // Binding happens only once per controller; later calls are ignored whatever view they
        // pass, so the listeners stay on the first view.
        if (this.videoView != null) {
            return
        }
        this.videoView = videoView
        // The nullable cast gives null when the view has no video object yet; a value of another
        // type would throw.
        videoVO = videoView.video as PolyvVideoVO?

        videoView.setOnPlayPauseListener(mOnPlayPauseListener)

        videoView.setOnPreparedListener(mOnPreparedListener2)

        // init controller
        mSteamVideoInfoController.bindView(context, videoView, this, viewGroup)
        mSteamVideoPlayPauseController.bindView(context, videoView, this, viewGroup)
        mSteamVideoSeekController.bindView(context, videoView, viewGroup)
    }

    private val mOnPreparedListener2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        IPolyvOnPreparedListener2 {
            // On preparation the bit rate and aspect ratio are set before the play/pause part is
            // told the video is ready.
            videoView?.changeBitRate(3)
            videoView?.setAspectRatio(0)
            mSteamVideoPlayPauseController.onPrepared()
        }
    }

    override fun initVideoInfo(videoInfo: VideoInfo) {
        mVideoInfo = videoInfo

        // For local videos the info part is hidden, and updateInfo is skipped below.
        if (videoInfo.isLocalVideo) {//如果是本地视频
            mSteamVideoInfoController.hideAll()
        }

        if (ivVideoCover != null) {
            ivVideoCover?.visibility = View.VISIBLE
            // The cover is loaded even for local videos, but only if the layout supplied the image
            // view.
            Glide.with(context).asDrawable()
                .load(videoInfo.cover)
                .into(ivVideoCover!!)
        }

        //更新控制器内容
        mVideoInfo?.let {
            if (!it.isLocalVideo) {//如果不是本地视频
                mSteamVideoInfoController.updateInfo(
                    videoInfo.authorHeadImg,
                    videoInfo.author,
                    videoInfo.content
                )
            }
        }
    }

    override fun getVideoInfo(): VideoInfo? {
        return mVideoInfo
    }

    /**
     * show(Int), hide and setAnchorView do nothing, and isShowing always reports true.
     */
    override fun show(timeout: Int) {}

    override fun show() {
        show(longTime)
    }

    override fun hide() {}

    override fun isShowing(): Boolean {
        return true
    }

    override fun setAnchorView(view: View?) {}

    init {
        view = LayoutInflater.from(context).inflate(
            R.layout.widget_steam_video_controller_view, this
        )
        viewGroup = view?.findViewById(R.id.viewGroup)
        ivVideoCover = view?.findViewById(R.id.ivVideoCover)
    }
}
