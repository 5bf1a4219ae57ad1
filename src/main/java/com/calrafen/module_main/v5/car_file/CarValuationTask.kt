/*
 * Runs a car valuation by logging a click event, building the request map, doing the network call
 * on the IO dispatcher and passing the raw response to the callback.
 */
package com.calrafen.module_main.v5.car_file

import com.base.component.service.ServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetCarValuationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CarFileViewModel.requestCarValuation(
    carId: String,
    mileage: String,
    date: Long,
    callback: (response: BaseResponse<GetCarValuationResult>) -> Unit
) {
    // Track the valuation button click
    ServiceManager.instant.MobClickPointService?.make("GUZHI_BUTTON_20201011")
    // A mileage such as "12.5" becomes 12.5, but non-numeric text throws NumberFormatException
    // before any request is sent.
    val params = mutableMapOf(
        "id" to carId,
        "mileage" to mileage.toDouble(),
        "onLicensePlateDate" to date
    )
    val response = withContext(Dispatchers.IO){
        carValuationRequest(params)
    }
    // The callback runs back on the caller's coroutine context.
    callback(response)
}
