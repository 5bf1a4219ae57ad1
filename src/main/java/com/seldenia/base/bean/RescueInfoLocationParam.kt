/*
 * Mutable holder carrying one device id string, devIdno, as given.
 */
package com.seldenia.base.bean

class RescueInfoLocationParam(//设备id
    var devIdno: String
)
