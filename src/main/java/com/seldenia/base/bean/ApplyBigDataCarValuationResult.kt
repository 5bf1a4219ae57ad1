/*
 * Immutable result whose nullable fields default to false and null when omitted.
 */
package com.seldenia.base.bean

data class ApplyBigDataCarValuationResult(
    val isNeedPay: Boolean? = false,
    val orderId: String? = null
)
