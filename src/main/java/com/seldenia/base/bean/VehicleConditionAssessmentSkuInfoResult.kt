/*
 * Immutable data class where every field is nullable, so callers must handle null for each, price
 * and marketPrice included.
 */
package com.seldenia.base.bean

data class VehicleConditionAssessmentSkuInfoResult(
    val skuId: String?,
    val skuName: String?,
    val price: Double?,
    val marketPrice: Double?,
    val refundTimeLimit: String?
)
