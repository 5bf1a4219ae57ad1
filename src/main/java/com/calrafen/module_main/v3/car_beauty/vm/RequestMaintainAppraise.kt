/*
 * Serializes the parameter map to JSON with Gson, turns it into a request body and sends it
 * through queryMaintainAppraise, returning the response to the caller.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.MaintainAppraiseData
import com.module.basemvvm.ktx.toRequestBody

suspend fun CarBeautyShopViewModel.requestMaintainAppraise(paramsMap: Map<String, Any>): BaseResponse<MaintainAppraiseData> {
    return ApiServiceManager.getApiService()
        .queryMaintainAppraise(GsonUtils.toJson(paramsMap).toRequestBody())
}
