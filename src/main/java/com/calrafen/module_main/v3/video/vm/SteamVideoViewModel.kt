/*
 * Wraps four video endpoints: paging the user's own videos, paging app videos, deleting a video by
 * id, and adding one. Each method builds a string-keyed map, turns it into a JSON request body,
 * awaits the API call on the IO dispatcher and hands the result to observers through its matching
 * LiveData. The methods share only those LiveData, so they can be called in any order. Overlapping
 * calls of the same kind write the same LiveData, so whichever finishes last leaves its response
 * there.
 */
package com.calrafen.module_main.v3.video.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryAppVideosResult
import com.seldenia.base.bean.QueryMyVideoResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each request posts its response to its own LiveData; a request that fails (no answer, an HTTP
 * error) posts code -1 with the failure's message there. Requests run in viewModelScope, so they
 * are cancelled and post nothing once the ViewModel is cleared.
 */
class SteamVideoViewModel : BaseViewModel() {
    val queryAppVideo = MutableLiveData<BaseResponse<QueryAppVideosResult>>()
    val queryMyVideoResult = MutableLiveData<BaseResponse<QueryMyVideoResult>>()
    val appDeleteVideo = MutableLiveData<BaseResponse<Boolean>>()
    val addVideoResult = MutableLiveData<BaseResponse<Boolean>>()

    /**
     * pageSize and pageIndex are read into the map when this is called, so changing the pager
     * afterwards does not alter a request already started.
     */
    fun queryMyVideoList(pagerModule: PagerModule) {
        val map = mutableMapOf<String, Any?>()
        map["pageSize"] = pagerModule.pageSize
        map["pageIndex"] = pagerModule.pageIndex
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> queryMyVideoResult.postValue(BaseResponse(-1, e.message)) }) {
            val response = withContext(Dispatchers.IO) {
                // Building the body inside the IO context keeps JSON encoding off the launching
                // thread as well as the network call.
                val bodyRequest = GsonUtils.toJson(map).toRequestBody()
                ApiServiceManager.videoApiService.queryMyAppVideo(bodyRequest)
            }
            // Control is back on the scope's dispatcher here; postValue hands the response to
            // observers on the main thread.
            queryMyVideoResult.postValue(response)
        }
    }

    /**
     * Same request shape as queryMyVideoList, sent to a different endpoint.
     */
    fun queryAppVideo(pagerModule: PagerModule) {
        val map = mutableMapOf<String, Any?>()
        map["pageSize"] = pagerModule.pageSize
        map["pageIndex"] = pagerModule.pageIndex
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> queryAppVideo.postValue(BaseResponse(-1, e.message)) }) {
            val response = withContext(Dispatchers.IO) {
                val bodyRequest = GsonUtils.toJson(map).toRequestBody()
                ApiServiceManager.videoApiService.queryAppVideo(bodyRequest)
            }
            queryAppVideo.postValue(response)
        }
    }

    fun appDeleteVideo(id: String) {
        val map = mutableMapOf<String, Any?>()
        map["id"] = id
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> appDeleteVideo.postValue(BaseResponse(-1, e.message)) }) {
            val response = withContext(Dispatchers.IO) {
                val bodyRequest = GsonUtils.toJson(map).toRequestBody()
                ApiServiceManager.videoApiService.appDeleteVideo(bodyRequest)
            }
            appDeleteVideo.postValue(response)
        }
    }

    fun addVideo(vid: String, coverImg: String, title: String, tag: String?, remark: String) {
        val map = mutableMapOf<String, Any?>()
        map["coverImg"] = coverImg
        map["remark"] = remark
        map["tag"] = tag
        map["title"] = title
        map["vid"] = vid
        // Epoch milliseconds as a decimal string, taken when addVideo is called rather than when
        // the request leaves the IO dispatcher.
        map["uploadTime"] = System.currentTimeMillis().toString()
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> addVideoResult.postValue(BaseResponse(-1, e.message)) }) {
            val response = withContext(Dispatchers.IO) {
                val bodyRequest = GsonUtils.toJson(map).toRequestBody()
                ApiServiceManager.videoApiService.addVideo(bodyRequest)
            }
            addVideoResult.postValue(response)
        }
    }
}
