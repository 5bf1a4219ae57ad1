/*
 * Mutable holder carrying one licence plate number, reassignable after construction.
 */
package com.seldenia.base.bean

class RecordParam(//车牌号
    var licensePlateNumber: String
)
