/*
 * Runs a card-scanning camera screen. It takes a picture by shutter, by auto-capture or from the
 * gallery, and hands the rotated, downsampled bitmap to a driver-license or ID-card converter.
 * initView inflates the tips stub first, which binds tipsViewBinder. It then calls initParams,
 * which reads the intent extras to set contentType, outputFile, the mask type and whether the
 * native quality model is loaded. Shutter and gallery images are saved or resolved on the IO pool,
 * passed through rotateImage and zipImage, and then reach recognize through startCrop.
 * Auto-capture only writes a JPEG and finishes with a result, and onDestroy releases the camera,
 * flashlight, autofocus timer and model.
 */
package com.module.basemvvm.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.Surface
import android.view.View

import androidx.core.app.ActivityCompat

import com.baidu.convert.BaseConvert
import com.baidu.convert.DriverLicenseConvert
import com.baidu.convert.IDCardConvert
import com.baidu.idcardquality.IDcardQualityProcess
import com.baidu.ocr.myui.CameraView
import com.baidu.ocr.ui.camera.CameraNativeHelper
import com.baidu.ocr.ui.camera.CameraThreadPool
import com.baidu.ocr.ui.camera.ICameraControl
import com.baidu.ocr.ui.camera.PermissionCallback
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FlashlightUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.util.LoadingUtil
import com.module.basemvvm.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.databinding.ModuleBaseMvvmOcrScanActivityBinding
import com.module.basemvvm.databinding.ModuleBaseMvvmOcrScanTipsBinding
import com.module.basemvvm.util.PermissionUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

/**
 * 身份证、驾驶证信息识别
 */
class OcrScanActivity : BaseActivity<BaseViewModel>() {
    
    /**
     * Assigned in initLayoutView from the inflated activity layout; the camera view, buttons, tips
     * stub and crop view are all reached through it.
     */
    lateinit var viewBinder: ModuleBaseMvvmOcrScanActivityBinding
    /**
     * Assigned only by the stub's inflate listener, so it exists only after
     * viewBinder.tipsLayout.inflate() runs in initView.
     */
    lateinit var tipsViewBinder: ModuleBaseMvvmOcrScanTipsBinding
    /**
     * Built with the no-argument constructor during construction, so it posts to the main looper;
     * takePictureCallback uses it to run its UI steps on the main thread.
     */
    private val handler = Handler()
    override fun initLayoutId(): Nothing? {
        return null
    }
    
    override fun initLayoutView(): View {
        viewBinder = ModuleBaseMvvmOcrScanActivityBinding.inflate(layoutInflater)
        // ViewStub calls this listener synchronously inside inflate(), so tipsViewBinder is set as
        // soon as that call returns.
        viewBinder.tipsLayout.setOnInflateListener { stub, inflated ->
            val dividerBinding = ModuleBaseMvvmOcrScanTipsBinding.bind(viewBinder.root)
            tipsViewBinder = dividerBinding
        }
        return viewBinder.root 
    }

    override fun initTitleBar() {
        viewBinder.ivBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
    
    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initIntent() {
    }

    override fun initData() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back sets RESULT_CANCELED before finishing, like ivBack, and super still receives the
        // key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
    
    /**
     * Shared endpoint of the shutter and gallery paths; both call it from an IO pool thread, so
     * the converters are started off the main thread.
     */
    fun startCrop(bitmap:Bitmap?) {
        recognize(bitmap)
    }
    /**
     * Stays null unless the caller passed KEY_OUTPUT_FILE_PATH; it is then the same path that
     * getSaveFile returns.
     */
    private var outputFile: File? = null
    override fun initView() {
        // Must come before initParams, because initParams sets the tips image and title through
        // tipsViewBinder.
        viewBinder.tipsLayout.inflate()
        initParams()

        BarUtils.setNavBarLightMode(this, true)
        BarUtils.setNavBarColor(this, resources.getColor(R.color.cl_333))
        // The start button hides the tips and starts the preview, which stays stopped until a tips
        // button is tapped.
        tipsViewBinder.tvStart.setOnClickListener {
            viewBinder.tipsLayout.visibility = View.GONE
            viewBinder.cameraView.start()
        }
        // Closing the tips also restores the back button, which ivScanShowTips hides.
        tipsViewBinder.ivCloseTips.setOnClickListener {
            viewBinder.tipsLayout.visibility = View.GONE
            viewBinder.ivBack.visibility = View.VISIBLE
            viewBinder.cameraView.start()
        }
        // Reopening the tips shows the close icon instead of the start button and stops the
        // preview; only the two listeners above start it again.
        viewBinder?.ivScanShowTips?.setOnClickListener {
            viewBinder?.tipsLayout?.visibility = View.VISIBLE
            tipsViewBinder?.tvStart?.visibility = View.GONE
            tipsViewBinder?.ivCloseTips?.visibility = View.VISIBLE
            viewBinder?.ivBack?.visibility = View.GONE
            viewBinder?.cameraView?.stop()
        }

        
        // The picker launches only if PermissionUtil reports the camera permission granted; its
        // result returns to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        viewBinder.albumButton.setOnClickListener { v ->
            PermissionUtil.requestCameraPermission {isGrantedCallBack->
                if (isGrantedCallBack){
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.setType("image/*")
                    startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE)
                }
            }
        }
        
