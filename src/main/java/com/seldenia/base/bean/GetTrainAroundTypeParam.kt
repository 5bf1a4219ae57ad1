/*
 * Mutable holder of a school id, paging values and an integer type.
 */
package com.seldenia.base.bean

class GetTrainAroundTypeParam(
        var driverSchoolId: Int,
        var pageIndex: Int,
        var pageSize: Int,
        var type: Int) {
}
