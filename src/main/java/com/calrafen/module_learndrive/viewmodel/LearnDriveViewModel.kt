/*
 * Loads the driving school list and submits a registration booking, passing each API response to
 * dealData along with the LiveData to fill. Errors from the list request go to the error LiveData
 * from BaseViewModel, while booking errors go to bookError, so a failed booking can be handled
 * apart from other failures.
 */
package com.calrafen.module_learndrive.viewmodel

import ixdalix.wanandroid.api.ApiServiceManager
import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.bean.DriveBookSchoolParam
import com.seldenia.base.api.bean.GetDriveSchoolParam
import com.seldenia.base.api.vm.launchIO
import com.seldenia.base.dealData
import com.seldenia.base.viewmodel.BaseViewModel

class LearnDriveViewModel : BaseViewModel() {
    /**
     * The school list is kept as a String, not as parsed objects.
     */
    val schoolData = MutableLiveData<String>()

    val bookSchoolData = MutableLiveData<Int>()

    val bookError = MutableLiveData<Throwable>()

    /**
     * 获取驾校列表
     */
    fun getSchoolData(param: GetDriveSchoolParam) {
        launchIO(getErrorLiveData(),{
            dealData(ApiServiceManager.apiService.querySchoolList(param),schoolData)
        })
    }

    /**
     * 注册预约
     */
    fun bookSchool(param: DriveBookSchoolParam) {
        launchIO(bookError,{
            dealData(ApiServiceManager.apiService.bookSchool(param),bookSchoolData)
        })
    }
}
