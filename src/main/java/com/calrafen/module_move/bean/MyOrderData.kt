package com.calrafen.module_move.bean

/**
 * Every field, including the times, is held as an unparsed String.
 */
class MyOrderData(
    //姓名
    var name: String,
    //车牌号
    var carNumber: String,
    //搬运公司
    var companyName: String,
    //出发地址
    var departureAddress: String,
    //到达地址
    var destinationAddress: String,
    //车辆使用时间(使用多久)
    var carUseTime: String,
    //订单时间(下单时间)
    var orderDate: String,
)
