/*
 * Sends the VIN of the car the view model is currently showing to the proposal-info endpoint as a
 * JSON body and returns the response as received.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetProposalInfoResult
import com.module.basemvvm.ktx.toRequestBody

suspend fun getProposalInfo(viewModel: CarFileViewModel): BaseResponse<GetProposalInfoResult> {
    val params = mutableMapOf<String, String?>()
    // The value is null when no car is shown.
    params["vin"] = viewModel.currentShowCar.value?.vin
    return ApiServiceManager.apiService.getProposalInfo(GsonUtils.toJson(params).toRequestBody())
}
