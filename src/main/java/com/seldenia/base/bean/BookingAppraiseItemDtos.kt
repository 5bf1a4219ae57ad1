/*
 * Same shape as AppraiseItemDto, but appraise and grade are stored as strings.
 */
package com.seldenia.base.bean

class BookingAppraiseItemDtos {
    var appraise: String
    var grade: String

    constructor(appraise: String, grade: String) {
        this.appraise = appraise
        this.grade = grade
    }
}
