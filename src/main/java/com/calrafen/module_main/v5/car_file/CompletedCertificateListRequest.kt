/*
 * Loads the completed certificates for the car the view model is showing, keyed by its VIN rather
 * than its id.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.CompleteResult
import com.module.basemvvm.ktx.toRequestBody

suspend fun getCompletedCertificateListForCar(viewModel: CarFileViewModel): BaseResponse<List<CompleteResult>> {
    // With no car shown, the VIN is null but the request is still sent.
    val params = mutableMapOf(
        "vin" to viewModel.currentShowCar.value?.vin
    )
    return ApiServiceManager.apiService.getCompletedCertificateListForCar(GsonUtils.toJson(params).toRequestBody())
}
