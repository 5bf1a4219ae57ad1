/*
 * Immutable value holding one SKU's prices and seat type under its SPU.
 */
package com.seldenia.base.bean

data class QuerySkuBySpuIdResultItem(
    val id: Int,
    val marketPrice: Double,
    val price: Double,
    val productSpuId: Int,
    val seatType: Int,
    val seatTypeText: String,
    val skuName: String,
    val spuCode: String
)
