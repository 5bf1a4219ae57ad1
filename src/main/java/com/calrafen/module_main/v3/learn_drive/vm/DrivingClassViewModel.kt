/*
 * Exposes two driving-school network calls to observers through LiveData. queryClassBySchoolId
 * wraps the school id in a JSON request body, runs the request on the IO dispatcher and posts the
 * whole response. bookSchool hands the request to launchIO together with bookError, and dealData
 * routes the booking result into bookSchoolData.
 */
package com.calrafen.module_main.v3.learn_drive.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.bean.DriveBookSchoolParam
import com.seldenia.base.api.vm.launchIO
import com.seldenia.base.bean.QueryClassBySchoolIdResult
import com.seldenia.base.dealData
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrivingClassViewModel : BaseViewModel() {

    /**
     * Holds the full response wrapper, not just its data, so observers can inspect it themselves;
     * it only changes when a query completes without throwing.
     */
    val queryClassBySchoolIdResult =
        MutableLiveData<BaseResponse<QueryClassBySchoolIdResult>>()

    fun queryClassBySchoolId(driverSchoolId: String) {
        // The coroutine is tied to viewModelScope, so it is cancelled with the ViewModel.
        viewModelScope.launch {
            try {
            withContext(Dispatchers.IO) {
                // postValue is required here because this runs on an IO thread, where
                // LiveData.setValue is not allowed.
                queryClassBySchoolIdResult.postValue(
                    ApiServiceManager.apiService.queryClassBySchoolId(
                        GsonUtils.toJson(mutableMapOf<String, Any>().also { map ->
                            map["driverSchoolId"] = driverSchoolId
                        }).toRequestBody()
                    )
                )
            }
            } catch (e: Exception) {
                // A failed query is only printed, so observers get no new value and keep whatever
                // response they last saw.
                e.printStackTrace()
            }
        }
    }


    val bookSchoolData = MutableLiveData<Int>()
    val bookError = MutableLiveData<Throwable>()

    /**
     * Results and errors come back only through bookSchoolData and bookError, never as a return
     * value.
     */
    fun bookSchool(param: DriveBookSchoolParam) {
        launchIO(bookError) {
            ApiServiceManager.apiService.bookSchool(param).dealData(bookSchoolData)
        }
    }


}
