/*
 * Backs the system message screen with two API calls, one that fetches the message list and one
 * that marks messages as read. Each call publishes its response to its own LiveData. Both calls
 * share a single load state, so when they overlap, the last one to change it decides what
 * observers see. The state goes Loading, then Success after the response is stored, or Fail with
 * the error message or a fixed fallback text.
 */
package com.calrafen.module_main.v2.vm.msg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.SystemMessageResults
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.async
import okhttp3.RequestBody
import java.util.LinkedHashMap

class SystemMessageViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val SysmessageInfoList = MutableLiveData<BaseResponse<SystemMessageResults>>()
    /**
     * Holds the server's reply to the mark-as-read request, and gets no value from the list call.
     */
    val msgIsRead = MutableLiveData<BaseResponse<String>>()

    fun getMessageInfoList(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val result = async {
                ApiServiceManager.apiService.getSystemMessageInfo(body)
            }
            SysmessageInfoList.value = result.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }


    /**
     * Takes no arguments. The request body is always an empty map, so no message ID or filter is
     * sent.
     */
    fun setSysMessageRead() {
        launch(block = {
            loadState.value = LoadState.Loading()
            val params = LinkedHashMap<String, Any>()
            val result = async {
                // The async block is awaited right away, so the call runs sequentially inside the
                // launched coroutine.
                ApiServiceManager.apiService.setSysMessageRead(GsonUtils.toJson(params).toRequestBody())
            }
            msgIsRead.value = result.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "调用失败")
        })
    }
}
