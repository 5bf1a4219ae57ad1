package com.calrafen.module_move.bean

/**
 * @Description: 搬家公司评价
 */
class EvaluateData(
    //头像
    var imgPath: String,
    //用户名
    var name: String,
    //车型
    var brand: String,
    //评价时间
    var time: String,
    //评分
    var score: String,
    //评价内容
    var evaluate: String,
)
