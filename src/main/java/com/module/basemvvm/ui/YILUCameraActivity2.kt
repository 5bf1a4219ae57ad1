/*
 * Hands a captured photo back to the caller: handleResult scales the bitmap, turns it into bytes
 * and wraps them in a BigDataBinder placed in a Bundle under KEY. The companion readers undo that
 * same nesting from the result Intent.
 */
package com.module.basemvvm.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import com.baidu.ocr.ui.BigDataBinder
import com.blankj.utilcode.util.ImageUtils
import com.module.basemvvm.camera2.ExCameraActivity

class YILUCameraActivity2 : ExCameraActivity() {

    companion object {
        const val KEY = "Data"

        /**
         * Returns null when either the Bundle or the binder is missing, because the byte lookup
         * yields null.
         */
        fun getResultBitmap(intent: Intent): Bitmap? {
            val bytes = getResultBytes(intent)
            return bytes?.run {
                ImageUtils.bytes2Bitmap(this)
            }
        }

        fun getResultBytes(intent: Intent): ByteArray? {
            val bundle = intent.getBundleExtra(KEY)
            return bundle?.run {
                // KEY is used twice: once for the Intent extra and once for the binder inside that
                // Bundle, matching how handleResult writes it.
                val binder = bundle.get(KEY) as BigDataBinder?
                binder?.run {
                    binder.getBitData()
                }
            }
        }
    }

    override fun handleResult(bitmap: Bitmap?) {
        val newBmp = getScaleBitmap(bitmap)
        val bytes = ImageUtils.bitmap2Bytes(newBmp)

        // Large image data is passed through a binder to avoid the intent size limit
        val intent = Intent()
        val bundle = Bundle()
        bundle.putBinder(KEY, BigDataBinder(bytes))
        intent.putExtra(KEY, bundle)

        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    // Scales the bitmap so that it fits inside 1080x1920
    private fun getScaleBitmap(bitmap: Bitmap?): Bitmap? {
        bitmap ?: kotlin.run {
            return null
        }
        val w = bitmap.width
        val h = bitmap.height

        // This is the target width-to-height ratio of 1080/1920 = 0.5625. Wider images are fitted
        // to 1080 wide, and taller ones to 1920 high.
        var scale = 1080f * 1f / 1920f
        var scaleX = 1.0f
        var scaleY = 1.0f
        // For example, 3000x4000 has a ratio of 0.75, which is above 0.5625, so the scale is
        // 1080/3000 = 0.36 and the result is 1080x1440. Smaller images are scaled up by the same
        // rule.
        if (w * 1f / h > scale) {
            scaleX = 1080f * 1f / w
            scaleY = scaleX
        } else {
            scaleX = 1920f * 1f / h
            scaleY = scaleX
        }

        return ImageUtils.scale(bitmap, scaleX, scaleY, true)
    }
}
