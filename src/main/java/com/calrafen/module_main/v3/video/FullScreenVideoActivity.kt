/*
 * Shows one video full screen, either from a local file path or from a Polyv video id, using
 * settings passed in as Intent extras. The companion startActivity writes the extras and
 * initIntent reads them back under the same keys. initView registers the view weakly with
 * PolyvVideoManager and loads the source. It defers the bit-rate change, the seek and the optional
 * start until the controller's preparedSRT callback fires. onPause records whether the video was
 * playing so onResume restarts only in that case, and finish leaves full screen and unregisters
 * before closing.
 */
package com.calrafen.module_main.v3.video

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.video.utils.PolyvVideoManager
import com.calrafen.module_main.v3.video.widget.ISteamVideoController
import com.calrafen.module_main.v3.video.widget.SteamVideoFullScreenController
import com.easefun.polyvsdk.video.PolyvVideoView
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import java.lang.ref.WeakReference

class FullScreenVideoActivity : BaseActivity<BaseViewModel>() {

    /**
     * Start position from the "seek" extra, default 0; it is applied only inside the prepared
     * callback, never on load.
     */
    private var seek: Int = 0
    private var vid: String? = null
    private var cover: String? = null
    private var title: String? = null
    private var isAutoPlay: Boolean = false
    private var isLocalVideo: Boolean = false
    /**
     * Starts false, so the first onResume, which runs before any video is loaded, starts nothing
     * and leaves autoplay to the prepared callback.
     */
    private var wasPlayingOnPause: Boolean = false
    /**
     * The instance created in initView is the one registered with the manager and later handed to
     * unRegister in finish.
     */
    private var weakVideoView = WeakReference<PolyvVideoView>(null)
    private val mVideoView: PolyvVideoView by lazy { findViewById<PolyvVideoView>(R.id.mVideoView) }
    private val mSteamVideoController by lazy { findViewById<SteamVideoFullScreenController>(R.id.mSteamVideoController) }

    override fun initLayoutId(): Int? {
        return R.layout.activity_full_screen_video_v3
    }

    override fun initTitleBar() {
    }

    override fun initIntent() {
        vid = intent.getStringExtra("vid")
        cover = intent.getStringExtra("cover")
        title = intent.getStringExtra("title")
        seek = intent.getIntExtra("seek", 0)
        isAutoPlay = intent.getBooleanExtra("isAutoPlay", false)
        isLocalVideo = intent.getBooleanExtra("isLocalVideo", false)
    }

    override fun initView() {
        weakVideoView = WeakReference<PolyvVideoView>(mVideoView)
        PolyvVideoManager.instant.register(weakVideoView)
        // Autoplay is off so that playback can only begin after the seek, and only when isAutoPlay
        // is true.
        mVideoView.setAutoPlay(false)
        // Without a "vid" extra nothing is loaded and the controller receives no video info.
        vid?.let {
            if (isLocalVideo) {
                mVideoView.setVideoPath(it)
            } else {
                mVideoView.setVid(it)
            }
            // Once subtitles are prepared: switch bit rate, restore position and optionally start playing
            mSteamVideoController.preparedSRT(mVideoView) {
                mVideoView.changeBitRate(3)
                mVideoView.seekTo(seek)
                if (isAutoPlay) {
                    mVideoView.start()
                }
            }
            mSteamVideoController.initVideoInfo(ISteamVideoController.VideoInfo(vid, cover, null, null, null, title, isLocalVideo))
        }
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Resuming restarts playback only if it was playing when the activity paused.
        if (wasPlayingOnPause) {
            mVideoView.start()
        }
    }

    override fun onPause() {
        // Read before pause(), because once paused the view would no longer report playing.
        wasPlayingOnPause = mVideoView.isPlaying()
        mVideoView.pause()
        super.onPause()
    }

    override fun finish() {
        // Full screen is exited through the manager while the view is still registered, then it is
        // unregistered.
        PolyvVideoManager.instant.exitFullScreen(mVideoView)
        PolyvVideoManager.instant.unRegister(weakVideoView)
        super.finish()
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    companion object {
        /**
         * Extra keys here must match those read in initIntent; the cover may be null.
         */
        fun startActivity(context: Context, vid: String, cover: String?, seek: Int, title: String, isAutoPlay: Boolean, isLocalVideo: Boolean) {
            val intent = Intent()
            intent.setClass(context, FullScreenVideoActivity::class.java)
            intent.putExtra("isAutoPlay", isAutoPlay)
            intent.putExtra("vid", vid)
            intent.putExtra("cover", cover)
            intent.putExtra("seek", seek)
            intent.putExtra("title", title)
            intent.putExtra("isLocalVideo", isLocalVideo)
            ActivityUtils.startActivity(intent)
        }
    }
}
