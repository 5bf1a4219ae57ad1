/*
 * Runs app start-up: it seeds and refreshes the global and area configuration, decides where the
 * welcome screen goes, and acts on the link that launched the app. launchApp fills each config
 * cache from bundled assets only when that cache is empty, then starts background network
 * refreshes. start remembers the welcome activity and the intent's data string in externalUrl.
 * Either it sends a first launch to the protocol tips screen, or it asks the ad service and then
 * calls openUrlByHomePage, which consumes externalUrl. All of this state lives on the one lazily
 * created instance, so every caller shares the same pending link and welcome activity.
 */
package com.calrafen.module_main.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IH5JSService
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.MainActivity
import com.calrafen.module_main.ui.ProtocolTipsActivity
import com.calrafen.module_main.ui.TencentADLaunchPageActivity
import com.calrafen.module_main.ui.guide.AppGuideView
import com.google.gson.reflect.TypeToken
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.manager.GlobalInfoManager
import com.seldenia.base.manager.Infos
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.launchIO
import com.module.basemvvm.util.LoginManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds per-launch state (the pending link, the welcome screen, the ad flag), so callers go
 * through the shared instant rather than constructing their own.
 */
class LaunchManager {

    companion object {

        @JvmStatic
        val instant: LaunchManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LaunchManager()
        }

    }

    /**
     * Asset paths are built as directory plus file name, for example "config/all_config" and
     * "config/SHLocalSubjects".
     */
    private val DIR_NAME_CONFIG = "config"

    private val FILE_NAME_ALL_CONFIG = "all_config"

    private val FILE_NAME_AREA_CONFIG = "area_config"

    private val FILE_NAME_DATABASE_CONFIG = "SHLocalSubjects"

    /** 记录拉起APP的外部链接信息 */
    private var externalUrl: String? = null

    /** 是否正在显示开屏广告页面 */
    private var showLaunchAD: Boolean = false

    /**
     * Only setShowLaunchAD writes this flag and only this getter reads it within this class, so
     * its meaning is set by the callers.
     */
    fun isShowLaunchAD(): Boolean = showLaunchAD

    fun setShowLaunchAD(isShow: Boolean) {
        showLaunchAD = isShow
    }

    /** 记录欢迎页面 */
    private var welcomeActivity: WeakReference<Activity>? = null

    /**
     * Only prepares configuration; screen routing starts separately in start.
     */
    fun launchApp(application: Application) {
        initAllConfig(application)
    }

    /**
     * 是否是第一次启动APP
     */
    fun isFirstLaunch(): Boolean {
        // A missing key reads as true, so a fresh install counts as a first launch. This class
        // never writes the key, so the value changes only when other code stores false in the
        // "launch" preferences.
        return SPUtils.getInstance("launch").getBoolean("isFirstLaunch", true)
    }

    fun finishWelcomeActivity() {
        // The weak reference may already be cleared, in which case nothing is finished. Nulling it
        // afterwards stops a second call from finishing the same screen again.
        welcomeActivity?.get()?.finish()
        welcomeActivity = null
    }

    /**
     * 打开欢迎页
     */
    fun start(activity: Activity) {
        // Held weakly so the process-wide singleton does not keep the welcome screen alive after
        // it is destroyed.
        welcomeActivity = WeakReference(activity)
        LogUtils.d("WelcomeActivity", "通过外链打开", "url = ${activity.intent?.dataString}")

        // Null when the app was opened without a link; kept for openUrlByHomePage, which reads and
        // later clears it.
        externalUrl = activity.intent?.dataString


        // On a first launch the ad query is skipped. The personalization tag is set to true and
        // login starts, then the protocol tips screen opens and the welcome screen finishes
        // itself.
        if (isFirstLaunch()) {
            ServiceManager.instant.AdvertisementService?.setPersonalizationTag(true)
            ServiceManager.instant.AccountService?.login()
            LogUtils.d(
                this::class.java.simpleName,
                "当前已挂载服务",
                GsonUtils.toJson(ServiceManager.instant.serviceMaps.keys)
            )
            val intent = Intent()
            intent.setClass(activity.applicationContext, ProtocolTipsActivity::class.java)
            activity.startActivity(intent)
            activity.finish()

        } else {
            // Everything after the ad query runs in its callback. isFirstLaunch is read again
            // there, so a value stored in the meantime decides between protocol tips and home.
            ServiceManager.instant.AdvertisementService?.queryLaunchAD {
                LogUtils.d(
                    this::class.java.simpleName,
                    "当前已挂载服务",
                    GsonUtils.toJson(ServiceManager.instant.serviceMaps.keys)
                )

                ServiceManager.instant.AccountService?.login()
                ServiceManager.instant.AccountService?.update()
                // Comparing with true treats a missing AccountService the same as a
                // non-technician.
                if (ServiceManager.instant.AccountService?.isTechnician() == true) {
                    // 如果用户身份是维修技工 获取一次维修企业列表
                    LoginManager.instant.getMaintainCompanyListResult { }
                }

                if (isFirstLaunch()) {
                    val intent = Intent()
                    intent.setClass(activity.applicationContext, ProtocolTipsActivity::class.java)
                    activity.startActivity(intent)
                    activity.finish()

                } else {
                    // Passing false lets openUrlByHomePage consider the Tencent launch ad.
                    openUrlByHomePage(false)
                }
            }

        }
    }

    fun hasExternalUrl(): Boolean {
        // Blank counts as absent, so "  " gives false as well as null does.
        return externalUrl.isNullOrBlank().not()
    }

    fun openUrlByHomePage(isFirst: Boolean) {
        LogUtils.d("WelcomeActivity", "通过外链打开", "url = ${externalUrl}")

        // A download-page link is dropped, so the flow below opens the main page with a null url.
        externalUrl?.also {
            if (it.contains("app/download")) {
                //当是欢迎页的url是下载App页面时置空externalUrl
                externalUrl = null
            }
        }

        if (externalUrl.orEmpty().split("://").size == 2 && externalUrl.orEmpty()
                .split("://")[1] == ""
        ) {
            LogUtils.d("WelcomeActivity", "通过外链打开", "仅唤起APP = ${externalUrl}")
            finishWelcomeActivity()
            return
        }

        // Brings MainActivity forward and finishes every activity above it with a fade. Returning
        // before the clearing step keeps externalUrl set, and the coroutine reads it 3000 ms
        // later, strips the prefix and URL-decodes the rest (for example "%7B%7D" becomes "{}").
        if (externalUrl?.startsWith("wxYOURAPPID://toAppPage?params=") == true) {
            ActivityUtils.startActivity(MainActivity::class.java)
            ActivityUtils.finishToActivity(
                MainActivity::class.java,
                false,
                R.anim.module_base_mvvm_alpha_enter,
                R.anim.module_base_mvvm_alpha_exit
            )
            GlobalScope.launch {
                delay(3000L)
                ServiceManager.instant.AppRouteService?.toAppPageDispatch(
                    Uri.decode(externalUrl?.replace("wxYOURAPPID://toAppPage?params=", "")),
                    object :
                        IAppRouteService.IAppPageDispatchCallback {
                        override fun onSuccess() {

                        }

                        override fun onFail(message: String) {
                            // Only failures are surfaced, as a short toast; success and finish
                            // need no action here.
                            ToastUtils.showShort(message)
                        }

                        override fun onFinish() {

                        }

                    })
            }
            return
        }

        // Same shape as the toAppPage branch, but the decoded params go to requestAppAction with
        // null as the second argument.
        if (externalUrl?.startsWith("wxYOURAPPID://requestAppAction?params=") == true) {
            ActivityUtils.startActivity(MainActivity::class.java)
            ActivityUtils.finishToActivity(
                MainActivity::class.java,
                false,
                R.anim.module_base_mvvm_alpha_enter,
                R.anim.module_base_mvvm_alpha_exit
            )
            GlobalScope.launch {
                delay(3000L)
                ServiceManager.instant.H5JSService?.requestAppAction(
                    Uri.decode(
                        externalUrl?.replace(
                            "wxYOURAPPID://requestAppAction?params=",
                            ""
                        )
                    ),
                    null,
                    object :
                        IH5JSService.IOnAppActionCallback {
                        override fun onResultH5(requestCode: String, data: Any?) {
                        }

                        override fun onReload() {
                        }

                        // Closes whatever page the action left on top, but never MainActivity, so
                        // the home screen survives.
                        override fun onFinish() {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity !is MainActivity) {
                                topActivity.finish()
                            }
                        }

                        // Back is forwarded to the top page only when it is not MainActivity.
                        override fun onBack() {
                            val topActivity = ActivityUtils.getTopActivity()
                            if (topActivity !is MainActivity) {
                                topActivity.onBackPressed()
                            }
                        }
                    })
            }
            return
        }

        externalUrl = externalUrl
            ?.replace("sice://", "https://")
            ?.replace("wxYOURAPPID://", "https://")
        LogUtils.d("WelcomeActivity", "通过外链打开", "真实使用的 url = ${externalUrl}")
        // The Tencent launch ad is considered only when the network is connected, isFirst is false
        // and the personalization tag is true. Every other combination opens the main page
        // directly with the link.
        if (NetworkUtils.isConnected()) {
            if (isFirst.not() && ServiceManager.instant.AdvertisementService?.getPersonalizationTag() == true) {
                ServiceManager.instant.AdvertisementService?.queryTencentLaunchAD { isTencent ->
                    if (isTencent) {
                        // 打开腾讯开屏广告页
                        TencentADLaunchPageActivity.openActivity(externalUrl, null)
                    } else {
                        // 没有广告就进入首页
                        ServiceManager.instant.AppRouteService?.openMainPage(externalUrl, null)
                    }
                }


            } else {
                ServiceManager.instant.AppRouteService?.openMainPage(externalUrl, null)

            }

        } else {
            ServiceManager.instant.AppRouteService?.openMainPage(externalUrl, null)
        }
        // Cleared so the same link is not acted on again by a later call.
        externalUrl = null
    }

    private fun isExternalAdjustment(activity: Activity) =
        activity.intent.data?.toString()?.split("'")?.size ?: 0 > 1

    /**
     * Assets are only a seed. They are loaded only when the cache is empty, so data saved from a
     * previous network fetch is not overwritten. Both network refreshes then run in the
     * background, while the menu is parsed right away from whatever cache exists.
     */
    private fun initAllConfig(application: Application) {

        if (isHasAreaConfigCache().not()) {
            initAreaConfigByAssets(application)
        }

        if (isHasAllConfigCache().not()) {
            initAllConfigByAssets(application)
        }

        initAllConfigByNetWork(application)


        initAreaConfigByNetWork(application)

        //如果有缓存配置数据，直接解析菜单
        if (isHasAllConfigCache()) {
            val flowMenu = DataCenter.instant.systemConfig.flowMenu
            flowMenu.analyzeDefineData(Infos.getConfigAllData())
            ServiceManager.instant.SystemConfigService?.initData()
        }

    }

    /**
     * A missing DatabaseService counts as no cache.
     */
    fun isHasStudyDataBaseCache(): Boolean = ServiceManager.instant.DatabaseService?.isEmptyBySubject()
        ?.not()
        ?: false

    fun initStudyDataBaseByAssets(application: Application) {
        try {
            val startTime = System.currentTimeMillis()
            val subjectsString = ResourceUtils.readAssets2String(
                "${DIR_NAME_CONFIG}/${FILE_NAME_DATABASE_CONFIG}"
            )
            // Wraps the raw asset text as the data field of a code 0, "success" envelope before
            // handing it to insertAllBySubject.
            val allString = "{\"code\":0,\"message\":\"success\",\"data\":$subjectsString}"
            ServiceManager.instant.DatabaseService?.insertAllBySubject(allString)
            LogUtils.d(
                this::class.java.simpleName, "读取本地预设数据库配置",
                "总计耗时 ${System.currentTimeMillis() - startTime}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.d(this::class.java.simpleName, "读取本地预设数据库配置 出错")
        }
    }

    fun initAllConfigByNetWork(application: Application) {

        // Runs the request off the main thread. On a non-zero code or empty data the cached config
        // is left as it was.
        GlobalScope.launchIO {

            val result =
                ApiServiceManager.apiService.queryConfigByGroups()

            if (result.code != 0 || result.data.isNullOrEmpty()) {

                LogUtils.d(
                    this::class.java.simpleName, "通过网络更新全局配置 失败 ${result.code}"
                )
            } else {
                // 界面置灰开关
                val grayConfig = result.data?.get("10146")?.firstOrNull()

                ServiceManager.instant.InitService?.setWindowGrayOpen(
                    grayConfig != null && grayConfig.value == "1"
                )

                // The fresh config is saved first, so the menu parse below reads the new data back
                // through Infos.
                Infos.saveConfigAllData(result.data)
                LogUtils.d(this::class.java.simpleName, "通过网络更新全局配置 成功")

                delay(100)
                withContext(Dispatchers.IO) {
                    val flowMenu = DataCenter.instant.systemConfig.flowMenu
                    flowMenu.analyzeDefineData(Infos.getConfigAllData())
                    ServiceManager.instant.SystemConfigService?.initData()
                }
            }
        }

    }

    private fun initAllConfigByAssets(application: Application) {
        try {
            val startTime = System.currentTimeMillis()
            val allString = ResourceUtils.readAssets2String(
                "${DIR_NAME_CONFIG}/${FILE_NAME_ALL_CONFIG}"
            )

            // The TypeToken keeps the nested generic types, so the data map holds ConfigInfo lists
            // instead of raw maps.
            val baseResponse = GsonUtils.fromJson<BaseResponse<Map<String, List<ConfigInfo>>>>(
                allString,
                object : TypeToken<BaseResponse<Map<String, List<ConfigInfo>>>>() {
                }.type
            )

            // The cache write runs in the background. GlobalInfoManager is set synchronously, so
            // the data is usable before that write finishes.
            GlobalScope.launchIO { Infos.saveConfigAllData(baseResponse.data) }
            GlobalInfoManager.getInstance().setConfigAllData(baseResponse.data)

            LogUtils.d(
                this::class.java.simpleName, "读取本地预设全局配置",
                "总计耗时 ${System.currentTimeMillis() - startTime}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isHasAllConfigCache(): Boolean {
        val config = Infos.getConfigAllData()
        // Null and empty both mean no cache.
        return config?.isEmpty()?.not() ?: false
    }

    /**
     * 获取城市配置
     */
    fun initAreaConfigByNetWork(application: Application) {

        GlobalScope.launchIO {
            val businessArea = ApiServiceManager.apiService.getBusinessArea()

            // A null response, a non-zero code or null or empty data all count as failure, and the
            // stored area data is kept.
            if (businessArea != null && businessArea.code == 0 && businessArea.data?.isEmpty() == false) {
                Infos.saveConfigAreaData(businessArea.data)
                LogUtils.d(this::class.java.simpleName, "通过网络更新城市配置 成功")

            } else {
                LogUtils.d(
                    this::class.java.simpleName, "通过网络更新城市配置 失败 ${businessArea?.code}"
                )
            }
        }

    }

    private fun initAreaConfigByAssets(application: Application) {
        try {
            val startTime = System.currentTimeMillis()
            val allString = ResourceUtils.readAssets2String(
                "${DIR_NAME_CONFIG}/${FILE_NAME_AREA_CONFIG}"
            )

            val areaResponse = GsonUtils.fromJson(
                allString, GetAreaResult::class.java
            )

            // As with the global config, the background save and the synchronous GlobalInfoManager
            // update together make the seed data visible at once.
            GlobalScope.launchIO { Infos.saveConfigAreaData(areaResponse.data) }
            GlobalInfoManager.getInstance().setConfigAreaData(areaResponse.data)

            LogUtils.d(
                this::class.java.simpleName, "读取本地预设城市配置",
                "总计耗时 ${System.currentTimeMillis() - startTime}"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isHasAreaConfigCache(): Boolean {
        val config = Infos.getConfigAreaData()
        // Null and empty both mean no cache, which triggers the asset seed.
        return config?.isEmpty()?.not() ?: false
    }


    /**
     *  在MainActivity上按需显示引导页
     *  @param context 上下文
     *  @param viewGroup 引导页的父布局
     *  @param callback 完成指引或无需指引时触发
     */
    fun bindMainActivity(
        context: Context, viewGroup: ViewGroup, callback: () -> Unit
    ) {
        LogUtils.d(
            "TEST",
            "isNeedShowAppGuide() = ${isNeedShowAppGuide()}",
            "isStudent ${ServiceManager.instant.AccountService?.isStudent()}",
            "isCarOwner ${ServiceManager.instant.AccountService?.isCarOwner()}",
            "IdentifyType ${ServiceManager.instant.AccountService?.getIdentifyType()}"
        )

        // 判断是否需要显示引导页 优先 学员 ->车主 -> 普通身份
        if (isNeedShowAppGuide()) {
            // The guide view fills the parent and is added before show is called, so it covers the
            // whole screen.
            val appGuideView = AppGuideView(context, null)
            appGuideView.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            viewGroup.addView(appGuideView)

            when {
                // Student is checked before car owner, so a user who is both gets the student
                // guide.
                ServiceManager.instant.AccountService?.isStudent() == true -> {
                    // 学员
                    appGuideView.show(AppGuideView.Guide.学员, viewGroup, callback)
                }
                ServiceManager.instant.AccountService?.isCarOwner() == true -> {
                    // 车主
                    appGuideView.show(AppGuideView.Guide.车主, viewGroup, callback)
                }
                else -> {
                    // 普通身份
                    appGuideView.show(AppGuideView.Guide.普通身份, viewGroup, callback)
                }
            }
        } else {
            // With no guide, the callback runs synchronously before this method returns.
            callback()
        }
    }

    /**
     * 记录显示引导页时的APP版本
     */
    fun saveAppGuideVersion() {
        // Stores the current version name in the same "launch" preferences that isFirstLaunch
        // reads.
        SPUtils.getInstance("launch").put("AppGuideVersion", AppUtils.getAppVersionName())
    }

    private fun isNeedShowAppGuide(): Boolean {
        return false
    }

}
