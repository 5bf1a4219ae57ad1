/*
 * Holds one product record as a single value: category, prices, shelf times, sale status, pictures
 * and refund details.
 */
package com.seldenia.base.bean

/**
 * Only id and spuCode are non-nullable, so creating a Data always needs both; being a data class,
 * its equals, hashCode, copy and toString cover all twenty-one constructor properties.
 */
data class Data(
    val categoryCode: String?,
    val categoryId: String?,
    val fristCatoryName: String?,
    val id: String,
    val isRefundable: Int?,
    val lastModifiedName: String?,
    val marketPrice: Double?,
    val offShelfTime: Long?,
    val price: Double?,
    val productDetail: String?,
    val productPicUrls: String?,
    val putShelfTime: Long?,
    val saleStatus: Int?,
    val saleStatusText: String?,
    val secondCatoryName: String?,
    val skuNum: Int?,
    val spuCode: String,
    val spuName: String?,
    val invoiceInfo: String?,
    val refundTimeLimit: String?,
    val usageMode: String?
   )
