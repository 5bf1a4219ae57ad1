/*
 * Posts an empty JSON object to the exam exercise file list endpoint and returns its wrapped
 * string response unchanged.
 */
package com.module.basemvvm.impl

import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.module.basemvvm.ktx.toRequestBody

private suspend fun fetchExamExerciseFiles(): BaseResponse<String> {
    val apiService = ApiServiceManager.driverTrainApiService
    // An empty object is sent because the call carries no parameters.
    val requestBody = "{}".toRequestBody()
    return apiService.listExamExerciseFile(requestBody)
}

/** The address of the question bank file to download. */
internal suspend fun fetchQuestionBankFileAddress() = fetchExamExerciseFiles()
