/*
 * Implements IOCRService by keying everything on an integer scan type. start asks for camera
 * permission and passes the type along. Each analysisBy method acts only when requestCode equals
 * its own type, returns early when resultCode is 0, and launches the matching analysis job in the
 * lifecycle owner's coroutine scope. Scan images live in a per-type file in the cache directory.
 * The last scan path per type is kept in CacheService under "OCR_LastScanFile_<type>", which clean
 * resets for four types. Every CacheService access is null-safe, so the cache calls are skipped
 * when it is absent.
 */
package com.calrafen.module_main.impl

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IOCRService
import com.blankj.utilcode.util.ActivityUtils
import com.module.basemvvm.util.PermissionUtil
import java.io.File
import kotlinx.coroutines.launch

class OCRService : IOCRService {

    override fun initSDK(application: Application) {
    }

    override fun start(type: Int) {
        // The scan type and this service are handed to OcrStartCallback along with the permission
        // request.
        PermissionUtil.requestCameraPermission(OcrStartCallback(type, this))
    }

    override fun setLastScanFile(type: Int, filePath: String?) {
        // A null filePath is allowed; clean uses it to reset an entry.
        ServiceManager.instant.CacheService?.set("OCR_LastScanFile_${type}", filePath)
    }

    override fun getLastScanFile(type: Int): File? {
        val savedPath = ServiceManager.instant.CacheService?.getString("OCR_LastScanFile_${type}")
        // Returns null for a missing or empty saved path, or when the file has since been deleted,
        // so callers never get a stale File.
        return if (!savedPath.isNullOrEmpty() && File(savedPath).exists()) File(savedPath) else null
    }

    override fun getSaveFile(type: Int): File {
        // The name depends only on type; for example, type 3 always maps to pic_3.jpg, so each
        // scan of a type reuses one path.
        return File(ServiceManager.instant.CacheService?.getCacheDir(), "/pic_${type}.jpg")
    }

    override fun clean() {
        // Only these four types are reset; any other type keeps its stored path.
        ServiceManager.instant.CacheService?.set("OCR_LastScanFile_${IOCRService.Type.GENERAL}", null)
        ServiceManager.instant.CacheService?.set("OCR_LastScanFile_${IOCRService.Type.ID_FRONT}", null)
        ServiceManager.instant.CacheService?.set("OCR_LastScanFile_${IOCRService.Type.VEHICLE_LICENSE}", null)
        ServiceManager.instant.CacheService?.set("OCR_LastScanFile_${IOCRService.Type.BUSINESS_LICENSE}", null)
    }

    override fun analysisByGeneral(
        lifecycleOwner: LifecycleOwner,
        requestCode: Int,
        resultCode: Int?,
        intent: Intent?,
        callback: IOCRService.BaseDataCallback
    ) {
        // A requestCode for another type makes this method do nothing, and the same guard pattern
        // appears in every analysisBy method.
        if (requestCode == IOCRService.Type.GENERAL) {
            val topActivity = ActivityUtils.getTopActivity()
            // 用户取消
            if (resultCode == 0) return
            // A null resultCode is not treated as a cancel, so it falls through to this intent
            // check.
            if (intent == null) {
                callback.onFail("识别失败，请重试")
                return
            }
            // Launching in lifecycleScope ties the analysis to the owner, so the job is cancelled
            // when that lifecycle is destroyed.
            lifecycleOwner.lifecycleScope.launch {
                analyzeGeneral(topActivity, requestCode, lifecycleOwner, callback)
            }
        }
    }

    override fun analysisByIDFront(
        lifecycleOwner: LifecycleOwner,
        requestCode: Int,
        resultCode: Int?,
        intent: Intent?,
        callback: IOCRService.IDCardFrontDataCallback
    ) {
        if (requestCode == IOCRService.Type.ID_FRONT) {
            ActivityUtils.getTopActivity()
            // 用户取消
            if (resultCode == 0) return
            if (intent == null) {
                callback.onFail("识别失败，请重试")
                return
            }
            lifecycleOwner.lifecycleScope.launch {
                // Here this is the launched CoroutineScope, while the vehicle-license branch
                // passes the service itself via this@OCRService.
                analysisByIDFrontJob(this, intent, callback, requestCode)
            }
        }
    }

    override fun analysisByVehicleLicense(
        lifecycleOwner: LifecycleOwner,
        requestCode: Int,
        resultCode: Int?,
        intent: Intent?,
        callback: IOCRService.VehicleLicenseDataCallback
    ) {
        if (requestCode == IOCRService.Type.VEHICLE_LICENSE) {
            ActivityUtils.getTopActivity()
            // 用户取消
            if (resultCode == 0) return
            if (intent == null) {
                callback.onFail("识别失败，请重试")
                return
            }
            lifecycleOwner.lifecycleScope.launch {
                vehicleLicenseAnalysisJob(intent, callback, this@OCRService, requestCode)
            }
        }
    }

    override fun analysisByBusinessLicense(
        lifecycleOwner: LifecycleOwner,
        requestCode: Int,
        resultCode: Int?,
        intent: Intent?,
        callback: IOCRService.BusinessLicenseDataCallback
    ) {
        if (requestCode == IOCRService.Type.BUSINESS_LICENSE) {
            // The top activity is captured before launching, so analysis uses the activity that
            // was on top when the result arrived.
            val topActivity = ActivityUtils.getTopActivity()
            // 用户取消
            if (resultCode == 0) return
            // Failure is reported only for a null intent with a non-zero result code; every other
            // non-cancelled combination goes on to analysis.
            if (intent == null && resultCode != 0) {
                callback.onFail("识别失败，请重试")
                return
            }
            lifecycleOwner.lifecycleScope.launch {
                analyzeBusinessLicense(topActivity, requestCode, lifecycleOwner, callback)
            }
        }
    }

    override fun checkVINByNetwork(lifecycleOwner: LifecycleOwner?, vin: String, isHigh: Boolean, callback: IOCRService.CheckVINCallback) {
        // Without a lifecycle owner, no network job starts and the callback gets the VIN, isHigh
        // and true at once, on the calling thread.
        if (lifecycleOwner == null) return callback.getResult(vin, isHigh, true)
        lifecycleOwner.lifecycleScope.launch {
            checkVinByNetworkJob(vin, callback, isHigh)
        }
    }
}
