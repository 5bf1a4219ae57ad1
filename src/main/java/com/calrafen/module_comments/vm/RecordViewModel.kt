/*
 * Fetches a vehicle list and vehicle records through the shared API service and publishes each
 * response and its status as LiveData for a screen to observe. Both requests report failures into
 * the same loadState, so that field alone does not show which one failed.
 */
package com.calrafen.module_comments.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.GetCarRecordResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class RecordViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val loadStateRecord = MutableLiveData<LoadState>()

    val record = MutableLiveData<BaseResponse<GetCarRecordResult>>()

    val getCarList = MutableLiveData<BaseResponse<GetCarListResult>>()

    /**
     * Sets only a Fail state, never Loading or Success, so loadState keeps whatever the last call
     * left until this list arrives or fails.
     */
    fun getCarList(stringBody: RequestBody) {
        launch({
            val result = async { ApiServiceManager.apiService.queryCarArchive(stringBody) }
            getCarList.value = result.await()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取车辆列表失败")
        })
    }

    fun queryRecord(stringBody: RequestBody) {
        launch({
            // Loading is emitted before the request and Success only after record is assigned, so
            // an observer seeing Success can read record.
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.apiService.getCarRecord(stringBody) }
            record.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "查询列表失败")
        })
    }


}
