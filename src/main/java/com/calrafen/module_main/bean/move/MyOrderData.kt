package com.calrafen.module_main.bean.move

/**
 * Use time and order date are plain strings, never parsed or compared here.
 */
class MyOrderData(
    var name: String,//名字
    var carNumber: String,//车牌号
    var companyName: String,//公司名字
    var departureAddress: String,//出发地址
    var destinationAddress: String,//目的地址
    var carUseTime: String,//用车时间
    var orderDate: String//下单日期
) {
}
