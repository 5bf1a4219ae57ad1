/*
 * Loads driving-school data for one screen: school details, booking, training and exam grounds,
 * linked service shops, and ground and school images. Each request method builds a body, launches
 * a coroutine in viewModelScope, awaits the matching ApiServiceManager.apiService call and assigns
 * the response to its own MutableLiveData for observers. The requests share no state and may be
 * called in any order. Calling one method twice starts two coroutines, and its LiveData keeps
 * whichever response is assigned last.
 */
package com.calrafen.module_main.v6.school

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetAroundImgResult
import com.seldenia.base.bean.GetSchoolDetailResult
import com.seldenia.base.bean.GetServiceShopResult
import com.seldenia.base.bean.GetTrainAroundResult
import com.seldenia.base.bean.QueryDiverSchoolFileResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.PagerModule
import kotlinx.coroutines.launch
import okhttp3.RequestBody.Companion.toRequestBody

class SchoolViewModel : BaseViewModel() {

    /**
     * Each of the eight LiveData fields has exactly one writer, the request method named after it.
     */
    val requestBookSchoolResult = MutableLiveData<BaseResponse<Int>>()
    val requestSchoolDetailResult = MutableLiveData<BaseResponse<GetSchoolDetailResult>>()

    /**
     * The training-ground and exam-ground results share GetTrainAroundResult because both come
     * from queryDriverSchoolGround. Only the "type" value in the request tells them apart.
     */
    val requestDriverSchoolTrainGroundResult =
        MutableLiveData<BaseResponse<GetTrainAroundResult>>()
    val requestDriverSchoolExamGroundResult =
        MutableLiveData<BaseResponse<GetTrainAroundResult>>()
    val requestDriverSchoolShopByIdResult =
        MutableLiveData<BaseResponse<GetServiceShopResult>>()
    /**
     * Both ground-image results come from queryGroundFile and are split by the "groundType" value
     * sent.
     */
    val requestDriverSchoolTrainImgResult =
        MutableLiveData<BaseResponse<GetAroundImgResult>>()
    val requestDriverSchoolGroundImgResult =
        MutableLiveData<BaseResponse<GetAroundImgResult>>()
    /**
     * School images use a separate endpoint, queryDriverSchoolFile, and a different result type
     * from the ground images.
     */
    val requestDriverSchoolShopImgResult =
        MutableLiveData<BaseResponse<QueryDiverSchoolFileResult>>()


    /**
     * Set only by requestSchoolDetail, before its request starts, so it holds the last requested
     * id even while that request is still pending.
     */
    var id = ""

    /**
     * 根据id查询驾校详情
     */
    fun requestSchoolDetail(id: String) {
        this.id = id
        // The coroutine is cancelled when the ViewModel is cleared, so a late response is never
        // assigned. viewModelScope runs on the main dispatcher, so setting value directly is
        // allowed.
        viewModelScope.launch {
            // The body is the Gson JSON of a one-entry map with key "id". toRequestBody encodes it
            // as UTF-8 and sets no content type.
            requestSchoolDetailResult.value = ApiServiceManager.apiService.getDriverSchoolDetail(
                GsonUtils.toJson(
                    mutableMapOf<String, Any?>("id" to id)
                ).toRequestBody()
            )
        }
    }

    /**
     * 驾校预约
     */
    fun requestBookSchool(params: String) {
        viewModelScope.launch {
            // params is sent unchanged, so the caller must pass an already-serialized body; unlike
            // the other methods, no map is built here.
            requestBookSchoolResult.value =
                ApiServiceManager.apiService.bookSchoolV2(
                    params.toRequestBody()
                )
        }
    }

    /**
     * 根据Id查询驾校训练场
     */
    fun requestDriverSchoolTrainGround(schoolId: String?, pagerModule: PagerModule) {
        viewModelScope.launch {
            // Sends type 1 to the shared ground endpoint, while requestDriverSchoolExamGround
            // sends type 2. Swapping these values would swap the two result LiveData. Paging comes
            // straight from pagerModule.
            requestDriverSchoolTrainGroundResult.value =
                ApiServiceManager.apiService.queryDriverSchoolGround(
                    GsonUtils.toJson(
                        mutableMapOf<String, Any?>(
                            "driverSchoolId" to schoolId,
                            "pageIndex" to pagerModule.pageIndex,
                            "pageSize" to pagerModule.pageSize,
                            "type" to 1
                        )
                    ).toRequestBody()
                )
        }
    }

