/*
 * Declares VIP purchase state and actions: the last dialog query time, SKU and prices, product and
 * coupon queries, payment and a page jump. The time setter and observer return the service, so
 * calls can chain.
 */
package com.base.component.service.interfaces

import androidx.lifecycle.LifecycleOwner

interface ILearnDriveVipPayService : IBaseService {
    fun getLastQueryVipDialogTime(): Long
    fun setLastQueryVipDialogTime(time: Long):ILearnDriveVipPayService

    fun getSkuId(): String
    fun getNowPrice(): Double?
    fun getOriginPrice():Double
    fun queryVipProductInfo()
    fun queryVipCouponInfo()
    fun update()

    /**
     * skuId is an Int while getSkuId returns a String, so callers convert between them. The
     * outcome is reported through the IPayService listener type.
     */
    fun pay(skuId: Int, price: Double, memberCouponId: String, callback: IPayService.IPayResultListener)
    fun toFlutterPayInfoPage()
    fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit):ILearnDriveVipPayService
    fun getCacheKey():String

}
