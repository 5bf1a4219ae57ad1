/*
 * Shows one study video with its title, brief, view and like counts, a two-column list of related
 * videos, and an Aliyun VOD player. initView wires the player listeners, applies the player and
 * cache settings, and routes list taps to refreshData. initData subscribes to the view model's
 * videoDetail and then loads the id from the intent extra "id". Every load goes through
 * refreshData, which stores videoId, resets the player and asks the view model for data. Each
 * response rewrites the texts, replaces the list and gives the player new VidAuth credentials.
 */
package com.calrafen.module_main.v2.ui

import android.content.res.Configuration
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.source.VidAuth
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ThreadUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.StudyVideoListAdapter
import com.calrafen.module_main.v2.vm.StudyVideoViewModel
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.GridRecyclerView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.NetWorkErrorDelegateImpl
import com.module.basemvvm.widget.video.AliyunVodPlayerView
import com.module.basemvvm.widget.video.GlobalPlayerConfig
import com.module.basemvvm.widget.video.util.ScreenUtils

class StudyVideoDetailActivity : BaseActivity<StudyVideoViewModel>() {
    /**
     * Set in initView; every use goes through ?., so player calls made while it is null do
     * nothing.
     */
    private var aliVideoView: AliyunVodPlayerView? = null
    private val adapter: StudyVideoListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        StudyVideoListAdapter()
    }
    private val recyclerView: GridRecyclerView by lazy {
        findViewById(R.id.recyclerView)
    }
    private val tvTitle: TextView by lazy {
        findViewById(R.id.tvTitle)
    }
    private val tvSubTitle: TextView by lazy {
        findViewById(R.id.tvSubTitle)
    }
    private val tvEyes: TextView by lazy {
        findViewById(R.id.tvEyes)
    }
    private val tvLike: TextView by lazy {
        findViewById(R.id.tvLike)
    }

    /**
     * Id of the video last requested; only refreshData sets it, so reload always re-fetches that
     * same id.
     */
    private var videoId: String = ""

    override fun initIntent() {

    }

    override fun initLayoutId() = R.layout.activity_study_video_detail

    override fun initViewModel() = StudyVideoViewModel::class.java

    override fun initTitleBar() {
        setTitleText(this, "视频详情")
        setStatusBarColor(this, Color.WHITE)
    }

    override fun initView() {
        aliVideoView = findViewById(R.id.aliVideoView)
        // An expired play auth re-fetches the current video, whose response carries a fresh
        // playAuth for setAuthInfo.
        aliVideoView?.setOnTimeExpiredErrorListener {
            reload()
        }
        // Playback does not loop (setLoop(false) below), so the end of a video shows the replay
        // control instead.
        aliVideoView?.setOnCompletionListener {
            aliVideoView?.showReplay()
        }
        // Seeking starts playback, so a seek made while paused resumes the video.
        aliVideoView?.setOnSeekStartListener {
            aliVideoView?.run {
                start()
            }
        }
        initPlayerConfig()
        initCacheConfig()
        recyclerView.setSpanCount(2)
        recyclerView.setAdapter(adapter)

        // The click listener casts view.tag to StudyVideoListItem, so the adapter must tag the
        // itemView child with its item or the cast throws.
        adapter.addChildClickViewIds(R.id.itemView)
        adapter.setOnItemChildClickListener { _, view, _ ->
            val data = view.tag as StudyVideoListAdapter.StudyVideoListItem
            refreshData(data.id)
        }

    }

    override fun initData() {
        // Each emission rebuilds the whole screen from one response: texts, related list and
        // player source.
        viewModel?.videoDetail?.observe(this, { response ->
            ThreadUtils.runOnUiThread {
                val data = response?.data
                tvTitle.text = data?.name ?: ""
                tvSubTitle.text = data?.brief
                // Missing counts show as "0" rather than empty.
                tvEyes.text = (data?.clickRate ?: 0).toString()
                tvLike.text = (data?.likeNum ?: 0).toString()

                // A null list maps to an empty list, so a response without related videos clears
                // the adapter.
                val sumList: MutableList<StudyVideoListAdapter.StudyVideoListItem> =
                    (data?.list?.map {
                        StudyVideoListAdapter.StudyVideoListItem(
                            it.id.toString(),
                            it.name ?: "",
                            it.coverUrl ?: "",
                            time2Str(it.duration ?: 0),
                            (it.clickRate ?: 0).toString(),
                            (it.likeNum ?: 0).toString()
                        )
                    } ?: mutableListOf())
                    .toMutableList()
                adapter.setNewInstance(sumList)
                // The player was reset in refreshData, so these credentials become its new source;
                // autoplay is off, so nothing starts until the user plays.
                val vidSts = VidAuth()
                vidSts.vid = data?.vid
                vidSts.playAuth = data?.playAuth
                vidSts.title = data?.brief
                vidSts.coverPath = data?.coverUrl
                aliVideoView?.setAuthInfo(vidSts)
            }
            // The error delegate's flag is true when the adapter holds items; its retry action
            // calls reload with the stored videoId.
            findViewById<StatusLayout>(R.id.statusLayout).bind(adapter.data) { d ->
                NetWorkErrorDelegateImpl(this, d.isNullOrEmpty().not()) {
                    reload()
                }
            }
        })
        // A missing extra still triggers a request, with an empty id.
        val id = intent.getStringExtra("id") ?: ""
        refreshData(id)
    }


    /**
     * Formats a duration in seconds as mm:ss with two-digit padding; null or 0 gives "". Example:
     * 125 gives min 2 and sec 5, so "02:05". There is no hour field: 3725 gives "62:05".
     */
    private fun time2Str(time: Int?): String {
        if (time == null || time == 0) {
            return ""
        }
        var min = (time / 60.0f).toInt()
        var sec = (time % 60.0f).toInt()
        var minStr = if (min >= 10) min.toString() else "0$min"
        var secStr = if (sec >= 10) sec.toString() else "0$sec"
        return "$minStr:$secStr"
    }

    /**
     * 刷新数据
     */
    fun refreshData(videoId: String) {
        // Stored before the request so the expiry handler and the error retry reload this id.
        this.videoId = videoId
        // Stops the current video before its replacement is fetched.
        aliVideoView?.reset()
        viewModel?.getVideoDetail(videoId)
    }

    private fun reload() {
        refreshData(videoId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The flag passed to changeFullScreen is true for landscape and false for portrait.
        updatePlayerViewMode { boo -> changeFullScreen(boo) }
    }

    /**
     * Portrait sets the player to full width at 16:9; for example, a 1080-pixel-wide screen gives
     * a height of 607. Landscape fills both dimensions. Other orientations change nothing. The
     * cast assumes the player's parent is a LinearLayout.
     */
    private fun updatePlayerViewMode(callback: (Boolean) -> Unit) {
        if (aliVideoView != null) {
            val configuration = resources.configuration
            val orientation = configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                callback(false)
                //设置view的布局，宽高
                val aliVideoViewLp =
                    aliVideoView?.layoutParams as LinearLayout.LayoutParams?
                aliVideoViewLp?.height =
                    (ScreenUtils.getWidth(this) * 9.0f / 16).toInt()
                aliVideoViewLp?.width = LinearLayout.LayoutParams.MATCH_PARENT
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                callback(true)
                val aliVideoViewLp =
                    aliVideoView?.layoutParams as LinearLayout.LayoutParams?
                aliVideoViewLp?.height = LinearLayout.LayoutParams.MATCH_PARENT
                aliVideoViewLp?.width = LinearLayout.LayoutParams.MATCH_PARENT
            }
        }
    }


    /**
     * 播放器配置
     */
    private fun initPlayerConfig() {
        // Every value comes from the shared GlobalPlayerConfig, so changes made there affect this
        // screen the next time it is created.
        aliVideoView?.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType)
        aliVideoView?.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode)
        aliVideoView?.setRenderRotate(GlobalPlayerConfig.mRotateMode)
        aliVideoView?.setDefaultBandWidth(GlobalPlayerConfig.mCurrentMutiRate.value)
        // The config is read, changed field by field, and written back with setPlayerConfig below.
        // Without that write, none of these assignments take effect.
        val playerConfig = aliVideoView?.getPlayerConfig()
        //设置开播缓冲
        playerConfig?.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration
        //设置高缓冲时长
        playerConfig?.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration
        //设置最大缓冲时长
        playerConfig?.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration
        //设置最大延时时间
        playerConfig?.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime
        //设置网络超时时间
        playerConfig?.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout
        //设置最大探测大小
        playerConfig?.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize
        //设置referer
        playerConfig?.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer
        //设置代理
        playerConfig?.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy
        //设置网络重试次数
        playerConfig?.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount
        //设置是否开启SEI
        playerConfig?.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei
        //设置是否停止是清空画面
        playerConfig?.mClearFrameWhenStop =
            GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop
        aliVideoView?.setPlayerConfig(playerConfig)
        //设置是否循环
        aliVideoView?.setLoop(false)
        // Autoplay is off, so each new VidAuth only loads the video, and playback waits for the
        // user.
        aliVideoView?.setAutoPlay(false)
    }

    /**
     * 缓存配置
     */
    private fun initCacheConfig() {
        //创建缓存配置
        val cacheConfig = CacheConfig()
        // If the service or its directory is null, a null path is stored both in the global config
        // and in this cache config.
        val cacheDir = ServiceManager.getInstant().CacheService?.getCacheDir()
        //设置缓存目录
        GlobalPlayerConfig.PlayCacheConfig.mDir = cacheDir?.absolutePath
        //设置是否开启缓存
        cacheConfig.mEnable = GlobalPlayerConfig.PlayCacheConfig.mEnableCache
        //设置缓存目录
        cacheConfig.mDir = GlobalPlayerConfig.PlayCacheConfig.mDir
        //设置缓存的最大时长
        cacheConfig.mMaxDurationS = GlobalPlayerConfig.PlayCacheConfig.mMaxDurationS
        // The size limit comes from the same global cache settings as the duration limit.
        cacheConfig.mMaxSizeMB = GlobalPlayerConfig.PlayCacheConfig.mMaxSizeMB
        //配置缓存
        aliVideoView?.setCacheConfig(cacheConfig)
    }


    override fun onResume() {
        // The player resumes before the base class runs its own onResume.
        aliVideoView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        // Pausing the activity stops the player rather than just pausing it.
        aliVideoView?.onStop()
        super.onPause()
    }

    override fun onDestroy() {
        // The player is released before the activity finishes being destroyed.
        aliVideoView?.onDestroy()
        super.onDestroy()
    }

}
