/*
 * Holds one appraisal text paired with its grade, both mutable strings.
 */
package com.calrafen.module_main.dialog.appointmentEvaluation

class BookingAppraiseItemDtos2(
    var appraise: String,
    var grade: String,
)
