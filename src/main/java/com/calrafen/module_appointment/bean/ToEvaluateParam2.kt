package com.calrafen.module_appointment.bean

import com.seldenia.base.bean.Reason

/**
 * Request body for an evaluation; the item list and the reason list may be null.
 */
class ToEvaluateParam2  (
    var bookingAppraiseItemDtos: List<BookingAppraiseItemDtos2>?,//评价
    var id: String,//预约订单Id	string
    var maintainBookingOrderId: String,//维修预约单列表id	string

        var isSatisfied: Int,
    var otherReason: String?,//其他原因	string
    var reason: List<Reason?>?

    )
