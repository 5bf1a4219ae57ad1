/*
 * Mutable holder pairing appraise items, chosen reasons and free-text otherReason with an Int
 * isSatisfied for a driver booking order.
 */
package com.seldenia.base.bean

class ToEvaluateDriveParam(
    var bookingAppraiseItemDtos: MutableList<BookingAppraiseItemDtos>,
    var driverBookingOrderId: String,
    var driverSchoolId: String,
    var isSatisfied: Int,
    var otherReason: String,
    var reason: MutableList<com.seldenia.base.bean.Reason>
)
