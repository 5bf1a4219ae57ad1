/*
 * Runs requestMaintainShopDetail in the given scope, suspends until it finishes, then posts the
 * response to maintenanceDetailResult.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CarBeautyShopViewModel.fetchMaintainShopDetail(
    scope: CoroutineScope,
    paramsMap: HashMap<String, Any>
) {
    val response = scope.async { requestMaintainShopDetail(paramsMap) }.await()
    maintenanceDetailResult.postValue(response)
}
