/*
 * Mutable paged search request that combines an area id, two coordinate pairs held as strings, a
 * distance scope and a charge-pile flag.
 */
package com.seldenia.base.bean

class CarParkChargeParam {
    var pageIndex: Int
    var pageSize: Int
    var areaId: String
    var currentLatitude: String
    var targetLatitude: String
    var targetLongitude: String
    var currentLongitude: String
    var distanceScope: Int
    /**
     * Typed Int rather than Boolean, so the class accepts any integer.
     */
    var isChargePile: Int

    /**
     * In the parameter list, targetLongitude comes before currentLongitude, so positional calls
     * must follow this order rather than the latitude/longitude pairing.
     */
    constructor(pageIndex: Int, pageSize: Int, areaId: String, currentLatitude: String, targetLatitude: String, targetLongitude: String, currentLongitude: String, distanceScope: Int, isChargePile: Int) {
        this.pageIndex = pageIndex
        this.pageSize = pageSize
        this.areaId = areaId
        this.currentLatitude = currentLatitude
        this.targetLatitude = targetLatitude
        this.targetLongitude = targetLongitude
        this.currentLongitude = currentLongitude
        this.distanceScope = distanceScope
        this.isChargePile = isChargePile
    }

}
