/*
 * Sends appointment-list and appraisal requests and publishes their responses to observers. Each
 * public method passes a prepared request body to the shared API service and stores the response
 * in a LiveData field. Every call first sets loadState to Loading, then stores the response, then
 * sets Success, so an observer that sees Success can already read the new data. All methods share
 * the one loadState, so calls that overlap overwrite each other's status.
 */
package com.calrafen.module_appointment.viewmodel

import ixdalix.wanandroid.api.ApiServiceManager
import ixdalix.wanandroid.bean.BaseResponse
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCarListAppointmentResult
import com.seldenia.base.bean.GetLearnDriveResult
import kotlinx.coroutines.async
import okhttp3.RequestBody

class MaintenanceAppointmentViewModel : ViewModel() {
    //网络加载状态
    val loadState = MutableLiveData<LoadState>()

    val getOrderList = MutableLiveData<BaseResponse<GetCarListAppointmentResult>>()
    /**
     * The async result is awaited at once, so the request runs sequentially inside the block. If
     * the call throws, the assignment is skipped, getOrderList keeps its previous response, and
     * loadState gets the exception message or the fallback text.
     */
    fun getOrderList(body: RequestBody) {
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val result1 =
                    async { ApiServiceManager.getApiService().queryMyOrder(body) }
                getOrderList.value = result1.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "获取预约列表失败")
            }
        )
    }

    val getDriveOrderList = MutableLiveData<BaseResponse<GetLearnDriveResult>>()
    /**
     * Same flow as getOrderList, but for the driving-lesson booking list.
     */
    fun getDriveOrderList(body: RequestBody) {
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val result1 =
                    async { ApiServiceManager.getApiService().queryBookingOrder(body) }
                getDriveOrderList.value = result1.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "获取学驾预约列表失败")
            }
        )
    }

    val evaluateWei = MutableLiveData<BaseResponse<String>>()
    /**
     * Publishes to evaluateWei, the field also written by the two appraisal submits after it.
     */
    fun insertBookingOrderAppraise(body: RequestBody) {
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val result1 =
                    async { ApiServiceManager.getApiService().insertBookingOrderAppraise(body) }
                evaluateWei.value = result1.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "暂无数据")
            }
        )
    }

    fun insertdrivertrainBookingOrderAppraise(body: RequestBody) {
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val result1 =
                    async { ApiServiceManager.getApiService().insertdrivertrainBookingOrderAppraise(body) }
                evaluateWei.value = result1.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "暂无数据")
            }
        )
    }

    val evaluateShop = MutableLiveData<BaseResponse<String>>()

    /**
     * Stores its response in evaluateWei, like the two appraisal methods above.
     */
    fun insertCarQuestionAppraise(body: RequestBody){
        launch(
            block = {
                loadState.value = LoadState.Loading()
                val result1 =
                    async { ApiServiceManager.getApiService().insertCarQuestionAppraise(body) }
                evaluateWei.value = result1.await()
                loadState.value = LoadState.Success()
            },
            error = {
                loadState.value = LoadState.Fail(it.message ?: "暂无数据")
            }
        )
    }

    val evaluateDrive = MutableLiveData<BaseResponse<String>>()
}
