/*
 * Collects a payment request step by step and launches PayResultActivity to carry it out. builder
 * must come first, because it creates the ProductInfo that every setter fills. If builder has not
 * run, the id, name and price setters log an error and change nothing, while the coupon and
 * company setters quietly do nothing. pay starts a new payment when orderId is null, after
 * onPayInterceptor approves the product, and otherwise passes the order to rePay. Both methods
 * share lastPayTime, which refuses calls made within one second of the last accepted one.
 */
package com.calrafen.module_main.impl

import com.base.component.service.interfaces.IPayService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.v3.pay.PayResultActivity
import java.util.concurrent.atomic.AtomicLong

class PayService : IPayService {

    private var productInfo: IPayService.ProductInfo? = null
    /**
     * Holds the millisecond time of the last accepted call, and its starting 0 lets the first call
     * through.
     */
    private val lastPayTime = AtomicLong(0L)
    private var payResultListener: IPayService.IPayResultListener? = null

    /**
     * 设置支付产品类型
     * @param type ProductType 产品类型
     * @return IPayService
     */

    override fun builder(type: IPayService.ProductType): IPayService {
        productInfo = IPayService.ProductInfo(type = type)
        return this
    }

    override fun setPayProductId(id: String): IPayService {
        productInfo ?: let {
            LogUtils.e(this.javaClass.simpleName, "支付实体不能为空")
            return this
        }
        productInfo?.id = id
        return this
    }

    override fun setPayProductName(name: String): IPayService {
        productInfo ?: let {
            LogUtils.e(this.javaClass.simpleName, "支付实体不能为空")
            return this
        }
        productInfo?.name = name
        return this
    }

    override fun setPayProductPrice(price: Double): IPayService {
        productInfo ?: let {
            LogUtils.e(this.javaClass.simpleName, "支付实体不能为空")
            return this
        }
        productInfo?.price = price
        return this
    }

    override fun setPayProductMemberCouponId(couponId: String?): IPayService {
        productInfo?.memberCouponId = couponId
        return this
    }

    override fun setPayProductCompanyId(id: String?): IPayService {
        productInfo?.companyId = id
        return this
    }


    override fun pay(orderId: String?) {
        // Example: with the last call accepted at 5000 ms, a click at 5800 sees 6000 > 5800 and is
        // refused, while a click at 6000 goes through.
        if (lastPayTime.get() + 1000 > System.currentTimeMillis()) {
            ToastUtils.showShort("点击次数过快")
            return
        }
        orderId ?: let {
            //如果订单id为空，发起新的支付
            lastPayTime.set(System.currentTimeMillis())
            // The time is stored before this check, so a product the interceptor rejects still
            // blocks another try for one second.
            if (onPayInterceptor()) {
                PayResultActivity.startActivity(null, productInfo, null)
            }
            return
        }
        // rePay repeats the one-second check, which passes because this path has not stored a new
        // time yet.
        rePay(orderId, null)
    }


    override fun rePay(orderId: String?, payChannel: String?) {
        if (lastPayTime.get() + 1000 > System.currentTimeMillis()) {
            ToastUtils.showShort("点击次数过快")
            return
        }
        lastPayTime.set(System.currentTimeMillis())
        PayResultActivity.startActivity(
            orderId,
            productInfo,
            payChannel
        )
    }

    override fun cancelPay() {
        // After this, the setters log errors and onPayInterceptor rejects new payments until
        // builder is called again.
        productInfo = null
    }

    override fun getPayResultCallback(): IPayService.IPayResultListener? {
        return payResultListener
    }

    override fun onPayInterceptor(): Boolean {
        productInfo ?: let {
            ToastUtils.showShort("支付商品信息为空")
            return false
        }
        // Only CarBeauty needs a companyId, and any other type passes once a product exists.
        when (productInfo?.type) {
            IPayService.ProductType.CarBeauty -> {
                productInfo?.companyId ?: let {
                    ToastUtils.showShort("支付商品信息不完整")
                    return false
                }
            }
            else -> {}
        }
        return true
    }

    override fun addPayResultCallback(listener: IPayService.IPayResultListener): IPayService {
        // Only one listener is kept, so a later call replaces the earlier one.
        payResultListener = listener
        return this
    }

}
