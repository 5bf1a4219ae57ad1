/*
 * Binds a WeChat account through the API service and reports progress as LiveData: loadState goes
 * from Loading to Success, and the response is written to bindWechatInfo before Success is set.
 */
package com.melmetor.SHMechanics.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import kotlinx.coroutines.async
import okhttp3.RequestBody

class BindWechatViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val bindWechatInfo = MutableLiveData<BaseResponse<String>>()

    /**
     * 绑定微信
     */
    fun bindWeChat(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()

            val bindWechatAsync = async { ApiServiceManager.apiService.bindWechat(body) }
            bindWechatInfo.value = bindWechatAsync.await()
            loadState.value = LoadState.Success()

        }, {
            // A null error message falls back to fixed bind-failure text, so Fail always carries a
            // string.
            loadState.value = LoadState.Fail(it.message ?: "绑定微信失败")
        })
    }
}
