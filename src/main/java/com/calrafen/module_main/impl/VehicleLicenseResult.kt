/*
 * Hands a vehicle-license scan result to its callback in a fixed order: original image, upload
 * path, the three crop images, then the text fields. Each Deferred is awaited just before its
 * callback, so the caller suspends until that decode ends.
 */
package com.calrafen.module_main.impl

import android.content.Intent
import android.graphics.drawable.Drawable
import com.base.component.service.interfaces.IOCRService
import kotlinx.coroutines.Deferred

suspend fun OCRService.analysisByVehicleLicenseResult(
    resultCallback: IOCRService.VehicleLicenseDataCallback,
    originJob: Deferred<Drawable>,
    data: Intent?,
    requestCode: Int,
    imgPlateNoJob: Deferred<Drawable>,
    imgVinJob: Deferred<Drawable>,
    imgEngineJob: Deferred<Drawable>
) {
    resultCallback.getOriginDrawable(originJob.await())
    // load 图片上传地址
    resultCallback.getUploadFilePath(
        data?.getStringExtra(
            "IMG_PATH"
        )
    )
    // IMG_PATH is stored for this request code as well as being passed to the callback.
    setLastScanFile(requestCode, data?.getStringExtra("IMG_PATH"))
    resultCallback.getClipDrawable(
        imgPlateNoJob.await(),
        imgVinJob.await(),
        imgEngineJob.await()
    )
    // Missing extras become empty strings here, whereas getUploadFilePath may get null.
    resultCallback.getString(
        data?.getStringExtra("PLATE_NO") ?: "",
        data?.getStringExtra("MODEL") ?: "",
        data?.getStringExtra("VIN") ?: "",
        data?.getStringExtra("ENGINE_NO") ?: "",
        data?.getStringExtra("REGISTER_DATE") ?: "",
        data?.getStringExtra("PLATE_USERNAME") ?: "",
        data?.getStringExtra("IMG_URL") ?: ""
    )
}
