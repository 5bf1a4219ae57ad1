/*
 * Shows a Tencent splash ad as a launch page and then either finishes or opens the main page
 * through the app route service. openActivity passes url, title and isOnlyShow as extras,
 * initIntent reads them, and initView calls loadSplashAD. After that, the SDK callbacks drive the
 * page: onADLoaded shows the ad, onADTick records the time left, and onADDismissed or onResume
 * leave through next. The canJump flag is shared by next, onPause and onResume, so the page is
 * left only while it is in the foreground. onNoAD schedules its exit on the handler, and onDestroy
 * clears that handler.
 */
package com.calrafen.module_main.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.calrafen.module_main.R
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.hideSystemUI
import com.module.basemvvm.util.PermissionUtil
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import java.util.concurrent.atomic.AtomicLong

class TencentADLaunchPageActivity : BaseActivity<BaseViewModel>(), SplashADListener {
    companion object {
        /**
         * 打开当前界面
         * @param url 打开web
         * @param title web标题
         * @param isOnlyShow 仅仅显示
         */
        fun openActivity(url: String?, title: String?, isOnlyShow: Boolean = false) {
            // The top activity serves as the start context and is also the one whose transition is
            // set to (0, 0), so the launch page appears without animation.
            val topActivity = ActivityUtils.getTopActivity()
            val intent = Intent()
            intent.setClass(topActivity, TencentADLaunchPageActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("isOnlyShow", isOnlyShow)
            ActivityUtils.startActivity(intent)
            topActivity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Set false on each pause. next() leaves only when this is true; otherwise it only sets it, so
     * the next call or resume leaves.
     */
    private var canJump = false

    private var splashAD: SplashAD? = null

    private val handler = Handler(Looper.getMainLooper())

    private val adContainer: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.viewGroup)
    }

    private val splashView: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.splashView)
    }
    /**
     * Set in onADLoaded. If no ad ever loaded, it stays 0, so the delay in onNoAD goes deeply
     * negative and the exit runs without waiting.
     */
    private val loadTime = AtomicLong(0)
    /**
     * Starts at 5000, so the zero check in onResume passes only after onADTick has reported 0.
     */
    private val nextTime = AtomicLong(5000)
    private var url: String? = null
    private var title: String? = null
    private var isOnlyShow = false

    override fun initLayoutId(): Int {
        return R.layout.activity_tencent_ad_launch_page
    }

    override fun initIntent() {
        url = intent.getStringExtra("url")
        title = intent.getStringExtra("title")
        isOnlyShow = intent.getBooleanExtra("isOnlyShow", false)
        hideSystemUI()
    }

    override fun initView() {
        adContainer.visibility = View.VISIBLE
        loadSplashAD(this, this)
    }

    override fun initData() {
    }

    override fun initTitleBar() {
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    private fun loadSplashAD(activity: Activity, adListener: SplashADListener) {
        val tencentLaunchADPos =
            ServiceManager.getInstant().AdvertisementService?.getTencentLaunchADPos()
        // Without an ad position, or when showing is not allowed, nothing is fetched and the
        // page is left as if no ad were available.
        if (tencentLaunchADPos.isNullOrEmpty()) {
            onNoAD(null)
            return
        }
        if (ServiceManager.getInstant().AdvertisementService?.isCanShowPreloadTencentLaunchAD != true) {
            onNoAD(null)
            return
        }
        // fetchAdOnly only loads the ad; it is shown later in onADLoaded.
        splashAD = SplashAD(activity, tencentLaunchADPos, adListener, 3000)
        // If notification permission is held, the ad is fetched at once. If not, the permission is
        // requested first unless an earlier denial was cached. Either way the fetch happens after
        // the answer, and a denial stores ignoreNotification so later launches skip the request.
        if (PermissionUtil.hasPermission(PermissionUtil.Permission.NOTIFICATIONS)) {
            splashAD?.fetchAdOnly()
        } else if (ServiceManager.getInstant().CacheService?.getBoolean(
                "ignoreNotification",
                false
            ) == false
        ) {
            PermissionUtil.requestNotifyPermission {
                splashAD?.fetchAdOnly()
                if (!it) {
                    ServiceManager.getInstant().CacheService?.set("ignoreNotification", true)
                }
            }
        } else {
            splashAD?.fetchAdOnly()
        }
    }

    override fun onADDismissed() {
        LogUtils.d("广告", javaClass.simpleName, "onADDismissed")
        next()
    }

    /**
     * loadSplashAD also calls this with null, so code and message are logged as null.
     */
    override fun onNoAD(error: AdError?) {
        LogUtils.e(
            "广告",
            javaClass.simpleName,
            "code = ${error?.errorCode}",
            "message = ${error?.errorMsg}",
        )
        val activity = this
        // Example: the ad loads at t and the error arrives at t+1200, so the exit runs after 3800
        // ms. Posting to the handler lets onDestroy cancel it.
        handler.postDelayed({
            if (activity.isOnlyShow) {
                activity.finish()
            } else {
                ServiceManager.getInstant().AppRouteService?.openMainPage(
                    activity.url,
                    activity.title
                )
            }
        }, 5000 - (System.currentTimeMillis() - loadTime.get()))
    }

    override fun onADPresent() {
        LogUtils.d("广告", javaClass.simpleName, "onADPresent")
        ServiceManager.getInstant().AdvertisementService?.forceCloseCarLifeLaunchAD()
    }

    override fun onADClicked() {
    }

    override fun onADTick(millisUntilFinished: Long) {
        nextTime.set(millisUntilFinished)
    }

    override fun onADExposure() {
    }

    override fun onADLoaded(expireTimestamp: Long) {
        LogUtils.d("广告", javaClass.simpleName, "onADLoaded")
        // The placeholder view is hidden before the ad is drawn into adContainer.
        splashView.visibility = View.GONE
        splashAD?.showAd(adContainer)
        loadTime.set(System.currentTimeMillis())
    }

    override fun onPause() {
        super.onPause()
        canJump = false
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d("广告","onResume")
        // Trace: on the first resume canJump is false, so it only becomes true. If a dismissal
        // happens while paused, next sets canJump, and the following resume sees true and leaves.
        // If the ad's countdown already hit 0 without a jump, the second check leaves, now with
        // canJump true.
        val jumped = canJump
        if (canJump) next()
        canJump = true
        if (!jumped && nextTime.get() == 0L) {
            next()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    private fun next() {
        LogUtils.d("广告", javaClass.simpleName, "next 被调用")
        if (canJump) {
            if (isOnlyShow) {
                finish()
            } else {
                ServiceManager.getInstant().AppRouteService?.openMainPage(
                    url,
                    title
                )
            }
        } else {
            canJump = true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Home and Back are consumed, so these keys do not close the launch page while the ad is
        // shown.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
