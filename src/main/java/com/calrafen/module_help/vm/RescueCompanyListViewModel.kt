/*
 * Fetches a rescue company list and rescue info through the shared API service, storing each
 * response in its own LiveData. Both requests report through the one loadState, so concurrent
 * calls overwrite each other's state.
 */
package com.calrafen.module_help.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.RescueCompanyResults
import com.seldenia.base.bean.RescueInfo
import kotlinx.coroutines.async
import okhttp3.RequestBody

class RescueCompanyListViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()

    val rescueCompanyList = MutableLiveData<BaseResponse<RescueCompanyResults>>()

    val rescueCompanyInfo=MutableLiveData<BaseResponse<RescueInfo>>()

    fun queryRescueCompanyList(body: RequestBody) {
        // The values are set directly rather than posted, so this block must run on the main
        // thread; an error becomes Fail with the exception message, or a fixed fallback when that
        // is null.
        launch(block = {
            loadState.value = LoadState.Loading()
            rescueCompanyList.value =
                async { ApiServiceManager.apiService.getRescueCompanyLists(body) }.await()
            loadState.value = LoadState.Success()
        }, error = { e ->
            loadState.value = LoadState.Fail(e.message ?: "获取救援车辆列表失败")
        })
    }

    /**
     * Same flow as the list query, but it sends no request body and has its own fallback message.
     */
    fun queryRescueInfo(){
        launch(block = {
            loadState.value = LoadState.Loading()
            rescueCompanyInfo.value =async { ApiServiceManager.apiService.getRescueInfo() }.await()
            loadState.value = LoadState.Success()
        }, error = { e ->
            loadState.value = LoadState.Fail(e.message ?: "暂无救援车辆信息~")
        })
    }
}
