package com.seldenia.base.bean

/**
 * Every property is nullable, so an absent order, SKU list or coupon is null rather than empty,
 * and callers need to check each one before use.
 */
data class GetOrderDetailResult(
    val serviceTel: String?,
    val companyName: String?,
    val order: Order?,
    val skuList: List<SkuResult>?,
    val memberCouponDto: MemberCouponDto?
) {
    /**
     * All fields may be null, including the status codes. amount is a Double, but discountAmount
     * and payAmount are Strings that must be parsed before any arithmetic. Times are Long values
     * except settleTime, which is a String.
     */
    data class Order(
        //实际支付金额   币种：元
        val amount: Double?,
        //取消原因
        val cancelReason: String?,
        //取消时间
        val cancelTime: Long?,
        //店铺编号
        val companyId: Int?,
        //创建人id
        val createdId: Int?,
        //创建人名称
        val createdName: String?,
        //创建时间  时间戳
        val createdTime: Long?,
        //优惠金额   币种：元
        val discountAmount: String?,
        //拓展
        val extendJson: String?,
        val id: String?,
        //0 待评价，1 已评价
        val isAppraise: Int?,
        //买家ID
        val memberId: Int?,
        val orderNo: String?,
        //订单状态：1 待付，２已付，３已取消 ,4为删除
        val orderStatus: Int?,
        val orderStatusScan: String?,
        //类型：1 购买 ，2 充值，3 充卡
        val orderType: Int?,
        //应付金额   币种：元
        val payAmount: String?,
        val payChannel: String?,
        //1 未付款，2 已付款 ,3 已取消
        val payStatus: Int?,
        //支付时间
        val payTime: Long?,
        //支付方式：１　微信，２支付宝，３ 账户余额，４小程序，５网银充值
        val payType: Int?,
        val remark: String?,
        val settleStatus: Int?,
        val settleTime: String?,
        //总数量
        val totalQuantity: Int?,
        //已使用时间
        val useTime: Long?,
        //0 无效 1 有效
        val valid: Int?,
        val logisticCompany: String?,
        val logisticNo: String?
    )

    /**
     * Unlike Order, most fields default to an empty string or zero when left out of the
     * constructor. companyId and couponId default to null.
     */
    data class MemberCouponDto(
        //激活 时间
        val activationTime: String? = "",
        //适用类型 1 洗车次数 2 充值 3 充值且绑卡
        val businessSence: Int? = 0,
        val companyId: String? = null,
        val couponId: String? = null,
        val couponName: String? = "",
        val couponNo: String? = "",
        val couponRemark: String? = "",
        //优惠券 状态  0 可使用 1 冻结
        val couponStatus: Int? = 0,
        //类型 0 商家发放 1 会员邀请赠送 2 购买套餐获得  3 参与活动获取优惠券 4 关注公众号
        val couponType: Int? = 0,
        val createdTime: String? = "",
        val discountAmount: Double? = 0.0,
        val expireFromTime: String? = "",
        val expireToTime: String? = "",
        val id: Int? = 0,
        //是否激活
        val isActivation: Int? = 0,
        //是否绑定车牌
        val isBindCar: Int? = 0,
        //优惠券使用状态
        val isUse: Int? = 0,
        //优惠券获取人 id
        val memberId: Int? = 0,
        val noUseMsg: String? = "",
        //促销Id
        val promotionId: Int? = 0,
        val promotionInfo: String? = "",
        //返利金额
        val rebateAmount: Double? = 0.0,
        val useDate: String? = ""
    )
}
