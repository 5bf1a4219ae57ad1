/*
 * Wraps four calls on the shared apiService, each taking a prepared RequestBody, and exposes their
 * responses as LiveData for a UI to observe. Each method runs the same sequence inside the base
 * launch helper: mark Loading, await the API call, post the response to its own LiveData, then
 * mark Success. A thrown error reaches the error lambda, which posts Fail with the exception
 * message or a fixed fallback text. Three methods report through the inherited loadState, and only
 * the booking call uses bookingLoadState.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.AppriseMentResult
import com.seldenia.base.bean.ImCheckUnqualifiedResult
import com.seldenia.base.bean.MaintenanceResult
import com.module.basemvvm.base.BaseViewModel
import kotlinx.coroutines.async
import okhttp3.RequestBody

class PendingFragmentViewModel : BaseViewModel() {


    /**
     * Kept apart from loadState so booking progress does not mix with the status of the three
     * query calls.
     */
    val bookingLoadState = MutableLiveData<LoadState>()


    val maintenanceListResult = MutableLiveData<BaseResponse<MaintenanceResult>>()

    val maintainBookingOrderData:MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    val appraiseMessageData:MutableLiveData<BaseResponse<AppriseMentResult>> = MutableLiveData()

    val ImCheckUnqualifiedData:MutableLiveData<BaseResponse<ImCheckUnqualifiedResult>> = MutableLiveData()

    val hasData = MutableLiveData<Boolean>()


    fun queryMaintainShop(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val data = async {
                // The async result is awaited at once, and the response is posted before Success,
                // so a Success observer finds the data already set.
                ApiServiceManager.apiService.queryMaintainShop(body)
            }
            maintenanceListResult.value = data.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "获取门店列表失败")

        })
    }

    fun insertMaintainBookingOrder(body: RequestBody) {
        launch(block = {
            bookingLoadState.value = LoadState.Loading()
            val data = async {
                // A failure here reports only through bookingLoadState and leaves
                // maintainBookingOrderData unchanged.
                ApiServiceManager.apiService.insertMaintainBookingOrder(body)
            }
            maintainBookingOrderData.value = data.await()
            bookingLoadState.value = LoadState.Success()
        }, error = {
            bookingLoadState.value = LoadState.Fail(it.message ?: "维保预约失败")

        })
    }


    fun getRecordAppraiseMessageByVin(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val data = async {
                // Because loadState is shared, overlapping calls to these methods can overwrite
                // each other's states.
                ApiServiceManager.apiService.getRecordAppraiseMessageByVin(body)
            }
            appraiseMessageData.value = data.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "获取维修评价信息失败")

        })
    }

    fun getImCheckUnqualified(body: RequestBody) {
        launch(block = {
            loadState.value = LoadState.Loading()
            val data = async {
                ApiServiceManager.apiService.getImCheckUnqualified(body)
            }
            ImCheckUnqualifiedData.value = data.await()
            loadState.value = LoadState.Success()
        }, error = {
            loadState.value = LoadState.Fail(it.message ?: "获取车辆异常信息报告失败")

        })
    }

}
