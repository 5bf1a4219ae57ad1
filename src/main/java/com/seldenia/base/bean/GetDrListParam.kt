/*
 * Paging query holder with area id, page index and size, and string coordinates.
 */
package com.seldenia.base.bean

class GetDrListParam(
    var areaId: String,
    var pageIndex: Int,
    var pageSize: Int,
    var longitude: String,
    var latitude: String
)
