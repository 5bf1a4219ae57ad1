/*
 * Loads the charging station list. The first block passed to launch sends the body to
 * queryChargeCarPark, awaits it and posts the response to carParkChargeResultInfo, then sets
 * Success; the failure block sets Fail with the error's message, falling back to a fixed text.
 */
package com.calrafen.module_charge.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.CarParkChargeResults

import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 * 充电站列表
 */
class ParkingChargeViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val carParkChargeResultInfo = MutableLiveData<BaseResponse<CarParkChargeResults>>()

    fun queryCarChargePark(body: RequestBody) {
        launch({
            val result = async { ApiServiceManager.apiService.queryChargeCarPark(body) }
            // Posted ahead of Success, so the list is in place when loadState changes.
            carParkChargeResultInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取充电站列表失败")
        })
    }
}
