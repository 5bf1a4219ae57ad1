/*
 * Loads the orders list by posting the given body to the moving-company list endpoint. It keeps
 * the response in myOrdersListResult and the progress in loadState, following the same Loading,
 * Success and Fail order.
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

class MyOrdersViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()

    val myOrdersListResult = MutableLiveData<BaseResponse<MovingCompanyListResult>>()

    fun queryMyOrdersList(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val myOrdersListResultApi = async {
                ApiServiceManager.apiService.queryMovingCompanyList(body)
            }
            myOrdersListResult.value = myOrdersListResultApi.await()
            loadState.value = LoadState.Success()
        }, {
            // When the error has no message, Fail gets a fixed fallback text, so the reason it
            // holds is never null. This handler does not clear the previous myOrdersListResult
            // value.
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }


}
