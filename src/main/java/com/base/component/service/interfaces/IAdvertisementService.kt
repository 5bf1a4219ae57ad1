package com.base.component.service.interfaces

import android.widget.ImageView
import java.util.Date

/**
 * 广告服务
 */
interface IAdvertisementService : IBaseService {

    /**
     * 是否有开屏广告
     */
    fun hasLaunchAD(): Boolean

    /**
     * 获取个性化推荐开关
     */
    fun getPersonalizationTag(): Boolean

    /**
     * 设置个性化推荐开关
     */
    fun setPersonalizationTag(isOpen: Boolean)

    /**
     * 广告服务 - 查询广告
     */
    fun queryLaunchAD(callback: () -> Unit)

    /**
     * 广告服务 - 加载广告
     */
    fun loadAd(imageView: ImageView, callback: (String?, String?, String?) -> Unit)

    /**
     * 腾讯广告缓存是否有效
     */
    val isTencentLaunchADValid: Boolean

    /**
     * 是否可以预加载腾讯开屏广告
     */
    val isCanPreloadTencentLaunchAD: Boolean

    /**
     * 腾讯开屏广告是否可以展示
     */
    val isCanShowPreloadTencentLaunchAD: Boolean

    /**
     * 查询腾讯开屏广告
     */
    fun queryTencentLaunchAD(callback: (isLimit: Boolean) -> Unit)

    /**
     * 获取腾讯开屏广告位置
     */
    fun getTencentLaunchADPos(): String?

    /**
     * 强制关闭车生活腾讯开屏页
     */
    fun forceCloseCarLifeLaunchAD()

    /**
     * 通过tencent广告返回的data创建新版本下载apk的通知栏
     */
    fun createDownloadApkNotificationByTencentAD()

    /**
     * 解析开屏广告的展示时间
     */
    fun parseEndData(endDate: String): Date?
}
