/*
 * Sends every stored exam record to the server as one JSON body, with the records under the key
 * "exams".
 */
package com.module.basemvvm.impl

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody

suspend fun uploadExamData() {
    //考试数据 不为空则上报考试数据
    if (ServiceManager.getInstant().DatabaseService?.isEmptyByExam() == false) {
        val examData = ServiceManager.getInstant().DatabaseService?.getAllExam()
        val examDataList = examData ?: arrayListOf()
        val map = mutableMapOf<String, Any>()
        map["exams"] = examDataList
        val mBody = GsonUtils.toJson(map).toRequestBody()
        val apiService = ApiServiceManager.getExamApiService()
        val result = apiService.uploadExamData(mBody)
        // Local exams are cleared only when the server returns code 0 and data true, so a failed
        // upload keeps them for a later try.
        if (result.code == 0 && result.data == true) {
            ServiceManager.getInstant().DatabaseService?.clearAllExam()
        }
    }
}

/** FlutterService's upload of the stored exams. */
internal suspend fun uploadExamDataTask() = uploadExamData()
