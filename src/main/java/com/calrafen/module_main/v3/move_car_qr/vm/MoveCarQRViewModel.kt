/*
 * Loads, adds, edits and deletes move-car QR records through moveCarQRApiService, running each
 * request on the IO dispatcher inside viewModelScope so work stops when the ViewModel is cleared.
 * Results are posted to LiveData rather than returned. Deleting posts nothing itself and instead
 * reloads the list.
 */
package com.calrafen.module_main.v3.move_car_qr.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetMemberCarMoveListResult
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.toRequestBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveCarQRViewModel : BaseViewModel() {

    val carMoveList = MutableLiveData<BaseResponse<GetMemberCarMoveListResult>>()
    /**
     * Shared by addCarMove and editCarMove, so an observer cannot tell which call produced a given
     * value.
     */
    val addCarMoveResult = MutableLiveData<BaseResponse<Any>>()

    //移车码信息
    fun getMemberCarMoveList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val stringToHex = ApiServiceManager.moveCarQRApiService.getMemberCarMoveList()
                // postValue is used because this runs on an IO thread, where setValue is not
                // allowed.
                carMoveList.postValue(stringToHex)
            }
        }
    }

    //编辑移车码
    fun editCarMove(id: String, phone: String, licensePlateNumber: String) {
        // linkedMapOf keeps insertion order, so the JSON fields come out as licensePlateNumber,
        // phone, id.
        val map = linkedMapOf<String, Any>("licensePlateNumber" to licensePlateNumber, "phone" to phone, "id" to id)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val requestBody = GsonUtils.toJson(map).toRequestBody()
                val responseBody = ApiServiceManager.moveCarQRApiService.editCarMove(requestBody)
                addCarMoveResult.postValue(responseBody)
            }
        }
    }

    //新增移车码
    fun addCarMove(phone: String, licensePlateNumber: String) {
        val map = linkedMapOf<String, Any>("licensePlateNumber" to licensePlateNumber, "phone" to phone)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val requestBody = GsonUtils.toJson(map).toRequestBody()
                val responseBody = ApiServiceManager.moveCarQRApiService.addCarMove(requestBody)
                addCarMoveResult.postValue(responseBody)
            }
        }
    }

    //删除移车码
    fun deleteCarMove(id: String) {
        val map = linkedMapOf<String, Any>("id" to id)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                ApiServiceManager.moveCarQRApiService.deleteCarMove(GsonUtils.toJson(map).toRequestBody())
                // Runs only after the delete call returns, so the reloaded list reflects the
                // removal; the delete response itself is discarded.
                getMemberCarMoveList()
            }
        }
    }

}
