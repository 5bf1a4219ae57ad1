/*
 * Base for recognizers that run recognition on a camera image and return results to the calling
 * activity through a result Intent. Subclasses implement recognize and recognizeLocation and call
 * setIntentData while results arrive. Image bytes go into one shared Bundle as binders; other
 * values become string extras. finishResult sets RESULT_OK and finishes only after the subclass's
 * customLogicForBeforeBack invokes its callback. zipImage downsamples an image and overwrites its
 * file.
 */
package com.baidu.convert

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.baidu.ocr.ui.BigDataBinder
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import java.io.File
import java.util.Date

abstract class BaseConvert(
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
    loadAnime: LoadAnime
) {
    val map = mutableMapOf<String, BitmapLocation?>()
    var activity: Activity? = activity
    var loadAnime: LoadAnime? = loadAnime
    var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    var newIntent: Intent? = Intent()
    /**
     * Reused on every image call; each putExtras copies the whole bundle, so binders added earlier
     * stay in the Intent.
     */
    var bundle: Bundle? = Bundle()

    /**
     * 单个数据放入返回的Intent
     * @param key 数据键
     * @param data 添加的数据
     */
    fun setIntentData(key: String, data: Any?) {
        when (key) {
            "ID_CARD_NUMBER_BITMAP", "VIN_BITMAP", "IMG_BITMAP", "ENGINE_NO_BITMAP", "PLATE_NO_BITMAP" -> {
                //图片用IBinder
                bundle?.let {
                    // Throws if data is null or not a ByteArray.
                    it.putBinder(key, BigDataBinder(data as ByteArray))
                    newIntent?.putExtras(it)
                }
            }
            else -> {
                LogUtils.d(this::class.java.simpleName, "setIntentData", "key = $key", "data = $data")
                // A null data value is stored as the string "null".
                newIntent?.putExtra(key, data.toString())
            }
        }

    }

    /**
     * 返回前的自定义逻辑
     */
    abstract fun customLogicForBeforeBack(callback: () -> Unit)

    /**
     * 识别逻辑
     */
    abstract fun recognize(bitmap: Bitmap?, file: File?)

    /**
     * 定位识别
     */
    abstract fun recognizeLocation(file: File?)

    /**
     * 结果返回
     */
    fun finishResult() {
        // Nothing happens until the override calls callback. The result is then set on the UI
        // thread, because callback may run on a worker thread.
        customLogicForBeforeBack {
            ThreadUtils.runOnUiThread {
                activity?.setResult(Activity.RESULT_OK, newIntent)
                //关闭activity
                activity?.finish()
            }
        }
    }

    /**
     * 生成图片裁剪位置
     */
    fun fixBitMap(left: Int, top: Int, width: Int, height: Int) = BitmapLocation(left, top, width, height)

    class BitmapLocation(val left: Int, val top: Int, val width: Int, val height: Int)

    interface LoadAnime {
        fun start()
        fun stop()
    }

    /**
     * 图片压缩
     * 文件不存在时返回null
     */
    fun zipImage(file: File?): Bitmap? {
        LogUtils.d(this::class.java.simpleName, "压缩开始")
        val startTime = Date().time
        // Decodes and downsamples to at most 4096x4096 before the existence check below; the flag
        // lets ImageUtils recycle the full-size decode.
        val bitmap = ImageUtils.compressBySampleSize(ImageUtils.getBitmap(file?.absolutePath), 4096, 4096, true)
        if (!FileUtils.isFileExists(file?.absolutePath)) {
            return null
        }
        // Replaces the original file with a JPEG of the smaller bitmap.
        ImageUtils.save(bitmap, file?.absolutePath, Bitmap.CompressFormat.JPEG);//可能要大量覆盖写文件
        LogUtils.d(this::class.java.simpleName, "压缩结束", "总计耗时 = ${Date().time - startTime}ms")
        return bitmap
    }
}
