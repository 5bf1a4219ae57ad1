/*
 * Runs requestMaintainShop in the given scope, suspends until it finishes, then posts the response
 * to maintenanceListResult.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CarBeautyShopViewModel.fetchMaintainShop(
    scope: CoroutineScope,
    paramsMap: HashMap<String, Any>
) {
    val response = scope.async { requestMaintainShop(paramsMap) }.await()
    maintenanceListResult.postValue(response)
}
