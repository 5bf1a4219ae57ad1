/*
 * Sends a car-insertion request body to the API and publishes the response in confirmInfo, moving
 * loadState from Loading to Success, or to Fail with the error message or a fallback text.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.component.service.ServiceManager
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

class ConfirmInfoModel : BaseViewModel() {

    val confirmInfo = MutableLiveData<BaseResponse<String>>()
    fun insertCar(body: RequestBody) = launch({
        loadState.value = LoadState.Loading()
        confirmInfo.value = async {
            ApiServiceManager.apiService.insertCar(body)
        }.await()
        // Both paths switch the popup loading off before the final state is set.
        ServiceManager.instant.PopupService?.loading(false)
        loadState.value = LoadState.Success()
    }, {
        ServiceManager.instant.PopupService?.loading(false)
        loadState.value = LoadState.Fail(it.message ?: "添加车辆失败")
    })

}
