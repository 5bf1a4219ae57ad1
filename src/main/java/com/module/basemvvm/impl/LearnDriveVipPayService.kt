/*
 * Handles paid VIP access: it loads coupon and product data on background coroutines and signals
 * listeners when that data changes. Coupon data goes to a per-user SPUtils store, and
 * `AccountService` is notified. The sku id and price go to `CacheService`, and then `update()`
 * posts to the `sku` LiveData. Callers register on that LiveData through `observer`. `pay` hands
 * the sku, price and coupon to `PayService`.
 */
package com.module.basemvvm.impl

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ILearnDriveVipPayService
import com.base.component.service.interfaces.IPayService
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.module.basemvvm.ktx.toRequestBody
import java.util.Date
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LearnDriveVipPayService : ILearnDriveVipPayService {

    /**
     * Only a change signal: the Date posted here is never read, it only wakes observers.
     */
    private val sku: MutableLiveData<Date> by lazy {
        MutableLiveData<Date>()
    }

    /**
     * With no AccountService the phone part becomes the text "null", so the key becomes
     * "LearnDriveVipCoupon_null".
     */
    override fun getCacheKey(): String = "LearnDriveVipCoupon_" + ServiceManager.instant.AccountService?.getUserPhone()

    override fun initSDK(application: Application) {}

    override fun toFlutterPayInfoPage() {
    }

    /**
     * Starts 86400000 ms, that is 24 hours, before the service was created.
     */
    private val lastQueryVipDialogTime = AtomicLong(Date().time - 86400000)

    override fun setLastQueryVipDialogTime(time: Long): ILearnDriveVipPayService {
        lastQueryVipDialogTime.set(time);
        return this
    }

    override fun getLastQueryVipDialogTime(): Long {
        return lastQueryVipDialogTime.get()
    }

    override fun getOriginPrice(): Double {
        return 98.0
    }

    override fun queryVipCouponInfo() {
        // The empty handler drops any failure, so the stored coupon and listeners stay untouched.
        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            withContext(Dispatchers.IO) {
                val data = ApiServiceManager.getApiService().queryMemberVipCouponInfo()
                // Only code 0 changes anything. Null data removes the stored coupon, with `true`
                // making the write synchronous.
                if (data.code == 0) {
                    if (data.data == null) {
                        SPUtils.getInstance(getCacheKey()).remove("vipCouponInfo", true)
                    } else {
                        SPUtils.getInstance(getCacheKey())
                            .put("vipCouponInfo", GsonUtils.toJson(data.data))
                    }
                    // Notifies AccountService, not this service's own observers.
                    ServiceManager.instant.AccountService?.update()
                }
            }
        }
    }

    override fun queryVipProductInfo() {
        GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            withContext(Dispatchers.IO) {
                // The request body is the JSON {"systemType":"2"}.
                val data = ApiServiceManager.getApiService().getAppVirtualProductPrice(
                    GsonUtils.toJson(mutableMapOf("systemType" to "2"))
                        .toRequestBody()
                )
                var price =
                    if (data.data != null) data.data!!.price else null
                // Any of these cases clears both entries: a non-zero code, or a missing data,
                // skuId or price. After that, `getNowPrice` returns null and `getSkuId` returns an
                // empty string.
                if (data.code != 0 || data.data == null || data.data?.skuId == null || price == null) {
                    ServiceManager.instant.CacheService?.set("LearnDriveVipProductSkuId", null)
                    ServiceManager.instant.CacheService?.set("LearnDriveVipProductSkuNowPrice", null)
                } else {
                    ServiceManager.instant.CacheService?.set(
                        "LearnDriveVipProductSkuId",
                        data.data?.skuId
                    )
                    ServiceManager.instant.CacheService?.set(
                        "LearnDriveVipProductSkuNowPrice",
                        price
                    )
                }
                // Runs after both branches on the IO thread. postValue moves the change to the
                // main thread.
                update()
            }
        }
    }

    /**
     * 获取系统控制价格
     */
    override fun getNowPrice(): Double? {
        return ServiceManager.instant.CacheService?.getDouble("LearnDriveVipProductSkuNowPrice")
    }

    override fun getSkuId(): String {
        // orEmpty turns a missing cache or key into an empty string rather than null.
        return ServiceManager.instant.CacheService?.getString("LearnDriveVipProductSkuId").orEmpty()
    }

    /**
     * 发起支付
     */
    override fun pay(skuId: Int, price: Double, memberCouponId: String, callback: IPayService.IPayResultListener) {
        // Every step is a null-aware call, so without PayService nothing is paid and the callback
        // never runs.
        ServiceManager.instant.PayService?.builder(IPayService.ProductType.VIP)
            ?.setPayProductId(skuId.toString())
            ?.setPayProductName("VIP题库")
            ?.setPayProductMemberCouponId(memberCouponId)
            ?.setPayProductPrice(price)
            ?.addPayResultCallback(callback)
            ?.pay()
    }

    override fun update() {
        sku.postValue(Date())
    }

    /**
     * Each call adds a new observer. The block runs on the main thread while the owner is active,
     * and it runs at once if a value was already posted.
     */
    override fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit): ILearnDriveVipPayService {
        sku.observe(lifecycleOwner) {
            block.invoke()
        }
        return this
    }
}
