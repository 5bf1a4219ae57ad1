/*
 * Submits a maintenance feedback record and requests a file upload token, and each request
 * publishes its server response to its own LiveData. Both methods write the same loadState. An
 * observer therefore cannot tell which request a Loading, Success or Fail belongs to, and
 * overlapping calls interleave their states.
 */
package com.calrafen.module_comments.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCowTokenResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 *Description: 意见反馈viewmodel
 */
class RecordFeedbackViewModel : ViewModel() {
    /**
     * Written by both insertFeedback and getToken, so the most recent state write from either
     * request decides its value.
     */
    val loadState = MutableLiveData<LoadState>()
    val upLoadInfo = MutableLiveData<BaseResponse<String>>()
    val getQiNiuYun = MutableLiveData<BaseResponse<GetCowTokenResult>>()



    fun insertFeedback(stringBody:RequestBody) {
        // The second lambda receives the failure. Its message, or a fixed fallback text when the
        // message is null, becomes LoadState.Fail.
        launch({
            loadState.value = LoadState.Loading()
            // The result is awaited immediately below, so this runs as a single sequential request
            // rather than parallel work.
            val result = async {
                ApiServiceManager.apiService.insertMaintainFeedback(stringBody)
            }
            // upLoadInfo is set before Success so a loadState observer can read the response right
            // away.
            upLoadInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "图片上传失败")
        })

    }

    /**
     * 获取七牛云上传token
     */
    fun getToken(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async {
                ApiServiceManager.apiService.getFileToken(body)
            }
            // The token response is stored before Success is posted, so code reacting to Success
            // can read getQiNiuYun at once.
            getQiNiuYun.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取七牛云token失败")
        })
    }
}
