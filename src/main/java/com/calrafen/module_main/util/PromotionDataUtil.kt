/*
 * Watches activity resumes while the app is in the foreground and, after a one-second delay, looks
 * for an invite code, first in the intent's data URI and otherwise in the clipboard. A found code
 * is posted as JSON to the promotion endpoint, and the clipboard and stored code are cleared
 * before the request goes out. A successful response either shows a confirmation dialog or opens
 * the returned URL in a web view. initLifecycle must run first, because it sets the application
 * used by the lifecycle callbacks and clear(), and it registers the listener that sets
 * isAppInForeground.
 */
package com.calrafen.module_main.util

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.calrafen.module_main.dialog.CustomDialogHelp
import com.google.gson.Gson
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.api.vm.launch
import com.seldenia.base.bean.PromotionDataResult
import com.seldenia.base.bean.PromotionEnterParam
import com.seldenia.base.util.ClipboardUtil
import com.seldenia.base.util.ToastUtil
import com.module.basemvvm.ui.WebViewActivity

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch as launchScope

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

/**
 * 外部推广活动
 */
class PromotionDataUtil : ViewModel(), Utils.OnAppStatusChangedListener{
    private lateinit var application: Application
    /**
     * Class names of activities whose resume never triggers the invite check; null until
     * initLifecycle.
     */
    private var splashActivityList: Array<String>? = null
    private var isRegisterAppStatusChangedListener = false
    /**
     * Written only by onForeground and onBackground; resumed activities are ignored while it is
     * false.
     */
    private var isAppInForeground = false
    var isExternalAdjustment = false
    var invitecode: String? = null

    fun initLifecycle(application: Application, whiteList: Array<String>) {
        this.application = application
        this.splashActivityList = whiteList
        isRegisterAppStatusChangedListener = true
        AppUtils.registerAppStatusChangedListener(this)

        observeAppInBackground()
    }

    fun destroy() {
        if (isRegisterAppStatusChangedListener) AppUtils.unregisterAppStatusChangedListener(this)
    }

    fun getInviteCodeByIntent(activity: Activity): Boolean {
        if (activity.intent.data != null) {
            val string = activity.intent.data.toString()
            val ss = string.split("'").toTypedArray()
            LogUtils.d("getInviteCodeByIntent", activity.intent.data.toString())
            // Clearing the data stops the same link from being read again on the next resume.
            activity.intent.data = null
            if (ss.size > 1) {
                invitecode = ss[1]
                isExternalAdjustment = true
            }
            return true
        }
        return false
    }

    /**
     * Keeps the text between the first "inviteCode=" and the next one, or the end of the text, so
     * "x inviteCode=42" gives "42".
     */
    private fun getInviteCodeByClipboard(activity: Activity) {
        ThreadUtils.runOnUiThread {
            val text = ClipboardUtil.getClipboardContent(activity)
            if (text?.contains("inviteCode") == true) {
                val ss = text.split("inviteCode=").toTypedArray()
                if (ss.size > 1) {
                    invitecode = ss[1]
                }
            }
        }
    }


    private fun observeAppInBackground() {
        LogUtils.d("observeAppInBackground")
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                BarUtils.setNavBarColor(activity, Color.WHITE)
            }

            override fun onActivityDestroyed(activity: Activity) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                LogUtils.d("onActivityResumed", activity.javaClass.name)
                // The one-second wait runs in GlobalScope on the main dispatcher, so it is not
                // cancelled when the activity finishes.
                if (isAppInForeground && !isSplashActivity(activity)) {
                    GlobalScope.launchScope(Dispatchers.Main) {
                        delay(1000)
                        if (!getInviteCodeByIntent(activity)) {
                            getInviteCodeByClipboard(activity)
                        }
                        // Sends a request only when a non-empty code came from the intent or the
                        // clipboard.
                        if (!invitecode.isNullOrEmpty()) getPromotionResult()
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }
        })
    }

    /**
     * Wraps the code in PromotionEnterParam and sends it as a UTF-8 JSON body; does nothing while
     * invitecode is null.
     */
    fun getPromotionResult() {
        LogUtils.d("getPromotionResult", invitecode)
        invitecode?.let {
            val invite =  PromotionEnterParam(it)
            val jsonstr = Gson().toJson(invite)
            enterPromotion(RequestBody.create("application/json;charset=utf-8".toMediaType(), jsonstr))
        }
    }


    private fun enterPromotion(body: RequestBody) {
        // Clearing before the call means a failed request is not retried with the same code on
        // later resumes.
        clear()
        this.launch(block = {
            getResult(async { ApiServiceManager.apiService.enterPromotion(body) }.await())
        }, error = {
            ToastUtil.showToast(ActivityUtils.getTopActivity(), it.message ?: "获取活动引导页失败")
        })
    }

    //    1是弹窗，否则直接跳转
    private fun getResult(response: BaseResponse<PromotionDataResult>) {
        // A non-zero code or missing data is dropped without a message; an isPrompt of 1 shows the
        // dialog, and any other value opens the URL directly.
        if (response.code != 0) return
        val data = response.data ?: return
        if (data.isPrompt == 1) {
            showDialog(data, data.url)
        } else {
            WebViewActivity.startActivity(data.url, "抽奖活动")
        }
    }

    override fun onForeground(activity: Activity?) {
        // Re-queries whether the package is in the foreground instead of setting the flag to true.
        isAppInForeground = AppUtils.isAppForeground(AppUtils.getAppPackageName())
    }

    /**
     * Matches the fully qualified class name; with no list set, no activity counts as a splash.
     */
    private fun isSplashActivity(activity: Any?): Boolean {
        if (activity == null) return false
        splashActivityList?.forEach {
            if (it == activity.javaClass.name) return true
        }
        return false
    }

    override fun onBackground(activity: Activity?) {
        isAppInForeground = false
    }

    private fun clear(){
        // Uses the application context, so it works after the triggering activity is gone.
        ClipboardUtil.clearClipboard(application)
        invitecode = null
    }

    /**
     * Built on the UI thread against whichever activity is on top at that moment; only the
     * positive button opens url.
     */
    private fun showDialog(promotionDataResult: PromotionDataResult, url : String) {
        ThreadUtils.runOnUiThread {
            val dialog = CustomDialogHelp.Builder(ActivityUtils.getTopActivity())
            dialog.setMessage("这个就是自定义的提示框")
            dialog.setTitle("提示")
            dialog.setConfig(promotionDataResult)
            dialog.setPositiveButton("我也要参加") { dialog, which ->
                dialog.dismiss()
                WebViewActivity.startActivity(url, "抽奖活动")
            }

            dialog.setNegativeButton("不参加") { dialog, which -> dialog.dismiss() }
            val singleInstance = dialog.create()
            singleInstance.show()
        }
    }

    companion object {
        /**
         * A single shared instance, created on first access with synchronized initialization.
         */
        val instance: PromotionDataUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            PromotionDataUtil()
        }
    }
}
