/*
 * Sends the technician query with the parameter map serialized to a JSON body, and returns the
 * response to the caller rather than publishing it.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.TechnicianData
import com.module.basemvvm.ktx.toRequestBody

/**
 * 技师列表
 */
suspend fun CarBeautyShopViewModel.requestTechnician(paramMap: Map<String, Any>): BaseResponse<TechnicianData> {
    return ApiServiceManager.getApiService().queryTechnician(GsonUtils.toJson(paramMap).toRequestBody())
}
