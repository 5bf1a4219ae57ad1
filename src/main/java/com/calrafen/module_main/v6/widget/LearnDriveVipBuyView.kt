/*
 * Shows a buy-VIP button with a pulsing coupon label whose text and visibility follow the price
 * data of LearnDriveVipPayService. The layout is inflated in init and tvCoupon is bound to the
 * shared lazy scale animation. A debounced click records the optional point name set through
 * setMobClickPointName, then calls checkVipStatus, which goes straight to jumpBuyVip. The price
 * observer is registered against the host, so the view's context must be a FragmentActivity. On
 * each notification the observer rereads both prices and either shows the discounted price with
 * the pulse running or hides the label.
 */
package com.calrafen.module_main.v6.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import java.math.BigDecimal
import java.math.RoundingMode

class LearnDriveVipBuyView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet) {

    /**
     * Stays null until setMobClickPointName is called, and while it is null a click records no
     * point.
     */
    private var mobClickPoint: String? = null

    /**
     * Created on first access and shared by every start and cancel below; it scales the label
     * between 1.0 and 1.1 around its centre, reversing every 500 ms without end.
     */
    private val anime by lazy {
        val scaleAnimation =
            ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.apply {
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
            duration = 500L
        }
    }

    private var tvCoupon: TextView? = null

    init {
        try {
            View.inflate(context, R.layout.widget_learn_drive_vip_buy_view, this)
            visibility = VISIBLE
            // Assigning the animation here only attaches it to the label; the price observer below
            // decides when it starts or stops.
            tvCoupon = findViewById<TextView>(R.id.tvCoupon).apply {
                animation = anime
            }
            // A tap within 3000 ms of the last accepted tap is ignored.
            ClickUtils.applySingleDebouncing(findViewById<View>(R.id.button), 3000L) {
                getMobClickPointName()?.apply {
                    ServiceManager.getInstant().MobClickPointService?.make(this)
                }
                checkVipStatus()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        ServiceManager.getInstant().LearnDriveVipPayService?.observer((context as FragmentActivity)) {
            val nowPrice = ServiceManager.getInstant().LearnDriveVipPayService?.getNowPrice()
            val originPrice = ServiceManager.getInstant().LearnDriveVipPayService?.getOriginPrice()
            // The label shows only for a real discount, with both prices present and the original
            // strictly above the current one; equal prices or a missing price hide it and cancel
            // the pulse.
            if (nowPrice != null && originPrice != null && originPrice > nowPrice) {
                tvCoupon?.apply {
                    // The price is rounded half-up to two decimals and then stripped of trailing
                    // zeros, so 20.5 shows as 20.5 and 9.999 rounds to 10.00 and shows as 10.
                    text = "限时优惠" + BigDecimal(nowPrice).setScale(2, RoundingMode.HALF_UP)
                        .stripTrailingZeros().toPlainString() + "元"
                    visibility = VISIBLE
                    anime.start()
                }
            } else {
                tvCoupon?.apply {
                    visibility = GONE
                    anime.cancel()
                }
            }
        }

    }

    private fun getMobClickPointName(): String? {
        return mobClickPoint
    }

    fun setMobClickPointName(mobPointStr: String) {
        mobClickPoint = mobPointStr
    }

    /**
     * Makes no status check of its own and simply forwards to jumpBuyVip.
     */
    fun checkVipStatus() {
        jumpBuyVip()
    }

    /**
     * Removes the prefix up to params= from the fixed string and percent-decodes the rest, so the
     * router receives only the params value. A failed dispatch shows its message as a short toast,
     * while success and finish do nothing.
     */
    fun jumpBuyVip() {
        ServiceManager.getInstant().AppRouteService?.run {
            toAppPageDispatch(
                Uri.decode("YOUR_WECHAT_APP_ID://toAppPage?params=%7B%22route%22%3A%22%2Fstudy_home%2Fvip%22%2C%22routeType%22%3A%221%22%2C%22routeParams%22%3A%22%7B%5C%22path%5C%22%3A%5C%22vipMainPage%5C%22%2C%5C%22subject%5C%22%3A%5C%221%5C%22%7D%22%7D"
                    .replace("YOUR_WECHAT_APP_ID://toAppPage?params=", "")),
                object : IAppRouteService.IAppPageDispatchCallback {
                    override fun onSuccess() {

                    }

                    override fun onFail(message: String) {
                        ToastUtils.showShort(message)
                    }

                    override fun onFinish() {

                    }
                }
            )
        }

    }
}
