/*
 * Each method runs one ApiServiceManager request inside launch. The second block of launch takes a
 * thrown error and posts Fail to the inherited loadState, with the exception message or a fixed
 * fallback. The two log loaders post Loading before the request and Success after it; the accept
 * and refuse actions post to loadState only on failure.
 */
package com.calrafen.module_main.v2.vm.msg

import androidx.lifecycle.MutableLiveData
import com.module.basemvvm.base.BaseViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetBookMsgResult
import okhttp3.RequestBody

/**
 * Booking messages: the technician's and the car owner's booking logs (both published to
 * appointInfoList), accepting and refusing a booking, and marking the logs read.
 */
class AppointMessageViewModel : BaseViewModel() {
    val appointInfoList: MutableLiveData<BaseResponse<GetBookMsgResult>> = MutableLiveData()
    val agreeOrderInfo: MutableLiveData<BaseResponse<String>> = MutableLiveData()
    val refuseOrderInfo: MutableLiveData<BaseResponse<String>> = MutableLiveData()

    fun getAppointInfoList(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // Both loaders write the same LiveData, so an observer cannot tell which endpoint
            // filled it; if both run, the one that finishes last wins.
            appointInfoList.value = ApiServiceManager.apiService.queryTechBookingOperateLog(body)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

    fun getDriverAppointInfoList(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            appointInfoList.value = ApiServiceManager.apiService.queryBookingOperateLog(body)
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

    fun agreeOrder(body: RequestBody) {
        launch({
            // No Loading or Success is posted here, so a screen watching loadState sees only this
            // call's failure.
            agreeOrderInfo.value = ApiServiceManager.apiService.acceptBookingOrder(body)
        }, {
            loadState.value = LoadState.Fail(it.message ?: "操作失败")
        })
    }

    fun refuseOrder(body: RequestBody) {
        launch({
            refuseOrderInfo.value = ApiServiceManager.apiService.refuseBookingOrder(body)
        }, {
            loadState.value = LoadState.Fail(it.message ?: "操作失败")
        })
    }

    fun setBookIsRead(body: RequestBody) {
        launch({
            // The response is dropped; only a thrown error reaches the screen, through loadState.
            ApiServiceManager.apiService.setBookingOperateLogRead(body)
        }, {
            loadState.value = LoadState.Fail(it.message ?: "操作失败")
        })
    }
}
