/*
 * Sends the image saved for this request code to the business-license recognizer and routes its
 * reply. A non-null, non-empty result goes to analyzeBusinessLicenseDetails, launched in the
 * owner's lifecycleScope. A null or empty one is reported through callback.onFail with a fixed
 * message.
 */
package com.calrafen.module_main.impl

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.baidu.ocr.RecognizeService
import com.base.component.service.interfaces.IOCRService
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(DelicateCoroutinesApi::class)
fun OCRService.analyzeBusinessLicense(
    activity: Activity,
    requestCode: Int,
    owner: LifecycleOwner,
    callback: IOCRService.BusinessLicenseDataCallback,
) {
    // GlobalScope ties the recognition request to no lifecycle, so it keeps running after the
    // owner is gone; only the follow-up launched in owner.lifecycleScope is cancelled with the
    // owner.
    GlobalScope.launch {
        withContext(Dispatchers.IO) {

            RecognizeService.recBusinessLicense(
                activity,
                getSaveFile(requestCode).absolutePath
            ) { result ->
                LogUtils.e("result", result.toString())

                if (result != null && result.isNotEmpty()) {
                    owner.lifecycleScope.launch {
                        analyzeBusinessLicenseDetails(this@analyzeBusinessLicense, requestCode, result, activity, callback)
                    }
                } else {
                    callback.onFail("识别失败，请重试")
                }
            }
        }
    }
}
