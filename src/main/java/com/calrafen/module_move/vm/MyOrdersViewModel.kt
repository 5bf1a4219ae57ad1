/*
 * Fetches a moving company list for a given request body and publishes the result through two
 * LiveData fields that observers read: one for the response and one for the Loading, Success or
 * Fail state.
 */
package com.calrafen.module_move.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MovingCompanyListResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class MyOrdersViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val myOrdersListResult = MutableLiveData<BaseResponse<MovingCompanyListResult>>()

    fun queryMyOrdersList(body : RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // The `await` here suspends until the response arrives, so the result is posted before
            // the state becomes Success.
            myOrdersListResult.value = async { ApiServiceManager.apiService.queryMovingCompanyList(body) }.await()
            loadState.value = LoadState.Success()
        }, {
            // On failure, the error's message becomes the Fail state; a fixed fallback text is
            // used when the message is null.
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })

    }
}
