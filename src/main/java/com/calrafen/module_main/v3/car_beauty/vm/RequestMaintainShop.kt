/*
 * Serializes the parameter HashMap to JSON with Gson, turns it into a request body and sends it
 * through queryMaintainShop, returning the response to the caller.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.MaintenanceResult
import com.module.basemvvm.ktx.toRequestBody

suspend fun CarBeautyShopViewModel.requestMaintainShop(paramsMap: HashMap<String, Any>): BaseResponse<MaintenanceResult> {
    return ApiServiceManager.getApiService()
        .queryMaintainShop(GsonUtils.toJson(paramsMap).toRequestBody())
}
