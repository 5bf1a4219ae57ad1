/*
 * Sends a school booking request in an IO coroutine and uses dealData to route the response into
 * bookSchoolData. launchIO is given bookError, the Throwable LiveData kept next to the result.
 */
package com.calrafen.module_main.v2.vm.learndrive

import androidx.lifecycle.MutableLiveData

import com.seldenia.base.dealData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.DriveBookSchoolParam
import com.seldenia.base.api.vm.launchIO
import com.seldenia.base.viewmodel.BaseViewModel

class LearnDriveViewModel : BaseViewModel() {

    val schoolData = MutableLiveData<String>()


    val bookSchoolData = MutableLiveData<Int>()
    val bookError=MutableLiveData<Throwable>()
    fun bookSchool(param: DriveBookSchoolParam){
        launchIO(bookError){
           val search= ApiServiceManager.getApiService().bookSchool(param)
            search.dealData(bookSchoolData)
        }
    }
}