    /**
     * 根据Id查询考场
     */
    fun requestDriverSchoolExamGround(schoolId: String?, pagerModule: PagerModule) {
        viewModelScope.launch {
            requestDriverSchoolExamGroundResult.value =
                ApiServiceManager.apiService.queryDriverSchoolGround(
                    GsonUtils.toJson(
                        mutableMapOf<String, Any?>(
                            "driverSchoolId" to schoolId,
                            "pageIndex" to pagerModule.pageIndex,
                            "pageSize" to pagerModule.pageSize,
                            "type" to 2
                        )
                    ).toRequestBody()
                )
        }
    }

    /**
     * 根据Id查询驾校下关联的服务商家
     */
    fun requestDriverSchoolShopById(schoolId: String?, pagerModule: PagerModule) {
        viewModelScope.launch {
            // The coordinates are read when the map is built. The safe calls yield null for both
            // when LocationService is absent, and those nulls go into the map.
            requestDriverSchoolShopByIdResult.value =
                ApiServiceManager.apiService.queryDriverSchoolShopById(
                    GsonUtils.toJson(
                        mutableMapOf<String, Any?>(
                            "driverSchoolId" to schoolId,
                            "pageSize" to pagerModule.pageSize,
                            "pageIndex" to pagerModule.pageIndex,
                            "curlongitude" to ServiceManager.getInstant().LocationService?.getLastLocationLng(),
                            "curlatitude" to ServiceManager.getInstant().LocationService?.getLastLocationLat()
                        )
                    ).toRequestBody()
                )
        }
    }


    /**
     * 获取训练场图片
     */
    fun requestDriverSchoolTrainImg(id: String, pagerModule: PagerModule) {
        viewModelScope.launch {
            // groundType 1 here and 2 in requestDriverSchoolGroundImg select which ground's images
            // queryGroundFile returns. This method alone takes a non-null id.
            requestDriverSchoolTrainImgResult.value =
                ApiServiceManager.apiService.queryGroundFile(
                    GsonUtils.toJson(
                        mutableMapOf<String, Any?>(
                            "driverSchoolId" to id,
                            "pageSize" to pagerModule.pageSize,
                            "pageIndex" to pagerModule.pageIndex,
                            "groundType" to 1
                        )
                    ).toRequestBody()
                )
        }
    }

    /**
     * 查询考场图片
     */
    fun requestDriverSchoolGroundImg(schoolId: String?, pagerModule: PagerModule) {
        viewModelScope.launch {
            // groundType 2 pairs with the exam-ground listing's type 2 on the same school.
            requestDriverSchoolGroundImgResult.value =
                ApiServiceManager.apiService.queryGroundFile(
                    GsonUtils.toJson(
                        mutableMapOf<String, Any?>(
                            "driverSchoolId" to schoolId,
                            "pageSize" to pagerModule.pageSize,
                            "pageIndex" to pagerModule.pageIndex,
                            "groundType" to 2
                        )
                    ).toRequestBody()
                )
        }
    }

    /**
     * 查询驾校图片
     */
    fun requestDriverSchoolShopImg(schoolId: String?, pagerModule: PagerModule) {
        viewModelScope.launch {
            // No type field is sent; only the school id and the paging values select the results.
            requestDriverSchoolShopImgResult.value =
                ApiServiceManager.apiService.queryDriverSchoolFile(
                    GsonUtils.toJson(
                        mutableMapOf<String, Any?>(
                            "driverSchoolId" to schoolId,
                            "pageSize" to pagerModule.pageSize,
                            "pageIndex" to pagerModule.pageIndex
                        )
                    ).toRequestBody()
                )
        }
    }
}
