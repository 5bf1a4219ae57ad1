/*
 * Drives a used-car valuation screen: it loads the registration-area tree, resolves an area from a
 * plate, requests a free valuation, and runs two paid valuation orders (big data and exact).
 * Inputs for each car sit in `map`, keyed by the car id's string form, and the car on screen sits
 * in `currentShowCar`. Both order methods read these two fields together with the matching SKU
 * LiveData. They then show a confirmation popup, submit the order and either start payment or open
 * the order detail. The SKU request should finish before an order method runs, or the popup shows
 * price "0.0" and sends a null skuId.
 */
package com.calrafen.module_main.v6.used_car

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.base.component.service.interfaces.IPayService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.calrafen.module_main.v6.used_car.widget.UsedCarBigDataOrderConfirmPopView
import com.calrafen.module_main.v6.used_car.widget.UsedCarOrderConfirmPopView
import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.BigDataCarValuationOrderSkuInfoResult
import com.seldenia.base.bean.GetAreaByLicensePlateResult
import com.seldenia.base.bean.GetCArValuationOrderSkuInfoResult
import com.seldenia.base.bean.GetCarValuationResult
import com.seldenia.base.bean.QueryAreaForTwoLevelResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 二手车估值 VM
 */
class UsedCarViewModel : BaseViewModel() {

    /**
     * 这是区域数组的缓存key
     */
    private val AREA_KEY = "area_key"

    // 上牌地区
    val queryAreaForTwoLevelResult = MutableLiveData<BaseResponse<QueryAreaForTwoLevelResult>>()

    /**
     * Filled only by getAreaByLicensePlate, which posts whatever the API returns, including error
     * codes.
     */
    val getAreaByLicensePlateResult = MutableLiveData<BaseResponse<GetAreaByLicensePlateResult>>()

    // 估值
    val getCarValuationResult = MutableLiveData<BaseResponse<GetCarValuationResult>>()

    // 获取精准估值的商品的详细 数据
    val getCArValuationOrderSkuInfoResult =
        MutableLiveData<BaseResponse<GetCArValuationOrderSkuInfoResult>>()

    // 获取大数据估值的商品的详细 数据
    val getBigDataCarValuationOrderSkuInfoResult =
        MutableLiveData<BaseResponse<BigDataCarValuationOrderSkuInfoResult>>()

    /**
     * 地区 多级 数据
     */
    fun queryAreaForTwoLevel() {
        // The coroutine starts on viewModelScope and switches to IO only for the cache read.
        viewModelScope.launch {

            val cacheData = withContext(Dispatchers.IO) {
                // 从缓存中读取
                ServiceManager.instant.CacheService?.getString(AREA_KEY)
            }

            // A cached string that is non-empty is parsed and used as is, and no network call is
            // made. Only a null or empty cache value reaches the API.
            val result: BaseResponse<QueryAreaForTwoLevelResult> = if (cacheData != null && cacheData.isNotEmpty()) {
                // FromJson会丢失类型，所以需要手动convert
                GsonUtils.fromJson(
                    cacheData,
                    object : TypeToken<BaseResponse<QueryAreaForTwoLevelResult>>() {}.type
                )
            } else {
                ApiServiceManager.apiService.queryAreaForTwoLevel()
            }

            // The value is posted before caching, and only a successful response with data is
            // written back under AREA_KEY.
            queryAreaForTwoLevelResult.postValue(result)

            // 请求数据保存到缓存中
            if (result.code == 0 && result.data != null) {
                // The whole BaseResponse is stored, not just its data, so a later call can parse
                // it back with the same TypeToken.
                ServiceManager.instant.CacheService?.set(AREA_KEY, GsonUtils.toJson(result))
            }
        }
    }

    /**
     * 根据车牌获取地区数据
     */
    fun getAreaByLicensePlate(licensePlateNumber: String) {
        viewModelScope.launch {

            // The body is a one-key JSON object, e.g. {"licensePlateNumber":"<plate>"}.
            val pama = mutableMapOf<String, Any>()
            pama["licensePlateNumber"] = licensePlateNumber

            // Serialising the body and making the request both happen on IO. The result comes back
            // to the launching context, where it is posted.
            val result = withContext(Dispatchers.IO) {
                val bodyStr = GsonUtils.toJson(pama)
                val body = bodyStr.toRequestBody()

                ApiServiceManager.apiService.getAreaByLicensePlate(body)
            }

            getAreaByLicensePlateResult.postValue(result)
        }
    }

