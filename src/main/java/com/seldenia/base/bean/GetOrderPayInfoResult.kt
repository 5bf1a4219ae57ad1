/*
 * Pairs a pay order id with its pay_info string, both nullable.
 */
package com.seldenia.base.bean

data class GetOrderPayInfoResult(
        val payOrderId: String?,
        val pay_info: String?
)
