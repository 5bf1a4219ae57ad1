package com.calrafen.module_main.bean

/**
 * 预约评价的对象
 * appraise  评分项标识
 * grade   分数
 *
 */

class BookingAppraiseItemDtos2(
    var appraise :String,
    var grade :String
)
