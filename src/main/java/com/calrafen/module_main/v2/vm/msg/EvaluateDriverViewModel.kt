/*
 * Loads appraisal reminder data from the API and exposes it as LiveData, with a separate load
 * state that observers can use to show progress or errors.
 */
package com.calrafen.module_main.v2.vm.msg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.EvaluateResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class EvaluateDriverViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val AppraiseRemindInfoList = MutableLiveData<BaseResponse<EvaluateResult>>()

    /**
     * The caller builds the request body. The state is set to Loading first, and Success only
     * after the response is stored, so observers of the state find the data already in place. Any
     * error sets Fail with the exception message, or with a fixed fallback text when the message
     * is null.
     */
    fun getAppraiseRemindInfoList(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val result = async {
                ApiServiceManager.apiService.getAppraiseRemindInfo(body)
            }
            AppraiseRemindInfoList.value = result.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

}
