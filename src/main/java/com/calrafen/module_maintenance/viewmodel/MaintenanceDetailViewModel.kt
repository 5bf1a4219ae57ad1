/*
 * Loads a shop's detail, its technician team and its review list, and submits a maintenance
 * booking, each by passing the caller's RequestBody to ApiServiceManager.apiService inside launch.
 * Each method sets Loading, awaits the response, stores the whole BaseResponse in its LiveData and
 * then sets Success; on error it sets Fail with the message or a fixed fallback text. The three
 * queries share loadState, and booking uses bookingLoadState, so one indicator never changes the
 * other.
 */
package com.calrafen.module_maintenance.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.MaintainAppraiseData
import com.seldenia.base.bean.MaintenanceDetailData
import com.seldenia.base.bean.TechnicianData
import kotlinx.coroutines.async
import okhttp3.RequestBody

/**
 * 门店详情ViewModel
 */
class MaintenanceDetailViewModel : ViewModel() {

    // 门店详情、技师团队、评价列表的加载状态
    val loadState = MutableLiveData<LoadState>()

    // 预约加载状态
    val bookingLoadState = MutableLiveData<LoadState>()

    // 门店详情
    val maintenanceDetailData = MutableLiveData<BaseResponse<MaintenanceDetailData>>()

    // 技师团队信息
    val technicianData = MutableLiveData<BaseResponse<TechnicianData>>()

    // 评价列表
    val maintainAppraiseData = MutableLiveData<BaseResponse<MaintainAppraiseData>>()

    // 预约结果
    val maintainBookingOrderData = MutableLiveData<BaseResponse<Any>>()

    /**
     * 根据门店ID查询门店详情
     */
    fun getMaintainShopDetailById(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            // Calling await right after async suspends until the response arrives, so Success is
            // set only after the LiveData holds the new value.
            maintenanceDetailData.value = async {
                ApiServiceManager.apiService.getMaintainShopDetailById(body)
            }.await()
            loadState.value = LoadState.Success()
        }, {
            // Because the three queries share one loadState, a Fail here can't be told apart from
            // a Fail in the other two queries; maintenanceDetailData keeps its previous value.
            loadState.value = LoadState.Fail(it.message ?: "获取门店详情失败")
        })
    }

    /**
     * 查询技师团队信息
     */
    fun queryTechnician(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            technicianData.value = async {
                ApiServiceManager.apiService.queryTechnician(body)
            }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取技师团队信息失败")
        })
    }

    /**
     * 查询评价列表
     */
    fun queryMaintainAppraise(body: RequestBody) {
        launch({
            loadState.value = LoadState.Loading()
            maintainAppraiseData.value = async {
                ApiServiceManager.apiService.queryMaintainAppraise(body)
            }.await()
            loadState.value = LoadState.Success()
        }, {
            loadState.value = LoadState.Fail(it.message ?: "获取评价列表失败")
        })
    }

    /**
     * 维保预约
     */
    fun insertMaintainBookingOrder(body: RequestBody) {
        launch({
            bookingLoadState.value = LoadState.Loading()
            maintainBookingOrderData.value = async {
                ApiServiceManager.apiService.insertMaintainBookingOrder(body)
            }.await()
            // Success only means the call returned without reaching the error lambda; the
            // BaseResponse contents are left for observers of maintainBookingOrderData to check.
            bookingLoadState.value = LoadState.Success()
        }, {
            bookingLoadState.value = LoadState.Fail(it.message ?: "维保预约失败")
        })
    }
}
