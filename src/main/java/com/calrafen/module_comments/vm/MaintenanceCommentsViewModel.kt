/*
 * Sends a maintenance review to the server and reports progress through two LiveData fields.
 * loadState goes from Loading to Success or Fail, and insertInfo receives the server response just
 * before Success is posted.
 */
package com.calrafen.module_comments.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 *Description: 维修点评viewmodel
 */
class MaintenanceCommentsViewModel : ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val insertInfo = MutableLiveData<BaseResponse<String>>()



    fun insertComment(stringBody:RequestBody) {
        // The second lambda handles failure. It turns the error into LoadState.Fail with its
        // message, or a fixed fallback text when the message is null.
        launch({
            loadState.value = LoadState.Loading()
            val result = async {
                ApiServiceManager.apiService.insertMaintainRecordAppraise(stringBody)
            }
            // The async result is awaited at once, so this is one sequential request. insertInfo
            // is set before Success so observers find the data when the state changes.
            insertInfo.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "添加维修点评失败")
        })

    }

}
