/*
 * Forwards the caller's parameters as a JSON body to the car-record endpoint and returns the
 * response; the receiver view model is not used.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetCarRecordResult
import com.module.basemvvm.ktx.toRequestBody

suspend fun CarFileViewModel.queryRecord(params: Map<String, Any?>): BaseResponse<GetCarRecordResult> {
    return ApiServiceManager.apiService.getCarRecord(
        GsonUtils.toJson(params).toRequestBody()
    )
}
