package com.calrafen.module_main.v5.car_file

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.module.basemvvm.ktx.toRequestBody
import java.math.BigDecimal

suspend fun CarFileViewModel.requestUpdateCarInfo(carId: Int?, isDefault:Boolean, mileage: String?, registerDate: Long?): BaseResponse<String>{
    val param = mutableMapOf<String, Any?>()
    param["id"]=carId
    // The flag is sent as 1 or 0, not as a boolean.
    param["isDefault"] = if (isDefault) 1 else 0
    mileage?.let {
        try {
            // A mileage that is not a number throws here and is left out of the request.
            BigDecimal(it)
            param["mileage"] = BigDecimal(it)
        }catch (E:Exception){
            E.printStackTrace()
        }
    }
    registerDate?.let {
        try {
            // Sent as a yyyy-MM-dd string formatted in the device's time zone.
            param["onLicensePlateDate"] = TimeUtils.millis2String(it,"yyyy-MM-dd")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    return ApiServiceManager.apiService.updateCarArchive(GsonUtils.toJson(param).toRequestBody())
}
