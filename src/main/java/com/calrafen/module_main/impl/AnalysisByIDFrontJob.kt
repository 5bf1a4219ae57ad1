/*
 * Turns the result Intent of an ID-card front scan into two drawables, one of the whole card and
 * one of the ID number crop, and passes both as Deferred jobs to analysisByIDFrontMain together
 * with the Intent and request code.
 */
package com.calrafen.module_main.impl

import android.content.Intent
import com.base.component.service.interfaces.IOCRService
import com.baidu.ocr.ui.BigDataBinder
import com.blankj.utilcode.util.ImageUtils
import com.module.basemvvm.ktx.build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun OCRService.analysisByIDFrontJob(
    scope: CoroutineScope,
    data: Intent?,
    resultCallback: IOCRService.IDCardFrontDataCallback,
    requestCode: Int
) {
    // Decode both images concurrently, then hand the results over on the main thread
    val originJob = scope.async {
        // With a null Intent or no such extra, the safe calls yield a null binder, so null bytes
        // reach bytes2Drawable.
        val idCardFrontImgBinder = data?.extras?.getBinder("IMG_BITMAP") as BigDataBinder?
        ImageUtils.bytes2Drawable(idCardFrontImgBinder?.getBitData()).build()
    }

    val imgIDCardNumberJob = scope.async {
        val binder = data?.extras?.getBinder("ID_CARD_NUMBER_BITMAP") as BigDataBinder?
        ImageUtils.bytes2Drawable(binder?.getBitData()).build()
    }

    withContext(Dispatchers.Main) {
        // The jobs are passed unawaited; this call only switches to the main thread.
        analysisByIDFrontMain(resultCallback, originJob, data, requestCode, imgIDCardNumberJob)
    }
}
