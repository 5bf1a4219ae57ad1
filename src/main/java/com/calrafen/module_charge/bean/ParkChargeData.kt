package com.calrafen.module_charge.bean

/**
 * 周边停车场数据
 */
class ParkChargeData(
        var smallParkingAmount: String,//小车停车费
        var bigParkingAmount: String,//大车停车费
        var chargeValue: String,//充电打折信息
        var chargeValuePercent: String,//充电百分折扣信息
        var address: String,//地址
        var distance: String//距离
)
