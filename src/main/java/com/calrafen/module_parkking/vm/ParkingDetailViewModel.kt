/*
 * Fetches one car park's detail. The request is passed as a lambda to the base class's convertData
 * together with carParkDetailResultInfo, the LiveData that screens observe for the response.
 */
package com.calrafen.module_parkking.vm

import androidx.lifecycle.MutableLiveData

import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.CarParkDetailResult
import com.module.basemvvm.base.BaseViewModel

import okhttp3.RequestBody

/**
 * 停车场详情
 */
class ParkingDetailViewModel : BaseViewModel() {
    val carParkDetailResultInfo = MutableLiveData<BaseResponse<CarParkDetailResult>>()

    fun queryCarParkDetailInfo(body: RequestBody) {
        convertData({ ApiServiceManager.apiService.queryCarParkDetail(body) }, carParkDetailResultInfo)
    }
}
