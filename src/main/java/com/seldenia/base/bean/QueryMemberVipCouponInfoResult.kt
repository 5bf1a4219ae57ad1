/*
 * Carries one member coupon's IDs, face value and expiry time; endTime is the only non-nullable
 * field and defaults to 0L.
 */
package com.seldenia.base.bean

data class QueryMemberVipCouponInfoResult(

    val couponId: String? = null,//优惠券编号
    val couponName: String? = null,//优惠券名称
    val discountAmount: Double? = 0.0,//优惠券金额（面值）
    val endTime: Long = 0L,//优惠卷过期时间
    val now: String? = null,//（服用参考）
    val memberCouponId: String? = null//会员优惠券ID

)
