/*
 * Wraps four API calls in LiveData fields that a screen can observe. Three of the methods share
 * one pattern: they set loadState to Loading, run the request through the base launch helper,
 * store the response in the matching LiveData, and then set Success. If the request fails, they
 * set Fail with the error's message, or a fixed text when that message is null. getCXInfoByVin
 * does not touch loadState and posts its result from viewModelScope. The calls are independent of
 * each other and need no set order.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCXInfoByVINResult
import com.seldenia.base.bean.GetCowTokenResult
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class LicenseInformationViewModel : BaseViewModel() {

    val verifyVininfo = MutableLiveData<BaseResponse<String>>()
    fun verifyVin(stringBody: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val verifyVininfo = async { ApiServiceManager.apiService.verifyVin(stringBody) }
            // The local deferred has the same name as the property, so the label is needed to
            // reach the LiveData. Because await suspends until the request finishes, Success is
            // set only after the value has been stored.
            this@LicenseInformationViewModel.verifyVininfo.value= verifyVininfo.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "vin码验证失败")
        })
    }

    val verifyCarArchive=MutableLiveData<BaseResponse<String>>()
    fun verifyCarArchive(stringBody: RequestBody){
        launch({
            loadState.value = LoadState.Loading()
            val verifyCarArchive = async { ApiServiceManager.apiService.verifyCarArchive(stringBody) }
            this@LicenseInformationViewModel.verifyCarArchive.value= verifyCarArchive.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "vin码验证失败")
        })

    }


    //七牛云token
    val getQiNiuYun = MutableLiveData<BaseResponse<GetCowTokenResult>>()
    fun getToken(body:RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val getQiNiuYun = async { ApiServiceManager.apiService.getFileToken(body) }
            this@LicenseInformationViewModel.getQiNiuYun.value= getQiNiuYun.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取七牛云token失败")
        })

    }

    val getCXInfoByVin=MutableLiveData<BaseResponse<List<GetCXInfoByVINResult.GetCXInfoByVINResultItem>>>()
    fun getCXInfoByVin(vin : String) {
        viewModelScope.launch {
            val getCXInfoByVIN =
                async { ApiServiceManager.apiService.getCXInfoByVIN(vin) }
            // This path never updates loadState, so observers get no loading or failure state for
            // it, only the posted response.
            getCXInfoByVin.postValue(getCXInfoByVIN.await())
        }
    }

}