        // The camera control invokes permissionCallback when it lacks permission; the answer comes
        // back in onRequestPermissionsResult.
        viewBinder.cameraView.cameraControl?.setPermissionCallback(permissionCallback)
        val newConfig = resources.configuration
        // Applies the current orientation once at start; onConfigurationChanged repeats this on
        // each rotation.
        setOrientation(newConfig)
        viewBinder.cameraView.setAutoPictureCallback(autoTakePictureCallback)
        viewBinder.takePhotoButton.setOnClickListener { v ->
            viewBinder.cameraView.takePicture(outputFile, takePictureCallback)
        }
        
        // Toggles OFF to TORCH and any other mode to OFF, then syncs the button icon.
        viewBinder.lightButton.setOnClickListener { v ->
            if (viewBinder.cameraView.cameraControl.flashMode == ICameraControl.FLASH_MODE_OFF) {
                viewBinder.cameraView.cameraControl.flashMode = ICameraControl.FLASH_MODE_TORCH
            } else {
                viewBinder.cameraView.cameraControl.flashMode = ICameraControl.FLASH_MODE_OFF
            }
            updateFlashMode()
        }
    }

    /**
     * Asks for CAMERA under PERMISSIONS_REQUEST_CAMERA and returns false to the camera control.
     */
    private val permissionCallback = PermissionCallback {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), PERMISSIONS_REQUEST_CAMERA)
        false
    }

    /**
     * The "on" icon is shown only for TORCH; every other mode shows "off".
     */
    private fun updateFlashMode() {
        if (viewBinder.cameraView.cameraControl.flashMode == ICameraControl.FLASH_MODE_TORCH) {
            viewBinder.lightButton.setImageResource(com.baidu.ocr.ui.R.drawable.bd_ocr_light_on)
        } else {
            viewBinder.lightButton.setImageResource(com.baidu.ocr.ui.R.drawable.bd_ocr_light_off)
        }
    }

    /**
     * Stops the preview whenever the activity leaves the foreground; no onStart or onResume here
     * restarts it.
     */
    override fun onStop() {
        super.onStop()
        viewBinder.cameraView.stop()
    }

    /**
     * Set in initParams, defaulting to CONTENT_TYPE_ID_CARD_FRONT; read by recognize and returned
     * by the auto-capture result.
     */
    private var contentType: String? = null
    /**
     * Together with isNativeManual, decides whether the quality model is loaded in initParams and
     * released in doClear; both need isNativeEnable true and isNativeManual false.
     */
    private var isNativeEnable = false
    private var isNativeManual = false

    /**
     * Rereads the extra on every call and returns null when it is absent; rotateImage and
     * recognize call it again.
     */
    fun getSaveFile(): File? {
        val intent = intent
        val filePath = intent.getStringExtra(KEY_OUTPUT_FILE_PATH)
        return if (filePath != null) File(filePath) else null
    }

    //初始化参数
    fun initParams() {
        val saveFile = getSaveFile()
        val saveFilePath = if (saveFile != null) saveFile.getAbsolutePath() else null
        val token = intent.getStringExtra(KEY_NATIVE_TOKEN)
        isNativeEnable = intent.getBooleanExtra(KEY_NATIVE_ENABLE, true)
        isNativeManual = intent.getBooleanExtra(KEY_NATIVE_MANUAL, false)
        // The flags stay as passed unless automatic mode is requested without a token, which is
        // the only case that turns native off.
        if (!isNativeEnable || isNativeManual) {
            // 手动识别
        } else if (token == null) {
            isNativeEnable = false
        }
        if (saveFilePath != null) {
            outputFile = File(saveFilePath)
        }
        contentType = intent.getStringExtra(KEY_CONTENT_TYPE)
        // 遮罩类型：1 身份证正面，2 身份证反面，11 银行卡，21 护照，31 驾驶证
        var cameraType = 0
        if (contentType == null) {
            contentType = CONTENT_TYPE_ID_CARD_FRONT
        }
        when(contentType){
            CONTENT_TYPE_ID_CARD_BACK -> {
                cameraType = 2
            }
            CONTENT_TYPE_ID_CARD_FRONT ->{
                cameraType = 1
                tipsViewBinder.ivTipsSimple.setImageResource(R.drawable.img_id_card_scan)
                tipsViewBinder.tvRightTitle.text = "身份证人像面"
            }
            CONTENT_TYPE_BANK_CARD -> {
                cameraType = 11
            }
            CONTENT_TYPE_PASSPORT -> {
                cameraType = 21
            }
            CONTENT_TYPE_DRIVER_LICENSE ->{
                cameraType = 31
                tipsViewBinder.ivTipsSimple.setImageResource(R.drawable.img_driver_license_scan)
                tipsViewBinder.tvRightTitle.text = "拍摄行驶证正面"
            }
        }

        // The model is loaded only for the ID-card masks 1 and 2.
        if (cameraType == 1 || cameraType == 2) {
            if (isNativeEnable && !isNativeManual) {
                // 本地质量控制
                initNative(token)
            }
        }
        viewBinder?.cameraView?.setEnableScan(isNativeEnable)
        viewBinder?.cameraView?.setMaskType(cameraType, this)
    }
    
    /**
     * Only the status reaches the camera view; msg is unused.
     */
    fun initNative(token:String?) {
        CameraNativeHelper.init(this, token) { status, msg -> // 初始化本地质量控制模型,释放代码在onDestory中
            viewBinder?.cameraView?.setInitNativeStatus(status)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setOrientation(newConfig)
    }

    /**
     * Landscape maps to 90 when the display rotation is 0 or 90 and to 270 otherwise; portrait and
     * any other orientation map to 0.
     */
    private fun setOrientation(newConfig: Configuration) {
        val display = windowManager.defaultDisplay
        val rotation = display.rotation
        val isLand: Int
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                isLand = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    90
                } else {
                    270
                }
            }

            Configuration.ORIENTATION_PORTRAIT -> isLand = 0
            else -> {
                isLand = 0
                viewBinder?.cameraView?.setOrientation(0)
            }
        }
        viewBinder?.cameraView?.setOrientation(isLand)
    }

    /**
     * This runs on CameraThreadPool. It writes a JPEG at quality 100 to outputFile and recycles
     * the bitmap. RESULT_OK with the content type is returned on success, and RESULT_CANCELED
     * after a caught IOException.
     */
    private val autoTakePictureCallback: CameraView.OnTakePictureCallback = object : CameraView.OnTakePictureCallback {
        override fun onPictureTaken(bitmap: Bitmap?) {
            CameraThreadPool.execute(Runnable {
                try {
                    Log.e("here", "111")
                    val fileOutputStream = FileOutputStream(outputFile)
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                    bitmap.recycle()
                    fileOutputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    return@Runnable
                }
                // The result carries only the content type; the image is in the file path the
                // caller supplied.
                val intent = Intent()
                intent.putExtra(KEY_CONTENT_TYPE, contentType)
                setResult(Activity.RESULT_OK, intent)
                finish()
            })
        }
    }

    /**
     * A null bitmap is ignored and the preview keeps running. Otherwise the main thread shows the
     * loading text and stops the control and preview. The IO pool then saves, rotates, downsamples
     * and recognizes.
     */
    private val takePictureCallback: CameraView.OnTakePictureCallback = object : CameraView.OnTakePictureCallback {
        override fun onPictureTaken(bitmap: Bitmap?) {
            if (bitmap != null) {
                handler.post(object : Runnable {
                    override fun run() {
                        LoadingUtil.getInstance().showAnimationText(this@OcrScanActivity, "识别中")
                        viewBinder?.cameraView?.cameraControl?.stop()
                        viewBinder?.cameraView?.stop()//停止预览
                        ThreadUtils.getIoPool().submit(object : Runnable {
                            override fun run() {
                                // The picture is saved first so that rotateImage can read its
                                // rotation degree from the file before decoding it again.
                                ImageUtils.save(bitmap, outputFile?.absolutePath, Bitmap.CompressFormat.JPEG)
                                startCrop(rotateImage(outputFile?.absolutePath))
                            }
                        })
                    }
                })
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the pick-image request is handled; a cancelled pick or missing data resumes the
        // camera control.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                LoadingUtil.getInstance().showAnimationText(this@OcrScanActivity, "识别中")
                viewBinder?.cameraView?.cameraControl?.stop()
                val uri = data.data
                if (uri != null) {
                    ThreadUtils.getIoPool().submit(object : Runnable {
                        override fun run() {
                            // The content URI is resolved to a file path first, because
                            // rotateImage works only from a path.
                            startCrop(rotateImage(getRealPathFromURI(uri)))
                        }
                    })
                }
            } else {
                viewBinder?.cameraView?.cameraControl?.resume()
            }
        }
    }

    /**
     * Reads the rotation degree from the file, decodes it, and rotates around the center with the
     * original recycled. For example, 90 degrees turns a 3000x4000 bitmap into 4000x3000. It then
     * downsamples and saves to the save-file path, shows that path in cropView, and returns null
     * if the file cannot be decoded.
     */
    private fun rotateImage(originFilePath: String?): Bitmap? {
        LogUtils.d(javaClass.simpleName, "图片旋转 " + ImageUtils.getRotateDegree(originFilePath) + "}")
        val originBitmap = ImageUtils.getBitmap(originFilePath)
        if (originBitmap != null) {
            // 图片旋转
            val rotateBitmap = ImageUtils.rotate(
                originBitmap, ImageUtils.getRotateDegree(originFilePath),
                originBitmap.width / 2f, originBitmap.height / 2f, true
            )
            // 压缩
            val bitmap = zipImage(rotateBitmap, getSaveFile()?.path)
            // 展示
            ThreadUtils.runOnUiThread(object : Runnable {
                override fun run() {
                    // Posted to the UI thread because the caller runs on the IO pool; it runs
                    // after zipImage has written the file.
                    viewBinder.cropView.setFilePath(getSaveFile()?.path)
                }
            })
            return bitmap
        }
        return null
    }

    /**
     * Downsamples by the bitmap sample size until both sides fit within 4096, so an 8000x6000
     * image is halved to 4000x3000 while 3000x4000 is unchanged. The result is written as JPEG to
     * filePath, which replaces the full-size shutter image when outputFile points to the same
     * path.
     */
    private fun zipImage(oldBitmap: Bitmap, filePath: String?): Bitmap {
        LogUtils.d(javaClass.simpleName, "压缩开始")
        val startTime = Date().time
        val bitmap = ImageUtils.compressBySampleSize(oldBitmap, 4096, 4096, true)
        ImageUtils.save(bitmap, filePath, Bitmap.CompressFormat.JPEG)
        LogUtils.d(javaClass.simpleName, "压缩结束", "总计耗时 = " + (Date().time - startTime) + "ms")
        return bitmap
    }

    /**
     * If the query throws, returns no cursor, or has no row or "_data" column, this falls back to
     * the URI's own path. Otherwise
     * it reads the "_data" column of the first row.
     */
    private fun getRealPathFromURI(contentURI: Uri): String? {
        val path: String?
        val cursor = try {
            contentResolver.query(contentURI, null, null, null, null)
        } catch (th: Throwable) {
            th.printStackTrace()
            null
        }
        if (cursor == null) {
            path = contentURI.path
        } else {
            // use closes the cursor even if reading the row throws.
            path = cursor.use {
                val columnIndex = it.getColumnIndex("_data")
                if (it.moveToFirst() && columnIndex >= 0) it.getString(columnIndex) else contentURI.path
            }
        }
        return path
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // Only index 0 is checked because the request asks for the single CAMERA permission.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewBinder?.cameraView?.cameraControl?.refreshPermission()
            } else {
                ToastUtils.showShort(R.string.camera_permission_required)
            }
        }
    }

    /**
     * Called only from onDestroy; the model release repeats the condition initParams used for
     * loading.
     */
    private fun doClear() {
        viewBinder.cameraView.release()
        FlashlightUtils.destroy()
        CameraThreadPool.cancelAutoFocusTimer()
        if (isNativeEnable && !isNativeManual) {
            IDcardQualityProcess.getInstance().releaseModel()
        }
    }

    override fun onDestroy() {
        doClear()
        // On API 27 and above, the requested orientation is set to sensor portrait before
        // super.onDestroy runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
        super.onDestroy()
    }

    /**
     * The driver-license type goes to DriverLicenseConvert, and every other type, including bank
     * card and passport, goes to IDCardConvert. Both receive the bitmap, the save file and a
     * loading callback that moves show and cancel onto the UI thread, using applicationContext
     * instead of the activity.
     */
    private fun recognize(bitmap: Bitmap?) {
        if (contentType == CONTENT_TYPE_DRIVER_LICENSE) {
            //识别行驶证
            DriverLicenseConvert(this, this, object : BaseConvert.LoadAnime{
                override fun start() {
                    ThreadUtils.runOnUiThread{
                        LoadingUtil.getInstance().showAnimationText(applicationContext,"识别中")
                    }
                }

                override fun stop() {
                    ThreadUtils.runOnUiThread{
                        LoadingUtil.getInstance().cancel()
                    }
                }

            }).recognize(bitmap, getSaveFile())
        } else {
            //识别身份证
            IDCardConvert(this,this,object : BaseConvert.LoadAnime{
                override fun start() {
                    ThreadUtils.runOnUiThread{
                        LoadingUtil.getInstance().showAnimationText(applicationContext,"识别中")
                    }
                }

                override fun stop() {
                    ThreadUtils.runOnUiThread{
                        LoadingUtil.getInstance().cancel()
                    }                }

            }).recognize(bitmap, getSaveFile())
        }
    }

    /**
     * These keys are the extras a caller sets; the two request codes are matched in
     * onActivityResult and onRequestPermissionsResult.
     */
    companion object {
        /** 请求相册  */
        const val REQUEST_CODE_PICK_IMAGE = 100

        /** 申请相机权限的requestCode  */
        const val PERMISSIONS_REQUEST_CAMERA = 800

        /**
         * 内容类型
         */
        const val KEY_CONTENT_TYPE = "contentType"

        /**
         * 通用
         */
        const val CONTENT_TYPE_GENERAL = "general"

        /**
         * 身份证正面
         */
        const val CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront"

        /**
         * 身份证反面
         */
        const val CONTENT_TYPE_ID_CARD_BACK = "IDCardBack"

        /**
         * 银行卡
         */
        const val CONTENT_TYPE_BANK_CARD = "bankCard"

        /**
         * 护照
         */
        const val CONTENT_TYPE_PASSPORT = "passport"

        /**
         * 驾驶证
         */
        const val CONTENT_TYPE_DRIVER_LICENSE = "driverLicense"

        /**
         * 输出文件路径
         */
        const val KEY_OUTPUT_FILE_PATH = "outputFilePath"

        /**
         * native token
         */
        const val KEY_NATIVE_TOKEN = "nativeToken"

        /**
         * 是否开启自动初始化和释放质量模型
         */
        const val KEY_NATIVE_ENABLE = "nativeEnable"

        /**
         * 是否手动初始化和释放质量模型
         */
        const val KEY_NATIVE_MANUAL = "nativeEnableManual"
    }
}
