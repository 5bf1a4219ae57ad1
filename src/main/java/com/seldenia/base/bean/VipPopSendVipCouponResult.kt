/*
 * Both flags default to false and the coupon info defaults to null when omitted, yet all three
 * stay nullable.
 */
package com.seldenia.base.bean

data class VipPopSendVipCouponResult(
    val isVip: Boolean? = false,
    val needVipPop: Boolean? = false,
    val vipCouponInfo: QueryMemberVipCouponInfoResult? = null
)
