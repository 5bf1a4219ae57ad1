/*
 * Loads the list of maintenance shops for technical consultation. One call, queryMaintainShop,
 * reports its progress through loadState and publishes the response in maintenanceListResult.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.TechnicalResult
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

class TechnicalConsultationViewModel : BaseViewModel() {
    val maintenanceListResult = MutableLiveData<BaseResponse<List<TechnicalResult>>>()

    fun queryMaintainShop(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // The request is awaited straight after it starts, so it runs as one sequential call.
            // Success is set only after the response has been posted to maintenanceListResult.
            val result = async {
                ApiServiceManager.getApiService().queryMaintainShopConsult(body)
            }
            maintenanceListResult.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            // If the error has no message, the fixed fallback text is shown.
            loadState.value = LoadState.Fail(it.message ?: "获取门店列表失败")
        })
    }
}
