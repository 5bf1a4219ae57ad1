/*
 * Sends two unrelated requests through ApiServiceManager.apiService: the maintenance shop query
 * and the maintenance booking insert. Each runs inside a launch block and publishes its response
 * to its own LiveData. Each request moves a LoadState from Loading to Success, or to Fail with the
 * error's message or a fixed fallback text.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MaintenanceResult

import kotlinx.coroutines.async

import okhttp3.RequestBody

class MaintenanceFragmentViewModel : ViewModel() {
    val loadState: MutableLiveData<LoadState> = MutableLiveData()
    /**
     * Kept apart from loadState so that booking progress and failures never overwrite the shop
     * list's state, and the reverse.
     */
    val bookingLoadState: MutableLiveData<LoadState> = MutableLiveData()

    val maintenanceListResult = MutableLiveData<BaseResponse<MaintenanceResult>>()
    /**
     * Stores the response before switching loadState to Success, so an observer reacting to
     * Success already finds maintenanceListResult filled; on failure the previous list value
     * stays.
     */
    fun queryMaintainShop(body: RequestBody) {

        launch(
            block = {
                loadState.value = LoadState.Loading()
                val result =
                    async { ApiServiceManager.apiService.queryMaintainShop(body) }
                val queryMaintainShop = result.await()
                maintenanceListResult.value = queryMaintainShop
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "获取门店列表失败")
            },

            )
    }

    val maintainBookingOrderData = MutableLiveData<BaseResponse<Any>>()
    /**
     * The response is typed BaseResponse<Any>, so its payload is left untyped for observers of
     * maintainBookingOrderData.
     */
    fun insertMaintainBookingOrder(body: RequestBody) {
        launch(
            block = {
                bookingLoadState.value = LoadState.Loading()
                val result =
                    async { ApiServiceManager.apiService.insertMaintainBookingOrder(body) }
                val repaymentUrlResult = result.await()

                maintainBookingOrderData.value = repaymentUrlResult
                bookingLoadState.value = LoadState.Success()
            },
            error = {
                bookingLoadState.value = LoadState.Fail(it.message ?: "维保预约失败")
            },
        )
    }
}
