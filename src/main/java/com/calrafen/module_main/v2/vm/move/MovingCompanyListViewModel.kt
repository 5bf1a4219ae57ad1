/*
 * Sends the given request body to the moving-company list endpoint and exposes both the response
 * and a loading state as LiveData for a screen to observe.
 */
package com.calrafen.module_main.v2.vm.move

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MovingCompanyListResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class MovingCompanyListViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()

    val movingCompanyList = MutableLiveData<BaseResponse<MovingCompanyListResult>>()

    fun queryMovingCompanyList(body: RequestBody) {
        launch({
            // Assigning value uses LiveData's setValue, so this block must run on the main thread.
            // Awaiting the async call right away makes the request one sequential step.
            loadState.value = LoadState.Loading()
            val movingCompanyListResultApi = async {
                ApiServiceManager.apiService.queryMovingCompanyList(body)
            }
            movingCompanyList.value = movingCompanyListResultApi.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }


}
