/*
 * Runs requestMaintainAppraise in the given scope, suspends until it finishes, then posts the
 * response to maintainAppraiseData.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CarBeautyShopViewModel.fetchMaintainAppraise(
    scope: CoroutineScope,
    paramsMap: Map<String, Any>
) {
    val response = scope.async { requestMaintainAppraise(paramsMap) }.await()
    maintainAppraiseData.postValue(response)
}
