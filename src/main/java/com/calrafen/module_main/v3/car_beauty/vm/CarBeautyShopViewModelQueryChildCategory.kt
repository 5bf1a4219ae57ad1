/*
 * Queries child categories with the given parameters as a JSON body and posts the raw response to
 * queryChildCategoryResult; failure codes are not filtered here.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 查询子分类，并将结果发布到 queryChildCategoryResult
 */
internal class CarBeautyShopViewModelQueryChildCategory(
    private val paramsMap: HashMap<String, @JvmWildcard Any>,
    private val model: CarBeautyShopViewModel
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the request returns, and an exception ends invoke before anything is
        // posted.
        val result = scope.async {
            ApiServiceManager.apiService.queryChildCategory(GsonUtils.toJson(paramsMap).toRequestBody())
        }.await()
        model.queryChildCategoryResult.postValue(result)
    }
}
