/*
 * Wraps two ad sources: a cached ad from AdCacheUtil, tracked by an in-memory flag, and a splash
 * ad fetched ahead of display with the GDT SDK. queryTencentLaunchAD records a fetch result in a
 * preferences flag plus two timestamps, also written to CacheService as strings. initSDK
 * initializes the SDK, restores those timestamps and applies the stored personalization choice,
 * which the preload check then relies on.
 */
package com.module.basemvvm.impl

import android.app.Application
import android.os.SystemClock
import android.widget.ImageView
import androidx.core.app.NotificationCompat
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IAdvertisementService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.SPUtils
import com.seldenia.base.util.AdCacheUtil
import com.seldenia.base.util.AppUtil
import com.module.basemvvm.R
import com.module.basemvvm.util.PermissionUtil
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class AdvertisementService : IAdvertisementService {

    /**
     * 是否有广告
     */
    private val hasAD by lazy { AtomicBoolean(false) }
    /**
     * Uptime in milliseconds from SystemClock.elapsedRealtime at the last successful preload; 0
     * until onADLoaded or initSDK sets it.
     */
    private val tencentLaunchADPreLoadTimestamp = AtomicLong(0)
    private val tencentLaunchADExpireTimestamp = AtomicLong(0)

    /**
     * Keys under which onADLoaded writes both timestamps and initSDK reads them back.
     */
    private val tencentLaunchADExpireTimestampCacheKey by lazy { "TencentLaunchADExpireTimestamp" }
    private val lastPreloadTencentLaunchADTimeCacheKey by lazy { "lastPreloadTencentLaunchADTime" }

    /**
     * 查询是否有广告
     */
    override fun queryLaunchAD(callback: () -> Unit) {
        // The flag is set before callback runs, so hasLaunchAD is already current inside the
        // callback.
        AdCacheUtil.instants.requestAd { res ->
            hasAD.set(res)
            callback.invoke()
        }
    }

    /**
     * 是否有广告
     */
    override fun hasLaunchAD(): Boolean = hasAD.get()

    /**
     * Clears the flag so hasLaunchAD returns false until the next queryLaunchAD result.
     */
    override fun forceCloseCarLifeLaunchAD() {
        hasAD.set(false)
    }

    override fun loadAd(imageView: ImageView, callback: (String?, String?, String?) -> Unit) {
        // A missing ad or missing fields reach the callback as empty strings, never null.
        AdCacheUtil.instants.loadAd(imageView) { t ->
            val title = t?.title ?: ""
            val contentUrl = t?.contentUrl ?: ""
            val toDate = t?.toDate ?: ""
            callback.invoke(title, contentUrl, toDate)
        }
    }

    /**
     * Empty input is only logged; the result is the current time in both cases.
     */
    override fun parseEndData(endDate: String): Date? {
        if (endDate.isNullOrEmpty()) {
            LogUtils.d(javaClass.simpleName, "解析结束时间戳 无效时间")
        }
        return Date()
    }

    override val isTencentLaunchADValid: Boolean
        get() {
        // Same value as the preload flag in the preferences file.
        LogUtils.d(javaClass.simpleName, "isCanShowPreloadTencentLaunchAD = ${isCanShowPreloadTencentLaunchAD}")
        return isCanShowPreloadTencentLaunchAD
    }

    override val isCanPreloadTencentLaunchAD: Boolean
        get() {
        // True once a full day (86,400,000 ms) of uptime has passed since the last preload;
        // preloaded at 1,000,000 ms, it turns true after 87,400,000 ms.
        return tencentLaunchADPreLoadTimestamp.get() + (24 * 60 * 60 * 1000) < SystemClock.elapsedRealtime()
    }

    override val isCanShowPreloadTencentLaunchAD: Boolean
        get() {
        // Written true by onADLoaded and false by onNoAD in the TencentAD preferences file, so it
        // survives restarts; false before any fetch.
        return SPUtils.getInstance("TencentAD").getBoolean("launchAd", false)
    }

    override fun setPersonalizationTag(isOpen: Boolean) {
        ServiceManager.instant.CacheService?.set("isOpenPersonalizationAD", isOpen)
    }

    override fun getPersonalizationTag(): Boolean {
        // Personalization counts as on when nothing is stored or CacheService is absent.
        return ServiceManager.instant.CacheService?.getBoolean("isOpenPersonalizationAD", true) ?: true
    }

    override fun queryTencentLaunchAD(callback: (suc: Boolean) -> Unit) {
        // callback gets false from onNoAD or true from onADLoaded; the other listener events only
        // log or do nothing.
        val splashAD = SplashAD(AppUtil.getContext(), getTencentLaunchADPos(),
                object : SplashADListener {
                    override fun onADDismissed() {
                        LogUtils.e("广告", this@AdvertisementService.javaClass.simpleName, "onADDismissed")
                    }

                    override fun onNoAD(p0: AdError?) {
                        SPUtils.getInstance("TencentAD").put("launchAd", false)
                        LogUtils.e("广告", this@AdvertisementService.javaClass.simpleName, "code = ${p0?.errorCode}", "message = ${p0?.errorMsg}")
                        callback.invoke(false)

                    }

                    override fun onADLoaded(expireTimestamp: Long) {
                        SPUtils.getInstance("TencentAD").put("launchAd", true)
                        tencentLaunchADExpireTimestamp.set(expireTimestamp)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        tencentLaunchADPreLoadTimestamp.set(elapsedRealtime)
                        // Stored as strings so that after a restart initSDK can restore both
                        // values through getCacheString2Long.
                        ServiceManager.instant.CacheService?.apply {
                            set(tencentLaunchADExpireTimestampCacheKey, expireTimestamp.toString())
                            set(lastPreloadTencentLaunchADTimeCacheKey, elapsedRealtime.toString())
                        }

                        LogUtils.d("广告", this@AdvertisementService.javaClass.simpleName, "onADLoaded")
                        callback.invoke(true)
                    }

                    override fun onADPresent() {
                    }

                    override fun onADClicked() {}

                    override fun onADExposure() {}

                    override fun onADTick(p0: Long) {}
                }, 5000)
        // Only fetches; this method never shows the ad.
        splashAD.fetchAdOnly()
    }

    override fun createDownloadApkNotificationByTencentAD() {
        // Posts only when the permission request reports granted.
        PermissionUtil.requestNotifyPermission {
            if (it) {
                // A fixed id means each call replaces the earlier download notification instead of
                // adding another.
                val notifyId = 1
                NotificationUtils.notify(notifyId) { builder ->
                    try {
                        builder.apply {
                            setSmallIcon(R.mipmap.ic_launcher)
                            setContentTitle("已开始下载应用")
                            setContentText("请在隐私设置中点击应用下载任务列表查看详情")
                            priority = NotificationCompat.PRIORITY_DEFAULT
                            setAutoCancel(true)
                            build()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Yields 0L when the service is missing, the value is absent or not a number, or the read
     * throws.
     */
    private fun getCacheString2Long(key: String) = try {
        ServiceManager.instant.CacheService?.getString(key)?.toLongOrNull()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: 0L

    override fun initSDK(application: Application) {
        //关闭摇一摇
        GlobalSetting.setExtraUserData(mutableMapOf("shakable" to "0"))
        GDTAdSdk.init(application, "YOUR_GDT_APP_ID")

        // With nothing cached, both become 0, so isCanPreloadTencentLaunchAD then depends on
        // uptime alone.
        tencentLaunchADExpireTimestamp.set(getCacheString2Long(tencentLaunchADExpireTimestampCacheKey))
        tencentLaunchADPreLoadTimestamp.set(getCacheString2Long(lastPreloadTencentLaunchADTimeCacheKey))
        //设置个性化广告
        GlobalSetting.setPersonalizedState(if (getPersonalizationTag()) 0 else 1)

        LogUtils.d(javaClass.simpleName, "queryTencentLaunchAD")
    }

    /**
     * 腾讯开屏广告位id
     */
    override fun getTencentLaunchADPos(): String = "YOUR_GDT_SPLASH_POS_ID"
}
