/*
 * Same shape as ToEvaluateDriveParam, but keyed by id and maintainBookingOrderId instead of
 * driverBookingOrderId and driverSchoolId.
 */
package com.seldenia.base.bean

class ToEvaluateParam(
    var bookingAppraiseItemDtos: MutableList<BookingAppraiseItemDtos>,
    var id: String,
    var maintainBookingOrderId: String,
    var isSatisfied: Int,
    var otherReason: String,
    var reason: MutableList<com.seldenia.base.bean.Reason>
)
