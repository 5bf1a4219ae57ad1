/*
 * Fetches the company names that a complaint can target and publishes them through LiveData.
 * getCompanyData sends the request body to the API and stores the response in companyData. It
 * moves loadState from Loading to Success, or to Fail with the error message or a fixed fallback
 * text when the failure block runs.
 */
package com.calrafen.module_main.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.LoadState.Fail
import com.seldenia.base.api.vm.LoadState.Loading
import com.seldenia.base.api.vm.LoadState.Success
import com.seldenia.base.api.vm.launch
import com.seldenia.base.viewmodel.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

class SearchCompanyViewModel : BaseViewModel() {


    val loadState: MutableLiveData<LoadState> = MutableLiveData<LoadState>()

    val companyData: MutableLiveData<BaseResponse<List<String>>> =
        MutableLiveData<BaseResponse<List<String>>>()

    /**
     * 查询投诉对象的名称
     */
    fun getCompanyData(body: RequestBody) {

        launch({
            loadState.value = Loading()

            val result =
                async {
                    ApiServiceManager.apiService.getCompanyNameList(body)
                }
            Log.e("result", result.toString())
            // The data is stored before Success is set, so an observer reacting to Success already
            // finds the new response in companyData.
            companyData.value = result.await()

            loadState.value = Success()

        }, {
            loadState.value = Fail(it.message ?: "查找投诉对象失败")
        })
    }
}
