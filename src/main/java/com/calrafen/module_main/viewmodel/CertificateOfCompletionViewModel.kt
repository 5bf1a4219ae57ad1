/*
 * Fetches completion-inspection records, quotation info and maintenance details from the backend,
 * and exposes each raw BaseResponse through its own LiveData. Each request builds a one-key map,
 * serialises it with Gson into a request body, and calls ApiServiceManager.apiService inside
 * Dispatchers.IO. Requesting completion certificates also starts the quotation request, so one
 * call fills two LiveData.
 */
package com.calrafen.module_main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.launchIO
import com.seldenia.base.bean.CompleteResult
import com.seldenia.base.bean.GetProposalInfoResult
import com.seldenia.base.bean.QueryMaintainRecByIncommingIdResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 报价查询、保养详情、完工质检
 */
class CertificateOfCompletionViewModel : BaseViewModel() {

    /**
     * 完工质检
     */
    val completedCertificateData = MutableLiveData<BaseResponse<List<CompleteResult>>>()

    /**
     * 报价查询
     */
    val getProposalInfoData = MutableLiveData<BaseResponse<GetProposalInfoResult>>()

    /**
     *  保养详情
     */
    val queryMaintainRecByIncommingIdData = MutableLiveData<BaseResponse<QueryMaintainRecByIncommingIdResult>>()


    /**
     * The vin is sent unchanged as the "vin" field, for example {"vin":"ABC"}.
     */
    fun getCompletedCertificateListForCar(vin: String) {

        // This runs in its own coroutine, so the quotation and certificate responses may arrive in
        // either order.
        getProposalInfo(vin)

        launchIO {
            // withContext keeps the network call on the IO dispatcher, whatever dispatcher
            // launchIO uses.
            val data = withContext(Dispatchers.IO) {
                val paramsMap = mutableMapOf<String, Any>().apply {
                    put("vin", vin)
                }
                ApiServiceManager.apiService.getCompletedCertificateListForCar(
                    GsonUtils.toJson(paramsMap).toRequestBody()
                )
            }
            // postValue can be called from any thread; quick repeated posts may deliver only the
            // latest value to observers.
            completedCertificateData.postValue(data)
        }
    }

    private fun getProposalInfo(vin: String) {
        launchIO {
            val data = withContext(Dispatchers.IO) {
                val paramsMap = mutableMapOf<String, Any>().apply {
                    put("vin", vin)
                }
                ApiServiceManager.apiService.getProposalInfo(
                    GsonUtils.toJson(paramsMap).toRequestBody()
                )
            }
            getProposalInfoData.postValue(data)
        }
    }


    /**
     * The inspection id is sent under the key "incomingInspectionId".
     */
    fun queryMaintainRecByIncommingId(incomingInspectionId: String) {
        launchIO {
            val data = withContext(Dispatchers.IO) {
                val paramsMap = mutableMapOf<String, Any>().apply {
                    put("incomingInspectionId", incomingInspectionId)
                }
                ApiServiceManager.apiService.queryMaintainRecByIncommingId(
                    GsonUtils.toJson(paramsMap).toRequestBody()
                )
            }
            queryMaintainRecByIncommingIdData.postValue(data)
        }
    }

}
