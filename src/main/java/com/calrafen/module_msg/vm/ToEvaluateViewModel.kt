/*
 * Sends appraisal request bodies to the API service and publishes progress through loadState and
 * the reply through evaluateWei. Each submit method sets Loading, awaits its service call, stores
 * the returned BaseResponse, then sets Success. If the launched block fails, the second lambda
 * sets Fail instead.
 */
package com.calrafen.module_msg.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import kotlinx.coroutines.async
import okhttp3.RequestBody

class ToEvaluateViewModel: ViewModel() {
    val loadState: MutableLiveData<LoadState> = MutableLiveData()
    val evaluateWei = MutableLiveData<BaseResponse<String>>()
    val evaluateShop = MutableLiveData<BaseResponse<String>>()
    val evaluateDrive = MutableLiveData<BaseResponse<String>>()

    fun insertBookingOrderAppraise(body: RequestBody) {

        launch({
            loadState.value = LoadState.Loading()
            // The async call is awaited at once, so evaluateWei is assigned before Success is
            // posted.
            evaluateWei.value = async {
                ApiServiceManager.getApiService().insertBookingOrderAppraise(body)
            }.await()
            loadState.value = LoadState.Success()
        },{
            // When the failure carries no message, the fixed fallback text is used, so Fail always
            // gets a non-null string.
            loadState.value = LoadState.Fail(it.message?:"暂无数据")
        })
    }

    fun insertdrivertrainBookingOrderAppraise(body: RequestBody) {

        launch({
            loadState.value = LoadState.Loading()
            evaluateWei.value = async {
                ApiServiceManager.getApiService().insertdrivertrainBookingOrderAppraise(body)
            }.await()
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail(it.message?:"暂无数据")
        })
    }

    fun insertCarQuestionAppraise(body: RequestBody) {

        launch({
            loadState.value = LoadState.Loading()
            evaluateWei.value = async {
                ApiServiceManager.getApiService().insertCarQuestionAppraise(body)
            }.await()
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail(it.message?:"暂无数据")
        })
    }

}
