/*
 * Fetches the car archive jump result for the car the view model is showing, sending that car's id
 * as a JSON request body from a suspend call.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetCarArchiveExternalJumpMiniResult
import com.module.basemvvm.ktx.toRequestBody

suspend fun carArchiveExternalJumpMiniRequest(viewModel: CarFileViewModel): BaseResponse<GetCarArchiveExternalJumpMiniResult> {
    // If no car is shown, the id is null but the request is still sent.
    val params = mutableMapOf(
        "id" to viewModel.currentShowCar.value?.id
    )
    return ApiServiceManager.apiService.getCarArchiveExternalJumpMini(GsonUtils.toJson(params).toRequestBody())
}
