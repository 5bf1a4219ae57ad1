/*
 * Plays a local video, whose Uri arrives as the "videoUri" intent extra, in a Polyv video view
 * with a SteamVideoController on top. initIntent reads the Uri before initView sets it as the path
 * with auto-play on and passes the controller the same view and a VideoInfo built from the Uri
 * string. A weak reference to the view is registered with PolyvVideoManager in initView and
 * unregistered in onDestroy. Playback starts in onResume and pauses in onPause, and openLocalVideo
 * is the entry point that builds the launching intent.
 */
package com.calrafen.module_main.v3.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.video.utils.PolyvVideoManager
import com.calrafen.module_main.v3.video.widget.ISteamVideoController
import com.calrafen.module_main.v3.video.widget.SteamVideoController
import com.easefun.polyvsdk.video.PolyvVideoView
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setTitleText
import java.lang.ref.WeakReference

class VideoPreviewActivity : BaseActivity<BaseViewModel>() {
    private var videoUri: Uri? = null
    /**
     * Starts as an empty reference, so onDestroy always has a reference to unregister, even if
     * initView has not replaced it.
     */
    private var weakVideoView = WeakReference<PolyvVideoView>(null)
    private val mVideoView by lazy {
        findViewById<PolyvVideoView>(R.id.mVideoView)
    }

    private val mSteamVideoController: SteamVideoController by lazy {
        findViewById(R.id.mSteamVideoController)
    }

    override fun initLayoutId() = R.layout.activity_steam_video_push_preview_v3

    override fun initTitleBar() {
        setTitleText("", -1)
        setLeftIcon(R.drawable.ic_white_back)
        BarUtils.setStatusBarLightMode(this, false)
    }

    override fun initIntent() {
        // The key must match the one written by openLocalVideo; the field stays null if the extra
        // is absent.
        videoUri = intent.getParcelableExtra("videoUri")
    }

    override fun initView() {
        weakVideoView = WeakReference<PolyvVideoView>(mVideoView)
        // The same reference object is later passed to unRegister, so this field must not be
        // reassigned between the two calls.
        PolyvVideoManager.instant.register(weakVideoView)
        with(mVideoView) {
            setAutoPlay(true)
            setVideoPath(videoUri.toString())
            mSteamVideoController.preparedSRT(mVideoView)
            // Only the first field (the Uri string) and the final flag (true) are filled; all
            // fields in between are null.
            mSteamVideoController.initVideoInfo(
                ISteamVideoController.VideoInfo(
                    videoUri.toString(),
                    null,
                    null,
                    null,
                    null,
                    null,
                    true
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        mVideoView.start()
    }

    override fun onPause() {
        // The video is paused before the superclass handles onPause.
        mVideoView.pause()
        super.onPause()
    }

    override fun onDestroy() {
        PolyvVideoManager.instant.unRegister(weakVideoView)
        super.onDestroy()
    }

    override fun initData() {}

    override fun initViewModel() = BaseViewModel::class.java

    companion object {
        /**
         * 播放本地视频
         *
         * @param context 上下文
         */
        fun openLocalVideo(
            context: Context,
            videoUri: Uri,
        ) {
            val intent = Intent().apply {
                setClass(context, VideoPreviewActivity::class.java)
                // Written under the same "videoUri" key that initIntent reads.
                this.putExtra("videoUri", videoUri)
            }
            ActivityUtils.startActivity(intent)
        }
    }
}
