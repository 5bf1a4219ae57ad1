/*
 * Holds the charge, parking fee, address and distance strings shown for one car park, all set
 * through the constructor.
 */
package com.calrafen.module_parkking.bean

class ParkChargeData(

    /**
     * 小车停车费用
     */
    var smallParkingAmount:String,
    /**
     * 大车停车费用
     */
    var bigParkingAmount:String,
    /*
    充电费用
     */
    var chargeValue:String,
    /**
     * 充电量
     */
    var chargeValuePercent:String,
    //停车场地址
    var address:String,
    //停车场距离(2.2km)
    var distance:String

) {}
