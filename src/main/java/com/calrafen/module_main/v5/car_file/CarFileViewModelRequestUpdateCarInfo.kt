/*
 * Updates a car's archive entry on the server and mirrors the accepted changes into the car the
 * view model is showing. updateCarInfo runs requestUpdateCarInfo on the IO dispatcher. On a zero
 * response code it copies the mileage and registration date onto the shown car and reposts it.
 * Otherwise it shows a toast with the server message.
 */
package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.module.basemvvm.ktx.toRequestBody
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CarFileViewModel.requestUpdateCarInfo(carId: Int?, isDefault:Boolean, mileage: String?, registerDate: Long?): BaseResponse<String>{
    val param = mutableMapOf<String, Any?>()
    param["id"]=carId
    // The Boolean is sent as 1 or 0.
    param["isDefault"] = if (isDefault) 1 else 0
    // A mileage that does not parse as a decimal, such as "12km", is left out of the request
    // rather than failing it.
    mileage?.let {
        try {
            BigDecimal(it)
            param["mileage"] = BigDecimal(it)
        }catch (E:Exception){
            E.printStackTrace()
        }
    }
    registerDate?.let {
        try {
            param["onLicensePlateDate"] = TimeUtils.millis2String(it,"yyyy-MM-dd")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    return ApiServiceManager.apiService.updateCarArchive(GsonUtils.toJson(param).toRequestBody())
}

internal suspend fun updateCarInfo(
    carId: Int?,
    isDefault: Boolean,
    mileage: String?,
    registerDate: Long?,
    viewModel: CarFileViewModel
) {
    val resp = withContext(Dispatchers.IO){
        viewModel.requestUpdateCarInfo(carId, isDefault, mileage, registerDate)
    }
    val car = viewModel.currentShowCar.value

    // Only a code of 0 changes the local car; any other code leaves it untouched and surfaces the
    // server's message.
    if(resp.code == 0){
        if(mileage != null) {
            try{
                // only accept a numeric mileage
                mileage.toDouble()
                // The shown car object is changed in place, then reposted below so that observers
                // are notified.
                car?.mileage = BigDecimal(mileage)
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if(registerDate != null) {
            try {
                car?.regDateStr = TimeUtils.millis2String(registerDate, "yyyy-MM-dd")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewModel.currentShowCar.postValue(car)
    } else {
        ToastUtils.showShort(resp.message ?: "更新车辆信息失败")
    }
}
