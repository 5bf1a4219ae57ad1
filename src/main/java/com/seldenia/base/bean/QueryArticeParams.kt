/*
 * Holds keyword search parameters, paged from page 1 with 50 items by default.
 */
package com.seldenia.base.bean

class QueryArticeParams(
    var keyword: String,
    var pageIndex: Int? = 1,
    var pageSize: Int? = 50
)
