/*
 * Bundles one evaluation's data: nullable lists of graded appraisal items and reasons, identifying
 * strings, an integer satisfaction value, and optional free text.
 */
package com.calrafen.module_main.dialog.appointmentEvaluation

import com.seldenia.base.bean.Reason

class ToEvaluateParam2 (
    var bookingAppraiseItemDtos: MutableList<BookingAppraiseItemDtos2?>?,
    var id: String,
    var maintainBookingOrderId: String,
    var  isSatisfied: Int,
    var otherReason: String?,
    var reason: MutableList<Reason?>?
)
