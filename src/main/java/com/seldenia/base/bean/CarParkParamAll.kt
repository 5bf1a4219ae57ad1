/*
 * Carries paging, area and coordinate values with no type filter.
 */
package com.seldenia.base.bean

/**
 * Unlike CarParkParam, coordinates are Double, areaId is non-null, and freeBerthSortDirection has
 * no default.
 */
class CarParkParamAll(
    var pageIndex: Int,
    var pageSize: Int,
    var areaId: String,
    var currentLatitude: Double,
    var targetLatitude: Double,
    var targetLongitude: Double,
    var currentLongitude: Double,
    var distanceScope: Int,
    var freeBerthSortDirection: Int?
)
