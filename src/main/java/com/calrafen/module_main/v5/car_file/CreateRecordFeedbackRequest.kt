/*
 * Posts the given map as JSON to the maintenance feedback endpoint and returns the string-payload
 * response unchanged.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.module.basemvvm.ktx.toRequestBody

suspend fun createRecordFeedbackRequest(params: Map<String, *>): BaseResponse<String> =
    ApiServiceManager.apiService.insertMaintainFeedback(GsonUtils.toJson(params).toRequestBody())
