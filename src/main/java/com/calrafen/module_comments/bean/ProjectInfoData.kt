package com.calrafen.module_comments.bean

/**
 * All values are preformatted display text, not numbers.
 */
class ProjectInfoData(
    var dis: String,//超级车间距离
    var disInfo: String,//当前预估X.INKM
    var hour: String,//今日营业时间
    var hourInfo: String//当前状态 营业中
)
