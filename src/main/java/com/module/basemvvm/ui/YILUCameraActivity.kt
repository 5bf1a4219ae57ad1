/*
 * Captures a photo through the camera base class and scales it to fit a 1080 by 1920 box. The
 * encoded bytes go back to the caller inside a BigDataBinder stored in a Bundle. On the caller's
 * side, getResultBytes and getResultBitmap unpack that result, using the same KEY for the extra
 * and for the bundle entry.
 */
package com.module.basemvvm.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.baidu.ocr.ui.BigDataBinder
import com.blankj.utilcode.util.ImageUtils
import com.ctl.camera.CameraActivity
import com.module.basemvvm.R

class YILUCameraActivity : CameraActivity() {
    companion object {
        const val KEY = "Data"


        fun getResultBitmap(intent: Intent): Bitmap? {
            val bytes = getResultBytes(intent)
            return if (bytes != null) {
                ImageUtils.bytes2Bitmap(bytes)
            } else null
        }

        /**
         * Returns null if the bundle, the binder or its data is missing.
         */
        fun getResultBytes(intent: Intent): ByteArray? {
            val bundle = intent.getBundleExtra(KEY)
            if (bundle != null) {
                val binder = bundle[KEY] as BigDataBinder?
                if (binder != null) {
                    val data = binder.getBitData()
                    if (data != null) {
                        return data
                    }
                }
            }
            return null
        }
    }


    override fun handleResult(bitmap: Bitmap?) {

        val bytes = ImageUtils.bitmap2Bytes(getScaleBitmap(bitmap))
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBinder(KEY, BigDataBinder(bytes))
        intent.putExtra(KEY, bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Whichever side exceeds the 1080:1920 ratio sets one factor for both axes, so the aspect
     * ratio is kept and smaller images are enlarged. For example, 2160x1920 gives 0.5 and becomes
     * 1080x960, while 540x960 gives 2.0 and becomes 1080x1920.
     */
    private fun getScaleBitmap(bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        val rate: Float
        if (bitmap.width * 1f / bitmap.height > 1080f * 1f / 1920f) { // 宽图进行压缩
            rate = 1080f / bitmap.width
        } else { //高图压缩
            rate = 1920f * 1f / bitmap.height
        }
        // The last argument makes ImageUtils recycle the source bitmap after scaling.
        return ImageUtils.scale(bitmap, rate, rate, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The left button calls finish without setResult, so the caller gets RESULT_CANCELED and
        // no data.
        findViewById<View>(R.id.left_layout).setOnClickListener {
            finish()
        }
    }
}
