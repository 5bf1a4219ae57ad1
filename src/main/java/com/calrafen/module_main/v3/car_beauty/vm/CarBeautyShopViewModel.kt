package com.calrafen.module_main.v3.car_beauty.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CarBeautyShopViewModel : ViewModel() {

    var technicianData: MutableLiveData<BaseResponse<Any>> = MutableLiveData()

    //根据公司id查询优惠券
    val requestMemberCouponByCompanyIdResult by lazy { MutableLiveData<BaseResponse<Any>>() }

    /**
     * 查询门店技师列表
     */
    fun queryTechnician(
        shopId: String,
        pageIndex: Int,
        pageSize: Int
    ) {
        viewModelScope.launch {
            // LinkedHashMap keeps insertion order, so the JSON body lists these fields in the
            // order they are put.
            val map = LinkedHashMap<String, Any>().apply {
                put("pageIndex", pageIndex)
                put("pageSize", pageSize)
                put("maintainShopId", shopId)
                // These two flags go out as the string "1", while the paging values go out as
                // numbers.
                put("isJob", "1")
                put("isTechnician", "1")
            }
            val async = async {
                requestTechnician(map)
            }
            val await = async.await()
            // postValue hands the result to the main thread; if several results arrive before it
            // runs, observers only get the last one.
            technicianData.postValue(await)
        }
    }

    //根据公司id查询优惠券
    fun requestMemberCouponByCompanyId(companyId: String) {
        viewModelScope.launch {
            val params = LinkedHashMap<String, Any>().apply {
                put("businessSence", 1)
                put("companyId", companyId)
            }
            // viewModelScope runs on the main dispatcher, so the value can be set directly here.
            requestMemberCouponByCompanyIdResult.value = ApiServiceManager.apiService.requestMemberCouponByCompanyId(
                GsonUtils.toJson(params).toRequestBody()
            )
        }
    }

    val submitOrderAppraiseResult by lazy { MutableLiveData<BaseResponse<Any>>() }

    /**
     * 新增用户评价接口
     */
    fun submitOrderAppraise(paramsMap: HashMap<String, Any>) {
        viewModelScope.launch {
            val async = async {
                ApiServiceManager.apiService.submitOrderAppraise(GsonUtils.toJson(paramsMap).toRequestBody())
            }
            val await = async.await()
            submitOrderAppraiseResult.postValue(await)
        }
    }

}
