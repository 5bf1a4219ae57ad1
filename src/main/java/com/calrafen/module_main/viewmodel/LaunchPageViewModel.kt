/*
 * Fetches the launch-page advertisement and posts the response to launchPage; on failure
 * launchPage is left unchanged, so observers receive no value.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.QueryAdvertisementResult
import kotlinx.coroutines.async

class LaunchPageViewModel : ViewModel() {

    val launchPage = MutableLiveData<BaseResponse<QueryAdvertisementResult>>()

    fun queryAdvertisement() {
        launch({
            // The async is awaited at once, so the request behaves like a plain sequential call.
            val result = async { ApiServiceManager.apiService.queryAdvertisement() }
            launchPage.value = result.await()
        }, {
            // errors are ignored here
        })
    }
}
