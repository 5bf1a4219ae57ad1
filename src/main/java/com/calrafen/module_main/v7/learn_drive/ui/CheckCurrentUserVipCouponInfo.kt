/*
 * For a logged-in user who is not a VIP, asks the view model at most once per calendar day whether
 * to show the VIP popup, caches the returned coupon info and refreshes the coupon tips view from
 * that cache. Logged-out users only get the countdown stopped.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils

import java.util.Calendar
import java.util.Date
import java.util.Locale

internal suspend fun LearnDriveHomePagerFragment.checkCurrentUserVipCouponInfo() {
    if (ServiceManager.instant.AccountService?.isLogin() == true) {
        val spCacheKey = ServiceManager.instant.LearnDriveVipPayService?.getCacheKey()
        ServiceManager.instant.AccountService?.queryLearnDriveVipStatus { isVip ->
            if (isVip.not()) {
                // Today's local midnight, made by zeroing every field below the day; the daily
                // gate compares against it.
                val todayZeroCalendar = Calendar.getInstance(Locale.CHINESE).also {
                    it[Calendar.HOUR_OF_DAY] = 0
                    it[Calendar.MINUTE] = 0
                    it[Calendar.SECOND] = 0
                    it[Calendar.MILLISECOND] = 0
                }.time
                // With no stored time it defaults to exactly 24 hours ago, which falls before
                // today's midnight, so the first check always queries.
                val lastQueryVipDate = Date().apply {
                    this.time = ServiceManager.instant.LearnDriveVipPayService?.getLastQueryVipDialogTime()
                            ?: (Date().time - 24 * 60 * 60 * 1000)
                }
                // The VIP popup is queried at most once per day
                if (lastQueryVipDate.before(todayZeroCalendar)) {
                    viewModel?.queryVipPopSendVipCoupon {
                        if (it != null) {
                            // The time is saved only for a non-null result, so a failed query
                            // leaves the gate open for the next call.
                            ServiceManager.instant.LearnDriveVipPayService
                                    ?.setLastQueryVipDialogTime(Date().time)
                            // A null coupon removes the cached entry instead of keeping the
                            // previous one; the true flag makes SPUtils commit synchronously.
                            if (it.vipCouponInfo == null) {
                                SPUtils.getInstance(
                                        spCacheKey
                                ).remove("vipCouponInfo", true)
                            } else {
                                SPUtils.getInstance(
                                        spCacheKey
                                ).put("vipCouponInfo", GsonUtils.toJson(it.vipCouponInfo), true)
                            }
                            // Both flags are nullable, so the popup needs each one set explicitly
                            // as tested.
                            if (it.isVip == false && it.needVipPop == true) {
                                ServiceManager.instant.PopupService?.showLearnDriveVipBuy(
                                        requireActivity()
                                )
                            }
                        }
                        // Runs even for a null result, posted to the view's queue after the cache
                        // writes above.
                        learnDriveVipCouponTipsView?.post {
                            learnDriveVipCouponTipsView?.showCouponTipsView(spCacheKey)
                        }
                    }
                } else {
                    learnDriveVipCouponTipsView?.post {
                        learnDriveVipCouponTipsView?.showCouponTipsView(spCacheKey)
                    }
                }
                // Requested on every non-VIP check, whether or not the daily gate passed.
                ServiceManager.instant.LearnDriveVipPayService?.queryVipProductInfo()
            }
        }
    } else {
        learnDriveVipCouponTipsView?.stopCountDown()
    }
}
