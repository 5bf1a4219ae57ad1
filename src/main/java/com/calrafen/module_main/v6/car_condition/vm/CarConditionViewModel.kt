/*
 * Holds the car shown on the car-condition screen and the fetched assessment SKU in LiveData, and
 * uses both to place an order. requestConditionSkuInfo stores the SKU response, and
 * requestCreateCarConditionOrder reads that stored value together with the current car to show a
 * confirmation popup. On confirm it creates an order through the API. A positive price hands the
 * order to the pay service; a free report shows a loading popup, then opens the order detail. If
 * the SKU response has not arrived before ordering, the skuId is null and the price falls back to
 * zero, so the free path runs.
 */
package com.calrafen.module_main.v6.car_condition.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.base.component.service.interfaces.IPayService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.calrafen.module_main.v6.car_condition.widget.CarConditionOrderConfirmPopView
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.VehicleConditionAssessmentSkuInfoResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CarConditionViewModel : BaseViewModel() {
    val currentShowCar = MutableLiveData<ICarService.Car>()
    val requestConditionSkuInfoResult: MutableLiveData<BaseResponse<VehicleConditionAssessmentSkuInfoResult>> =
        MutableLiveData()

    fun requestConditionSkuInfo() {
        viewModelScope.launch {
            // Setting value directly works because viewModelScope dispatches on the main thread.
            requestConditionSkuInfoResult.value =
                ApiServiceManager.getApiService().getVehicleConditionAssessmentSkuInfo()
        }
    }

    fun requestCreateCarConditionOrder() {
        val skuInfoResultData = requestConditionSkuInfoResult.value
        val skuInfoResult: VehicleConditionAssessmentSkuInfoResult? = skuInfoResultData?.data
        val currentCar = currentShowCar.value
        // With no car set, nothing happens and no message is shown.
        if (currentCar != null) {
            // Missing fields show placeholder text; a missing SKU shows the price as "0.0".
            CarConditionOrderConfirmPopView
                .build(
                    currentCar.brandDetail ?: "未知型号",
                    (skuInfoResult?.price ?: 0.0f).toString(),
                    currentCar.licensePlate ?: "-",
                    currentCar.vin ?: "-"
                ) {
                    // Runs only when the popup is confirmed, and is cancelled if the ViewModel is
                    // cleared.
                    viewModelScope.launch {
                        val payMap = mapOf(
                            Pair("vin", currentCar.vin),
                            Pair("vpn", currentCar.licensePlate)
                        )

                        // The body nests the car data as a JSON string, e.g.
                        // {"sku":{"num":1,"skuId":…},"extendJson":"{\"vin\":…,\"vpn\":…}"}.
                        val map = mapOf(
                            Pair(
                                "sku", mapOf(
                                    Pair("num", 1),
                                    Pair("skuId", skuInfoResult?.skuId)
                                )
                            ),
                            Pair("extendJson", GsonUtils.toJson(payMap))
                        )

                        val jsonMap = GsonUtils.toJson(map)
                        val createOrderResult: BaseResponse<String> =
                            ApiServiceManager.getApiService().createAppOrder(jsonMap.toRequestBody())
                        val code = createOrderResult.code
                        // Any non-zero code counts as failure: the server message is toasted and
                        // no payment or navigation follows.
                        if (code != 0) {
                            ToastUtils.showShort(createOrderResult.message ?: "未知异常")
                            return@launch
                        }
                        val productPrice = skuInfoResult?.price ?: 0.0
                        // Only a price above zero goes to payment; a zero or missing price takes
                        // the free branch.
                        if (productPrice > 0.000) {
                            // Every builder step is null-safe, so if no pay service is registered
                            // the chain silently does nothing.
                            ServiceManager.getInstant().PayService
                                ?.builder(IPayService.ProductType.Other)
                                ?.setPayProductId(skuInfoResult?.skuId.toString())
                                ?.setPayProductName(skuInfoResult?.skuName ?: "综合车况评估报告")
                                ?.setPayProductPrice(productPrice)
                                ?.addPayResultCallback(object : IPayService.IPayResultListener {
                                    override fun onPayComplete(orderId: String) {
                                        ToastUtils.showShort("支付成功")
                                        ServiceManager.getInstant().AppRouteService?.openOrderDetail(orderId, OrderTypeEnum.CAR_CONDITION.code)
                                    }

                                    override fun onPayCancel() {
                                        ToastUtils.showShort("支付取消")
                                    }

                                    override fun onPayFailed(orderId: String, message: String?) {
                                        ToastUtils.showLong("支付失败")
                                    }
                                })
                                ?.rePay(createOrderResult.data, null)
                        } else {
                            ServiceManager.getInstant().PopupService?.loading(true, "生成中...")
                            // 免费报告
                            //免费报告延迟两秒在支付成功
                            delay(2000)
                            ServiceManager.getInstant().PopupService?.loading(false)

                            val orderId = createOrderResult.data
                            // A null order id is passed on as an empty string.
                            ServiceManager.getInstant().AppRouteService?.openOrderDetail(orderId?:"", OrderTypeEnum.CAR_CONDITION.code)
                        }
                    }
                }
                .show()
        }
    }
}
