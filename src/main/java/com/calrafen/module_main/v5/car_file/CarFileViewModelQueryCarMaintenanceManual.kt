/*
 * Serializes the caller's parameter map to JSON and posts it to the maintenance-manual query,
 * returning the response unchanged; the receiver view model itself is never read.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryCarMaintenanceManualResult
import com.module.basemvvm.ktx.toRequestBody

suspend fun CarFileViewModel.queryCarMaintenanceManual(params: Map<String, Any?>): BaseResponse<QueryCarMaintenanceManualResult> {
    return ApiServiceManager.apiService.queryCarMaintenanceManual(
        GsonUtils.toJson(params).toRequestBody()
    )
}
