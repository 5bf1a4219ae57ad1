package com.seldenia.base.bean

/**
 * Every field is nullable, so callers may leave any of them unset.
 */
class UpdateCarParam(
    var id :String?,//需要更新的车辆id
    var onLicensePlateDate :String?,//初上牌日期
    var mileage :String?,//公里数
    var isDefault:Int?,//默认车辆0否1是
)
