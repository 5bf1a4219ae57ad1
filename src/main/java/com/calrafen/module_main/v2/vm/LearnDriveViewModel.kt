/*
 * Loads driving-school lists, the running VIP promotion and a VIP coupon through the shared API
 * service, and logs clicks on two study pages. The three list loaders each build a JSON body from
 * paging, location and filter values, and all post to the same driveSchoolList LiveData, so an
 * observer cannot tell which loader produced a result. The promotion goes to its own LiveData,
 * while the coupon result goes to a callback the caller passes in. Every request runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.calrafen.module_main.v2.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.route.FlutterRouteMap
import com.base.component.route.RouteMap
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.ApiServiceEnumGroup
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.bean.GetDriveSchoolParam
import com.seldenia.base.bean.PromotionResult
import com.seldenia.base.bean.QuerySchoolListResult
import com.seldenia.base.bean.VipPopSendVipCouponResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LearnDriveViewModel : BaseViewModel() {
    /**
     * All three list loaders post here, so when requests overlap, the response that arrives last
     * is the one observers keep.
     */
    val driveSchoolList = MutableLiveData<BaseResponse<QuerySchoolListResult>>()
    val queryVipInprogressPromotionResult =
        MutableLiveData<BaseResponse<PromotionResult>>()

    fun getRecommendDriveSchoolList() {
        val map = mutableMapOf<String, Any>()
        // Recommendations always ask for page 1 with 20 rows and ignore any PagerModule.
        map["pageSize"] = 20
        map["pageIndex"] = 1
        // With no location service, the coordinates fall back to 0.0 and the area code to an empty
        // string.
        map["longitude"] = ServiceManager.instant.LocationService?.getLastLocationLng() ?: 0.0
        map["latitude"] = ServiceManager.instant.LocationService?.getLastLocationLat() ?: 0.0
        map["areaId"] = ServiceManager.instant.LocationService?.selectedCityAreaCode ?: ""
        map["isRecommend"] = 1
        viewModelScope.launch {
            // The async block is awaited at once, so it behaves like a plain sequential call in
            // viewModelScope's context and does not switch to the IO dispatcher.
            val res = async {
                val json = GsonUtils.toJson(map)
                val body = json.toRequestBody()
                ApiServiceManager.apiService.querySchoolList(body)
            }.await()
            driveSchoolList.postValue(res)
        }
    }

    fun getDriveSchoolListV3(
        pagerModule: PagerModule,
        areaId: String?,
        sortType: String?,
        orderType: String?,
        driverLicense: Int?
    ) {
        val map = mutableMapOf<String, Any?>()
        map["pageSize"] = pagerModule.pageSize
        map["pageIndex"] = pagerModule.pageIndex
        map["longitude"] = ServiceManager.instant.LocationService?.getLastLocationLng() ?: 0.0
        map["latitude"] = ServiceManager.instant.LocationService?.getLastLocationLat() ?: 0.0
        // The caller's areaId wins, then the selected city's area code, then an empty string.
        map["areaId"] =
            areaId ?: ServiceManager.instant.LocationService?.selectedCityAreaCode ?: ""
        map[ApiServiceEnumGroup.DRIVERSCHOOL_SEARCH_SORT_TYPE.key] = sortType
        map[ApiServiceEnumGroup.DRIVERSCHOOL_SEARCH_ORDER_TYPE.key] = orderType
        // The server receives a list: null becomes [] and 3 becomes [3].
        map["driverLicense"] = if (driverLicense == null) mutableListOf() else mutableListOf(driverLicense)
        viewModelScope.launch {
            val res = async {
                val json = GsonUtils.toJson(map)
                val body = json.toRequestBody()
                ApiServiceManager.apiService.querySchoolList(body)
            }.await()
            driveSchoolList.postValue(res)
        }
    }

    fun getDriveSchoolList(
        pagerModule: PagerModule,
        getParams: GetDriveSchoolParam
    ) {
        // This writes into the caller's object, so the paging values from pagerModule replace
        // whatever getParams held before.
        getParams.pageIndex = pagerModule.pageIndex
        getParams.pageSize = pagerModule.pageSize

        viewModelScope.launch {
            val res = async {
                val json = GsonUtils.toJson(getParams)
                val body = json.toRequestBody()
                ApiServiceManager.apiService.querySchoolList(body)
            }.await()
            driveSchoolList.postValue(res)
        }
    }

    fun queryVipInprogressPromotion() {
        viewModelScope.launch {
            // The request runs on the IO dispatcher, and postValue then hands the result to
            // observers on the main thread.
            val res = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.queryVipInprogressPromotion()
            }
            queryVipInprogressPromotionResult.postValue(res)
        }
    }

    fun memberClickLogCreate(appRoute: IAppRouteService.AppRoute) {
        var clickTag: String? = null
        // Flutter routes are checked first. Of these, only the study home page is logged, with tag
        // "1", and every other Flutter route returns without a request. A missing FlutterService
        // counts as not Flutter.
        val isFlutter: Boolean = ServiceManager.instant.FlutterService?.findActivityByRouteName(appRoute.routeName.orEmpty()) ?: false
        if (isFlutter) {
            clickTag = if (FlutterRouteMap.FLUTTER_PAGE_STUDY_HOME.path == appRoute.routeName) {
                "1"
            } else {
                return
            }
        } else {
            // Native routes are logged, with tag "2", only for the third study page. Routes the
            // AppRouteService cannot find, or a missing service, return without logging.
            val isNative = ServiceManager.instant.AppRouteService?.findPageByRouteName(appRoute) ?: false
            if (!isNative) return
            if (RouteMap.NATIVE_PAGE_THIRD_STUDY.path == appRoute.routeName) {
                clickTag = "2"
            } else {
                return
            }
        }


        // The response is not read, so a failed log call has no effect on the caller.
        viewModelScope.launch {
            val map = mutableMapOf<String, String?>()
            map["clickTag"] = clickTag
            withContext(Dispatchers.IO) {
                val json = GsonUtils.toJson(map)
                val body = json.toRequestBody()
                ApiServiceManager.apiService.memberClickLogCreate(body)
            }
        }
    }

    fun queryVipPopSendVipCoupon(callback: (VipPopSendVipCouponResult?) -> Unit) {
        viewModelScope.launch {
            val res = withContext(Dispatchers.IO) {
                ApiServiceManager.apiService.vipPopSendVipCoupon()
            }
            // The callback receives the data only when code is 0, and null for any other code.
            if (res.code == 0) {
                callback(res.data)
            } else {
                callback(null)
            }
        }
    }

}
