/*
 * Fetches the expert list for a request body into drListResult, with this class's own loadState
 * reporting Loading, then Success or Fail.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetDrResultList
import kotlinx.coroutines.async
import okhttp3.RequestBody

class DrExpertConsultationViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()

    //专家列表
    val drListResult = MutableLiveData<BaseResponse<GetDrResultList>>()
    fun queryDrExpertList(body: RequestBody) = launch({
        loadState.value = LoadState.Loading()
        // async followed at once by await waits for the result before Success is set; a failure
        // goes to the second lambda with a fallback message.
        drListResult.value = async {
            ApiServiceManager.apiService.queryDrExpertList(body)
        }.await()
        loadState.value = LoadState.Success()
    }, {
        loadState.value = LoadState.Fail(it.message ?: "获取专家列表失败")
    })
}
