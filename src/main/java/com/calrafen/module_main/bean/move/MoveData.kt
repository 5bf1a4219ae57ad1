package com.calrafen.module_main.bean.move

/**
 * Every field is a non-null String and must be supplied when constructing.
 */
class MoveData(
    var companyName: String,//搬家公司
    var score: String,//评分
    var area: String,//所在区域
    var phoneNumber: String//电话号码
) {
}
