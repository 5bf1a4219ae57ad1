/*
 * Bundles paging, area, coordinate and filter values into one mutable object.
 */
package com.seldenia.base.bean

/**
 * Coordinates are String here; areaId and type accept null, and freeBerthSortDirection defaults to
 * 0.
 */
class CarParkParam(
    var pageIndex: Int,
    var pageSize: Int,
    var areaId: String?,
    var currentLatitude: String,
    var targetLatitude: String,
    var targetLongitude: String,
    var currentLongitude: String,
    var distanceScope: Int,
    var type: Int?,
    var freeBerthSortDirection: Int? = 0
)
