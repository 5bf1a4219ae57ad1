/*
 * Loads four kinds of message data from the network and hands each result to observers through its
 * own LiveData holder. Each request method builds a JSON body from an insertion-ordered map, runs
 * the API call in viewModelScope and stores the response. The matching no-argument getter returns
 * that holder for the screen to observe. Loading the inspection video list also starts a call that
 * marks video reminders read, while the system-message read calls keep no result.
 */
package com.calrafen.module_main.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.EvaluateResult
import com.seldenia.base.bean.QueryInspectionRecordResult
import com.seldenia.base.bean.QuerySystemMsgDetailResult
import com.seldenia.base.bean.SystemMessageResults
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody

class MessageViewModel : BaseViewModel() {

    /**
     * Each holder is filled by one request method and handed out by the no-argument getter of the
     * same name.
     */
    private val sysMessageList = MutableLiveData<BaseResponse<SystemMessageResults>>()
    private val videoMessageList = MutableLiveData<BaseResponse<QueryInspectionRecordResult>>()
    private val AppraiseRemindInfoList = MutableLiveData<BaseResponse<EvaluateResult>>()
    private val querySystemMsgDetail = MutableLiveData<BaseResponse<QuerySystemMsgDetailResult>>()

    fun getVideoMessageList(pagerModule: PagerModule) {
        viewModelScope.launch {
            // LinkedHashMap keeps keys in insertion order, so pageIndex 1 and pageSize 10
            // serialize as {"pageIndex":1,"pageSize":10}.
            val param: MutableMap<String, Any> = LinkedHashMap()
            param["pageIndex"] = pagerModule.pageIndex
            param["pageSize"] = pagerModule.pageSize
            // async followed at once by await runs the call in the launching coroutine's context
            // and suspends until the response arrives.
            val deferred = async {
                ApiServiceManager.apiService.queryInspectionRecord(
                    GsonUtils.toJson(param).toRequestBody()
                )
            }
            videoMessageList.postValue(deferred.await())
            // Runs only after the list response is posted, and it starts a new coroutine that this
            // one does not wait for.
            setVideoMessageRead()
        }
    }

    fun setVideoMessageRead() {
        viewModelScope.launch {
            async { ApiServiceManager.apiService.setVideoInspectionRemindRead() }.await()
        }
    }

    fun getAppraiseRemindInfoList(body: RequestBody) {
        viewModelScope.launch {
            // Setting value directly needs the main thread. That holds here because async inherits
            // viewModelScope's main dispatcher, whereas the other loaders use postValue.
            AppraiseRemindInfoList.value =
                async { ApiServiceManager.apiService.getAppraiseRemindInfo(body) }.await()
        }
    }


    /****    获取系统消息   ***/
    fun getSysMessageList(pagerModule: PagerModule) {
        viewModelScope.launch {
            val param: MutableMap<String, Any> = LinkedHashMap()
            param["pageIndex"] = pagerModule.pageIndex
            param["pageSize"] = pagerModule.pageSize
            // The call runs on the IO dispatcher, and postValue hands the result back to observers
            // on the main thread.
            val response = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.getSystemMessageInfo(GsonUtils.toJson(param).toRequestBody())
            }
            sysMessageList.postValue(response)
        }
    }

    /****   获取系统消息详情     ***/
    fun getSysMessageDetailById(id: Int?) {
        viewModelScope.launch {
            val param: MutableMap<String, Any?> = LinkedHashMap()
            // The id is stored as given, null included, since this map accepts nullable values.
            param["id"] = id
            val response = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.queryMsgDetailById(
                    GsonUtils.toJson(param).toRequestBody()
                )
            }
            querySystemMsgDetail.postValue(response)
        }
    }

    /****  设置全部消息已读     ***/
    fun setSysMessageAllRead() {
        viewModelScope.launch {
            val param: MutableMap<String, Any> = LinkedHashMap()
            // showPoint is sent as the constant 2, and the awaited response is discarded, so
            // callers get no signal of success.
            param["showPoint"] = 2
            async {
                ApiServiceManager.apiService.setSysMessageRead(
                    GsonUtils.toJson(param).toRequestBody()
                )
            }.await()
        }
    }

    /****  根据id 设置/单条消息已读     ***/
    fun setSysMessageReadById(id: Int?) {
        viewModelScope.launch {
            val param: MutableMap<String, Any?> = LinkedHashMap()
            param["id"] = id
            // The body matches the mark-all call with the id added, so only one message is
            // targeted.
            param["showPoint"] = 2
            async {
                ApiServiceManager.apiService.setSysMessageReadById(
                    GsonUtils.toJson(param).toRequestBody()
                )
            }.await()
        }
    }


    /*
     *
     * 获取系统消息详情
     * */
    fun getQuerySystemMsgDetail(): MutableLiveData<BaseResponse<QuerySystemMsgDetailResult>> {
        // Observers of this holder receive the detail posted by getSysMessageDetailById.
        return querySystemMsgDetail
    }



    /*
     *
     * 获取系统消息列表
     * */
    fun getSysMessageList(): MutableLiveData<BaseResponse<SystemMessageResults>> {
        return sysMessageList
    }

    /*
     *
     * 获取巡检视频消息列表
     * */
    fun getVideoMessageList(): MutableLiveData<BaseResponse<QueryInspectionRecordResult>> {
        return videoMessageList
    }

    /*
     *
     * 获取评价提醒列表
     * */
    fun getAppraiseRemindInfoList(): MutableLiveData<BaseResponse<EvaluateResult>> {
        // Filled by the overload that takes a RequestBody, which the caller builds itself.
        return AppraiseRemindInfoList
    }
}
