package com.calrafen.module_main.v3.violation_inquiry

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryCarViolationRecordResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ViolationInquiryViewModel : BaseViewModel() {

    val queryCarViolationRecordResult = MutableLiveData<BaseResponse<QueryCarViolationRecordResult>>()


   /**
    * Sends a JSON body of the form {"carArchiveId": currentCarId}. The call runs on the IO
    * dispatcher.
    */
   fun requestViolationInquiry(currentCarId:String) {

       viewModelScope.launch {
           val map: MutableMap<String, Any> = mutableMapOf()
           map["carArchiveId"] = currentCarId
           val response = withContext(Dispatchers.IO) {
               ApiServiceManager.apiService
                   .queryCarViolationRecord(GsonUtils.toJson(map).toRequestBody())
           }

           // If several values are posted before the main thread runs, observers get only the
           // latest.
           queryCarViolationRecordResult.postValue(response)
       }


    }
}
