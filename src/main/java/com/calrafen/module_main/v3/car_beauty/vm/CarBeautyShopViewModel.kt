/*
 * Backs the car beauty shop screens (shop list and detail, product categories and products, order
 * detail and appraisals, technicians, bookings and coupons). Each public method builds a parameter
 * map from its arguments and, for the shop queries, the location service, then launches a
 * coroutine in viewModelScope. Results are published through the matching LiveData field that the
 * UI observes. Some calls go straight to ApiServiceManager.apiService; the others go to helpers
 * that get this ViewModel. The calls share no state besides these fields, so they may run in any
 * order, and a later response replaces an earlier one in its field.
 */
package com.calrafen.module_main.v3.car_beauty.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.GetMemberCouponByCompanyIdResult
import com.seldenia.base.bean.GetOrderAppraiseResult
import com.seldenia.base.bean.GetOrderDetailResult
import com.seldenia.base.bean.MaintainAppraiseData
import com.seldenia.base.bean.MaintenanceDetailData
import com.seldenia.base.bean.MaintenanceResult
import com.seldenia.base.bean.QueryAppProductResult
import com.seldenia.base.bean.QueryChildCategoryResult
import com.seldenia.base.bean.TechnicianData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CarBeautyShopViewModel : BaseViewModel() {

    // 列表
    val maintenanceListResult =
        MutableLiveData<BaseResponse<MaintenanceResult>>()

    // 详情页
    val maintenanceDetailResult =
        MutableLiveData<BaseResponse<MaintenanceDetailData>>()

    // 产品服务查询一级分类目录
    val queryChildCategoryResult =
        MutableLiveData<BaseResponse<QueryChildCategoryResult>>()

    // 根据服务类型查询产品
    val queryAppProductResult =
        MutableLiveData<BaseResponse<QueryAppProductResult>>()

    // 获取订单详情
    val getOrderDetailResult =
        MutableLiveData<BaseResponse<GetOrderDetailResult>>()

    /**
     * Filled by getOrderAppraise with the raw response, including failed ones.
     */
    val getOrderAppraiseResult =
        MutableLiveData<BaseResponse<GetOrderAppraiseResult>>()

    /**
     * Both submitOrderAppraise overloads post here, so an observer can't tell which overload
     * produced a given value.
     */
    val submitOrderAppraiseResult =
        MutableLiveData<BaseResponse<Any>>()

    val technicianData =
        MutableLiveData<BaseResponse<TechnicianData>>()

    val maintainAppraiseData =
        MutableLiveData<BaseResponse<MaintainAppraiseData>>()

    /**
     * No method in this class sets it directly; the booking helper in insertMaintainBookingOrder
     * receives this ViewModel.
     */
    val insertMaintainBookingOrderResult =
        MutableLiveData<Boolean>()

    /**
     * Set with value rather than postValue, from a coroutine in viewModelScope.
     */
    val requestMemberCouponByCompanyIdResult =
        MutableLiveData<BaseResponse<GetMemberCouponByCompanyIdResult>>()

    /**
     * 获取商家信息
     * @param areaId 地址 code
     * */
    fun queryMaintainShop(
        pageIndex: Int,
        pageSize: Int,
        areaId: String?,
        // 排序规则
        orderByType: String?,
        serviceType: String?,
        matchBrand: String? = "1",
        unBrandMatchNum: String?,
        keyword: String? = null,
        hotWord: String? = null,
        extraParams: String? = null // 额外参数（JSON格式）
    ) {
        // The map is typed HashMap<String, Any>, so optional arguments are left out entirely
        // rather than sent as null.
        val map0 = HashMap<String, Any>()
        map0["pageIndex"] = pageIndex
        map0["pageSize"] = pageSize
        // With no location service, coordinates fall back to 0.0 instead of being left out.
        map0["latitude"] = ServiceManager.getInstant().LocationService?.getLastLocationLat() ?: 0.0
        map0["longitude"] = ServiceManager.getInstant().LocationService?.getLastLocationLng() ?: 0.0
        // Fallback order is the areaId argument, then the service's selected city code, then an
        // empty string.
        map0["areaId"] = areaId ?: ServiceManager.getInstant().LocationService?.selectedCityAreaCode ?: ""

        orderByType?.let { map0["orderByType"] = it }
        serviceType?.let { map0["serviceType"] = it }
        // matchBrand defaults to "1", but an explicit null drops the key.
        matchBrand?.let { map0["matchBrand"] = it }
        unBrandMatchNum?.let { map0["unBrandMatchNum"] = it }

        // Null and "" are both skipped, so an empty keyword means no keyword filter.
        if(keyword != null && keyword.isNotEmpty()){
            map0["keyword"] = keyword
        }

        if(hotWord != null && hotWord.isNotEmpty()){
            map0["hotWord"] = hotWord
        }

        if(!extraParams.isNullOrEmpty()){
            try {
                // The JSON is parsed with the type from ExtraParamsMapType. putAll runs last, so
                // extra keys override earlier ones: extraParams {"pageSize":50} replaces a
                // pageSize of 10.
                val extraMap: Map<String, Any> = GsonUtils.fromJson(extraParams, ExtraParamsMapType().type)
                map0.putAll(extraMap)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d("TEST", "extraParams 解析异常", "extraParams = $extraParams")
            }
        }

        viewModelScope.launch {
            // The launched coroutine's scope is passed along with the finished map.
            fetchMaintainShop(this, map0)
        }
    }

    /**
     * 获取商家详情
     * map 中需要携带经纬度参数
     * */
    fun queryMaintainShopDetail(
        id: String
    ) {
        val map0 = HashMap<String, Any>()
        map0["id"] = id
        // Each coordinate tries the last known location, then the selected city's coordinate, then
        // the string "0.0". The takeIf checks skip a null service or a null value at each step.
        map0["latitude"] = ServiceManager.getInstant().LocationService?.getLastLocationLat().takeIf { ServiceManager.getInstant().LocationService != null && it != null } ?: ServiceManager.getInstant().LocationService?.selectedLat.takeIf { ServiceManager.getInstant().LocationService != null && it != null } ?: "0.0"
        map0["longitude"] = ServiceManager.getInstant().LocationService?.getLastLocationLng().takeIf { ServiceManager.getInstant().LocationService != null && it != null } ?: ServiceManager.getInstant().LocationService?.selectedLng.takeIf { ServiceManager.getInstant().LocationService != null && it != null } ?: "0.0"
        viewModelScope.launch {
            fetchMaintainShopDetail(this, map0)
        }
    }

    /**
     * 查询需求服务一级目录
     * map 中需要携带 code = 100000000
     * */
    fun queryChildCategory(
    ) {
        // The code is fixed, so every call requests the same category list.
        val map0 = HashMap<String, Any>()
        map0["code"] = "100000000"
        viewModelScope.launch {
            CarBeautyShopViewModelQueryChildCategory(map0, this@CarBeautyShopViewModel).invoke(this)
        }
    }

    /**
     * 查询产品列表
     * map 中携带 companyId、品类 code
     * */
    fun queryAppProduct(companyId: String?, categoryCode: String?, pageIndex: Int, pageSize: Int) {
        val map0 = HashMap<String, Any>()
        // Null companyId or categoryCode is omitted; pageIndex and pageSize are always sent.
        companyId?.let {
            map0["companyId"] = companyId
        }
        categoryCode?.let {
            map0["categoryCode"] = categoryCode
        }
        map0["pageIndex"] = pageIndex
        map0["pageSize"] = pageSize
        viewModelScope.launch {
            CarBeautyShopViewModelQueryAppProduct(map0, this@CarBeautyShopViewModel).invoke(this)
        }
    }

    /**
     * A null id shows a toast and returns without a request. An empty string is not rejected and
     * is sent as is.
     */
    fun getOrderDetail(orderId: String?){
        if(orderId == null){
            ToastUtils.showShort("订单id不能为空")
            return
        }
        viewModelScope.launch {
            CarBeautyShopViewModelGetOrderDetail(orderId, this@CarBeautyShopViewModel).invoke(this)
        }
    }

    /***
     * 获取订单评价
     * */
    fun getOrderAppraise(orderId: String?){
        if(orderId == null){
            ToastUtils.showShort("订单id不能为空")
            return
        }
        viewModelScope.launch {
            // The deferred is awaited right away, so the request runs in order within this
            // coroutine.
            val dataConfigApi = async {
                ApiServiceManager.apiService.getOrderAppraise(
                    orderId
                )
            }

            val appraiseRes = dataConfigApi.await()
            getOrderAppraiseResult.postValue(appraiseRes)
        }
    }

    // 订单评价提交
    fun submitOrderAppraise(orderId: String?, appraiseList: List<HashMap<String, Any>>, reason: String?){
        if(orderId == null){
            ToastUtils.showShort("订单id不能为空")
            return
        }

        val map0 = HashMap<String, Any>()
        map0["orderId"] = orderId
        // A null reason is sent as an empty string; itemList is serialized by Gson as a JSON array
        // of the given maps.
        map0["reason"] = reason?:""
        map0["itemList"] = appraiseList

        viewModelScope.launch {
            val submitApi = async {
                ApiServiceManager.apiService.submitOrderAppraise(GsonUtils.toJson(map0).toRequestBody())
            }

            val submitRes = submitApi.await()
            submitOrderAppraiseResult.postValue(submitRes)
        }
    }

    /**
     * 查询门店技师列表
     */
    fun queryTechnician(
        shopId: String,
        pageIndex: Int,
        pageSize: Int
    ) {
        viewModelScope.launch {
            // LinkedHashMap keeps the insertion order pageIndex, pageSize, maintainShopId, isJob,
            // isTechnician. Both flags are always "1".
            val map = LinkedHashMap<String, Any>().apply {
                put("pageIndex", pageIndex)
                put("pageSize", pageSize)
                put("maintainShopId", shopId)
                put("isJob", "1")
                put("isTechnician", "1")
            }
            val async = async {
                requestTechnician(map)
            }
            val await = async.await()
            // The awaited response is posted whole; paging is left to the caller through pageIndex
            // and pageSize.
            technicianData.postValue(await)
        }
    }

    /**
     * Sends the shop id under the key "id" with paging values. fetchMaintainAppraise receives the
     * map and the launched scope.
     */
    fun queryMaintainAppraise(
        shopId: String,
        pageIndex: Int,
        pageSize: Int
    ) {
        val map = mutableMapOf<String, Any>()
        map["id"] = shopId
        map["pageIndex"] = pageIndex
        map["pageSize"] = pageSize
        viewModelScope.launch {
            fetchMaintainAppraise(this, map)
        }
    }

    /**
     * Builds a booking request from car, time, shops and contact data, then hands it to the
     * booking helper.
     */
    fun insertMaintainBookingOrder(
        bookingCarInfo: GetCarListResult.DataBean?,
        bookingTime: String?,
        maintainShopIds: List<String>?,
        name: String?,
        phone: String?,
        serviceRequire: ConfigInfo?,
        serviceRequireText: String?
    ) {
        val map = mutableMapOf<String, Any?>()
        map["bookingTime"] = bookingTime
        // A missing car turns each car field into "". bookingTime, name, phone and the service
        // values stay null when not given.
        map["brandId"] = bookingCarInfo?.brandId?: ""
        map["carType"] = bookingCarInfo?.carType?: ""
        map["licensePlateNumber"] = bookingCarInfo?.licensePlateNumber?: ""
        map["vin"] = bookingCarInfo?.vin?: ""
        // The whole shop id list goes under one key, so one booking request can name several
        // shops.
        map["maintainShopId"] = maintainShopIds
        map["name"] = name
        map["phone"] = phone
        map["serviceRequire"] = serviceRequire?.value
        map["serviceRequireText"] = serviceRequireText
        viewModelScope.launch {
            // The cast is unchecked, so null values stay in the map that the helper receives.
            @Suppress("UNCHECKED_CAST")
            CarBeautyShopViewModelInsertMaintainBookingOrder(map as Map<String, Any>, this@CarBeautyShopViewModel).invoke(this)
        }
    }

    //根据公司id查询优惠券
    fun requestMemberCouponByCompanyId(companyId: String?) {
        viewModelScope.launch {
            val params = LinkedHashMap<String, Any?>().apply {
                // businessSence is always 1; companyId is put even when null.
                put("businessSence", 1)
                put("companyId", companyId)
            }
            // viewModelScope runs on the main thread, so value can be set directly here.
            requestMemberCouponByCompanyIdResult.value = ApiServiceManager.apiService.requestMemberCouponByCompanyId(
                GsonUtils.toJson(params).toRequestBody()
            )
        }
    }

    /**
     * 新增用户评价接口
     */
    fun submitOrderAppraise(paramsMap: HashMap<String, Any>) {
        // Sends the caller's map as the JSON body unchanged, with none of the null-id check or
        // reason default of the other overload.
        viewModelScope.launch {
            val async = async {
                ApiServiceManager.apiService.submitOrderAppraise(GsonUtils.toJson(paramsMap).toRequestBody())
            }
            val await = async.await()
            submitOrderAppraiseResult.postValue(await)
        }
    }
}

/** 订单详情接口 */
internal suspend fun getOrderDetailRequest(orderId: String): BaseResponse<GetOrderDetailResult> =
    ApiServiceManager.apiService.getOrderDetail(orderId)
