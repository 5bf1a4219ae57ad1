/*
 * Fetches the school list for a request body and exposes it through LiveData. getSchoolData sets
 * loadState to Loading, awaits the query, publishes the result to schoolData and then marks
 * Success. Otherwise launch's error handler reports Fail.
 */
package com.calrafen.module_learndrive.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ixdalix.wanandroid.api.ApiServiceManager
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetSchoolDataResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class LearnDriveViewModelNew: ViewModel() {
    val loadState = MutableLiveData<LoadState>()
    val schoolData = MutableLiveData<GetSchoolDataResult>()

    fun getSchoolData(body:RequestBody) {
        launch({
            loadState.value = LoadState.Loading()

            val result = async {
                ApiServiceManager.apiService.querySchoolListNew(body)
            }
            Log.e("result",result.toString())
            // schoolData is set before Success, so an observer reacting to Success already finds
            // the new list; if the query throws, this assignment is skipped and the previous value
            // stays.
            schoolData.value = result.await()

            loadState.value = LoadState.Success()
        }, {
            // A null error message falls back to a fixed default text.
            loadState.value = LoadState.Fail(it.message ?: "获取驾校列表失败")
        })
    }
}
