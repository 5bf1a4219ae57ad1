/*
 * Shows a centered promotion popup whose image either closes it or claims a coupon when tapped.
 * The caller supplies the promotion response, a coroutine scope and a callback. Only the first
 * entry of prizeList is looked at. If that prize is flagged dailyReceive, the tap just dismisses
 * the popup. Otherwise its couponId is sent to receiveCoupons, and once the popup has dismissed, a
 * result toast is shown and the callback gets the coupon id.
 */
package com.calrafen.module_main.v6.widget

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetPromotionDetailByCodeResult
import com.lxj.xpopup.core.CenterPopupView
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.RoundImageView
import com.therouter.TheRouter
import kotlinx.coroutines.launch

class GiftCenterPopupView(
    context: Context,
    private val data: BaseResponse<GetPromotionDetailByCodeResult>?,
    val lifecycleScope: LifecycleCoroutineScope,
    val callback: (String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_ad_popup_view
    }

    override fun onCreate() {
        super.onCreate()
        // Both calls use safe calls, so the gray styling and the tracking event are skipped when
        // either service is null.
        ServiceManager.getInstant().InitService?.setViewGray(this)
        ServiceManager.getInstant().MobClickPointService?.make("april_xiche")

        val ivAd = findViewById<RoundImageView>(R.id.ivAd)

        if (ivAd != null) {
            // A null url falls back to an empty string, so Glide always gets a non-null model.
            Glide.with(context).load(data?.data?.url ?: "").into(ivAd)

            // Repeated taps within the debounce window are dropped, which keeps a quick double tap
            // from sending two claim requests.
            ClickUtils.applySingleDebouncing(ivAd) {

                val prizeListFirst = data?.data?.prizeList?.firstOrNull()

                // A null or empty prizeList makes this check false, so such data falls into the
                // claim branch.
                if  (prizeListFirst?.dailyReceive == true) {
                    // dailyReceive 为 true 时直接关闭
                    dismiss()
                } else {
                    val couponId = data?.data?.prizeList?.firstOrNull()?.couponId

                    // A null or empty couponId shows an error toast and never calls the API, so
                    // the callback is not invoked either.
                    if (!couponId.isNullOrEmpty()) {
                        TheRouter.navigation(true) {
                            // The request runs in the caller's lifecycleScope, so it is tied to
                            // the caller's lifecycle rather than the popup's.
                            lifecycleScope.launch {

                                val params = mapOf(
                                    "couponId" to couponId
                                )
                                // The request body is the JSON object {"couponId": couponId}.
                                val result =
                                    ApiServiceManager.apiService.receiveCoupons(GsonUtils.toJson(params).toRequestBody())

                                // The toast and callback run only after the dismiss finishes.
                                // Success needs code 0 and data equal to true; anything else shows
                                // the server message or the fallback text.
                                dismissWith {
                                    if (result.code == 0 && result.data == true) {
                                        ToastUtils.showShort("领取成功")
                                    } else {
                                        ToastUtils.showShort(result.message ?: "领取失败")
                                    }

                                    // The callback receives the coupon id whether or not the claim
                                    // succeeded.
                                    callback(couponId)
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort("活动参数异常")
                    }
                }
            }
        }

        findViewById<ImageView>(R.id.ivClose)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }
}
