package com.calrafen.module_move.bean

/**
 * @Description: 搬家公司信息
 */
class MoveData(
    //公司名称
    var companyName: String,
    //评分
    var score: String,
    //区域
    var area: String,
    //电话号码
    var phoneNumber: String,
)
