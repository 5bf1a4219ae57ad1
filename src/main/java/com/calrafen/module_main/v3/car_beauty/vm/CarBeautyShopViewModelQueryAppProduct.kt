/*
 * Queries products with the given parameters, sent as a JSON request body, and posts the response
 * unchanged to queryAppProductResult without checking its code.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 查询商品，并将结果发布到 queryAppProductResult
 */
internal class CarBeautyShopViewModelQueryAppProduct(
    private val paramsMap: HashMap<String, @JvmWildcard Any>,
    private val model: CarBeautyShopViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Awaited at once, so invoke suspends until the reply arrives and a thrown error skips the
        // post.
        val result = scope.async {
            ApiServiceManager.apiService.queryAppProduct(GsonUtils.toJson(paramsMap).toRequestBody())
        }.await()
        model.queryAppProductResult.postValue(result)
    }
}
