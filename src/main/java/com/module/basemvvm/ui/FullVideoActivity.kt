/*
 * Plays one on-demand video in an AliyunVodPlayerView, identified by a video id and play
 * credential taken from the launching intent. Player and cache settings are copied from the shared
 * GlobalPlayerConfig object onto the view, and the view is looked up and given its VidAuth in
 * initData. Both config helpers act through the nullable view field, so they only take effect once
 * that field has been set. Orientation changes resize the view and toggle its full-screen mode,
 * and the activity's resume, pause and destroy callbacks are passed on to the player.
 */
package com.module.basemvvm.ui

import android.content.res.Configuration
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.VidAuth
import com.base.component.service.ServiceManager
import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.video.AliyunVodPlayerView
import com.module.basemvvm.widget.video.GlobalPlayerConfig
import com.module.basemvvm.widget.video.util.ScreenUtils

class FullVideoActivity : BaseActivity<BaseViewModel>() {

    /**
     * Stays null until initData finds the view; every use is a safe call or a null check, so calls
     * made before then are skipped.
     */
    private var aliVideoView: AliyunVodPlayerView? = null

    var videoTitle: String? = null
    var vid: String? = null
    var playAuth: String? = null

    override fun initLayoutId(): Int {
        return R.layout.module_base_mvvm_full_video_activity
    }

    override fun initTitleBar() {
        setTitleText("视频播放")
        setStatusBarColor(Color.WHITE)
    }

    /**
     * Each extra is null when the launching intent lacks that key; the values are only read later,
     * when the VidAuth is built.
     */
    override fun initIntent() {
        vid = intent.getStringExtra("vid")
        playAuth = intent.getStringExtra("playAuth")
        videoTitle = intent.getStringExtra("videoTitle")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // changeFullScreen receives true for landscape and false for portrait.
        updatePlayerViewMode {
            changeFullScreen(it)
        }
    }

    /**
     * Reads the current orientation from resources rather than from the new configuration, calls
     * back with the full-screen flag first, then edits the existing layout params in place.
     * Orientations other than portrait and landscape leave the view unchanged.
     */
    private fun updatePlayerViewMode(callback: (Boolean) -> Unit) {
        if (aliVideoView != null) {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    callback(false)
                    val lp = aliVideoView?.layoutParams as LinearLayout.LayoutParams?
                    lp?.height = (ScreenUtils.getWidth(this) * 9.0F / 16).toInt()
                    lp?.width = LinearLayout.LayoutParams.MATCH_PARENT
                }
                Configuration.ORIENTATION_LANDSCAPE -> {
                    callback(true)
                    val lp = aliVideoView?.layoutParams as LinearLayout.LayoutParams?
                    lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    override fun initView() {
        initPlayerConfig()
        initCacheConfig()
    }

    override fun initData() {
        val vidAuth = VidAuth()
        vidAuth.setVid(vid)
        vidAuth.setPlayAuth(playAuth)
        vidAuth.setTitle(videoTitle)
        // The view is found here, after the credentials are assembled, and receives them before
        // looping and autoplay are switched off.
        aliVideoView = findViewById(R.id.aliVideoView)
        aliVideoView?.setAuthInfo(vidAuth)
        // 设置是否循环播放
        aliVideoView?.setLoop(false)
        aliVideoView?.setAutoPlay(false)
    }

    /**
     * 初始化播放器配置
     */
    private fun initPlayerConfig() {
        aliVideoView?.apply {
            //硬解码
            setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType)
            //镜像
            setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode)
            //旋转
            setRenderRotate(GlobalPlayerConfig.mRotateMode)
            //清晰度
            setDefaultBandWidth(GlobalPlayerConfig.mCurrentMutiRate.value)
            //初始化默认配置
            val playerConfig = getPlayerConfig()
            playerConfig?.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration
            playerConfig?.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration
            playerConfig?.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration
            playerConfig?.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime
            playerConfig?.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout
            playerConfig?.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize
            playerConfig?.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
            playerConfig?.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
            playerConfig?.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
            playerConfig?.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
            playerConfig?.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
            setPlayerConfig(playerConfig)
        }
    }

    /**
     * 初始化缓存配置
     */
    private fun initCacheConfig() {
        val cacheConfig = CacheConfig()//本地缓存
        // The directory is also stored back into the shared GlobalPlayerConfig, so other readers
        // of that field see it; it is null when the cache service or its directory is absent.
        val dir = ServiceManager.instant.CacheService?.getCacheDir()?.absolutePath
        GlobalPlayerConfig.PlayCacheConfig.mDir = dir
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB
        aliVideoView?.setCacheConfig(cacheConfig)
    }

    override fun onResume() {
        aliVideoView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        // Pausing the activity stops the player rather than pausing it, and in onResume, onPause
        // and onDestroy alike the player is handled before the base class.
        aliVideoView?.onStop()
        super.onPause()
    }

    override fun onDestroy() {
        aliVideoView?.onDestroy()
        super.onDestroy()
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
