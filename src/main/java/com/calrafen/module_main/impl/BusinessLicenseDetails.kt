/*
 * Takes the JSON text of a business-license OCR result and turns it into callback data. It
 * concurrently decodes the saved scan image into a Drawable and parses the company name and social
 * credit code, storing each field through SharedPreferencesUtils. It then delivers everything on
 * the main thread and records the scan file as the last one for this requestCode. It must be
 * called inside a coroutine, and the three async tasks run in the receiver scope.
 */
package com.calrafen.module_main.impl

import android.app.Activity
import com.base.component.service.interfaces.IOCRService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.calrafen.module_main.bean.CompanyCard
import com.seldenia.base.util.SharedPreferencesUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 营业执照识别信息获取
 */
internal suspend fun CoroutineScope.analyzeBusinessLicenseDetails(
    service: OCRService,
    requestCode: Int,
    result: String,
    activity: Activity,
    analysisResultCallback: IOCRService.BusinessLicenseDataCallback
) {
    // Reads the same per-type file that getSaveFile builds, and decodes it while the two parsing
    // tasks run.
    val originAsync = async {
        ImageUtils.bitmap2Drawable(ImageUtils.getBitmap(service.getSaveFile(requestCode)))
    }
    //获取公司名称
    val nameAsync = async {
        // Each task parses the JSON on its own, so neither depends on the other; a null words
        // value becomes "" both in storage and in the returned string.
        val company: CompanyCard = GsonUtils.fromJson(
            result, CompanyCard::class.java
        )
        SharedPreferencesUtils.setParam(activity, "companyName", company.words_result.`单位名称`.words ?: "")
        company.words_result.`单位名称`.words ?: ""
    }
    //获取信用代码
    val socialCreditCodeAsync = async {
        val company: CompanyCard = GsonUtils.fromJson(
            result, CompanyCard::class.java
        )
        SharedPreferencesUtils.setParam(activity, "socialCreditCode", company.words_result.`社会信用代码`.words ?: "")
        company.words_result.`社会信用代码`.words ?: ""
    }
    // Awaiting inside the Main context keeps the callback order fixed: drawable, upload path, then
    // strings. If a task threw, its await rethrows and the later callbacks are skipped.
    withContext(Dispatchers.Main) {
        analysisResultCallback.getOriginDrawable(originAsync.await())
        analysisResultCallback.getUploadFilePath(service.getSaveFile(requestCode).absolutePath)
        // After this, getLastScanFile(requestCode) returns this file for as long as it exists.
        service.setLastScanFile(requestCode, service.getSaveFile(requestCode).absolutePath)
        analysisResultCallback.getString(
            nameAsync.await(),
            socialCreditCodeAsync.await()
        )
    }
}
