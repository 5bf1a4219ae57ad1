/*
 * Shows a countdown banner for a member VIP coupon that is cached as JSON in SharedPreferences,
 * with a button that routes to the VIP page. showCouponTipsView loads and parses the cached coupon
 * and stops early when it is missing, zero-valued or expired, or when the user is logged out.
 * Otherwise it starts a CountDownTimer that redraws the coloured message every second using
 * time2Str. When the timer finishes, the banner hides itself and asks LearnDriveVipPayService to
 * query product info again; stopCountDown lets the host end it early. The view starts hidden, and
 * being visible is what blocks a second countdown from starting.
 */
package com.calrafen.module_main.v6.widget

import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.seldenia.base.bean.QueryMemberVipCouponInfoResult
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LearnDriveVipCouponTipsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet) {
    /**
     * Holds the countdown started by the latest successful showCouponTipsView; stopCountDown
     * cancels it.
     */
    private var timer: CountDownTimer? = null

    init {
        View.inflate(context, R.layout.widget_learn_drive_vip_coupon_tips_view, this)
        visibility = GONE
    }

    fun showCouponTipsView(cacheKey: String?) {
        // A visible banner means a countdown is already running, so repeat calls return at once.
        if(visibility==View.VISIBLE) return
        // cacheKey selects the SPUtils file, and the coupon JSON is read from the vipCouponInfo
        // entry in it.
        val spUtils = SPUtils.getInstance(cacheKey)
        val json = spUtils.getString("vipCouponInfo", "")
        // A parse exception and a null parse result both end in the let block, which hides the
        // view and leaves the method.
        val result = try {
            GsonUtils.fromJson(json, QueryMemberVipCouponInfoResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: let {
            visibility = GONE
            return
        }
        // A coupon with a zero discount or a zero end time is treated as having no coupon.
        if (result.discountAmount == 0.0 || result.endTime == 0L) {
            visibility = GONE
            return
        }
        // For logged-out users nothing further happens: no timer starts, visibility is left
        // unchanged and no click handler is bound.
        if (ServiceManager.getInstant().AccountService?.isLogin() == true) {
            val endDate = Date().apply {
                time = result.endTime
            }
            // calMax holds the current time and calMin the coupon's end time; the banner shows
            // only while now is strictly before the end.
            val calMax = Calendar.getInstance(Locale.CHINESE)
            val calMin = Calendar.getInstance(Locale.CHINESE).apply {
                time = endDate
            }

            if (calMax.before(calMin)) {
                // For example, an end time 90 minutes ahead gives 5,400,000 ms, which the timer
                // counts down in one-second ticks.
                val millisInFuture = calMin.timeInMillis - calMax.timeInMillis
                findViewById<TextView>(R.id.tvContent).let { tvContent ->
                    timer = object : CountDownTimer(millisInFuture, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            // The whole text is rebuilt on every tick as grey lead-in, orange
                            // amount, grey label, orange remaining time and grey tail; the amount
                            // is rounded half-up to two decimals with trailing zeros removed.
                            SpanUtils.with(tvContent)
                                .append("您有")
                                .setForegroundColor(ColorUtils.getColor(R.color.cl_333))
                                .append(
                                    "${
                                        BigDecimal(result.discountAmount ?: 0.0).setScale(
                                            2,
                                            RoundingMode.HALF_UP
                                        ).stripTrailingZeros().toPlainString()
                                    }元"
                                )
                                .setForegroundColor(ColorUtils.getColor(R.color.cl_fd5b20))
                                .append("优惠券")
                                .setForegroundColor(ColorUtils.getColor(R.color.cl_333))
                                .append(time2Str(millisUntilFinished))
                                .setForegroundColor(ColorUtils.getColor(R.color.cl_fd5b20))
                                .append("后失效")
                                .setForegroundColor(ColorUtils.getColor(R.color.cl_333))
                                .create()

                        }

                        // Hiding here lets a later showCouponTipsView call pass the visibility
                        // guard and start again.
                        override fun onFinish() {
                            visibility = GONE
                            ServiceManager.getInstant().LearnDriveVipPayService?.queryVipProductInfo()
                        }

                    }.also {
                        it.start()
                    }
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }



            // This is bound on every logged-in call that gets this far, even when the coupon has
            // already expired and the banner stays hidden.
            ClickUtils.applySingleDebouncing(findViewById<View>(R.id.tvBuy), 3000L) {
                jumpVip()
            }
        }
    }

    /**
     * Formats a duration as HH:MM:SS with days folded into the hour count, so the hours can pass
     * 24 and run past two digits. For example, 90,061,000 ms gives d=1 with 3,661,000 left, then
     * h=1, m=1 and s=1; the hours shown are 1+24=25, giving 25:01:01. Milliseconds below a whole
     * second are dropped.
     */
    private fun time2Str(millisUntilFinished: Long): String {
        var time = millisUntilFinished
        val day =1000L * 60 * 60 *24
        val hour = 1000L * 60 * 60
        val minute = 1000L * 60
        val second = 1000L
        val d = time / (day)

        time -= d * (day)
        val h = time / (hour)
        time -= h * (hour)
        val m = time / (minute)
        time -= m * (minute)
        val s = time / (second)

        return with(StringBuilder()) {
            append(if (h + d * 24 < 10) "0${h + d * 24}" else "${h + d * 24}")
            append(":")
            append(if (m < 10) "0${m}" else "$m")
            append(":")
            append(if (s < 10) "0${s}" else "$s")
        }.toString()

    }

    /**
     * Cancelling before the timer finishes means its onFinish never runs, so no product query is
     * made; hiding the view lets showCouponTipsView run again.
     */
    fun stopCountDown() {
        timer?.cancel()
        visibility = GONE
    }

    /**
     * Records a fixed click point first, then dispatches the same decoded route as the other VIP
     * widgets and shows a toast with the message if routing fails.
     */
    fun jumpVip() {
        ServiceManager.getInstant().MobClickPointService?.run {
            make("xueyuanye_youhuiqua_fuceng")
        }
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
