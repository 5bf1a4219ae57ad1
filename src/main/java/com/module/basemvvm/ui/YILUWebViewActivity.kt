/*
 * Shows a web page in an ExWebViewYiLu, started through openWeb with a "url" extra that initIntent
 * stores and initView loads. The page can ask for a photo in two ways. The interface's takePhoto
 * runs the system camera into a temp file and returns its URI to the web view's file callbacks.
 * takeFacePicture opens YILUCameraActivity2, whose bitmap is compressed, Base64-encoded and passed
 * into page JavaScript functions. Lifecycle events and the back key are also reported to the page,
 * and the disableBack flag decides whether the back key goes to the page or to history.
 */
package com.module.basemvvm.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.ExWebViewYiLu
import com.module.basemvvm.widget.ExWebViewYiLu.CustomWebViewInterface
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setLeftClick
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class YILUWebViewActivity : BaseActivity<BaseViewModel>() {
    /**
     * Created in initView. All other members reach it through safe calls, except
     * onConfigurationChanged, which asserts that it is non-null.
     */
    var webview: ExWebViewYiLu? = null
    /**
     * When true, the back key is handed to the page's onBackCsh instead of navigating. It is set
     * through disableBack(), which also hides the title bar.
     */
    var disableBack = false

    /**
     * Written by createImageFile and read in onActivityResult to build the file URI. Only the most
     * recent file is kept.
     */
    private var mCameraPhotoPath: String? = null

    companion object {
        @JvmStatic
        fun openWeb(url: String?) {
            val intent = Intent()
            intent.setClass(ActivityUtils.getTopActivity(), YILUWebViewActivity::class.java)
            intent.putExtra("url", url)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.module_base_mvvm_webview_activity_v2
    }

    override fun initTitleBar() {
        this.setTitleText("理论学习")
        this.setStatusBarColor(Color.WHITE)
        // If a full-screen custom view is showing, the button first leaves it, and only otherwise
        // acts as normal back.
        this.setLeftClick {
            if (webview?.isShowCustomView() == true) {
                webview?.exitCustomView()
            } else {
                onBackPressed()
            }
        }
    }

    private val mCustomWebViewInterface: CustomWebViewInterface by lazy {
        object : CustomWebViewInterface {
            override fun onCustomViewVisible(isShow: Boolean) {
                // Posted to the UI thread so the title bar is changed on the main thread no matter
                // which thread calls back.
                ThreadUtils.runOnUiThread { getTitleBar()?.setRootViewVisible(isShow) }
            }

            override fun takePhoto() {
                takePicture()
            }

            override fun takeVideo() {

            }
        }
    }

    /**
     * initView loads whatever this holds at that point, falling back to an empty string when it is
     * null.
     */
    override fun initIntent() {
        url = intent.getStringExtra("url")
    }

    private var url: String? = null

    override fun initView() {
        if (webview == null) {
            webview = ExWebViewYiLu(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
        // The web view gets the progress bar, the container and the callback object, through which
        // the page triggers takePhoto and custom-view changes.
        webview?.bind(
            this
            , findViewById<ProgressBar>(R.id.progress)
            , findViewById<FrameLayout>(R.id.layoutGroup)
            , mCustomWebViewInterface
        )
        // Index 0 puts the web view beneath any other children already in the container.
        findViewById<FrameLayout>(R.id.layoutGroup).addView(webview, 0)
        webview?.loadUrl(url ?: "")
    }

    override fun initData() {

    }

    /**
     * Distinct from INPUT_FILE_REQUEST_CODE so that onActivityResult can tell the two photo flows
     * apart.
     */
    private val YILU_CAMERA_REQUEST_CODE = 12347
    fun takeFacePicture() {
        // Nothing is launched when the permission is refused.
        PermissionUtil.requestOnlyCameraPermission { hasPermission ->
            if (hasPermission) {
                val intent = Intent()
                intent.setClass(this, YILUCameraActivity2::class.java)
                ActivityUtils.startActivityForResult(this, intent, YILU_CAMERA_REQUEST_CODE)
            }
        }
    }

    private val INPUT_FILE_REQUEST_CODE = 12346

    fun takePicture() {
        PermissionUtil.requestCameraPermission { hasPermission ->
            if (hasPermission) {
                var takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Continues only when some app handles ACTION_IMAGE_CAPTURE.
                if (takePictureIntent.resolveActivity(packageManager) != null) {
                    var photoFile: File? = null
                    try {
                        photoFile = createImageFile()
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath)
                    } catch (ex: IOException) {
                        Log.e("TAG", "Unable to create Image File", ex)
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The authority is the package name plus ".fileprovider", and it must
                        // match a FileProvider declared for this app, or getUriForFile throws.
                        val photoURI = FileProvider.getUriForFile(this, "${packageName}.fileprovider", photoFile)
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        LogUtils.e("webview", "fileprovider = ${photoFile.absolutePath}")
                        startActivityForResult(takePictureIntent, INPUT_FILE_REQUEST_CODE)
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // A second-precision timestamp prefix. createTempFile adds a unique number, so two shots
        // within one second still get separate files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"

        // If CacheService or its directory is null, File.createTempFile falls back to the system
        // temp directory.
        val storageDir = ServiceManager.instant.CacheService?.getCacheDir()
        val imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        mCameraPhotoPath = imageFile.absolutePath
        return imageFile
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == INPUT_FILE_REQUEST_CODE) {
            // A cancelled capture sends null, so the page's chooser sees no file. The single-URI
            // callback and the array callback both get the answer, and the array is null when the
            // URI is.
            val photoUri = if (resultCode == Activity.RESULT_OK) mCameraPhotoPath?.let { Uri.fromFile(File(it)) } else null
            webview?.filePathCallback?.onReceiveValue(photoUri)
            webview?.filePathCallbacks?.onReceiveValue(photoUri?.let { arrayOf(it) })
        }
        // The face-picture flow needs RESULT_OK and a non-null Intent, since the image travels
        // inside it.
        if (resultCode == Activity.RESULT_OK && requestCode == YILU_CAMERA_REQUEST_CODE && data != null) {
            lifecycleScope.launch {
                val savePath = data
                    .run { // 获取图片 base64
                        // Decoding, JPEG compression at quality 75 and Base64 encoding run on the
                        // IO dispatcher, off the main thread.
                        val result = withContext(Dispatchers.IO) {
                            val result =
                                EncodeUtils.base64Encode2String(ImageUtils.compressByQuality(YILUCameraActivity2.getResultBitmap(this@run), 75, true))
                            result
                        }
                        LogUtils.d("Base64 文件大小 = ${result.length}")
                        result
                    }
                // The same Base64 string is passed, inside single quotes, to three page functions
                // in turn.
                ThreadUtils.runOnUiThread {
                    webview?.loadUrl("javascript:setTimePhotoCsh('$savePath')")
                    webview?.loadUrl("javascript:wkSetTimePhoto('$savePath')")
                    webview?.loadUrl("javascript:OnPhotoResult('$savePath')")
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape switches the window to full screen. Portrait restores the normal window and
        // gives focus back to the web view.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            webview!!.requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause report 'enter' and 'leave' to the page's onWindowsChange.
        webview?.loadUrl("javascript:onWindowsChange('enter')")
    }

    override fun onPause() {
        super.onPause()
        webview?.loadUrl("javascript:onWindowsChange('leave')")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While back is disabled, the key is consumed and only the page is notified.
            if (disableBack) {
                webview?.loadUrl("javascript:onBackCsh()")
                return true
            }
            if (webview != null && webview?.canGoBack() == true) {
                val mWebBackForwardList = webview?.copyBackForwardList()!!
                // Going back by the current index lands on the first entry. For example,
                // at index 3 the offset is -3, so the intermediate pages are skipped.
                webview?.goBackOrForward(-mWebBackForwardList.currentIndex)
                return true
            } else {
                // With no history to go back to, the activity closes.
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    fun disableBack(disable: Boolean) {
        disableBack = disable
        // The title bar, including its back button, stays hidden for as long as back is disabled.
        getTitleBar()?.setRootViewVisible(!disableBack)
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
