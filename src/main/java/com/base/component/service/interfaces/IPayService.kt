/*
 * Declares a chained payment builder. builder picks a ProductType, and each setter returns the
 * service so calls chain. A result listener is then attached, and pay, rePay or cancelPay act on
 * the order.
 */
package com.base.component.service.interfaces

import android.app.Application

interface IPayService : IBaseService {

    /**
     * type is the only field without a default, so every ProductInfo must be given one.
     */
    data class ProductInfo(
        var id: String? = null,
        var name: String? = null,
        var price: Double? = null,
        var memberCouponId: String? = null,
        var companyId: String? = null,
        val type: ProductType
    )

    /**
     * needCompanyId is true only for CarBeauty.
     */
    enum class ProductType(val needCompanyId: Boolean) {
        VIP(false),
        CarBeauty(true),
        Other(false)
    }

    interface IPayResultListener {
        fun onPayComplete(orderId: String)
        fun onPayCancel()
        fun onPayFailed(orderId: String, message: String?)
    }

    /**
     * Overrides IBaseService.initSDK with an empty body, so implementations need not provide one.
     */
    override fun initSDK(application: Application) {}
    fun onPayInterceptor(): Boolean
    fun builder(type: ProductType): IPayService
    fun setPayProductId(id: String): IPayService
    fun setPayProductCompanyId(id: String?): IPayService
    fun setPayProductPrice(price: Double): IPayService
    fun setPayProductName(name: String): IPayService
    fun setPayProductMemberCouponId(couponId: String?): IPayService
    fun addPayResultCallback(listener: IPayResultListener): IPayService
    /**
     * May return null, so callers check before use.
     */
    fun getPayResultCallback(): IPayResultListener?

    /**
     * orderId defaults to null; rePay takes the order id and channel its caller has, either may be null.
     */
    fun pay(orderId: String? = null)
    fun rePay(orderId: String?, payChannel: String?)
    fun cancelPay()
}
