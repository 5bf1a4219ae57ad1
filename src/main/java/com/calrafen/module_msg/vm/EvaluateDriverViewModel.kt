/*
 * Fetches appraise-remind data for a request body and publishes it through LiveData, with
 * loadState going to Loading and then Success or Fail. Callers observe the no-argument getter,
 * then call the overload that takes a body to start a fetch.
 */
package com.calrafen.module_msg.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.EvaluateResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class EvaluateDriverViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    private val AppraiseRemindInfoList = MutableLiveData<BaseResponse<EvaluateResult>>()

    fun getAppraiseRemindInfoList(): MutableLiveData<BaseResponse<EvaluateResult>> {
        return AppraiseRemindInfoList
    }

    /**
     * The response is stored before Success is posted, so an observer reacting to Success already
     * sees the new data. On error only loadState changes and the last result stays.
     */
    fun getAppraiseRemindInfoList(body: RequestBody){
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val model = async { ApiServiceManager.apiService.getAppraiseRemindInfo(body) }
                AppraiseRemindInfoList.value = model.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "暂无数据")
            }
        )
    }
}
