/*
 * Carries a driverSchoolId with paging values; none may be null.
 */
package com.seldenia.base.bean

class GetSchoolImgParam (
    var driverSchoolId: Int,
    var pageIndex: Int,
    var pageSize: Int
)
