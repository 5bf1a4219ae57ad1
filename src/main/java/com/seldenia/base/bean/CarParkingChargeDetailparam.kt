/*
 * Carries a carParkId, a page index and size, and a String isChargePile filter.
 */
package com.seldenia.base.bean

class CarParkingChargeDetailparam(
    var carParkId: Int,
    var pageIndex: Int,
    var pageSize: Int,
    var isChargePile: String
)
