/*
 * Runs as the handler for a permission result: when access is granted, it opens a capture screen
 * for the given OCR type from the current top activity. The image output path comes from
 * service.getSaveFile(type), so whoever handles the result can read the image from the same file.
 * Business licences open CameraActivity in general mode. ID card fronts and vehicle licences open
 * OcrScanActivity with their own content type. A refused permission, or any other type, starts
 * nothing.
 */
package com.calrafen.module_main.impl

import android.content.Intent
import com.baidu.ocr.ui.camera.CameraActivity
import com.base.component.service.interfaces.IOCRService
import com.blankj.utilcode.util.ActivityUtils
import com.module.basemvvm.ui.OcrScanActivity

class OcrStartCallback(private val type: Int, private val service: OCRService) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            // The top activity supplies both the context here and the activity that launches, so
            // one must be in the foreground when this runs.
            val application = ActivityUtils.getTopActivity().application
            when (type) {
                //营业执照，通用文字识别
                IOCRService.Type.BUSINESS_LICENSE -> {
                    val intent = Intent()
                    intent.setClass(application, CameraActivity::class.java)
                    intent.putExtra("outputFilePath", service.getSaveFile(type).absolutePath)
                    intent.putExtra("contentType", "general")
                    // The type doubles as the request code, which is how the result handler tells
                    // the three scans apart.
                    ActivityUtils.startActivityForResult(
                        ActivityUtils.getTopActivity(),
                        intent,
                        type
                    )
                }
                //身份证人脸面
                IOCRService.Type.ID_FRONT -> {
                    val intent = Intent()
                    intent.setClass(application, OcrScanActivity::class.java)
                    intent.putExtra("contentType", "IDCardFront")
                    intent.putExtra("outputFilePath", service.getSaveFile(type).absolutePath)
                    ActivityUtils.startActivityForResult(
                        ActivityUtils.getTopActivity(),
                        intent,
                        type
                    )
                }
                //行驶证识别
                IOCRService.Type.VEHICLE_LICENSE -> {
                    val intent = Intent()
                    intent.setClass(application, OcrScanActivity::class.java)
                    intent.putExtra("contentType", "driverLicense")
                    intent.putExtra("outputFilePath", service.getSaveFile(type).absolutePath)
                    ActivityUtils.startActivityForResult(
                        ActivityUtils.getTopActivity(),
                        intent,
                        type
                    )
                }
            }
        }
    }
}
