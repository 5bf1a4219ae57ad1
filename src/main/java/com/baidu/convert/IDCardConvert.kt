/*
 * Recognizes an ID card image through RecognizeService and races it against a 30-second timer that
 * shows a failure toast and finishes the activity if no callback arrives. The callback runs on the
 * IO pool and cancels the timer. It rejects the raw JSON text, then the parsed result. It requires
 * a name and a number, writes both, a clip of the number region and a centre thumbnail into the
 * result Intent, and calls finishResult. Every failure path stops loadAnime, shows the toast on
 * the UI thread and finishes the activity without setting a result.
 */
package com.baidu.convert

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import com.baidu.ocr.RecognizeService
import com.baidu.ocr.ui.IDCardResultBean
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.util.Timer
import java.util.TimerTask

class IDCardConvert(
    activity: Activity,
    lifecycleOwner: LifecycleOwner,
    loadAnime: BaseConvert.LoadAnime
) : BaseConvert(activity, lifecycleOwner, loadAnime) {
    override fun customLogicForBeforeBack(callback: () -> Unit) {
    }

    override fun recognize(bitmap: Bitmap?, file: File?) {
        map.clear()
        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                timer.cancel()
                loadAnime?.stop()
                ThreadUtils.runOnUiThread {
                    ToastUtils.showShort("扫描失败，请重新扫描")
                    activity?.finish()
                }
            }
        }
        // 30 * 1000 = 30000 ms. The task runs on the timer's own thread, so only the toast and
        // finish are posted to the UI thread.
        timer.schedule(timerTask, 30 * 1000)
        //识别身份证，结果写入返回的Intent
        RecognizeService.recIDCard(
            activity,
            file?.absolutePath
        ) { result ->
            ThreadUtils.getIoPool().submit {
                //调了方法 识别后定时器停掉 就不会执行了
                timerTask.cancel()
                // Cancelling the task stops a pending timeout; cancelling the timer also ends its
                // thread.
                timer.cancel()
                LogUtils.e("result 身份证识别 ", result)
                try {
                // These are plain text checks, so the number-type test matches only that exact key
                // and spacing.
                if (result.isNullOrEmpty() || result.contains("\"idcard_number_type\":-1") || !result.contains("words_result")) {
                    loadAnime?.stop()
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort("扫描失败，请重新扫描")
                    }
                    activity?.finish()
                } else {
                    // If wordsResult is null, the scan counts as failed.
                    val idCardResult = GsonUtils.fromJson(result, IDCardResultBean::class.java).wordsResult
                    if (idCardResult == null) {
                        loadAnime?.stop()
                        ThreadUtils.runOnUiThread {
                            ToastUtils.showShort("扫描失败，请重新扫描")
                        }
                        activity?.finish()
                        return@submit
                    }
                    idCardResult?.run {
                        // A missing or empty name or number fails here.
                        if (name?.words.isNullOrEmpty() || idCardNumber?.words.isNullOrEmpty()) {
                            loadAnime?.stop()
                            ThreadUtils.runOnUiThread {
                                ToastUtils.showShort("扫描失败，请重新扫描")
                            }
                            activity?.finish()
                            return@submit
                        }
                        //识别结果写入Intent
                        setIntentData("ID_CARD_NAME", name?.words)
                        setIntentData("ID_CARD_NUMBER", idCardNumber?.words)
                        //身份证号码图片
                        idCardNumber?.location?.let { location ->
                            val idNoBitmapArray = ImageUtils.bitmap2Bytes(
                                ImageUtils.clip(
                                    bitmap,
                                    location.left ?: 0,
                                    location.top ?: 0,
                                    location.width ?: 0,
                                    location.height ?: 0
                                )
                            )
                            setIntentData("ID_CARD_NUMBER_BITMAP", idNoBitmapArray)
                        }
                        //缩略图
                        if (bitmap?.width ?: 0 > 0 && bitmap?.height ?: 0 > 0) {
                            val thumbnailBitmapArray = ImageUtils.clip(
                                bitmap,
                                bitmap?.width!! / 5,
                                bitmap?.height!! / 5,
                                bitmap?.width!! / 5 * 3,
                                bitmap?.height!! / 5 * 4,
                                true
                            ).let {
                                val array = ImageUtils.bitmap2Bytes(it)
                                //必须recycle掉，否则bitmap无法回收导致OOM
                                it.recycle()
                                array
                            }
                            setIntentData("IMG_BITMAP", thumbnailBitmapArray)
                            // Unlike the images, the path is written as a plain string extra.
                            setIntentData("IMG_PATH", file?.absolutePath)
                        }
                    }
                    // Success path: reached only when name and number were both present.
                    loadAnime?.stop()
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort("扫描成功")
                    }
                    finishResult()
                }
                } catch (e: Exception) {
                    // Catches JSON parse failures and clip errors, and handles them the same way
                    // as a rejected result.
                    LogUtils.e("result 身份证识别 ", e)
                    loadAnime?.stop()
                    ThreadUtils.runOnUiThread {
                        ToastUtils.showShort("扫描失败，请重新扫描")
                    }
                    activity?.finish()
                }
            }
        }
    }

    override fun recognizeLocation(file: File?) {
    }
}
