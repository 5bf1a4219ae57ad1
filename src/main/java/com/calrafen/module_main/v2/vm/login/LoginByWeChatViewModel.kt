/*
 * Sends a WeChat login and a registration-info save, each in viewModelScope with one shared error
 * handler, publishing each awaited response in its own LiveData. Here loadState only ever receives
 * Fail, so callers see success only through getWeChatResult or registrationResult changing.
 */
package com.calrafen.module_main.v2.vm.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetWeChatAuthResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class LoginByWeChatViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val getWeChatResult = MutableLiveData<BaseResponse<GetWeChatAuthResult>>()
    val registrationResult = MutableLiveData<BaseResponse<String>>()

    /**
     * Both requests share this handler, so a Fail value does not say which call failed; a missing
     * exception message becomes a fixed text.
     */
    private val requestErrorHandler = CoroutineExceptionHandler { _, e ->
        loadState.postValue(LoadState.Fail(e.message ?: "请求失败"))
    }

    /**
     * Each call starts its own coroutine, so overlapping calls may finish in any order, and the
     * last one to finish sets getWeChatResult.
     */
    fun loginByWeChat(body: RequestBody) {
        viewModelScope.launch(requestErrorHandler) {
            val authRequest: Deferred<BaseResponse<GetWeChatAuthResult>> =
                async {
                    ApiServiceManager.getApiService().weChatLogin(
                        body
                    )
                }

            // await rethrows a failed call's exception; the handler reports it as Fail, leaving the previous result in place.
            getWeChatResult.value = authRequest.await()
        }
    }

    fun saveJiguangRegInfo(body:RequestBody) {
        viewModelScope.launch(requestErrorHandler) {
            val result: Deferred<BaseResponse<String>> = async {
                ApiServiceManager
                    .getApiService().saveJiguangRegInfo(body)
            }
            registrationResult.value = result.await()
        }
    }

}
