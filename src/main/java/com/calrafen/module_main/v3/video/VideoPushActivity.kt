/*
 * Publishes a locally picked video. It extracts a cover thumbnail from the video, collects a
 * title, '#'-separated tags and a description, and then uploads the cover through the file upload
 * service and the video through a Polyv uploader. The cover callback is what starts the video
 * upload, so coverUrl is already set when the video success callback passes it, with the returned
 * vid, to the view model's addVideo. initData observes addVideoResult, hides the loading popup
 * and, on success, finishes with RESULT_OK. coverFile holds the cover between the publish tap and
 * its deletion after the cover upload or in onDestroy.
 */
package com.calrafen.module_main.v3.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFileUploadService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.video.utils.MediaUtils
import com.calrafen.module_main.v3.video.vm.SteamVideoViewModel
import com.easefun.polyvsdk.upload.PolyvUploader
import com.easefun.polyvsdk.upload.PolyvUploaderManager
import com.seldenia.base.util.RealPathFromUriUtils
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setTitleText

import java.io.File

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Description:  发布直播视频
 */
class VideoPushActivity : BaseActivity<SteamVideoViewModel>() {

    companion object {

        /**
         * Starts this screen for a result from whichever activity is on top, so that activity
         * receives the result with requestCode; context is only used to build the component.
         */
        fun openNewVideo(context: Context, videoUri: Uri, requestCode: Int) {
            Intent().run {
                putExtra("videoUri", videoUri)
                setClass(context, VideoPushActivity::class.java)
                ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), this, requestCode)
            }
        }
    }

    /**
     * Read from the "videoUri" extra in initIntent; when it is null, initView sets no cover
     * loading, preview or publish handlers.
     */
    private var videoUri: Uri? = null
    private val ivCover by lazy { findViewById<ImageView>(R.id.ivCover) }
    private val layoutCover by lazy { findViewById<RelativeLayout>(R.id.layoutCover) }
    private val tvPush by lazy { findViewById<TextView>(R.id.tvPush) }
    private val etTitle by lazy { findViewById<EditText>(R.id.etTitle) }
    private val etTags by lazy { findViewById<EditText>(R.id.etTags) }
    private val etContent by lazy { findViewById<EditText>(R.id.etContent) }
    /**
     * Set only when the thumbnail coroutine finishes; a publish tap before that resolves the path
     * of a null cover.
     */
    private var coverUri: Uri? = null

    override fun initLayoutId() = R.layout.activity_video_push_v3

    override fun initTitleBar() {
        setTitleText("发布视频", Color.WHITE)
        setLeftIcon(R.drawable.ic_white_back)
        BarUtils.setStatusBarLightMode(this, false)
    }

    override fun initIntent() {
        videoUri = intent.getParcelableExtra("videoUri")
    }

    override fun initView() {
        videoUri?.let { videoUri ->
            viewModel?.viewModelScope?.launch {
                // Thumbnail extraction runs and is awaited inside viewModelScope, so it is
                // cancelled when the view model is cleared.
                val job = async { MediaUtils.getRingDuring(this@VideoPushActivity, videoUri).thumbPath }
                coverUri = job.await()
                LogUtils.d("TEST1", "coverJob = $coverUri ,videoUri = $videoUri")
                Glide.with(this@VideoPushActivity).load(coverUri).centerCrop().into(ivCover)
            }
            layoutCover.setOnClickListener {
                VideoPreviewActivity.openLocalVideo(this, videoUri)
            }
            tvPush.setOnClickListener {
                val title = etTitle.text.toString().trim()
                val tag = etTags.text.toString().trim()
                var tagList = ""
                if (tag.isNotEmpty()) {
                    // Example: "#a#b" splits into ["", "a", "b"], the leading empty entry is
                    // dropped, and tagList becomes the JSON array ["a","b"]. "#a #b" keeps the
                    // space, giving "a ". Only a leading empty entry is removed, so "a##b" keeps
                    // its empty middle entry.
                    val split = tag.split("#").toMutableList()
                    // 在 Kotlin 中，首字符串 "" 是正常的，可以移除
                    if (split.isNotEmpty() && split.firstOrNull() == "") {
                        split.remove("")
                    }
                    // tagList stays an empty string when no tags were typed; tags are optional,
                    // while title and description are required below.
                    tagList = GsonUtils.toJson(split)
                }
                val desc = etContent.text.toString().trim()
                if (title.isBlank()) {
                    ToastUtils.showShort("请输入视频标题");
                    return@setOnClickListener
                }
                if (desc.isBlank()) {
                    ToastUtils.showShort("请输入视频详情");
                    return@setOnClickListener
                }
                LogUtils.d("TEST1", "TAG = $tagList")
                // The loading popup is shown before the files are checked, so the missing-file
                // branch has to hide it again.
                ServiceManager.instant.PopupService?.loading(true, "上传视频中")
                val videoFilePath = RealPathFromUriUtils.getRealPathFromUri(this@VideoPushActivity, videoUri)
                val coverFilePath = RealPathFromUriUtils.getRealPathFromUri(this@VideoPushActivity, coverUri)
                val videoFile = File(videoFilePath)
                coverFile = File(coverFilePath)
                // Both paths must point to existing regular files before any upload begins.
                if (videoFile.exists() && videoFile.isFile && coverFile!!.exists() && coverFile!!.isFile) {
                    uploadPolyvVideo(coverFile!!, videoFile, title, tagList, desc)
                } else {
                    ServiceManager.instant.PopupService?.loading(false)
                    ToastUtils.showShort("上传失败，文件不存在")
                }
            }
        }
        findViewById<View>(R.id.tvAddTag).setOnClickListener {
            val tag = etTags.text.toString().trim() + "#"
            etTags.setText(tag)
            etTags.setSelection(tag.length)
        }
        etTags.setOnFocusChangeListener { v, hasFocus ->
            val tag = etTags.text.toString().trim()
            // Switches between the compact and spaced tag forms. When focus leaves, "#a#b" becomes
            // " #a #b". When focus returns, the trimmed "#a #b" becomes "#a#b" again.
            val res = if (hasFocus) {
                tag.replace(" #", "#")
            } else {
                tag.replace("#", " #")
            }
            etTags.setText(res)
            etTags.setSelection(res.length)
        }
        etTags.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears any non-blank text that contains no '#'. The clear() call fires this
                // listener again with empty text, and the blank check stops it there. Text set by
                // the focus listener and the add-tag button always contains '#' or is empty, so it
                // passes.
                if (etTags.text.toString().indexOf("#") == -1 && s.toString().trim().isNotEmpty()) {
                    ToastUtils.showShort("请以#号开头")
                    etTags.text.clear()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    override fun initData() {
        // Every result hides the loading popup. Only code 0 with data true returns RESULT_OK to
        // the caller of openNewVideo; any other result keeps the screen open and shows the server
        // message, if there is one.
        viewModel?.addVideoResult?.observe(this) {
            ThreadUtils.runOnUiThread {
                ServiceManager.instant.PopupService?.loading(false)
            }
            if (it.code == 0 && it.data == true) {
                ToastUtils.showShort("发布成功")
                setResult(Activity.RESULT_OK)
                this@VideoPushActivity.finish()
            } else {
                ToastUtils.showShort("发布失败,${it.message ?: ""}")
            }
        }
    }

    /**
     * Cleared in both cover upload callbacks after the file is deleted, so onDestroy only deletes
     * a cover whose upload never reported back.
     */
    private var coverFile: File? = null
    /**
     * Written by the cover success callback and read by the video success callback; the video
     * upload is started only after the cover succeeds.
     */
    private var coverUrl: String? = null

    /**
     * 上传保利威视频
     */
    private fun uploadPolyvVideo(videoCoverFile: File, videoFile: File, title: String, tag: String, desc: String) {
        //创建PolyvUploader
        val uploader = PolyvUploaderManager.getPolyvUploader(videoFile.absolutePath, title, desc)
        ServiceManager.instant.FileUploadService?.uploadVideoCoverFile(this, videoCoverFile, object : IFileUploadService.IUpLoadFileCallBack {

            override fun onSuccess(fileUrl: String, jsonData: JSONObject?) {
                coverUrl = fileUrl
                //开始上传
                uploader.start()
                // The temporary cover is deleted once its upload has succeeded, and it is deleted
                // on failure as well.
                FileUtils.delete(videoCoverFile)
                coverFile = null
            }

            override fun onFail() {
                FileUtils.delete(videoCoverFile)
                coverFile = null
                // The failure path hides the loading popup and shows its toast on the UI thread;
                // the video upload is never started.
                ThreadUtils.runOnUiThread {
                    ServiceManager.instant.PopupService?.loading(false)
                    ToastUtils.showShort("上传视频预览图失败")
                }
            }

        })
        //添加上传监听
        uploader.setUploadListener(object : PolyvUploader.UploadListener {
            // 上传进度[已上传文件大小,视频大小]
            override fun upCount(count: Long, total: Long) {

            }

            // 上传成功[文件大小,保利威返回的视频ID]
            override fun success(total: Long, vid: String?) {
                val url = coverUrl
                LogUtils.d("Polvy", "上传视频", "源文件 = ${videoFile.absolutePath}", "保利威返回的 Vid = $vid", "时间戳 = ${System.currentTimeMillis()}")
                // addVideo runs only when both the cover URL and the Polyv vid are present.
                if (url != null && vid != null) {
                    viewModel?.addVideo(vid, url, title, tag, desc)
                }
            }

            // 上传失败错误信息
            override fun fail(category: Int) {
                ThreadUtils.runOnUiThread {
                    ServiceManager.instant.PopupService?.loading(false)
                    // Maps the uploader's failure category to a message; any category other than
                    // the five listed gets the generic unknown-error text.
                    val erorMsg = when (category) {
                        1 -> "文件不存在"
                        2 -> "视频格式错误"
                        3 -> "网络异常"
                        11 -> "无效签名"
                        12 -> "云端空间已满"
                        else -> "未知错误"
                    }
                    ToastUtils.showShort("上传失败，$erorMsg")
                }
            }
        })
    }

    override fun onDestroy() {
        // Removes a cover file that is still held when the activity is destroyed before the cover
        // upload callback ran.
        if (coverFile != null && coverFile != null && coverFile!!.exists()) {
            FileUtils.delete(coverFile)
        }
        super.onDestroy()
    }

    /**
     * Tells the base activity which view model class to create for viewModel.
     */
    override fun initViewModel(): Class<SteamVideoViewModel> = SteamVideoViewModel::class.java
}
