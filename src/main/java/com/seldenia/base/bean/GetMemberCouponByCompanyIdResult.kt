/*
 * Describes a member coupon tied to a company, with companyId held as a String rather than an Int.
 */
package com.seldenia.base.bean

data class GetMemberCouponByCompanyIdResult(
    val companyId: String? = "",
    val couponId: Int? = 0,
    val couponName: String? = "",
    val couponNo: String? = "",
    val couponRemark: String? = ""
)
