/*
 * Serializes whatever map it is given to JSON and posts it to the valuation endpoint, adding no
 * fields and leaving threading to the caller.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetCarValuationResult
import com.module.basemvvm.ktx.toRequestBody

suspend fun carValuationRequest(params: Map<String, *>): BaseResponse<GetCarValuationResult> =
    ApiServiceManager.apiService.getCarValuation(GsonUtils.toJson(params).toRequestBody())
