/*
 * Requests a file token with a RequestBody that the caller supplies, publishes the response in
 * getQiNiuYun, and reports progress through this class's own loadState.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCowTokenResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class IdCardInfoViewModel: ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val getQiNiuYun: MutableLiveData<BaseResponse<GetCowTokenResult>> = MutableLiveData()

    /**
     * 获取七牛云的token
     */
    fun getToken(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getFileToken(body) }
            getQiNiuYun.value = result.await()
            loadState.value = LoadState.Success()

        }, {
            loadState.value = LoadState.Fail(it.message?: "获取七牛云token失败")
        })
    }
}
