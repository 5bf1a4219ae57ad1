/*
 * Holds a read-only SKU record whose twenty-five properties are all nullable, so readers must
 * handle absent values; as a data class it gets equals, hashCode, toString, copy and componentN
 * functions built over every one of them.
 */
package com.seldenia.base.bean

data class SkuResult(
    val categoryName: String?,
    val companyId: String?,
    val createdId: Int?,
    val createdName: String?,
    val createdTime: Long?,
    val exchangeCode: String?,
    val id: Long?,
    val lastModifiedId: Int?,
    val lastModifiedName: String?,
    val lastModifiedTime: Long?,
    val marketPrice: Double?,
    val orderId: Long?,
    val price: Double?,
    val productDetail: String?,
    val productImgList: List<String>?,
    val productSpuId: Long?,
    val seatType: Int?,
    val skuName: String?,
    val spuCode: String?,
    val spuName: String?,
    val valid: Int?,
    val oilNum: String?,
    val invoiceInfo: String?,
    val refundTimeLimit: String?,
    val usageMode: String?
)
