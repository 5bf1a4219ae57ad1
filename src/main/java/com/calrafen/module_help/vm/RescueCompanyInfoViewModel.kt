/*
 * Requests rescue vehicle position data using a request body built by the caller, and publishes
 * the response and a loading, success or failure state through LiveData. Each call marks Loading,
 * awaits one request, then stores the result.
 */
package com.calrafen.module_help.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.RescueCarLocationResult

import kotlinx.coroutines.async

import okhttp3.RequestBody

class RescueCompanyInfoViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val getRescueCarPositionInfo = MutableLiveData<BaseResponse<RescueCarLocationResult>>()

    /**
     * 实时获取救援信息
     */
    fun getRescueCarPosition(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getRescueCarPosition(body) }
            // Assigning before Success keeps the position value current when the success state
            // reaches observers.
            getRescueCarPositionInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            // Fail carries the error's message, or this fixed text when that message is null.
            loadState.value = LoadState.Fail(it.message ?: "实时获取救援信息失败~")
        })
    }
}
