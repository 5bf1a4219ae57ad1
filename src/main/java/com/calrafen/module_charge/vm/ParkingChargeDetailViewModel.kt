/*
 * Loads one charging station's detail. launch runs the first block, where the request body goes to
 * queryChargeDetailCarPark and its awaited response is posted to carParkChargeDetailResultInfo;
 * the second block handles a failure by putting Fail on loadState with the error's message, or a
 * fixed text when the message is null.
 */
package com.calrafen.module_charge.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.CarParkChargeResultBean

import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 * 充电站详情
 */
class ParkingChargeDetailViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val carParkChargeDetailResultInfo = MutableLiveData<BaseResponse<CarParkChargeResultBean>>()

    fun queryCarChargeParkInfo(body: RequestBody) {
        launch({
            val result = async { ApiServiceManager.apiService.queryChargeDetailCarPark(body) }
            // Set before loadState, so an observer reacting to Success already finds the new
            // response.
            carParkChargeDetailResultInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取充电站详情失败")
        })
    }
}
