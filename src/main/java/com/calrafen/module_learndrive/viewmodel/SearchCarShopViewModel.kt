/*
 * Runs the same school-list query as a BaseViewModel subclass. Each getSchoolData call emits
 * Loading, then puts the awaited result into schoolData, then emits Success. A failure handled by
 * launch's second lambda becomes Fail carrying the error message.
 */
package com.calrafen.module_learndrive.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import ixdalix.wanandroid.api.ApiServiceManager
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetSchoolDataResult
import com.seldenia.base.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

class SearchCarShopViewModel:BaseViewModel()  {
    val loadState = MutableLiveData<LoadState>()
    val schoolData = MutableLiveData<GetSchoolDataResult>()

    fun getSchoolData(body: RequestBody) {
        launch(
            {
                loadState.value = LoadState.Loading()

                val result = async {
                    ApiServiceManager.apiService.querySchoolListNew(body)
                }
                Log.e("result",result.toString())
                // Setting schoolData before Success means observers reacting to Success already
                // see the new data; when await throws, this line never runs and schoolData keeps
                // its earlier value.
                schoolData.value = result.await()

                loadState.value = LoadState.Success()
            }, {
                loadState.value = LoadState.Fail(it.message ?: "获取驾校列表失败")
            })
    }
}
