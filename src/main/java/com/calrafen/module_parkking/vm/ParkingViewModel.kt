/*
 * Fetches the car park list. queryCarParkInfo hands the request lambda and carParkResultInfo to
 * the base class's convertData, and screens observe that LiveData for the response.
 */
package com.calrafen.module_parkking.vm

import androidx.lifecycle.MutableLiveData

import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.CarParkResults
import com.module.basemvvm.base.BaseViewModel

import okhttp3.RequestBody

/**
 * 附近停车场列表
 */
class ParkingViewModel : BaseViewModel() {
    val carParkResultInfo = MutableLiveData<BaseResponse<CarParkResults>>()

    fun queryCarParkInfo(body: RequestBody) {
        convertData({ ApiServiceManager.apiService.queryCarPark(body) }, carParkResultInfo)
    }
}
