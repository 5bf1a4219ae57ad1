/*
 * Immutable SKU record whose fields are all nullable with no defaults, so each must be passed.
 */
package com.seldenia.base.bean

data class BigDataCarValuationOrderSkuInfoResult(
    val skuId: String?,
    val skuName: String?,
    val price: Double?,
    val marketPrice: Double?,
    val refundTimeLimit: String?
)
