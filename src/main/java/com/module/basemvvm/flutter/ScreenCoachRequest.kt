/*
 * Serialises the parameter map to JSON with Gson, wraps it as a request body and returns the
 * screen coach query's response as is.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryScreenCoachResult
import com.module.basemvvm.ktx.toRequestBody

internal suspend fun screenCoachRequest(paramsMap: Map<String,Any>): BaseResponse<QueryScreenCoachResult> {
    val jsonStr = GsonUtils.toJson(paramsMap)
    val requestBody = jsonStr.toRequestBody()
    return ApiServiceManager.apiService.queryScreenCoach(requestBody)
}
