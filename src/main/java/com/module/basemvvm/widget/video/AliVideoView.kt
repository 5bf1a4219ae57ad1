/*
 * A FrameLayout that plays video with an AliPlayer and draws it into a TextureView it adds as a
 * child. The constructor creates the player and the TextureView. The texture listener gives the
 * player a Surface when the SurfaceTexture becomes available and takes it away when the texture is
 * destroyed. setVideoSource stores the source, hands it to the player and calls prepare, and the
 * prepared listener then starts playback. Detaching stops and releases the player, and the next
 * attach builds a new player and passes it the stored source.
 */
package com.module.basemvvm.widget.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.source.SourceBase
import com.aliyun.player.source.UrlSource
import com.aliyun.player.source.VidAuth
import com.aliyun.player.source.VidSts
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils

class AliVideoView(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {

    /**
     * Null after onDetachedFromWindow releases it; onAttachedToWindow treats null as the signal to
     * build a new player.
     */
    private var mAliPlayer: AliPlayer? = null
    private var mTextureView: TextureView? = null
    /**
     * Wraps the current SurfaceTexture and is kept so the previous wrapper can be released when a
     * new texture arrives or the texture is destroyed.
     */
    private var mSurface: Surface? = null
    /**
     * Last source given to setVideoSource, kept so a player recreated on reattach can load the
     * same video.
     */
    private var mSource: SourceBase? = null

    init {
        // Must run before initView, because initTextureView copies these match-parent params onto
        // the TextureView.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initView()
    }

    private fun initView() {
        initAliPlayer()
        initTextureView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The first attach after construction skips this, since init already created the player;
        // only a detach followed by a reattach finds it null.
        if (mAliPlayer == null) {
            initAliPlayer()
            mSource?.let { setVideoSource(it) }
        }
    }

    override fun onDetachedFromWindow() {
        mAliPlayer?.stop()
        mAliPlayer?.release()
        // Cleared so the null check in onAttachedToWindow knows a new player is needed.
        mAliPlayer = null
        super.onDetachedFromWindow()
    }

    private fun initAliPlayer() {
        if (mAliPlayer == null) {
            // The guard keeps a repeat call from replacing a live player, but the listeners below
            // are installed again on every call.
            mAliPlayer = AliPlayerFactory.createAliPlayer(context)
        }
        mAliPlayer?.apply {
            this.setTraceId(DeviceUtils.getAndroidID())
            this.setOnErrorListener { errorInfo ->
                val code = errorInfo?.code
                val msg = errorInfo?.msg
                LogUtils.e("aliPlayer", "setOnErrorListener", "errorInfo = ${GsonUtils.toJson(errorInfo)}")
                // Errors are logged as JSON and playback is stopped; nothing retries.
                stop()
            }
            this.setOnPreparedListener {
                LogUtils.e("aliPlayer", "setOnPreparedListener")
                // Playback begins only once prepare, called from setVideoSource, has completed.
                start()
            }
            this.setOnCompletionListener {
                LogUtils.e("aliPlayer", "setOnCompletionListener")
                // Because setVideoSource sets isLoop to false, reaching the end stops the player
                // rather than restarting it.
                stop()
            }
            this.setOnInfoListener { infoBean ->
                val code = infoBean.code
                val extraMsg = infoBean.extraMsg
                val extraValue = infoBean.extraValue
            }
            this.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {

                }

                override fun onLoadingProgress(percent: Int, netSpeed: Float) {

                }

                override fun onLoadingEnd() {

                }
            })
        }
    }

    private fun initTextureView() {
        if (mTextureView == null) {
            mTextureView = TextureView(context)
        }
        mTextureView?.apply {
            // Reuses the host's LayoutParams object, so the texture also fills this view.
            this.layoutParams = this@AliVideoView.layoutParams
            this.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                    // Each new SurfaceTexture gets a new Surface, and the old wrapper is released
                    // before it is replaced.
                    val surfaceView = Surface(surface)
                    mSurface?.release()
                    mSurface = surfaceView
                    mAliPlayer?.setSurface(surfaceView)
                }

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                    // Lets the player adapt its output to the texture's new size.
                    mAliPlayer?.surfaceChanged()
                }

                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    // Detach so the player stops drawing into a surface that is going away.
                    // Returning true lets the TextureView release the SurfaceTexture.
                    mAliPlayer?.setSurface(null)
                    mSurface?.release()
                    mSurface = null
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

                }

            }
            // Added as this layout's child, so the TextureView is what appears on screen.
            this@AliVideoView.addView(this)
        }
    }

    /**
     * Wraps a plain URL in a UrlSource and passes it to the shared setVideoSource.
     */
    fun setVideoSource(url: String) {
        val source = UrlSource().apply {
            this.uri = url
        }
        setVideoSource(source)
    }

    /**
     * Builds a VidAuth from a video id and its play auth and forwards it.
     */
    fun setVideoSource(vid: String, playAuth: String) {
        val vidAuth = VidAuth().apply {
            this.setVid(vid)
            this.setPlayAuth(playAuth)
            this.coverPath
        }
        setVideoSource(vidAuth)
    }

    /**
     * Stores the source, sets it on the player, applies decoder and playback options, then
     * prepares. With no player (detached), the source is only stored and is applied on the next
     * attach.
     */
    fun setVideoSource(datasource: SourceBase) {
        mSource = datasource
        if (datasource is UrlSource) {
            mAliPlayer?.apply {
                setDataSource(datasource)
            }
        }

        if (datasource is VidAuth) {
            mAliPlayer?.apply {
                setDataSource(datasource)
            }
        }

        if (datasource is VidSts) {
            mAliPlayer?.apply {
                setDataSource(datasource)
            }
            mAliPlayer?.setDataSource(datasource)
        }

        mAliPlayer?.apply {
            // Hardware decoding, single play and auto-play are set again on every load, after the
            // data source.
            this.enableHardwareDecoder(true)
            this.isLoop = false
            this.isAutoPlay = true
            // Asynchronous: playback starts from the prepared listener, not from this call.
            this.prepare()
        }
    }
}
