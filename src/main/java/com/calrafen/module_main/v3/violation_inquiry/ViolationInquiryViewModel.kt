/*
 * Queries a car's violation record on an IO thread and publishes the outcome through LiveData. The
 * request body is a JSON object whose single key, carArchiveId, holds the given id. A server
 * response is posted unchanged, and any other exception becomes a locally built failure response,
 * so each call that is not cancelled posts exactly once.
 */
package com.calrafen.module_main.v3.violation_inquiry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryCarViolationRecordResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViolationInquiryViewModel : BaseViewModel() {

    /**
     * Carries both server responses and locally built failure responses, so observers must check
     * the code.
     */
    val queryCarViolationRecordResult = MutableLiveData<BaseResponse<QueryCarViolationRecordResult>>()


   fun requestViolationInquiry(currentCarId:String) {

       // The ViewModel's scope cancels the request when the ViewModel is cleared.
       viewModelScope.launch {
           val map: MutableMap<String, Any> = mutableMapOf()
           map["carArchiveId"] = currentCarId
           val response = try {
               withContext(Dispatchers.IO) {
                   ApiServiceManager.apiService
                       .queryCarViolationRecord(GsonUtils.toJson(map).toRequestBody())
               }
           } catch (e: CancellationException) {
               // Rethrown so that cancellation is not caught below and posted as a failed query.
               throw e
           } catch (e: Exception) {
               e.printStackTrace()
               // A failed query is posted with code -2, which the screen shows as a network error.
               queryCarViolationRecordResult.postValue(BaseResponse(-2, e.message))
               return@launch
           }

           queryCarViolationRecordResult.postValue(response)
       }


    }
}
