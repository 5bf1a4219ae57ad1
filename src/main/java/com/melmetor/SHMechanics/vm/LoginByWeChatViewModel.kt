/*
 * Runs WeChat login and saves Jiguang registration info through the API service, putting each
 * server reply in its own LiveData. Both calls share one loadState, so an observer cannot tell
 * which request a Loading, Success or Fail belongs to, and overlapping calls can interleave those
 * states.
 */
package com.melmetor.SHMechanics.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetWeChatAuthResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class LoginByWeChatViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val getWeChatResult = MutableLiveData<BaseResponse<GetWeChatAuthResult>>()
    val registrationResult = MutableLiveData<BaseResponse<String>>()

    /**
     * 微信登录
     */
    fun loginByWeChat(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()

            // The async is awaited at once, so this runs like a plain sequential call. The result
            // is stored before Success, so a loadState observer can already read getWeChatResult.
            val weChatAsync = async { ApiServiceManager.apiService.weChatLogin(body) }
            getWeChatResult.value = weChatAsync.await()
            loadState.value = LoadState.Success()

        }, {
            loadState.value = LoadState.Fail(it.message ?: "微信登录失败")
        })
    }

    /**
     * 保存极光注册信息
     */
    fun saveJiguangRegInfo(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()

            val regInfoAsync = async { ApiServiceManager.apiService.saveJiguangRegInfo(body) }
            registrationResult.value = regInfoAsync.await()
            loadState.value = LoadState.Success()

        }, {
            loadState.value = LoadState.Fail(it.message ?: "极光注册失败")
        })
    }
}
