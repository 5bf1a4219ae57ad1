/*
 * Wraps the order screens' backend calls: order list, detail, cancel, create, payment info and
 * report lookup. Each method builds a parameter map where needed, serialises it to JSON with
 * GsonUtils as the request body, and calls ApiServiceManager.apiService inside a viewModelScope
 * coroutine. List, detail and cancel results are posted to LiveData fields for observers. Create,
 * payment and report results go to callbacks supplied by the caller instead. All requests are tied
 * to the ViewModel's scope, so they are cancelled when the ViewModel is cleared.
 */
package com.calrafen.module_main.v3.order.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetOrderDetailResult
import com.seldenia.base.bean.QueryAppOrderResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class OrderViewModelV3 : BaseViewModel() {

    /**
     * Holds the whole response, including code and message, so observers decide for themselves
     * whether the query succeeded.
     */
    val queryAppOrderResult = MutableLiveData<BaseResponse<QueryAppOrderResult>>()

    /**
     * 查询订单列表
     */
    fun queryAppOrder(pagerModule: PagerModule, queryStatus: Int?) {
        val paramsMap = hashMapOf<String, Any?>().apply {
            put("pageIndex", pagerModule.pageIndex)
            put("pageSize", pagerModule.pageSize)
            put("queryStatus", queryStatus)
            // Every page request sends this same fixed set of eight type codes, so showing another
            // order type means adding its code here.
            put(
                "orderTypeList",
                arrayListOf(
                    OrderTypeEnum.CAR_BEAUTY.code,
                    OrderTypeEnum.MOVING.code,
                    OrderTypeEnum.DIDI_SALE_OIL.code,
                    OrderTypeEnum.MOVING_CAR_QR.code,
                    OrderTypeEnum.USED_CAR_EXACT.code,
                    OrderTypeEnum.SALE_BY_PROXY.code,
                    OrderTypeEnum.USED_CAR_BIG_DATA.code,
                    OrderTypeEnum.CAR_CONDITION.code
                )
            )
        }
        viewModelScope.launch {
            val response = ApiServiceManager.apiService.queryAppOrder(
                GsonUtils.toJson(paramsMap).toRequestBody()
            )
            // postValue hands the value to the main thread; if two pages return before it runs,
            // observers see only the later response.
            queryAppOrderResult.postValue(response)
        }
    }

    val getOrderDetailResult = MutableLiveData<BaseResponse<GetOrderDetailResult>>()
    fun getOrderDetail(orderId: String?) {
        // Only null is rejected here; an empty string still goes to the server.
        if (orderId == null) {
            ToastUtils.showShort("订单id不能为空")
            return
        }
        viewModelScope.launch {
            val getOrderDetailRes = async {
                ApiServiceManager.apiService.getOrderDetail(orderId)
            }.await()
            getOrderDetailResult.postValue(getOrderDetailRes)
        }
    }

    // 订单取消
    val cancelOrderResult = MutableLiveData<BaseResponse<Any>>()
    fun cancelOrder(orderId: String?, cancelReason: String?) {
        if (orderId == null) {
            ToastUtils.showShort("订单id不能为空")
            return
        }
        // cancelReason may be null and is put in the map as is.
        val paramsMap = hashMapOf<String, Any?>().apply {
            put("orderId", orderId)
            put("cancelReason", cancelReason)
        }
        viewModelScope.launch {
            val getOrderDetailRes = async {
                ApiServiceManager.apiService.cancelOrder(
                    GsonUtils.toJson(paramsMap).toRequestBody()
                )
            }.await()
            cancelOrderResult.postValue(getOrderDetailRes)
        }
    }

    /**
     * 创建订单
     */
    fun createAppOrder(
        companyId: String?,
        productId: String?,
        couponId: String?,
        callback: (Boolean, String?, String?) -> Unit
    ) {
        val paramsMap = hashMapOf<String, Any?>().apply {
            put("companyId", companyId)
            put("memberCouponId", couponId)
            // The product is sent as a single sku entry whose quantity is always 1; couponId goes
            // under the key memberCouponId.
            put(
                "sku", hashMapOf<String, Any?>().apply {
                    put("skuId", productId)
                    put("num", 1)
                }
            )
        }
        viewModelScope.launch {
            val response = async {
                ApiServiceManager.apiService.createAppOrder(
                    GsonUtils.toJson(paramsMap).toRequestBody()
                )
            }.await()
            // Success means code 0. The third argument is never null: it is the server message, or
            // the default text when the message is null, even on success.
            callback.invoke(response.code == 0, response.data, response.message ?: "订单创建失败")
        }
    }

    /**
     * 获取订单支付信息
     */
    fun requestOrderPayInfo(
        orderId: String?,
        payChannel: String?,
        callback: (String?) -> Unit,
        error: (String?) -> Unit
    ) {
        val paramsMap = hashMapOf<String, Any?>().apply {
            put("orderId", orderId)
            put("payChannel", payChannel)
        }
        viewModelScope.launch {
            val response = async {
                ApiServiceManager.apiService.getOrderPayInfo(
                    GsonUtils.toJson(paramsMap).toRequestBody()
                )
            }.await()
            if (response.code == 0) {
                // pay_info is null when data is null, and the success callback still runs with
                // that null.
                callback.invoke(response.data?.pay_info)
            } else {
                error.invoke(response.message)
            }
        }
    }

    /**
     * 获取订单查看报告
     */
    fun requestOrderViewReport(orderId: String, callback: (BaseResponse<String>) -> Unit) {
        viewModelScope.launch {
            // The raw response is passed on unchecked, so the callback must test its code itself.
            callback.invoke(ApiServiceManager.apiService.requestOrderViewReport(orderId))
        }
    }
}
