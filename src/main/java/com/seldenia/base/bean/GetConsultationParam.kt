/*
 * Mutable paging query holder: area, page index and size, plus coordinates as strings.
 */
package com.seldenia.base.bean

class GetConsultationParam(
    var areaId: String,
    var pageIndex: Int,
    var pageSize: Int,
    var longitude: String,
    var latitude: String,
)
