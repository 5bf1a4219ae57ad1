/*
 * Backs a car-archive screen by fetching maintenance, inspection, violation, valuation and
 * feedback data for the car currently held in currentShowCar. Most public methods read the car's
 * id or vin from currentShowCar, build a parameter map, launch in viewModelScope, run the request
 * on Dispatchers.IO and post the BaseResponse to the matching LiveData field. Other methods hand
 * the ViewModel itself or a caller callback to helper functions instead of posting here.
 * currentShowCar should be set before any query, or null id or vin values go into the maps.
 */
package com.calrafen.module_main.v5.car_file

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.CompleteResult
import com.seldenia.base.bean.GasResult
import com.seldenia.base.bean.GetCarArchiveExternalJumpMiniResult
import com.seldenia.base.bean.GetCarRecordResult
import com.seldenia.base.bean.GetCarValuationResult
import com.seldenia.base.bean.GetProposalInfoResult
import com.seldenia.base.bean.QueryCarMaintenanceManualResult
import com.seldenia.base.bean.QueryCarViolationRecordResult
import com.seldenia.base.bean.QueryMaintainRecByIncommingIdResult
import com.module.basemvvm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarFileViewModel: BaseViewModel() {

    /**
     * 当前车辆
     */
    val currentShowCar = MutableLiveData<ICarService.Car>()

    /**
     * 车辆保养手册
     */
    val queryCarMaintenanceManualResult = MutableLiveData<BaseResponse<QueryCarMaintenanceManualResult>>()

    /**
     * 本车保养记录
     */
    val record = MutableLiveData<BaseResponse<GetCarRecordResult>>()

    /**
     * 查询车辆钢印检查报告
     */
    val imCheckReportResult = MutableLiveData<BaseResponse<List<GasResult>>>()

    /**
     * 获取车辆完成单
     */
    val completedCertificateData = MutableLiveData<BaseResponse<List<CompleteResult>>>()

    /**
     * 车辆提案信息
     */
    val getProposalInfoData = MutableLiveData<BaseResponse<GetProposalInfoResult>>()

    /**
     * 查询保养记录详情
     */
    val queryMaintainRecByIncommingIdData = MutableLiveData<BaseResponse<QueryMaintainRecByIncommingIdResult>>()

    /**
     * 违章查询
     */
    val queryCarViolationRecordResult = MutableLiveData<BaseResponse<QueryCarViolationRecordResult>>()

    /**
     * 创建服务评价
     */
    val createRecordAppraiseResult = MutableLiveData<BaseResponse<String>>()

    /**
     * 创建保养建议反馈
     */
    val createRecordFeedbackResult = MutableLiveData<BaseResponse<String>>()

    /**
     * 车辆保养手册
     */
    fun queryCarMaintenanceManual() {
        viewModelScope.launch {
            val params = mutableMapOf<String, Any?>().apply {
                // A null currentShowCar puts a null "id" into the map rather than skipping the
                // key.
                put("id", currentShowCar.value?.id)
            }
            // The request runs on the IO dispatcher. postValue then hands the result to observers
            // on the main thread.
            queryCarMaintenanceManualResult.postValue(withContext(Dispatchers.IO) {
                queryCarMaintenanceManual(params)
            })
        }
    }

    /**
     * 车辆档案-保养记录
     */
    fun queryRecord(pageIndex: Int, pageSize: Int) {
        viewModelScope.launch {
            val params = mutableMapOf<String, Any?>().apply {
                put("vin", currentShowCar.value?.vin)
                put("pageSize", pageSize)
                // pageIndex and pageSize are passed through unchecked. If two pages are posted
                // before the main thread runs, postValue delivers only the later one to observers.
                put("pageIndex", pageIndex)
            }
            record.postValue(withContext(Dispatchers.IO) {
                queryRecord(params)
            })
        }
    }

    /**
     * 钢印
     */
    fun queryImCheckReport() {
        viewModelScope.launch {
            val params = HashMap<String, Any?>().apply {
                put("vin", currentShowCar.value?.vin)
            }
            imCheckReportResult.postValue(withContext(Dispatchers.IO) {
                queryImCheckReport(params)
            })
        }
    }

    fun getCompletedCertificateListForCar() {
        // Starts a second, independent coroutine. The proposal info and the certificate list may
        // post in either order.
        getProposalInfo()
        viewModelScope.launch {
            completedCertificateData.postValue(withContext(Dispatchers.IO) {
                // The label is needed because plain this inside withContext is the coroutine
                // scope, not the ViewModel.
                getCompletedCertificateListForCar(this@CarFileViewModel)
            })
        }
    }

    private fun getProposalInfo() {
        viewModelScope.launch {
            getProposalInfoData.postValue(withContext(Dispatchers.IO) {
                getProposalInfo(this@CarFileViewModel)
            })
        }
    }

    /**
     * 查询保养记录详情
     */
    fun queryMaintainRecByIncommingId(incomingInspectionId: String?) {
        viewModelScope.launch {
            // No IO switch or postValue here. The helper gets the ViewModel and handles its own
            // threading and results.
            queryMaintainRecByIncommingId(incomingInspectionId, this@CarFileViewModel)
        }
    }

    /**
     * 车辆基本信息修改
     */
    fun requestUpdateCarInfo(carId: Int?, mileage: String? = null, registerDate: Long? = null, isDefault: Boolean) {
        viewModelScope.launch {
            // The argument order differs from this method's parameter order: isDefault moves ahead
            // of mileage.
            updateCarInfo(carId, isDefault, mileage, registerDate, this@CarFileViewModel)
        }
    }

    fun getCarValuation(carId: String, mileage: String, date: Long, callback: (BaseResponse<GetCarValuationResult>) -> Unit) {
        viewModelScope.launch {
            // The callback is passed through unchanged. This class never stores or posts the
            // valuation result.
            requestCarValuation(carId, mileage, date, callback)
        }
    }

    /**
     * 违章查询
     */
    fun requestViolationInquiry() {
        viewModelScope.launch {
            val params = mutableMapOf<String, Any?>().apply {
                // The key here is carArchiveId, filled from the same car id that the manual query
                // sends as "id".
                put("carArchiveId", currentShowCar.value?.id)
            }
            queryCarViolationRecordResult.postValue(withContext(Dispatchers.IO) {
                requestViolationInquiry(params)
            })
        }
    }

    /**
     * 创建服务评价
     */
    fun createRecordAppraise(
        orderCode: String?,
        aerCompanyId: String?,
        maintainShopId: String?,
        otherReason: String,
        appraiseItemDtoList: MutableList<HashMap<String, Any>>,
    ) {
        // The map is built on the caller's thread before launching. appraiseItemDtoList goes in by
        // reference, so later changes to that list can show up in the request.
        val params = mutableMapOf<String, Any?>().apply {
            put("maintainShopId", maintainShopId)
            put("description", otherReason)
            put("appraiseList", appraiseItemDtoList)
            put("companyId", aerCompanyId)
            put("externalUniqueField", orderCode)
            put("source", 2)
        }
        viewModelScope.launch {
            createRecordAppraiseTask(params)
        }
    }

    /**
     * 创建保养建议反馈
     */
    fun createRecordFeedback(
        aerCompanyId: String?,
        maintainShopId: String?,
        type: String?,
        licensePlateNumber: String?,
        imgUrl: String?,
        description: String?,
        orderCode: String?
        ) {

        // Every field may be null and is still put into the map under its key.
        val params = mutableMapOf<String, Any?>().apply {
            put("companyId", aerCompanyId)
            put("maintainShopId", maintainShopId)
            put("type", type)
            put("licensePlateNumber", licensePlateNumber)
            put("maintainVoucherUrl", imgUrl)
            put("description", description)
            put("orderCode", orderCode)
        }

        viewModelScope.launch {
            createRecordFeedbackTask(params)
        }
    }

    /**
     * 获取车辆档案跳转
     */
    fun getCarArchiveExternalJumpMini(callback: (GetCarArchiveExternalJumpMiniResult?) -> Unit) {
        // Inside apply, this is the car service, so the ViewModel is passed by qualified this
        // below.
        ServiceManager.instant.CarService?.apply {
            if (hasCar()) {
                viewModelScope.launch {
                    val response = withContext(Dispatchers.IO) {
                        carArchiveExternalJumpMiniRequest(this@CarFileViewModel)
                    }
                    // Data is delivered only when code is 0 and data is non-null. Any other
                    // response gives the callback null.
                    if (response.code == 0 && response.data != null) {
                        // The callback runs after withContext returns, so it is back on
                        // viewModelScope's main dispatcher.
                        callback(response.data)
                    } else {
                        callback(null)
                    }
                }
            } else {
                // With no car the callback gets null at once, on the caller's thread, without a
                // request.
                callback(null)
            }
        } ?: kotlin.run {
            // Reached only when CarService is null, because apply returns its non-null receiver.
            // On every path the callback is called exactly once.
            callback(null)
        }


    }

}
