/*
 * Switches the Polyv SDK between two account setups and coordinates inline video views with a
 * full-screen player. Each setup call logs out, applies its account settings, prepares downloads
 * and records which setup is active. Inline views are registered as weak references so they can be
 * paused or released together. enterFullScreen stores the source view and controller, and
 * exitFullScreen needs that stored state to resume inline playback.
 */
package com.calrafen.module_main.v3.video.utils

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.v3.video.FullScreenVideoActivity
import com.calrafen.module_main.v3.video.widget.ISteamVideoController
import com.easefun.polyvsdk.PolyvDownloaderManager
import com.easefun.polyvsdk.PolyvSDKClient
import com.easefun.polyvsdk.video.IPolyvVideoView
import com.easefun.polyvsdk.video.PolyvVideoView
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

/**
 * Description :  保利威视频单例管理
 */
class PolyvVideoManager {

    /**
     * Null until either setup runs; true or false then names the last applied setup, so a repeat
     * call for that setup returns early.
     */
    private var isBanBanConfig: Boolean? = null
    fun initBanBanConfig(context: Context) {
        if (isBanBanConfig == true) {
            return
        }
        PolyvUserClient.getInstance().logout(context)

        PolyvSDKClient.getInstance().apply {
            this.settingsWithUserid(
                "YOUR_BANBAN_USER_ID",
                "YOUR_BANBAN_SECRET_1",
                "YOUR_BANBAN_SECRET_2",
                "YOUR_BANBAN_SECRET_3"
            )
            this.initSetting(context)
        }
        // Runs after initSetting so isMultiDownloadAccount is asked of the newly applied account.
        initDownloadDir(context)
        PolyvDownloaderManager.setDownloadQueueCount(1)
        // Set only after every step succeeds, so a throwing step leaves the old value and the next
        // call runs again.
        isBanBanConfig = true
    }

    fun initCarLifeConfig(context: Context) {
        if (isBanBanConfig == false) {
            return
        }
        PolyvUserClient.getInstance().logout(context)

        PolyvSDKClient.getInstance().apply {
            this.settingsWithUserid(
                "YOUR_CARLIFE_USER_ID",
                "YOUR_CARLIFE_SECRET_1",
                "YOUR_CARLIFE_SECRET_2",
                "YOUR_CARLIFE_SECRET_3"
            )
            this.initSetting(context)
        }
        initDownloadDir(context)
        PolyvDownloaderManager.setDownloadQueueCount(1)
        isBanBanConfig = false
    }

    private fun initDownloadDir(context: Context) {
        if (PolyvSDKClient.getInstance().isMultiDownloadAccount())
            PolyvUserClient.getInstance().login("viewerId",context)
        else
            PolyvUserClient.getInstance().initDownloadDir(context)
    }

    private var currentPlayVideoView: WeakReference<IPolyvVideoView>? = null

    private var currentVideoController: WeakReference<ISteamVideoController>? = null

    private val videoViews = mutableListOf<WeakReference<PolyvVideoView>>()

    var isFullScreen: Boolean = false

    fun register(videoView: WeakReference<PolyvVideoView>) {
        videoViews.add(videoView)
    }

    fun unRegister(videoView: WeakReference<PolyvVideoView>) {
        videoView.get()?.pause()
        videoView.get()?.release()
        // WeakReference uses identity equality, so only the same object passed to register is
        // removed; a fresh reference to that view gets released but stays listed.
        videoViews.remove(videoView)
    }

    /**
     * 解

     * 绑
     */
    fun allUnRegister() {
        videoViews.forEach { weakRefer ->
            weakRefer.get()?.pause()
            weakRefer.get()?.release()
        }
        videoViews.clear()
    }

    fun allPause() {
        videoViews.forEach { weakRefer ->
            weakRefer.get()?.pause()
        }
    }

    fun enterFullScreen(videoView: IPolyvVideoView, controller: ISteamVideoController) {
        isFullScreen = true
        // Kept weakly so exitFullScreen can resume here without keeping the inline screen alive.
        currentPlayVideoView = WeakReference(videoView)
        currentVideoController = WeakReference(controller)
        val videoInfo = controller.getVideoInfo()
        FullScreenVideoActivity.startActivity(
            ActivityUtils.getTopActivity().applicationContext,
            videoInfo?.vid ?: "",
            videoInfo?.cover,
            videoView.currentPosition,
            videoInfo?.content ?: "",videoView.isPlaying, videoInfo?.isLocalVideo ?: false
        )
        videoViews.forEach { weakRefer ->
            weakRefer.get()?.pause()
        }
    }

    fun exitFullScreen(videoView: PolyvVideoView) {
        isFullScreen = false
        // Also returns when enterFullScreen never ran, because the controller reference is then
        // null.
        currentVideoController?.get() ?: return
        // Example: if the full-screen view is at 42000 ms, the inline view seeks to 42000 and
        // starts, whatever its earlier play state.
        currentPlayVideoView?.get()?.run {
            seekTo(videoView.currentPosition)
            videoView.pause()
            start()
        }
    }

    /**
     * 懒汉模式
     */
    companion object {
        /**
         * Renames the JVM getter, which would otherwise clash with the getInstant() function
         * below.
         */
        @get:JvmName("instantValue")
        val instant: PolyvVideoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PolyvVideoManager()
        }

        // Some callers ask for the shared instance as getInstant().
        fun getInstant(): PolyvVideoManager = instant
    }
}
