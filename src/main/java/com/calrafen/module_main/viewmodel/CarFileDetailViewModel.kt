/*
 * Both calls run inside launch and share one loadState. Each posts Loading, then its response into
 * its own private LiveData, then Success. A thrown error posts Fail with its message or a fixed
 * fallback. The getters hand out the mutable LiveData objects themselves, so screens observe them
 * directly.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCarInfoResult
import com.seldenia.base.viewmodel.BaseViewModel
import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 * Loads one car's archive for the car-file detail and edit screens, and saves the edit.
 */
class CarFileDetailViewModel : BaseViewModel() {

    /**
     * Shared by both calls, so a state does not say which request it reports on.
     */
    val loadState = MutableLiveData<LoadState>()
    private val getCarInfo = MutableLiveData<BaseResponse<GetCarInfoResult>>()
    private val updateCarInfo = MutableLiveData<BaseResponse<String>>()

    fun getGetCarInfo(): MutableLiveData<BaseResponse<GetCarInfoResult>> = getCarInfo

    fun getUpdateCarInfo(): MutableLiveData<BaseResponse<String>> = updateCarInfo

    fun getCarInfo(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // async followed straight by await runs the request in the same scope and waits for
            // it. The steps therefore stay in order, and the result is posted before Success.
            val result = async { ApiServiceManager.apiService.getCarArchiveInfo(body) }
            getCarInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, { error ->
            loadState.value = LoadState.Fail(error.message ?: "获取车辆信息失败")
        })
    }

    fun updateCarInfo(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.updateCarArchive(body) }
            updateCarInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, { error ->
            loadState.value = LoadState.Fail(error.message ?: "更新车辆信息失败")
        })
    }
}
