/*
 * Sends the given parameter map as a JSON body to the inspection-report query and returns its list
 * of results as received, without touching the view model.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GasResult
import com.module.basemvvm.ktx.toRequestBody

suspend fun CarFileViewModel.queryImCheckReport(paramsMap: Map<String, Any?>): BaseResponse<List<GasResult>> {
    return ApiServiceManager.apiService.queryImCheckReport(GsonUtils.toJson(paramsMap).toRequestBody())
}
