/*
 * Fetches the stored order's detail and posts it to the view model.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 请求订单详情，并将结果发布到 getOrderDetailResult
 */
internal class CarBeautyShopViewModelGetOrderDetail(
    private val orderId: String,
    private val model: CarBeautyShopViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Awaited at once, so a thrown error skips the post.
        val result = scope.async {
            getOrderDetailRequest(orderId)
        }.await()
        model.getOrderDetailResult.postValue(result)
    }
}
