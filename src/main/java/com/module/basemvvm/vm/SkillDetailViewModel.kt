/*
 * Fetches two kinds of skill detail by id from the driver-training API and publishes each response
 * through LiveData. Each request shows a loading popup, sends a JSON body holding only the id,
 * calls the service on the IO dispatcher and posts the result. Loading is turned off in this class
 * only when a request fails.
 */
package com.module.basemvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetExamAnswerSkillDetailResult
import com.seldenia.base.bean.GetListExamDriverSkillDetailResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SkillDetailViewModel : BaseViewModel() {
    val examAnswerSkillDetail =
        MutableLiveData<BaseResponse<GetExamAnswerSkillDetailResult>>()
    val examDriverSkillDetail =
        MutableLiveData<BaseResponse<GetListExamDriverSkillDetailResult>>()

    fun requestGetExamAnswerSkillDetailById(id: String) {
        ServiceManager.instant.PopupService?.loading(true)
        viewModelScope.launch {
            try {
            withContext(Dispatchers.IO) {
                val map = mutableMapOf<String, String>()
                // The body is a JSON object with a single key, so id "42" sends {"id":"42"}.
                map["id"] = id
                ApiServiceManager.driverTrainApiService.getExamAnswerSkillDetailById(
                    GsonUtils.toJson(map).toRequestBody()
                ).let {
                    // postValue is required because this runs on an IO thread, not the main
                    // thread.
                    examAnswerSkillDetail.postValue(it)
                }
            }
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine stop when the ViewModel scope is
                // cleared, instead of treating it as a failed request.
                if (e is CancellationException) throw e
                // A failed request posts nothing, so observers get no new value and only the popup
                // is dismissed.
                ServiceManager.instant.PopupService?.loading(false)
            }
        }
    }

    /**
     * Follows the same flow as the answer-skill request, but posts into examDriverSkillDetail.
     */
    fun requestListExamDriverSkillDetailById(id: String) {
        ServiceManager.instant.PopupService?.loading(true)
        viewModelScope.launch {
            try {
            withContext(Dispatchers.IO) {
                val map = mutableMapOf<String, String>()
                map["id"] = id
                ApiServiceManager.driverTrainApiService.listExamDriverSkillDetailById(
                    GsonUtils.toJson(map).toRequestBody()
                ).let {
                    examDriverSkillDetail.postValue(it)
                }
            }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ServiceManager.instant.PopupService?.loading(false)
            }
        }
    }
}
