/*
 * Keeps one grayscale on/off flag that callers apply to windows or single views, and runs the
 * app's one-time SDK startup. The flag is only read when setWindowGrayOnlyThis or setViewGray
 * runs, so setWindowGrayOpen(true) must come first, and turning it off later does not undo a layer
 * already set. initSDK starts crash reporting and the video client, forwards initSDK to every
 * service registered in ServiceManager, configures and starts the X5 web kernel, then registers
 * H5JSService and sets up SdkApplication.
 */
package com.elnorex.SHMechanics

import android.app.Application
import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import android.view.Window
import com.base.component.BaseMultiApplication
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IInitService
import com.blankj.utilcode.util.LogUtils
import com.valtafen.etclibrary.SdkApplication
import com.module.basemvvm.helper.bbInitPOLYVClient
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class InitService : IInitService {
    /**
     * Set only by the application constructor, and passed to QbSdk.initX5Environment in initSDK.
     */
    var context: Context? = null

     constructor (){

    }
    constructor(context: BaseMultiApplication) {
        this.context = context;
    }

    /**
     * Atomic so a value set on one thread is seen by gray calls made on another.
     */
    private val isOpenWindowGray = AtomicBoolean(false)
    override fun getWindowGrayOpen(): Boolean {
        return isOpenWindowGray.get()
    }

    override fun setWindowGrayOpen(isOpen: Boolean) {
        isOpenWindowGray.set(isOpen)
    }

    override fun setWindowGray(window: Window) {

    }

    override fun setWindowGrayOnlyThis(window: Window) {
        // With the flag off this returns without touching the window, so an existing gray layer
        // stays.
        if (isOpenWindowGray.get()) {
            // Zero saturation renders the layer in grayscale
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0F)
            val colorFilter = ColorMatrixColorFilter(cm)
            paint.colorFilter = colorFilter
            window.decorView.let {
                // A hardware layer drawn with this paint filters the whole decor view, and with it
                // every child view in the window.
                it.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }
    }

    override fun setViewGray(view: View) {
        if (isOpenWindowGray.get()) {
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0F)
            val colorFilter = ColorMatrixColorFilter(cm)
            paint.colorFilter = colorFilter
            // Same filter as the window case, but limited to this view and its children.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    override fun initSDK(application: Application) {
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", true)
        bbInitPOLYVClient(
            application, "YOUR_POLYV_CONFIG",
            "YOUR_POLYV_AES_KEY",
            "YOUR_POLYV_IV"
        )
        // Every registered service gets initSDK; a null entry is skipped.
        ServiceManager.instant.serviceMaps.keys.forEach {
            // The value is looked up again by key, and the map may hold null for it.
            val initService = ServiceManager.instant.serviceMaps[it]
            initService?.initSDK(application)
        }
        // X5 kernel settings
        val map: MutableMap<String, Any> = LinkedHashMap()
        // LinkedHashMap keeps the two settings in insertion order.
        map.put("use_speedy_classloader", true)
        map.put("use_dexloader_service", true)
        // Settings are passed before initX5Environment, so the kernel load starts with them.
        QbSdk.initTbsSettings(map)
        // The callbacks come back later and only log, so initSDK goes on without waiting for the
        // kernel.
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                LogUtils.d(javaClass.simpleName, "X5内核加载结束")
            }

            override fun onViewInitFinished(isSuccess: Boolean) {
                LogUtils.d(javaClass.simpleName, "X5内核加载结果 $isSuccess")
            }

        })
        // Added after the loop above, so this service is not given initSDK in this pass.
        ServiceManager.instant.add(H5JSService())
        // SdkApplication is initialised before its app id and debug flag are set.
        SdkApplication.getInstance().init(application)
        SdkApplication.getInstance().setAppId("YOUR_WECHAT_APP_ID")
        SdkApplication.getInstance().setDebug(false)
    }


}
