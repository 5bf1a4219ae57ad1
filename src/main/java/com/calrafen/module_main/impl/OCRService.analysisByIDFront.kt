/*
 * Delivers ID-card front results on the main thread: first the awaited original image, then the
 * Intent's image path, which is also recorded as the last scan for the request code. The awaited
 * ID-number clip comes next, then the name and number.
 */
package com.calrafen.module_main.impl

import android.content.Intent
import android.graphics.drawable.Drawable
import com.base.component.service.interfaces.IOCRService
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OCRService.analysisByIDFrontMain(
    callback: IOCRService.IDCardFrontDataCallback,
    originJob: Deferred<Drawable>,
    data: Intent?,
    requestCode: Int,
    imgIDCardNumberJob: Deferred<Drawable>
) {
    withContext(Dispatchers.Main) {
        callback.getOriginDrawable(originJob.await())
        callback.getUploadFilePath(data?.getStringExtra("IMG_PATH"))
        setLastScanFile(requestCode, data?.getStringExtra("IMG_PATH"))
        callback.getClipDrawable(
            imgIDCardNumberJob.await()
        )
        // A missing Intent or extra gives empty strings here, whereas the image path above is
        // passed on as null.
        callback.getString(
            data?.getStringExtra("ID_CARD_NAME") ?: "",
            data?.getStringExtra("ID_CARD_NUMBER") ?: "",
        )
    }
}
