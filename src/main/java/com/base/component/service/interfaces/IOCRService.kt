/*
 * A caller starts a scan of one Type with start, then passes the activity result it gets back
 * (request code, result code, intent) to the analysis method for that type. That method reports
 * through the matching callback: the raw text and failures through BaseDataCallback's methods, the
 * parsed fields through the sub-interface's extra methods. The service keeps a last scan file per
 * type, which can be set, read back and cleared, and gives the file a scan of a type is saved to.
 * checkVINByNetwork is separate from scanning and answers through its own callback.
 */
package com.base.component.service.interfaces

import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import java.io.File

/**
 * 文字识别服务: starts a scan of one type and hands the recognised result to the caller's callback.
 * Each type is also the request code of its scan.
 */
interface IOCRService : IBaseService {

    /**
     * The four values are distinct, so one request code tells which analysis method a result
     * belongs to.
     */
    object Type {
        const val GENERAL = 1
        const val ID_FRONT = 2
        const val VEHICLE_LICENSE = 3
        const val BUSINESS_LICENSE = 4
    }

    /**
     * Shared by all four analysis methods; the image and upload-path hooks take nulls.
     */
    interface BaseDataCallback {
        fun getOriginDrawable(originDrawable: Drawable?)
        fun getUploadFilePath(uploadFilePath: String?)
        fun getString(allString: String)
        fun onFail(msg: String)
    }

    interface IDCardFrontDataCallback : BaseDataCallback {
        fun getClipDrawable(imgIDCardNumber: Drawable?)
        /**
         * Overloads getString(allString) by arity, so an implementation receives both the full
         * text and the two parsed fields.
         */
        fun getString(name: String, idCardNumber: String)
    }

    interface VehicleLicenseDataCallback : BaseDataCallback {
        fun getClipDrawable(imgPlateNo: Drawable?, imgVin: Drawable?, imgEngine: Drawable?)
        fun getString(
            plateNo: String, model: String, vin: String,
            engine: String, registerDate: String, username: String, imgUrl: String
        )
    }

    interface BusinessLicenseDataCallback : BaseDataCallback {
        fun getString(companyName: String, socialCreditCode: String)
    }

    interface CheckVINCallback {
        fun getResult(vin: String, isHigh: Boolean, isEmpty: Boolean)
    }

    fun start(type: Int)
    fun setLastScanFile(type: Int, filePath: String?)
    /**
     * Nullable, unlike getSaveFile, so a type with no stored scan can give null.
     */
    fun getLastScanFile(type: Int): File?
    fun getSaveFile(type: Int): File
    fun clean()
    /**
     * resultCode is nullable here, so a caller without a result code can still pass the intent
     * through.
     */
    fun analysisByGeneral(lifecycleOwner: LifecycleOwner, requestCode: Int, resultCode: Int?, intent: Intent?, callback: BaseDataCallback)
    fun analysisByIDFront(lifecycleOwner: LifecycleOwner, requestCode: Int, resultCode: Int?, intent: Intent?, callback: IDCardFrontDataCallback)
    fun analysisByVehicleLicense(lifecycleOwner: LifecycleOwner, requestCode: Int, resultCode: Int?, intent: Intent?, callback: VehicleLicenseDataCallback)
    fun analysisByBusinessLicense(lifecycleOwner: LifecycleOwner, requestCode: Int, resultCode: Int?, intent: Intent?, callback: BusinessLicenseDataCallback)
    /**
     * Unlike the analysis methods, this one takes a nullable lifecycle owner.
     */
    fun checkVINByNetwork(lifecycleOwner: LifecycleOwner?, vin: String, isHigh: Boolean, callback: CheckVINCallback)
}
