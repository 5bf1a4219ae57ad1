/*
 * Runs accurate text recognition on the image saved for a request code, then hands the caller the
 * results in a fixed order on the main thread. The order is the decoded original image, the file
 * path, recording that path as the last scan for the code, and finally the recognized text. The
 * request starts from GlobalScope, and the delivery runs in the owner's lifecycleScope.
 */
package com.calrafen.module_main.impl

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.ocr.RecognizeService
import com.base.component.service.interfaces.IOCRService
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(DelicateCoroutinesApi::class)
fun OCRService.analyzeGeneral(
    activity: Activity,
    requestCode: Int,
    owner: LifecycleOwner,
    callback: IOCRService.BaseDataCallback
) {
    GlobalScope.launch {

        RecognizeService.recAccurate(
            activity,
            getSaveFile(requestCode).absolutePath
        ) { result ->
            owner.lifecycleScope.launch {

                // The bitmap is read from the same saved file that was just recognized, and the
                // decode starts as a Deferred. Nothing is delivered until it is awaited, so the
                // drawable always reaches the callback first.
                val originJob = async {
                    ImageUtils.bitmap2Drawable(
                        ImageUtils.getBitmap(getSaveFile(requestCode))
                    )
                }

                LogUtils.e("result", result.toString())

                withContext(Dispatchers.Main) {
                    callback.getOriginDrawable(originJob.await())
                    callback.getUploadFilePath(getSaveFile(requestCode).absolutePath)
                    setLastScanFile(requestCode, getSaveFile(requestCode).absolutePath)
                    // No null or empty check is made here, so a null result still arrives, as the
                    // text "null" from Kotlin's nullable toString.
                    callback.getString(result.toString())
                }
            }
        }
    }

}
