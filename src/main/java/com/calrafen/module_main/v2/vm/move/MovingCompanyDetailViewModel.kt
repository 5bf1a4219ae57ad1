/*
 * Fetches one moving company's detail by id and publishes it to observers: loadState goes to
 * Loading, then to Success once the response is stored in movingCompanyDetail, or to Fail with the
 * error's message.
 */
package com.calrafen.module_main.v2.vm.move

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MovingCompanyDetailResults
import kotlinx.coroutines.async

class MovingCompanyDetailViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()

    val movingCompanyDetail = MutableLiveData<BaseResponse<MovingCompanyDetailResults>>()

    fun queryMovingCompanyList(id: Int) {
        launch({
            loadState.value = LoadState.Loading()
            val movingCompanyListResultApi = async {
                ApiServiceManager.apiService.queryMovingCompanyDetail(id)
            }
            // The response is stored before Success is set, so an observer that reacts to Success
            // can already read the detail.
            movingCompanyDetail.value = movingCompanyListResultApi.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }


}
