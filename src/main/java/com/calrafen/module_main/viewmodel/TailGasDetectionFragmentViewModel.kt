/*
 * Requests the emissions inspection reports for the given request body and exposes the response in
 * imCheckReportResult. loadState goes to Loading before the call and to Success after the result
 * is stored. On failure it goes to Fail, carrying the error message or a fixed fallback text.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState.Fail
import com.seldenia.base.api.vm.LoadState.Loading
import com.seldenia.base.api.vm.LoadState.Success
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GasResult
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

class TailGasDetectionFragmentViewModel : BaseViewModel() {

    val imCheckReportResult: MutableLiveData<BaseResponse<List<GasResult>>> =
        MutableLiveData<BaseResponse<List<GasResult>>>()

    //查询尾气检测报告
    fun queryImCheckReport(body: RequestBody) {
        launch({
            //得到result表示成功了；如果抛出异常，则表示失败了
            loadState.value = Loading()

            val result =
                async {
                    ApiServiceManager.apiService.queryImCheckReport(body)

                }

            // The async request is awaited at once, so the call completes before the result and
            // then Success are published, in that order.
            imCheckReportResult.value =
                result.await()
            loadState.value = Success()

        }, {
            //其实这里的it就是产生的异常
            loadState.value = Fail(it.message ?: "获取尾气检测报告失败")
        })
    }


}
