/*
 * Fetches rescue company lists and rescue info from the API service, and marks rescue info as
 * read, publishing each response through its own observable holder. All three requests share one
 * loadState. Each sets Loading before its call, stores the response and sets Success, or sets Fail
 * when launch's error block runs.
 */
package com.calrafen.module_main.v2.vm.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.RescueCompanyResults
import com.seldenia.base.bean.RescueInfo
import kotlinx.coroutines.async
import okhttp3.RequestBody

class RescueCompanyListViewModel: ViewModel() {

    /**
     * Shared by all three requests, so observers see the state of whichever call changed it last.
     */
    val loadState = MutableLiveData<LoadState>()
    val rescueCompanyList = MutableLiveData<BaseResponse<RescueCompanyResults>>()
    val rescueCompanyInfo = SingleLiveEvent<BaseResponse<RescueInfo>>()
    val rescueInfoReadStatus = MutableLiveData<BaseResponse<String>>()

    fun queryRescueCompanyList(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // The deferred is awaited right away, so the request finishes before the list is
            // published and Success is set.
            var rescueListResponse = async {
                ApiServiceManager.getApiService().getRescueCompanyLists(body)
            }
            rescueCompanyList.value = rescueListResponse.await()
            loadState.value = LoadState.Success()
        },{
            // Uses the exception message when present, otherwise a fixed fallback text.
            loadState.value = LoadState.Fail(it.message ?: "获取救援车辆列表失败")
        })
    }

    fun queryRescueInfo(){
        launch({
            loadState.value = LoadState.Loading()
            var rescueInfoResponse = async {
                ApiServiceManager.getApiService().getRescueInfo()
            }
            rescueCompanyInfo.value = rescueInfoResponse.await()
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail(it.message ?: "暂无救援车辆信息~")
        })
    }

    fun setRescueInfoRead(){
        launch({
            loadState.value = LoadState.Loading()
            var readResponse = async {
                ApiServiceManager.getApiService().setRescueInfoRead()
            }
            // Stores the server response as returned; nothing here inspects its content.
            rescueInfoReadStatus.value = readResponse.await()
            loadState.value = LoadState.Success()
        },{
            loadState.value = LoadState.Fail(it.message ?: "设置救援信息已读失败")
        })
    }
}
