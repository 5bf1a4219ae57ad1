/*
 * Carries driverSchoolId, current longitude and latitude, and paging values; none nullable.
 */
package com.seldenia.base.bean

class GetServiceShopParam (
    var driverSchoolId: Int,
    var curlongitude: Double,
    var curlatitude: Double,
    var pageIndex: Int,
    var pageSize: Int,
)
