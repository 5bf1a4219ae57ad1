/*
 * Holds an order appraisal record as nullable values, with a nested list of appraisal items whose
 * fields are all nullable too.
 */
package com.seldenia.base.bean

data class GetOrderAppraiseResult(
        val companyId: Int?,
        val createdTime: String?,
        val grade: Int?,
        val id: Int?,
        val memberId: Int?,
        val orderAppraiseItemList: List<OrderAppraiseItem?>?,
        val orderId: Int?,
        val reason: String?
) {
    /**
     * Element type of orderAppraiseItemList; both the list and each element in it may be null, so
     * callers must check each level before reading fields.
     */
    data class OrderAppraiseItem(
            val appraise: Int?,
            val appraiseScan: String?,
            val createdId: Int?,
            val createdName: String?,
            val createdTime: String?,
            val grade: Int?,
            val id: Int?,
            val lastModifiedId: Int?,
            val lastModifiedName: String?,
            val lastModifiedTime: String?,
            val orderAppraiseId: Int?,
            val valid: Int?
    )
}
