/*
 * Immutable result whose pay flag and order id are non-null and required.
 */
package com.seldenia.base.bean

data class ApplyCarValuationResult(
    val isNeedPay: Boolean,
    val orderId: String
)
