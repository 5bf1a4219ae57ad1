/*
 * Fetches a school list over the network for a given request body and reports it through two
 * LiveData fields: loadState goes Loading, then Success or Fail, and schoolData is set before
 * Success.
 */
package com.calrafen.module_main.v2.vm.learndrive

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetSchoolDataResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class LearnDriveViewModelNew : ViewModel(){
    val loadState = MutableLiveData<LoadState>()

    val schoolData = MutableLiveData<GetSchoolDataResult?>()

    fun getSchoolData(body:RequestBody){
        launch({
            loadState.value = LoadState.Loading()
            val result = async { ApiServiceManager.getApiService().querySchoolListNew(body) }
            Log.e("result",result.toString())
            // Awaiting suspends until the request ends; if it throws, schoolData and Success are
            // skipped and the error handler below sets Fail.
            schoolData.value = result.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取驾校列表失败")
        })
    }
}
