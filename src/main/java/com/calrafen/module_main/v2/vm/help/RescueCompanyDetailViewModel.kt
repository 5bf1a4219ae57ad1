/*
 * Loads one rescue company's detail by id and exposes the response and a load state as LiveData.
 * queryRescueCompanyDetail sets Loading, awaits the API call, stores the response and then sets
 * Success. A failure passed to the error block sets Fail with the exception message or a fallback
 * text.
 */
package com.calrafen.module_main.v2.vm.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.RescueCompanyDetailResult
import kotlinx.coroutines.async

//救援车辆详情vm
class RescueCompanyDetailViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val rescueCompanyDetailInfo = MutableLiveData<BaseResponse<RescueCompanyDetailResult>>()

    /*
    * 根据id查询救援公司详情
    * */
    fun queryRescueCompanyDetail(id: Int) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val queryRescueCompanyDetail = async {
                ApiServiceManager.apiService.getRescueCompanyDetail(id)
            }
            rescueCompanyDetailInfo.value = queryRescueCompanyDetail.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "获取救援车辆列表失败")
        })
    }
}
