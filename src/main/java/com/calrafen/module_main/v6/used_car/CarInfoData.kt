/*
 * Holds one car's valuation inputs together with the valuation response it receives, as a mutable
 * record keyed by carId and plate number.
 */
package com.calrafen.module_main.v6.used_car

import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetCarValuationResult

/**
 * Only carId and licensePlateNumber must be given; each other string field defaults to null and
 * each paired index to -1. Data-class equality covers every field, so setting a var changes equals
 * and hashCode.
 */
data class CarInfoData(
    val carId: String,
    val licensePlateNumber: String?,
    var areaCode: String? = null,
    var areaName: String? = null,
    var parentCode: String? = null,
    var date: Long? = null,
    var mileage: String? = null,
    var result: BaseResponse<GetCarValuationResult>? = null,
    var color: String? = null,
    var colorIndex:Int=-1,
    var transferNumber: String? = null,//过户次数
    var transferNumberIndex: Int = -1,
    var transferNumberStr:String? = null,//过户次数
    var maintenanceState: String? = null,//保养状态
    var maintenanceStateIndex: Int = -1,
    var componentState: String? = null,//部件状况
    var componentStateIndex: Int = -1,
    var interiorState: String? = null,//内饰状况
    var interiorStateIndex: Int = -1,
    var appearanceState: String? = null,//外观状况
    var appearanceStateIndex: Int = -1,//外观状况
    var useCharacter: String? = null,//使用性质
    var useCharacterIndex: Int = -1//使用性质
)
