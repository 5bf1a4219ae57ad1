/*
 * Holds one promotion's details and its prize list; every field is nullable and defaults to 0,
 * false, an empty string or an empty list.
 */
package com.seldenia.base.bean

data class GetPromotionDetailByCodeResult(
    val fromDate: Long? = 0,
    val isEnable: Int? = 0,
    val lottieUrl: String? = "",
    val prizeList: List<Prize>? = listOf(),
    val promotionCode: String? = "",
    val promotionName: String? = "",
    val remark: String? = "",
    val scopeType: Int? = 0,
    val toDate: Long? = 0,
    val url: String? = ""
) {
    /**
     * One prize within prizeList; surplusQuantity is typed as a String, not a number, so any
     * arithmetic on it needs parsing first.
     */
    data class Prize(
        val couponId: String? = "",
        val dailyReceive: Boolean? = false,
        val id: String? = "",
        val prizeName: String? = "",
        val prizeType: Int? = 0,
        val promotionId: String? = "",
        val remark: String? = "",
        val surplusQuantity: String? = ""
    )
}
