/*
 * Sends a WeChat binding request through the shared launch helper, moving loadState from Loading
 * to Success or Fail and publishing the server's response in bindWechatInfo.
 */
package com.calrafen.module_main.v2.vm.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import okhttp3.RequestBody

class BindWechatViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()

    val bindWechatInfo = MutableLiveData<BaseResponse<String>>()
    fun bindWeChat(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val bindWechatInfo: Deferred<BaseResponse<String>> = async {
                ApiServiceManager.getApiService().bindWechat(
                    body
                )
            }
            // The qualifier is needed because the local Deferred shadows the property of the same
            // name.
            this@BindWechatViewModel.bindWechatInfo.value = bindWechatInfo.await()
            loadState.value = LoadState.Success()

        }, {
            // Falls back to a fixed message when the failure carries none.
            loadState.value = LoadState.Fail(it.message ?: "绑定微信失败")
        })
    }

}
