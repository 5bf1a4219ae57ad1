/*
 * One AliPlayer per view renders into a TextureView: the texture hands its surface to the player
 * when it becomes available and takes it back when destroyed, so video shows only while the
 * texture exists. setAuthInfo sets the source and prepares it, and the prepared listener starts
 * playback when autoplay is on. isPlaying mirrors the player so the state button can toggle. The
 * owning screen is expected to call onStop and onDestroy; after onDestroy the player is released
 * and the view cannot play again.
 */
package com.module.basemvvm.widget.video

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.view.Surface
import android.util.AttributeSet
import android.view.TextureView
import android.widget.RelativeLayout
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.nativeclass.CacheConfig
import com.aliyun.player.nativeclass.PlayerConfig
import com.aliyun.player.source.VidAuth
import com.module.basemvvm.databinding.AlivcViewControlBinding

/**
 * Plays a hosted video (VidAuth) in a TextureView under the alivc_view_control bar: back finishes
 * the screen, the state button plays and pauses, and the title shows the video's title.
 */
class AliyunVodPlayerView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    RelativeLayout(context, attr) {

    /**
     * Created with the view and released only by onDestroy.
     */
    private val player: AliPlayer = AliPlayerFactory.createAliPlayer(context)
    private val controls: AlivcViewControlBinding
    private var authInfo: VidAuth? = null
    /**
     * Read by the state button to choose between pause and start.
     */
    private var isPlaying = false
    private var onCompletion: (() -> Unit)? = null
    private var onSeekStart: (() -> Unit)? = null
    private var onTimeExpiredError: (() -> Unit)? = null
    private var surface: Surface? = null

    init {
        setBackgroundColor(Color.BLACK)
        addView(TextureView(context).apply {
            surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                    // Kept so it can be released when the texture is destroyed.
                    surface = Surface(texture)
                    player.setSurface(surface)
                }
                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                    player.surfaceChanged()
                }
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    player.setSurface(null)
                    this@AliyunVodPlayerView.surface?.release()
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true
                }
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Inflated with this view as parent after the TextureView was added, so the controls are
        // drawn above the video.
        controls = AlivcViewControlBinding.inflate(android.view.LayoutInflater.from(context), this)
        controls.alivcTitleBack.setOnClickListener { (context as? Activity)?.finish() }
        controls.alivcPlayerState.setOnClickListener { if (isPlaying) pause() else start() }
        // Without autoplay, a prepared video waits for start() or the state button.
        player.setOnPreparedListener { if (player.isAutoPlay) start() }
        player.setOnCompletionListener {
            isPlaying = false
            onCompletion?.invoke()
        }
        // Every error the player reports calls the time-expired listener, if one is set.
        player.setOnErrorListener { onTimeExpiredError?.invoke() }
        controls.alivcInfoSmallSeekbar.setOnSeekBarChangeListener(object : android.widget.SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: android.widget.SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: android.widget.SeekBar?) {
                onSeekStart?.invoke()
            }
            override fun onStopTrackingTouch(seekBar: android.widget.SeekBar?) {}
        })
    }

    fun setAuthInfo(vidAuth: VidAuth?) {
        // A null argument keeps the current source and title.
        authInfo = vidAuth ?: return
        controls.alivcTitleTitle.text = vidAuth.title
        player.setDataSource(vidAuth)
        // Playback then begins from the prepared listener when autoplay is on, otherwise from
        // start().
        player.prepare()
    }

    fun setLoop(loop: Boolean) = player.setLoop(loop)

    fun setAutoPlay(autoPlay: Boolean) = player.setAutoPlay(autoPlay)

    fun setEnableHardwareDecoder(enable: Boolean) = player.enableHardwareDecoder(enable)

    fun setRenderMirrorMode(mode: Int) {
        // Flips the whole view, controls included: mode 1 gives scaleX -1 and scaleY 1 (horizontal
        // mirror), mode 2 gives scaleX 1 and scaleY -1, any other mode restores both to 1.
        scaleX = if (mode == 1) -1f else 1f
        scaleY = if (mode == 2) -1f else 1f
    }

    fun setRenderRotate(degrees: Int) {
        // Rotates the whole view, controls included, about its centre.
        rotation = degrees.toFloat()
    }

    fun setDefaultBandWidth(bandWidth: Int) {}

    fun getPlayerConfig(): PlayerConfig? = player.config

    fun setPlayerConfig(config: PlayerConfig?) {
        config?.let { player.config = it }
    }

    fun setCacheConfig(cacheConfig: CacheConfig) = player.setCacheConfig(cacheConfig)

    fun setOnTimeExpiredErrorListener(listener: () -> Unit) {
        onTimeExpiredError = listener
    }

    fun setOnCompletionListener(listener: () -> Unit) {
        onCompletion = listener
    }

    fun setOnSeekStartListener(listener: () -> Unit) {
        onSeekStart = listener
    }

    /** Shows the controls again, so the state button can play the video from its start. */
    fun showReplay() {
        controls.root.visibility = VISIBLE
    }

    /** Stops the current video before another one is set. */
    fun reset() {
        player.stop()
        isPlaying = false
    }

    fun start() {
        player.start()
        // The flag is read back from the player rather than set to true.
        isPlaying = player.isPlaying
    }

    private fun pause() {
        player.pause()
        isPlaying = false
    }

    fun onResume() {}

    /**
     * onResume does nothing, so after onStop playback stays paused until start() or the state
     * button.
     */
    fun onStop() = pause()

    /**
     * Releases the player; no other method should be called afterwards.
     */
    fun onDestroy() = player.release()
}
