/*
 * Loads paged appointment lists of two kinds, cancels bookings and submits appraisals, and
 * publishes each server reply through LiveData for the screen to observe. Most requests build a
 * map, turn it into a JSON request body with Gson, and call the API on the IO dispatcher. The
 * reply is then posted to the matching LiveData. A list or cancel failure posts a BaseResponse
 * with code -1 and the exception message to that same LiveData, so observers handle success and
 * failure in one place.
 */
package com.calrafen.module_main.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.v2.adapter.AppointmentListAdapter
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.GetCarListAppointmentResult
import com.seldenia.base.bean.GetLearnDriveResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.json.JSONObject

class AppointmentViewModel : BaseViewModel() {

    /**
     * Receives each page for type 维保预约, including the -1 failure response.
     */
    val maintenanceAppointment = MutableLiveData<BaseResponse<GetCarListAppointmentResult>>()

    val learnDriveAppointment = MutableLiveData<BaseResponse<GetLearnDriveResult>>()

    /**
     * Shared by both cancel methods, so an observer cannot tell from the value alone which cancel
     * produced it.
     */
    val cancelResponse = MutableLiveData<BaseResponse<JSONObject>>()

    /**
     * Set by both appraisal methods on success only; their failures are reported through loadState
     * instead.
     */
    val evaluateWei = MutableLiveData<BaseResponse<String>>()

    /**
     * pageSize and pageIndex are read from pagerModule when the call is made, so the pager must
     * already point at the wanted page.
     */
    fun getList(type: AppointmentListAdapter.Type, pagerModule: PagerModule) {
        launch({

            val json: MutableMap<String, Any?> = mutableMapOf()
            json["pageSize"] = pagerModule.pageSize
            json["pageIndex"] = pagerModule.pageIndex


            // Any type other than these two sends no request and posts nothing, on success or
            // failure.
            when (type) {
                AppointmentListAdapter.Type.维保预约 -> {
                    val queryMyOrderRequest = withContext(Dispatchers.IO) {
                        ApiServiceManager.apiService.queryMyOrder(
                            GsonUtils.toJson(json).toRequestBody()
                        )
                    }
                    // postValue is used because this may run off the main thread after
                    // withContext; it is safe from any thread.
                    maintenanceAppointment.postValue(queryMyOrderRequest)
                }
                AppointmentListAdapter.Type.学驾预约 -> {
                    val queryBookingOrderRequest = withContext(Dispatchers.IO) {
                        ApiServiceManager.apiService.queryBookingOrder(
                            GsonUtils.toJson(json).toRequestBody()
                        )
                    }
                    learnDriveAppointment.postValue(queryBookingOrderRequest)
                }
                else -> {
                }
            }
        }, {
            // A failed page is posted with code -1, so the list ends its refresh and shows the
            // network error view.
            when (type) {
                AppointmentListAdapter.Type.维保预约 -> maintenanceAppointment.postValue(BaseResponse(-1, it.message))
                AppointmentListAdapter.Type.学驾预约 -> learnDriveAppointment.postValue(BaseResponse(-1, it.message))
                else -> {
                }
            }
        })
    }

    /**
     * id : 预约ID
     * type : 取消原因类型
     * reasonContent : 取消原因
     */
    fun cancelMaintainBookingOrder(id: Int?, type: Int?, reasonContent: String?) {
        // The same three fields as cancelDriverBookingOrder are sent to a different endpoint, and
        // the reply goes to the same cancelResponse.
        launch({
            val json: MutableMap<String, Any?> = mutableMapOf()
            json["id"] = id
            json["cancelReasonType"] = type
            json["cancelReason"] = reasonContent
            val value = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.cancelMaintainBookingOrder(
                    GsonUtils.toJson(json).toRequestBody()
                )
            }
            cancelResponse.postValue(value)
        }, {
            cancelResponse.postValue(BaseResponse(-1, it.message))
        })
    }

    /**
     * id : 预约ID
     * type : 取消原因类型
     * reasonContent : 取消原因
     */
    fun cancelDriverBookingOrder(id: Int?, type: Int?, reasonContent: String?) {
        launch({
            val json: MutableMap<String, Any?> = mutableMapOf()
            json["id"] = id
            json["cancelReasonType"] = type
            json["cancelReason"] = reasonContent
            val value = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.cancelDriverBookingOrder(
                    GsonUtils.toJson(json).toRequestBody()
                )
            }
            cancelResponse.postValue(value)
        }, {
            cancelResponse.postValue(BaseResponse(-1, it.message))
        })
    }

    fun insertMaintenanceBookingOrderAppraise(body: RequestBody) {
        launch({
            // These appraisal methods assign with setValue, not postValue, so they depend on the
            // coroutine running on the main thread.
            loadState.value = LoadState.Loading()
            // async followed at once by await behaves like a direct call. The caller's body is
            // sent unchanged, with no map or Gson step.
            val insertBookingOrderAppraise = async {
                ApiServiceManager.apiService.insertBookingOrderAppraise(body)
            }
            // Success is set only after the value is stored, so an observer of loadState can read
            // evaluateWei at that point.
            evaluateWei.value = insertBookingOrderAppraise.await()
            loadState.value = LoadState.Success()
        }, {
            // If the exception has no message, this fallback text is shown.
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }

    /**
     * Mirrors the maintenance appraisal and differs only in the endpoint called.
     */
    fun insertLearnDriveBookingOrderAppraise(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            val insertBookingOrderAppraise = async {
                ApiServiceManager.apiService.insertdrivertrainBookingOrderAppraise(body)
            }
            evaluateWei.value = insertBookingOrderAppraise.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "暂无数据")
        })
    }
}
