/*
 * Decides whether to query the learner-driver VIP coupon and popup, at most once per calendar day
 * after a successful query. Logged-out users only get the countdown stopped, and VIP users stop at
 * the status check. For anyone else, a last-query time before today's midnight triggers the
 * view-model query, which stores the time and the coupon JSON under cacheKey, may open the buy
 * popup, then refreshes the tips view. Otherwise the tips view refreshes from the stored data, and
 * product info is queried in both cases.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale


/**
 * 获取当前用户学车vip信息，检查是否需要拉起弹框
 */
internal fun LearnDriveHomePagerFragment.checkCurrentUserVipCouponInfo() {
    // A null AccountService also counts as logged out, because of the != true comparison.
    if (ServiceManager.instant.AccountService?.isLogin() != true) {
        // 没有登录，倒计时view不需要显示
        this.learnDriveVipCouponTipsView?.stopCountDown()
        return
    }
    // Read once, before the async status query, so the coupon write below and both
    // showCouponTipsView calls use the same SPUtils store name.
    val cacheKey = ServiceManager.instant.LearnDriveVipPayService?.getCacheKey()
    ServiceManager.instant.AccountService?.queryLearnDriveVipStatus { isVip ->
        if (isVip) {
            // 用户已开通学车vip，直接不请求接口了
            return@queryLearnDriveVipStatus
        }
        // 初始化Calendar对象
        var calendar = Calendar.getInstance(Locale.CHINESE)
        // After these four fields are zeroed, calendar.time is today's 00:00:00.000 in the default
        // time zone, which is the cut-off used below.
        calendar.let {
            // 将时间设置为当天的零点
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
            // 获取日期对象
            val todayAtZero = it.time
        }
        // 判断日期是否在当天之前
        val oneDay = 24 * 3600 * 1000
        // Used when no stored time comes back; now minus 86,400,000 ms falls before today's
        // midnight, so the query runs. For example, at 10:00 it is yesterday's 10:00.
        val defaultTime = Date().time - oneDay
        val date = Date()
        date.time = ServiceManager.instant.LearnDriveVipPayService?.getLastQueryVipDialogTime() ?: defaultTime
        // A last query at 23:59 yesterday gives true and queries again; one at 08:00 today gives
        // false.
        val cacheDateFlag = date.before(calendar.time)

        if (cacheDateFlag) {
            // 上次查询在当天之前，重新查询是否需要触发弹框
            this.viewModel?.queryVipPopSendVipCoupon { vipCouponInfoLastResult ->
                if (vipCouponInfoLastResult != null) {
                    // 用户学车vip信息返回成功，设置当前弹框触发时间
                    ServiceManager.instant.LearnDriveVipPayService?.setLastQueryVipDialogTime(Date().time)
                    // 保存学车vip的专属优惠码信息
                    var vipCouponInfo_last = vipCouponInfoLastResult.vipCouponInfo
                    // Removing on null keeps the stored entry matching the latest result; true
                    // makes SPUtils commit synchronously.
                    if (vipCouponInfo_last == null) {
                        SPUtils.getInstance(cacheKey).remove("vipCouponInfo", true)
                    } else {
                        SPUtils.getInstance(cacheKey).put(
                            "vipCouponInfo", GsonUtils.toJson(vipCouponInfo_last), true
                        )
                    }
                    // Comparing with false and true means null flags never open the popup.
                    if (vipCouponInfoLastResult.isVip == false
                        && vipCouponInfoLastResult.needVipPop == true
                    ) {
                        // requireActivity needs the fragment to be attached when this callback
                        // arrives.
                        ServiceManager.instant.PopupService?.showLearnDriveVipBuy(this.requireActivity())
                    }
                }
                // 查询完成后，根据用户信息，决定View显示方式
                this.learnDriveVipCouponTipsView?.post {
                    // Runs whether the result was null or not; a null result leaves the stored
                    // time unchanged, so the next call queries again.
                    this.learnDriveVipCouponTipsView?.showCouponTipsView(cacheKey)
                }
            }
        } else {
            // 当天已查询过，不需要触发弹框，直接更新View
            this.learnDriveVipCouponTipsView?.post {
                this.learnDriveVipCouponTipsView?.showCouponTipsView(cacheKey)
            }
        }

        // 查询学车vip商品信息
        ServiceManager.instant.LearnDriveVipPayService?.queryVipProductInfo()
    }
}
