/*
 * Holds one page of order query results: non-null paging counters plus a nullable list of order
 * rows with their sku items.
 */
package com.seldenia.base.bean

import java.util.HashMap

data class QueryAppOrderResult(
    val data: List<Data>?,
    val pageCount: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val total: Int
) {
    /**
     * Every field here is nullable, and expandObject carries extra values under string keys with
     * untyped values.
     */
    data class Data(
        val companyId: Int?,
        val companyName: String?,
        val createdTime: Long?,
        val exchangeCode: String?,
        val id: Int?,
        val isAppraise: Int?,
        val memberId: Int?,
        val orderNo: String?,
        val orderStatus: Int?,
        val orderStatusScan: String?,
        val orderType: Int?,
        val payAmount: Double?,
        val payStatus: Int?,
        val payStatusScan: String?,
        val payChannel: String?,
        val skuList: List<SkuResult>?,
        val expandObject: HashMap<String, Any>?
    )
}
