/*
 * Sends appraisal request bodies to the shared API service and exposes the outcome through
 * LiveData. Each method sets loadState to Loading, awaits its API call, stores the response in
 * evaluateWei and then sets Success. If the call fails, the second lambda sets Fail instead.
 * Because evaluateWei is assigned just before Success, observers of Success can already read the
 * response.
 */
package com.calrafen.module_main.v2.vm.msg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import kotlinx.coroutines.async
import okhttp3.RequestBody

class ToEvaluateViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()

    val evaluateWei = MutableLiveData<BaseResponse<String>>()
    val evaluateShop = MutableLiveData<BaseResponse<String>>()
    val evaluateDrive = MutableLiveData<BaseResponse<String>>()

    fun insertBookingOrderAppraise(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // The async block is awaited at once, so the assignments below run only after the
            // response arrives.
            val await = async {
                val apiService = ApiServiceManager.apiService
                apiService.insertBookingOrderAppraise(body)
            }.await()
            evaluateWei.value = await
            loadState.value = LoadState.Success()
        }, {
            // If the failure has a null message, the Fail state still gets the fixed fallback
            // text.
            loadState.value = LoadState.Fail(it.message?:"暂无数据")
        })
    }

    fun insertdrivertrainBookingOrderAppraise(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val await = async {
                val apiService = ApiServiceManager.apiService
                apiService.insertdrivertrainBookingOrderAppraise(body)
            }.await()
            // All three methods share evaluateWei, so a value there does not show which request
            // produced it.
            evaluateWei.value = await
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message?:"暂无数据")
        })
    }

    fun insertCarQuestionAppraise(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val await = async {
                val apiService = ApiServiceManager.apiService
                apiService.insertCarQuestionAppraise(body)
            }.await()
            evaluateWei.value = await
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message?:"暂无数据")
        })
    }

}
