/*
 * Carries a vin with paging values; only vin may be null.
 */
package com.seldenia.base.bean

class GetRecordParam (
    var vin: String?,
    var pageIndex: Int,
    var pageSize: Int
)
