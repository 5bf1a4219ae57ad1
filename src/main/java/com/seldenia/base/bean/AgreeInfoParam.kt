/*
 * Mutable holder pairing an integer id with a booking time kept as a string.
 */
package com.seldenia.base.bean

class AgreeInfoParam {
    var id: Int
    var bookingTime: String

    constructor(id: Int, bookingTime: String) {
        this.id = id
        this.bookingTime = bookingTime
    }
}
