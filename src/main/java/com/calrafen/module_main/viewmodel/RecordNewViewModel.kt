/*
 * Queries a car record with a request body built by the caller and exposes the response through
 * record, while reporting progress on the loadState inherited from BaseViewModel.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCarRecordResult
import com.module.basemvvm.base.BaseViewModel

import kotlinx.coroutines.async

import okhttp3.RequestBody

class RecordNewViewModel : BaseViewModel() {
    val record = MutableLiveData<BaseResponse<GetCarRecordResult>>()
    /**
     * record is set before loadState turns Success. On failure, record keeps its previous value
     * and loadState carries the error message or a fixed fallback.
     */
    fun queryRecord(stringBody: RequestBody) {

        launch(
            block = {
                loadState.value = LoadState.Loading()
                val result = async { ApiServiceManager.apiService.getCarRecord(stringBody) }
                val getCarRecordResult = result.await()
                record.value = getCarRecordResult
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "查询列表失败")
            },

            )
    }

}
