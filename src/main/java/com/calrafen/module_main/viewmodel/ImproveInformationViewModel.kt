/*
 * Sends user profile updates and requests an upload token through the shared API service, posting
 * each raw response to its own LiveData. Both requests share loadState, so its Loading, Success or
 * Fail values do not say which request they belong to.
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

class ImproveInformationViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()

    val upLoadInfo = MutableLiveData<BaseResponse<String>>()
    fun upLoadInfo(stringBody: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.updateUserInfo(stringBody) }
            // Set before Success, so an observer reacting to Success can already read the
            // response.
            upLoadInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "头像更新失败")
        })
    }

    val getQiNiuYun = MutableLiveData<BaseResponse<GetCowTokenResult>>()
    fun getToken(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getFileToken(body) }
            getQiNiuYun.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            // Fixed text is used when the failure carries no message.
            loadState.value = LoadState.Fail(it.message ?: "获取七牛云token失败")
        })
    }
}
