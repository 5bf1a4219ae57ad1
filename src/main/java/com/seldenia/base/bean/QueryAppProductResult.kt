/*
 * Holds one page of product query results: paging counters plus a nullable row list.
 */
package com.seldenia.base.bean

data class QueryAppProductResult(
    val data: List<Data>?,
    val pageCount: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val total: Int
)
