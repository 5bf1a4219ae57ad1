/*
 * Sends the car violation record query: the parameter map is serialized to JSON with Gson, wrapped
 * as a request body, and the API response is returned as is.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryCarViolationRecordResult
import com.module.basemvvm.ktx.toRequestBody

internal suspend fun CarFileViewModel.requestViolationInquiry(
    params: Map<String, Any?>
): BaseResponse<QueryCarViolationRecordResult> {
    return ApiServiceManager.getApiService().queryCarViolationRecord(
        GsonUtils.toJson(params).toRequestBody(),
    )
}