    /**
     * 获取车辆估值数据
     */
    fun getCarValuation(
        carId: String,
        areaCode: String,
        mileage: String,
        date: Long
    ) {
        // loading
        ServiceManager.instant.PopupService?.loading(true)

        // The tracking event is recorded once per call, before the request is made and whatever
        // its outcome.
        ServiceManager.instant.MobClickPointService?.make("GUZHI_BUTTON_20201011")

        viewModelScope.launch {

            val params = mutableMapOf<String, Any>()
            params["id"] = carId
            // `mileage` must be numeric text. "3.5" becomes 3.5, so the JSON carries a number
            // rather than a string.
            params["mileage"] = mileage.toDouble()
            params["areaCode"] = areaCode
            // `date` is sent as a raw millisecond number under onLicensePlateDate.
            params["onLicensePlateDate"] = date

            // Any exception from building the body or from the request is logged, and the result
            // becomes null.
            val result = try {
                withContext(Dispatchers.IO) {
                    val bodyStr = GsonUtils.toJson(params)
                    val body = bodyStr.toRequestBody()

                    ApiServiceManager.apiService.getCarValuation(body)
                }
            } catch (e: Exception) {
                LogUtils.e(e)
                null
            }

            // The loading popup is hidden on the UI thread on both the success and the failure
            // path.
            ThreadUtils.runOnUiThread {
                ServiceManager.instant.PopupService?.loading(false)
            }

            // On failure the coroutine returns without posting, so observers keep the previous
            // valuation value.
            getCarValuationResult.postValue(result ?: return@launch)
        }
    }

    /**
     * 这是保存数据的地方，以车辆 id 为 key 保存每辆车的估值信息
     */
    val map: MutableMap<String, CarInfoData?> = mutableMapOf()

    /**
     * Its `id.toString()` is the key used to look up this car's inputs in `map`.
     */
    val currentShowCar = MutableLiveData<ICarService.Car>()

    /**
     * 请求大数据估值数据
     */
    fun requestCarBigDataValuation() {

        // Logs the stored inputs for the current car before the popup is built.
        LogUtils.d(this::class.java.simpleName, "大数据估值", GsonUtils.toJson(map[currentShowCar.value?.id.toString()]))

        val car = currentShowCar.value
        // The lookup runs before the null check. With no current car the key becomes "null".
        val data = map[car?.id.toString()]
        // This is null until requestCarBigDataSkuInfo has stored a response with data.
        val proData = getBigDataCarValuationOrderSkuInfoResult.value?.data

        // Without a current car nothing is shown and no request is made.
        car ?: return

        val title = car.brandDetail ?: "未知型号"
        // A missing SKU price falls back to zero, so the popup shows "0.0".
        val price = (proData?.price ?: 0f).toString()

        // 注意字段顺序
        val items = mutableListOf<UsedCarBigDataOrderConfirmPopView.GridItem>().apply {

            // 上牌日期
            val dataDate = data?.date ?: System.currentTimeMillis()
            // With no stored date, the current month is shown, but the request below still sends a
            // null date.
            val dateStr = TimeUtils.millis2String(dataDate, "yyyy年MM月")
            add(UsedCarBigDataOrderConfirmPopView.GridItem("上牌日期", dateStr))

            // 当前公里数
            add(UsedCarBigDataOrderConfirmPopView.GridItem("当前公里数", data?.mileage ?: "-"))

            // 上牌地区
            add(UsedCarBigDataOrderConfirmPopView.GridItem("上牌地区", data?.areaName ?: "-"))
        }

        // 展示弹窗确定订单
        UsedCarBigDataOrderConfirmPopView.build(title, price, items) {

            // Runs only when the user confirms in the popup. It reuses the `car`, `data` and
            // `proData` captured when the popup was built.
            viewModelScope.launch {

                val bigDataValuationParamDto = mutableMapOf<String, Any?>()
                bigDataValuationParamDto["areaCode"] = data?.areaCode
                bigDataValuationParamDto["areaName"] = data?.areaName
                bigDataValuationParamDto["id"] = car.id
                bigDataValuationParamDto["mileage"] = data?.mileage
                bigDataValuationParamDto["onLicensePlateDate"] = data?.date
                bigDataValuationParamDto["color"] = data?.color
                // paraTimes carries the numeric transfer count and paraTimesStr its display text.
                bigDataValuationParamDto["paraTimes"] = data?.transferNumber
                bigDataValuationParamDto["paraTimesStr"] = data?.transferNumberStr

                val pama = mutableMapOf<String, Any?>()
                // The request nests the car inputs:
                // {"bigDataValuationParamDto":{...},"skuId":...}.
                pama["bigDataValuationParamDto"] = bigDataValuationParamDto
                pama["skuId"] = proData?.skuId

                val bodyStr = GsonUtils.toJson(pama)
                val body = bodyStr.toRequestBody()

                // 申请下单接口
                val resultBase = ApiServiceManager.apiService.applyBigDataCarValuation(body)
                // A non-zero code shows the server message, or a generic one, and stops before any
                // payment or routing.
                if (resultBase.code != 0) {
                    ToastUtils.showShort(resultBase.message ?: "未知异常")
                    return@launch
                }

                val result = resultBase.data

                // Comparing with `true` sends a null result or a null flag to the else branch.
                if (true == result?.isNeedPay) {
                    // Payment is started with rePay for the order id returned by the apply call,
                    // so the user pays for the order just created. The price is converted to
                    // Double.
                    ServiceManager.instant.PayService
                        ?.builder(IPayService.ProductType.Other)
                        ?.setPayProductId(proData?.skuId.toString())
                        ?.setPayProductName(proData?.skuName ?: "大数据估值")
                        ?.setPayProductPrice((proData?.price ?: 0).toDouble())
                        ?.addPayResultCallback(object : IPayService.IPayResultListener {
                            // A successful payment opens the order detail typed as a big-data
                            // used-car order.
                            override fun onPayComplete(orderId: String) {
                                ToastUtils.showShort("支付成功")
                                ServiceManager.instant.AppRouteService?.openOrderDetail(
                                    orderId,
                                    OrderTypeEnum.USED_CAR_BIG_DATA.code
                                )
                            }

                            override fun onPayCancel() {
                                ToastUtils.showShort("支付取消")
                            }

                            // Only a toast is shown. The order created by the apply call is left
                            // as it is.
                            override fun onPayFailed(orderId: String, message: String?) {
                                ToastUtils.showLong("支付失败")
                            }
                        })
                        ?.rePay(result.orderId, null)
                } else {
                    // 生成一个订单
                    ServiceManager.instant.PopupService?.loading(true, "生成中...")
                    // The loading popup stays up for a fixed two seconds before routing. The delay
                    // suspends within viewModelScope and ends if that scope is cancelled.
                    delay(2000)
                    ServiceManager.instant.PopupService?.loading(false)

                    // 跳转到一个订单信息界面
                    ServiceManager.instant.AppRouteService?.openOrderDetail(
                        orderId = result?.orderId ?: "",
                        type = OrderTypeEnum.USED_CAR_BIG_DATA.code
                    )
                }
            }
        }.show()
    }

