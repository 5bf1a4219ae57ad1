/*
 * Forwards analytics points to MobclickPoint and sets up the Umeng SDK: it pre-initialises and
 * then initialises it with the app's channel name, then turns on automatic page collection.
 */
package com.module.basemvvm.impl

import android.app.Application
import com.base.component.service.interfaces.IMobClickPointService
import com.blankj.utilcode.util.LogUtils
import com.seldenia.base.util.GetChannelNameUtil
import com.seldenia.base.util.mobclick.MobclickPoint
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class MobClickPointService : IMobClickPointService {
    override fun make(point: String, url: String?) {
        MobclickPoint.make(point, url)
    }

    override fun initSDK(application: Application) {
        LogUtils.d(this::class.java.simpleName, "初始化友盟SDK")
        // preInit runs before init, and both use the same key and the channel read from the
        // application.
        UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", GetChannelNameUtil.getChannelName(application))
        UMConfigure.init(
            application,
            "YOUR_UMENG_APP_KEY",
            GetChannelNameUtil.getChannelName(application),
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }
}
