package com.calrafen.module_appointment.bean

/**
 * One evaluation item: the written appraisal and its grade state.
 */
class BookingAppraiseItemDtos2 (
    var appraise: String,//评价详情	string
    var grade: String//评价项状态	string
)
