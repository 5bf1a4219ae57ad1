/*
 * Plays one of the user's own videos and lets them delete it. startActivity packs id, vid,
 * headImg, name and content into extras, and initIntent reads them back. initView registers the
 * view weakly with PolyvVideoManager and turns autoplay on. initData loads the vid, passes author
 * and content to the controller, and observes the view model's delete result. The title-bar button
 * leads, after confirmation, to appDeleteVideo. A result with code 0 closes the screen.
 */
package com.calrafen.module_main.v3.video

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.video.utils.PolyvVideoManager
import com.calrafen.module_main.v3.video.vm.SteamVideoViewModel
import com.calrafen.module_main.v3.video.widget.ISteamVideoController
import com.calrafen.module_main.v3.video.widget.SteamVideoController
import com.easefun.polyvsdk.video.PolyvVideoView
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.setRightClick
import java.lang.ref.WeakReference

class MyVideoEditActivity : BaseActivity<SteamVideoViewModel>() {

    /**
     * Only used as the argument to appDeleteVideo; playback uses vid instead.
     */
    private var id: String? = null
    private var vid: String? = null
    private var headImg: String? = null
    private var name: String? = null
    private var content: String? = null
    private var weakVideoView = WeakReference<PolyvVideoView>(null)
    private val mVideoView: PolyvVideoView by lazy { findViewById<PolyvVideoView>(R.id.mVideoView) }
    private val mSteamVideoController by lazy { findViewById<SteamVideoController>(R.id.mSteamVideoController) }

    override fun initLayoutId(): Int? {
        return R.layout.activity_my_video_edit_v3
    }

    override fun initTitleBar() {
        // Right title bar button asks for confirmation before deleting the video
        setRightClick {
            // With no "id" extra, tapping the button shows no dialog and deletes nothing.
            id?.let { mId ->
                AlertDialog.Builder(this@MyVideoEditActivity)
                        .setTitle("提示")
                        .setMessage("是否删除该条视频")
                        .setCancelable(true)
                        .setNegativeButton("取消") { di, i ->
                            di?.dismiss()
                        }
                        .setPositiveButton("删除") { di, i ->
                            di?.dismiss()
                            // The outcome is not handled here; it arrives through the
                            // appDeleteVideo LiveData observed in initData.
                            viewModel?.appDeleteVideo(mId)
                        }
                        .create()
                        .show()
            }
        }
    }

    override fun initIntent() {
        id = intent.getStringExtra("id")
        vid = intent.getStringExtra("vid")
        headImg = intent.getStringExtra("headImg")
        name = intent.getStringExtra("name")
        content = intent.getStringExtra("content")
    }

    override fun initView() {
        weakVideoView = WeakReference<PolyvVideoView>(mVideoView)
        PolyvVideoManager.instant.register(weakVideoView)
        // Autoplay is on here, with no seek, unlike the full-screen screen, which starts only from
        // its prepared callback.
        mVideoView.setAutoPlay(true)
    }

    override fun initData() {
        vid?.let {
            mVideoView.setVid(it)
            // No callback is given, so preparation triggers no bit-rate change or seek on this
            // screen.
            mSteamVideoController.preparedSRT(mVideoView)
            // The cover is an empty string, and content goes in the slot where the full-screen
            // screen passes its title.
            mSteamVideoController.initVideoInfo(
                ISteamVideoController.VideoInfo(
                    it,
                    "",
                    name,
                    headImg,
                    null,
                    content,
                    false
                )
            )
        }

        // Observing with this activity as the lifecycle owner ties delivery to the activity's
        // lifecycle.
        viewModel?.appDeleteVideo?.observe(this, Observer {
            // A nonzero code leaves the screen open with no message. With code 0 the screen closes
            // even when data is not true, and only the toast depends on data.
            if (it.code == 0) {
                if (it.data == true) {
                    ToastUtils.showShort("视频删除成功")
                }
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, and does not check whether the video was
        // playing before the pause.
        mVideoView.start()
    }

    override fun onPause() {
        mVideoView.pause()
        super.onPause()
    }

    override fun finish() {
        // Only unregisters; unlike the full-screen screen, there is no exitFullScreen call here.
        PolyvVideoManager.instant.unRegister(weakVideoView)
        super.finish()
    }

    override fun initViewModel(): Class<SteamVideoViewModel> {
        return SteamVideoViewModel::class.java
    }

    companion object {
        /**
         * Every argument is non-null here, yet initIntent still stores each as a nullable value.
         */
        fun startActivity(context: Context, id: String, vid: String, headImg: String, name: String, content: String) {
            val intent = Intent()
            intent.setClass(context, MyVideoEditActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("vid", vid)
            intent.putExtra("headImg", headImg)
            intent.putExtra("name", name)
            intent.putExtra("content", content)
            ActivityUtils.startActivity(intent)
        }
    }
}
