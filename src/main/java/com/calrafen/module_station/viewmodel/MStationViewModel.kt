/*
 * Fetches the maintenance shop list and submits maintenance bookings, each as a coroutine started
 * through launch. Each request publishes its response into its own LiveData and reports progress
 * on its own load state. The load state goes from Loading to Success after the response is stored,
 * or to Fail with the error message or fallback text.
 */
package com.calrafen.module_station.viewmodel

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MaintenanceResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

/** 检修站相关 ViewModel */
class MStationViewModel : ViewModel() {

    //加载状态
    val loadState = MutableLiveData<LoadState>()

    //预约的单独加载状态
    val bookingLoadState = MutableLiveData<LoadState>()

    //检修站列表结果
    val maintenanceListResult = MutableLiveData<BaseResponse<MaintenanceResult>>()

    /**
     * Holds the booking response, with its payload typed as Any.
     */
    val maintainBookingOrderData = MutableLiveData<BaseResponse<Any>>()


    /** 获取检修门店列表 */
    fun queryMaintainShop(body: RequestBody) {
        // Success is set only after maintenanceListResult is assigned, so observers reacting to
        // Success see the new list.
        launch(block = {
            loadState.setValue(LoadState.Loading())
            val response = async {
                ApiServiceManager.getApiService().queryMaintainShop(body)
            }
            maintenanceListResult.value = response.await()
            loadState.setValue(LoadState.Success())
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "获取门店列表失败")
        })
    }

    /** 维保预约 */
    fun insertMaintainBookingOrder(body: RequestBody) {
        // Uses bookingLoadState, not loadState, so a booking does not change the shop-list loading
        // indicator.
        launch(block = {
            bookingLoadState.setValue(LoadState.Loading())
            val response = async {
                ApiServiceManager.getApiService().insertMaintainBookingOrder(body)
            }
            maintainBookingOrderData.value = response.await()
            bookingLoadState.setValue(LoadState.Success())
        }, error = {
            bookingLoadState.value = LoadState.Fail(it.message ?: "维保预约失败")
        })
    }

}
