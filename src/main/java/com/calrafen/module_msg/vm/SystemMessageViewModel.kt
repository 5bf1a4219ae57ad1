/*
 * Loads the system message list and marks system messages read, publishing each response through
 * its own LiveData. Both calls report progress through the single loadState, so observers of that
 * state cannot tell which request a Loading, Success or Fail belongs to. Callers observe the
 * getters first, then call getMessageInfoList or setSysMessageRead.
 */
package com.calrafen.module_msg.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.SystemMessageResults
import kotlinx.coroutines.async
import okhttp3.RequestBody

class SystemMessageViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    private val SysmessageInfoList = MutableLiveData<BaseResponse<SystemMessageResults>>()
    /**
     * Holds the raw response of the mark-read call.
     */
    private val msgIsRead = MutableLiveData<BaseResponse<String>>()

    fun getSysmessageInfoList(): MutableLiveData<BaseResponse<SystemMessageResults>> {
        return SysmessageInfoList
    }

    fun getMsgIsRead(): MutableLiveData<BaseResponse<String>> {
        return msgIsRead
    }

    /**
     * Sets LiveData.value, which must happen on the main thread, so launch has to run this block
     * there. The async result is awaited at once, so the steps run in order: Loading, then data,
     * then Success.
     */
    fun getMessageInfoList(body: RequestBody){
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val model = async { ApiServiceManager.apiService.getSystemMessageInfo(body) }
                SysmessageInfoList.value = model.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "暂无数据")
            }
        )
    }

    /**
     * Takes no arguments. If it overlaps with getMessageInfoList, both write loadState, and
     * whichever finishes last sets the final state. A failure falls back to a different message
     * when the exception has none.
     */
    fun setSysMessageRead(){
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val model = async { ApiServiceManager.apiService.setSysMessageRead() }
                msgIsRead.value = model.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "调用失败")
            }
        )
    }
}
