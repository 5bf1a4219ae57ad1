/*
 * Requests the repair-shop list for a car archive and exposes the response through
 * maintenanceListResult. The loadState field used here is not declared in this class, so it is
 * inherited from BaseViewModel. Each call sets Loading, then sets either Success or Fail.
 */
package com.calrafen.module_consultation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.TechnicalResult
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 * 维修门店列表
 */
class SelectShopViewModel : BaseViewModel() {

    // 车档案门店信息
    val maintenanceListResult = MutableLiveData<BaseResponse<List<TechnicalResult>>>()
    /**
     * The caller builds the request body, which is passed to queryMaintainShopConsult unchanged.
     */
    fun queryMaintainShop(body: RequestBody) {
        // Assigning the response before setting Success means observers that react to Success see
        // the new list. On error, maintenanceListResult keeps whatever value it held before.
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val storeListResult =
                    async { ApiServiceManager.apiService.queryMaintainShopConsult(body) }
                maintenanceListResult.value = storeListResult.await()
                loadState.value = LoadState.Success()

            },
            error = {
                loadState.value =
                    LoadState.Fail(it.message ?: "获取门店列表失败")
            }
        )
    }
}
