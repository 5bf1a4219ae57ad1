/*
 * Loads one rescue company's details by id through the shared API service, and exposes both the
 * response and a loading, success or failure state as LiveData for observers to watch.
 */
package com.calrafen.module_help.vm

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.RescueCompanyDetailResult

import kotlinx.coroutines.async

class RescueCompanyDetailViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val rescueCompanyDetailInfo = MutableLiveData<BaseResponse<RescueCompanyDetailResult>>()

    /**
     * 获取救援公司详情
     */
    fun queryRescueCompanyDetail(id: Int) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getRescueCompanyDetail(id) }
            // The response is stored before Success is set, so an observer that reacts to Success
            // can already read the new detail value.
            rescueCompanyDetailInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取救援车辆列表失败")
        })
    }
}