    /**
     * 申请精准估值
     */
    fun requestCarExactValuation() {

        // Same flow as the big-data order, but it uses the exact-valuation SKU and sends the full
        // set of condition fields.
        LogUtils.d(this::class.java.simpleName, "精准估值", GsonUtils.toJson(map[currentShowCar.value?.id.toString()]))

        val car = currentShowCar.value
        // As in the big-data method, a missing current car turns the key into "null" before the
        // return below.
        val data = map[car?.id.toString()]
        // This is filled by requestCarExactSkuInfo. Until then the price shows "0.0" and skuId is
        // null.
        val proData = getCArValuationOrderSkuInfoResult.value?.data

        car ?: return

        val title = car.brandDetail ?: "未知型号"
        val price = (proData?.price ?: 0f).toString()

        // 注意字段顺序
        val items = mutableListOf<UsedCarOrderConfirmPopView.GridItem>().apply {

            // 上牌日期
            val dataDate = data?.date ?: System.currentTimeMillis()
            // Falls back to the current month when no date is stored. The request still sends
            // whatever `data?.date` holds.
            val dateStr = TimeUtils.millis2String(dataDate, "yyyy年MM月")
            add(UsedCarOrderConfirmPopView.GridItem("上牌日期", dateStr))

            // 当前公里数
            add(UsedCarOrderConfirmPopView.GridItem("当前公里数", data?.mileage ?: "-"))

            // 上牌地区
            add(UsedCarOrderConfirmPopView.GridItem("上牌地区", data?.areaName ?: "-"))

            // 过户次数
            add(UsedCarOrderConfirmPopView.GridItem("过户次数", data?.transferNumberStr ?: "-"))

            // 车身颜色
            add(UsedCarOrderConfirmPopView.GridItem("车身颜色", data?.color ?: "-"))

            // 保养情况
            add(UsedCarOrderConfirmPopView.GridItem("保养情况", data?.maintenanceState ?: "-"))

            // 部件情况
            add(UsedCarOrderConfirmPopView.GridItem("部件情况", data?.componentState ?: "-"))

            // 内饰情况
            add(UsedCarOrderConfirmPopView.GridItem("内饰情况", data?.interiorState ?: "-"))

            // 外观情况
            add(UsedCarOrderConfirmPopView.GridItem("外观情况", data?.appearanceState ?: "-"))

            // 使用性质
            add(UsedCarOrderConfirmPopView.GridItem("使用性质", data?.useCharacter ?: "-"))
        }

        // 展示弹窗确定订单
        UsedCarOrderConfirmPopView.build(title, price, items) {

            // Launched only on confirmation, using the values captured when the popup was built.
            viewModelScope.launch {

                val paraDto = mutableMapOf<String, Any?>()
                paraDto["areaCode"] = data?.areaCode
                paraDto["areaName"] = data?.areaName
                paraDto["id"] = car.id
                paraDto["mileage"] = data?.mileage
                paraDto["onLicensePlateDate"] = data?.date
                paraDto["color"] = data?.color
                // The keys are paired with fields as follows: paraIn with interiorState, paraKind
                // with useCharacter, paraMaintain with maintenanceState, paraOut with
                // appearanceState and paraStatus with componentState. Swapping any pair changes
                // what the server receives.
                paraDto["paraIn"] = data?.interiorState
                paraDto["paraKind"] = data?.useCharacter
                paraDto["paraMaintain"] = data?.maintenanceState
                paraDto["paraOut"] = data?.appearanceState
                paraDto["paraStatus"] = data?.componentState
                paraDto["paraTimes"] = data?.transferNumber
                paraDto["paraTimesStr"] = data?.transferNumberStr

                val pama = mutableMapOf<String, Any?>()
                pama["paraDto"] = paraDto
                pama["skuId"] = proData?.skuId

                val bodyStr = GsonUtils.toJson(pama)
                val body = bodyStr.toRequestBody()

                // 申请下单接口
                val resultBase = ApiServiceManager.apiService.applyCarValuation(body)
                // On a non-zero code the server message is toasted and no order flow follows.
                if (resultBase.code != 0) {
                    ToastUtils.showShort(resultBase.message ?: "未知异常")
                    return@launch
                }

                val result = resultBase.data

                // Only an explicit true starts payment. A null data object falls through to the
                // order-detail route, with an empty order id.
                if (true == result?.isNeedPay) {
                    // 支付
                    ServiceManager.instant.PayService
                        ?.builder(IPayService.ProductType.Other)
                        ?.setPayProductId(proData?.skuId.toString())
                        ?.setPayProductName(proData?.skuName ?: "精准估值")
                        ?.setPayProductPrice(proData?.price ?: 0.0)
                        ?.addPayResultCallback(object : IPayService.IPayResultListener {
                            // On success the order detail opens with the exact-valuation order
                            // type.
                            override fun onPayComplete(orderId: String) {
                                ToastUtils.showShort("支付成功")
                                ServiceManager.instant.AppRouteService?.openOrderDetail(
                                    orderId,
                                    OrderTypeEnum.USED_CAR_EXACT.code
                                )
                            }

                            override fun onPayCancel() {
                                ToastUtils.showShort("支付取消")
                            }

                            // The failure toast ignores the message passed in.
                            override fun onPayFailed(orderId: String, message: String?) {
                                ToastUtils.showLong("支付失败")
                            }
                        })
                        ?.rePay(result.orderId, null)
                } else {
                    // 生成一个订单
                    ServiceManager.instant.PopupService?.loading(true, "生成中...")
                    // Keeps the "生成中..." loading visible for two seconds before routing to the
                    // order detail.
                    delay(2000)
                    ServiceManager.instant.PopupService?.loading(false)

                    // 跳转到一个订单信息界面
                    ServiceManager.instant.AppRouteService?.openOrderDetail(
                        orderId = result?.orderId ?: "",
                        type = OrderTypeEnum.USED_CAR_EXACT.code
                    )
                }
            }
        }.show()
    }

    /**
     * 请求精准估值商品数据
     */
    fun requestCarExactSkuInfo() {
        viewModelScope.launch {
            // `.value` is assigned in the launching context, so the order method reads the stored
            // response synchronously once the request has returned.
            getCArValuationOrderSkuInfoResult.value = ApiServiceManager.apiService.getCarValuationOrderSkuInfo()
        }
    }

    /**
     * 请求大数据估值商品数据
     */
    fun requestCarBigDataSkuInfo() {
        viewModelScope.launch {
            // The whole response is stored. If its data is null, the big-data popup later shows
            // price "0.0" and sends a null skuId.
            getBigDataCarValuationOrderSkuInfoResult.value =
                ApiServiceManager.apiService.getBigDataCarValuationOrderSkuInfo()
        }
    }
}
