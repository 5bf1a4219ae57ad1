/*
 * Sends complaint-feedback requests through the shared API service and publishes the results as
 * LiveData. Each method takes a prepared RequestBody, runs launch, sets loadState to Loading,
 * awaits one API call, stores the response in its own LiveData and then sets Success. On an
 * exception it sets Fail with the exception's message, or a fixed fallback text when that message
 * is null. The three methods share loadState, so overlapping calls overwrite each other's state.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.ComplainFeedBackResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class ComplaintFeedbackViewModel : ViewModel() {

    // UI 状态
    val loadState = MutableLiveData<LoadState>()

    // 获取投诉反馈列表响应
    val getComplaintList = MutableLiveData<BaseResponse<ComplainFeedBackResult>>()

    // 新增投诉反馈响应
    val insertResult = MutableLiveData<BaseResponse<String>>()

    // 提交投诉评价响应
    val insertAppraise = MutableLiveData<BaseResponse<String>>()

    /**
     * 查询投诉反馈列表
     * @param stringBody 请求参数
     */
    fun queryComplaintFeedback(stringBody: RequestBody){
        launch(block = {
            loadState.value = LoadState.Loading()

            // 执行网络请求
            val result = async {
                // The list is stored before loadState becomes Success, so an observer reacting to
                // Success already finds it; no field of the response is checked here.
                ApiServiceManager.getApiService().queryComplaintFeedback(stringBody)
            }.await()

            getComplaintList.value = result
            loadState.value = LoadState.Success()

        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "获取投诉反馈列表失败")
        })
    }

    fun insert(stringBody: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()

            val result = async {
                // On failure insertResult keeps its previous value, and only loadState reports the
                // error.
                ApiServiceManager.getApiService().insert(stringBody)
            }.await()

            insertResult.value = result
            loadState.value = LoadState.Success()

        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "新增投诉反馈失败")
        })
    }

    /**
    * 提交投诉评价
    */
    fun insertAppraise(stringBody: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()

            val result = async {
                // This follows the same order as insert, with its result going to the
                // insertAppraise field rather than insertResult.
                ApiServiceManager.getApiService().insertAppraise(stringBody)
            }.await()

            insertAppraise.value = result
            loadState.value = LoadState.Success()

        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "提交投诉评价失败")
        })
    }



}
