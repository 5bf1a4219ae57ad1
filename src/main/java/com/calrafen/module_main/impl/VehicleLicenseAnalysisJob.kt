/*
 * Gathers the images from a vehicle licence scan in parallel and hands them to the OCR service on
 * the main thread. The full image is rebuilt from bytes carried in a BigDataBinder under the
 * IMG_BITMAP extra. The plate, VIN and engine number images load at the same time, and the
 * Deferred jobs are passed on as they are.
 */
package com.calrafen.module_main.impl

import android.content.Intent
import com.baidu.ocr.ui.BigDataBinder
import com.blankj.utilcode.util.ImageUtils
import com.base.component.service.interfaces.IOCRService
import com.module.basemvvm.ktx.build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.vehicleLicenseAnalysisJob(
    intent: Intent?, callback: IOCRService.VehicleLicenseDataCallback,
    service: OCRService, requestCode: Int
) {
    val originJob = async {
        // A null intent or missing binder leaves the bytes null.
        val binder = intent?.extras?.getBinder("IMG_BITMAP") as BigDataBinder?
        ImageUtils.bytes2Drawable(binder?.getBitData()).build()
    }
    val plateNoJob = async { plateNoBitmapDrawable(intent) }
    val vinJob = async { vinBitmapDrawable(intent) }
    val engineJob = async { engineNoBitmapDrawable(intent) }
    //等待前四个异步结果，回到UI线程，统计结果，进行回调
    withContext(Dispatchers.Main) {
        service.analysisByVehicleLicenseResult(
            callback,
            originJob,
            intent,
            requestCode,
            plateNoJob,
            vinJob,
            engineJob
        )
    }
}
