/*
 * Carries a carParkId with a page index and size, like CarParkingChargeDetailparam without
 * isChargePile.
 */
package com.seldenia.base.bean

class CarParkingDetailparam(
    var carParkId: Int,
    var pageIndex: Int,
    var pageSize: Int
)
