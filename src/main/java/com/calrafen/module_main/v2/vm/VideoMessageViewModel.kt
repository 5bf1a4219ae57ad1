/*
 * Requests one page of inspection records using the pager's index and size, publishes the response
 * through LiveData, and then starts a separate request that marks the reminders read. The read
 * request runs in its own coroutine, so nothing waits for it to finish.
 */
package com.calrafen.module_main.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryInspectionRecordResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class VideoMessageViewModel : BaseViewModel() {
    /**
     * Set with postValue from the coroutine and returned by the no-argument getter.
     */
    private val videoMessageList = MutableLiveData<BaseResponse<QueryInspectionRecordResult>>()

    fun getVideoMessageList(pagerModule: PagerModule) {
        viewModelScope.launch {
            val map = mutableMapOf<String, Any>()
            map["pageIndex"] = pagerModule.pageIndex
            map["pageSize"] = pagerModule.pageSize
            val result = async {
                ApiServiceManager.apiService.queryInspectionRecord(GsonUtils.toJson(map).toRequestBody())
            }
            // await suspends until the request returns. If it throws, neither the post nor the
            // read-marking runs.
            videoMessageList.postValue(result.await())
            // Loading the list marks the video messages as read
            setVideoMessageRead()
        }
    }

    /**
     * Launches and returns at once, and its response is discarded.
     */
    fun setVideoMessageRead() {
        viewModelScope.launch {
            async {
                ApiServiceManager.apiService.setVideoInspectionRemindRead()
            }.await()
        }
    }

    /**
     * Hands out the mutable instance itself, so callers can observe it and also set it.
     */
    fun getVideoMessageList(): MutableLiveData<BaseResponse<QueryInspectionRecordResult>> {
        return videoMessageList
    }
}
