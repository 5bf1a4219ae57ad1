/*
 * Groups mutable search inputs: area id, license and service-tag id lists, coordinates, page index
 * and size, sort type and keyword.
 */
package com.calrafen.module_main.bean.learndrive

class QueryCarShopParams(
    var areaId: Int,
    var driverLicense: MutableList<Int>,
    var latitude: Double,
    var longitude: Double,
    var pageIndex: Int,
    var pageSize: Int,
    var serviceTag: MutableList<Int>,
    var sortType: Int,
    var keyword: String
) {
}
