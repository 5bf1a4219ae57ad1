/*
 * Turns route descriptions into navigation and opens the app's shared flows: login, car binding
 * and editing, order details and the launch ad page. toAppPageDispatch parses a JSON route and
 * branches on its routeType: an external URI, an H5 page, a WeChat mini program, or a route name
 * handed to onDispatch. onDispatch tries a Flutter page for the name first, then a native page
 * through findPageByRouteName and startActivityByRouteName, and otherwise shows an upgrade toast.
 * Two fields hold state across calls: one result callback slot that several *Manager methods fill
 * and bindOnActivityResult drains, and the time last recorded by openADPage.
 */
package com.calrafen.module_main.impl

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.base.component.route.RouteMap
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ICarService
import com.base.component.service.interfaces.IFlutterService
import com.base.component.service.interfaces.routes.IAppRouteService
import com.base.component.service.interfaces.routes.IAppRouteService.AppRoute
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.MainActivity
import com.calrafen.module_main.ui.TencentADLaunchPageActivity
import com.calrafen.module_main.util.BindCarProcessManager
import com.calrafen.module_main.v3.car_beauty.ui.CarBeautyOrderDetailActivity
import com.calrafen.module_main.v3.car_beauty.ui.CarBeautyShopListActivity
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.calrafen.module_main.v3.violation_inquiry.ui.ViolationInquiryActivity
import com.calrafen.module_main.v4.search.ui.SearchActivity
import com.calrafen.module_main.v5.car_file.ui.CarFileActivity
import com.calrafen.module_main.v5.move_car_qr.ui.MoveCarQROrderDetailActivity
import com.calrafen.module_main.v5.sale_oil.ui.SaleOilActivity
import com.calrafen.module_main.v5.search.ui.SearchMainActivity
import com.calrafen.module_main.v6.car_condition.ui.CarConditionActivity
import com.calrafen.module_main.v6.delegate.H5JSOpenDelegateActivity
import com.calrafen.module_main.v6.school.ui.DriveSchoolDetailActivity
import com.calrafen.module_main.v6.used_car.ui.UsedCarActivity
import com.valtafen.etclibrary.SdkApplication
import com.valtafen.etclibrary.activity.base.Welcome2Activity
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.flutter.FlutterInvokeParams
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ui.WebViewActivity
import com.module.basemvvm.ui.WebViewActivityV2
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.util.YiLuServiceAuthUtil
import com.therouter.TheRouter
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The result callback and the ad timestamp live on the instance. A callback registered on one
 * instance is delivered only by that same instance's bindOnActivityResult.
 */
class AppRouteService : IAppRouteService {

    /**
     * Single slot filled by editCarManager, selectBindCarManager and openH5JSDelegate, so the
     * latest registration replaces any earlier one. It is never cleared, so later
     * bindOnActivityResult calls keep reaching the same callback.
     */
    private var activityResultCallback: IAppRouteService.IActivityResultCallback? = null
    /**
     * 上一次打开 广告页 的时间
     */
    private val lastOpenADPageTime = AtomicLong(0)

    /**
     * map.toString() is parsed as JSON. Text that is not JSON, or a routeType that is present but
     * not numeric, gives a route with no name.
     */
    override fun analysisDeepLink(map: Any): IAppRouteService.AppRoute {
        try {
            val jsonObject = JSONObject(map.toString())
            // A missing key gives null. getString coerces non-string values, so a nested object
            // under routeParams arrives as its JSON text, e.g. {"routeParams":{"name":"a"}} gives
            // "{\"name\":\"a\"}".
            val route = if (jsonObject.has("route")) jsonObject.getString("route") else null
            val routeParams =
                if (jsonObject.has("routeParams")) jsonObject.getString("routeParams") else null
            val routeType = if (jsonObject.has("routeType")) jsonObject.getInt("routeType") else null
            // Only the name and params go into the route; the parsed routeType does not.
            return IAppRouteService.AppRoute(
                routeName = route, params = routeParams
            )
        } catch (e: Exception) {
            return IAppRouteService.AppRoute(routeName = null)
        }
    }

    /**
     * Parses the same JSON shape as analysisDeepLink and reports through the callback. For
     * {"route":"x","routeType":1} it calls onDispatch("x", null) and then onSuccess. onSuccess
     * follows even when onDispatch ends in its upgrade toast, because onDispatch returns nothing.
     */
    override fun toAppPageDispatch(map: Any, callback: IAppRouteService.IAppPageDispatchCallback) {
        LogUtils.d(javaClass.simpleName, "toAppPageDispatch", "params = $map")
        // Only JSONException is caught here, which covers malformed text and a non-numeric
        // routeType. Exceptions thrown inside onDispatch or the services pass up to the caller.
        try {
            val jsonObject = JSONObject(map.toString())
            val route = if (jsonObject.has("route")) jsonObject.getString("route") else null
            val routeParams =
                if (jsonObject.has("routeParams")) jsonObject.getString("routeParams") else null
            val routeType = if (jsonObject.has("routeType")) jsonObject.getInt("routeType") else null
            // A missing routeType is null and falls to the else branch, which fails with the
            // unsupported-protocol message.
            when (routeType) {
                1 -> {
                    // A missing route is dispatched as an empty name.
                    onDispatch(route ?: "", routeParams)
                    callback.onSuccess()
                }
                // Opens the route as a URI with ACTION_VIEW. A null route makes Uri.parse throw,
                // and any exception while parsing or starting is turned into onFail instead of
                // escaping. The new-task flag lets the start succeed if it goes through a
                // non-Activity context.
                2 -> {
                    try {
                        val intent = Intent()
                        intent.setAction(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(route)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ActivityUtils.startActivity(intent)
                        callback.onSuccess()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFail("参数不合法")
                    }
                }
                3 -> {
                    // A missing route opens an empty URL. onSuccess follows even when the H5
                    // service is null.
                    ServiceManager.instant.H5RouteService?.openCarLifeUrl(route ?: "")
                    callback.onSuccess()
                }
                4 -> {
                    // routeParams must be JSON with non-empty "name" and "path", e.g.
                    // {"name":"gh_a","path":"pages/index"}. A missing or empty routeParams,
                    // invalid JSON, or either field missing all fail with the same message.
                    if (!routeParams.isNullOrEmpty()) {
                        try {
                            val json =JSONObject(routeParams)
                            var name = if (json.has("name")) json.getString("name") else null
                            val path = if (json.has("path")) json.getString("path") else null
                            if (name.isNullOrEmpty() || path.isNullOrEmpty()) {
                                callback.onFail("参数不合法")
                            } else {
                                // onSuccess follows even when the WeChat service is null and no
                                // jump happens.
                                ServiceManager.instant.WeChatService?.jumpToMiniProgram(
                                    name, path, 0
                                )
                                callback.onSuccess()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onFail("参数不合法")
                        }
                    } else {
                        callback.onFail("参数不合法")
                    }
                }
                10 -> {
                    // Same as type 1, except that onFinish is called before the navigation starts.
                    // The caller receives both onFinish and onSuccess.
                    callback.onFinish()
                    onDispatch(route ?: "", routeParams)
                    callback.onSuccess()
                }
                else -> {
                    callback.onFail("不支持该协议")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onFail("参数不合法")
        }
    }

    override fun onDispatch(routeName: String, params: String?) {
        val route = AppRoute(routeName = routeName, params = params)
        // Flutter is checked first, so a name known to both Flutter and RouteMap opens the Flutter
        // page. The == true test lets a null Flutter service or false fall through to the native
        // lookup.
        if (ServiceManager.instant.FlutterService?.findActivityByRouteName(routeName) == true) {
            ServiceManager.instant.FlutterService?.startActivityByRouteName(routeName, params)
        } else if (findPageByRouteName(route)) {
            startActivityByRouteName(route)
        } else {
            // Toast shown when neither Flutter nor RouteMap knows the name.
            ToastUtils.showLong("当前版本暂不支持该功能，请升级至最新版本")
        }
    }

    /**
     * A page counts as present only if RouteMap.pathOf does not throw; the returned path is
     * discarded. A null name is looked up as "".
     */
    override fun findPageByRouteName(route: AppRoute): Boolean {
        try {
            val path = RouteMap.pathOf(route.routeName ?: "")
            return true
        } catch (e: Exception) {
            return false
        }
    }

    override fun startActivityByRouteName(route: AppRoute) {
        if (route.routeName.isNullOrEmpty()) {
            ToastUtils.showShort("跳转参数不合法")
            return
        }
        // Repeats the lookup, so this method can be called directly without onDispatch.
        var find = findPageByRouteName(route)
        if (find) {
            // routeName is compared with each entry's path string. A name that pathOf accepts but
            // that equals none of these paths opens nothing and shows no toast, since there is no
            // else branch.
            when (route.routeName) {
                RouteMap.NATIVE_PAGE_THIRD_STUDY.path -> {
                    MobclickPoint.make("XUEYUAN_ICON_04_20220726")
                    TheRouter.navigation(true) {
                        YiLuServiceAuthUtil.instant.start()
                    }
                }
                RouteMap.NATIVE_PAGE_RESCUE.path -> {
                    // Reads config key "10102" and uses the first entry's value as the page URL.
                    // An absent or empty list, or an empty value, falls back to the "/one/help"
                    // route. The analytics event fires after whichever branch runs.
                    val messageData = Infos.getConfigAllData()
                    var list = messageData["10102"] as List<ConfigInfo>?
                    if (list.isNullOrEmpty()) {
                        TheRouter.navigation("/one/help", true)
                    } else {
                        var info = list.firstOrNull()
                        if (info != null) {
                            if (info.value != "") {
                                TheRouter.navigation(true) {
                                    ServiceManager.instant.H5RouteService?.openUrl(info.value, "道路救援")
                                }
                            } else {
                                TheRouter.navigation("/one/help", true)
                            }
                        }
                    }
                    MobclickPoint.make("HOME_RESCUE_11200044")
                }
                RouteMap.NATIVE_PAGE_ETC.path -> {
                    // Logs in first. Only on success does it store the account's unique id with an
                    // empty first argument into the SDK and then open its welcome page.
                    LoginManager.instant.startLogin(object : LoginManager.LoginResultInterface {
                        override fun isNeedJump2Main(): Boolean {
                            return false
                        }

                        override fun onComplete(isLoginSuccess: Boolean) {
                            if (isLoginSuccess) {
                                SdkApplication.getInstance().saveUserPhone("", ServiceManager.instant.AccountService?.getUniqueId())
                                ActivityUtils.startActivity(Welcome2Activity::class.java)
                            }
                        }
                    })

                }
                RouteMap.NATIVE_PAGE_PARK_CHARGE.path -> {
                    // Navigation comes first and the analytics event second; the parking branch
                    // below follows the same order.
                    TheRouter.navigation("/car_map/charge_list", false)
                    MobclickPoint.make("HOME_CHARGE_11200022")
                }
                RouteMap.NATIVE_PAGE_PARK_NAVIGATE.path -> {
                    TheRouter.navigation("/car_map/park_list", false)
                    MobclickPoint.make("HOME_PARK_11200019")
                }
                RouteMap.NATIVE_PAGE_SEARCH_SCHOOL.path -> {
                    SearchMainActivity.open(SearchMainActivity.Companion.SearchEnum.LearnDriveSchool)
                }
                RouteMap.NATIVE_PAGE_LEARN_APPLY.path -> {
                    // Opens the H5 page with a null title and records two analytics events.
                    ServiceManager.instant.H5RouteService?.openUrl(URLConstant.learnDrive, null)
                    MobclickPoint.make("HOME_DRIVE SHOOL FOUND_11200034")
                    MobclickPoint.make("XUEYUAN_ICON_01_20220726")
                }

                RouteMap.NATIVE_PAGE_REPAIR_CAR.path -> {
                    TheRouter.navigation("/main/repaircarfindme", false)
                }
                RouteMap.NATIVE_PAGE_CAR_VEHICLE_CONDITION.path -> {
                    // After login, hasCar() != false treats a null car service as having a car and
                    // opens the page directly. Otherwise it starts the bind-car flow with request
                    // code 9125.
                    LoginManager.instant.startLogin(object : LoginManager.LoginResultInterface {
                        override fun isNeedJump2Main(): Boolean {
                            return false
                        }

                        override fun onComplete(isLoginSuccess: Boolean) {
                            if (isLoginSuccess) {
                                if (ServiceManager.instant.CarService?.hasCar() != false) {
                                    ActivityUtils.startActivity(CarConditionActivity::class.java)
                                } else {
                                    ServiceManager.instant.AppRouteService?.selectBindCarManager(
                                        9125, false, false, object : IAppRouteService.IActivityResultCallback {
                                            override fun onResult(requestCode: Int, resultCode: Int) {
                                                // Acts only when both the request code and the
                                                // result code are 9125. Any other pair reaching the
                                                // shared callback slot is ignored.
                                                if (requestCode == 9125 && resultCode == 9125) {
                                                    // The coroutine runs outside any page lifecycle, so
                                                    // the 3 s wait and the recheck complete even if the
                                                    // calling page has closed.
                                                    GlobalScope.launch {
                                                        val popupService = ServiceManager.instant.PopupService
                                                        popupService?.loading(true, "同步车辆中...")
                                                        delay(3000)
                                                        popupService?.loading(false)
                                                        // The recheck uses == true, so after binding a null
                                                        // car service no longer opens the page.
                                                        if (ServiceManager.instant.CarService?.hasCar() == true) {
                                                            ActivityUtils.startActivity(CarConditionActivity::class.java)
                                                        }
                                                    }
                                                }
                                            }
                                        })
                                }

                            }
                        }
                    })
                }
                RouteMap.NATIVE_PAGE_CAR_EVALUATE.path -> {
                    LoginManager.instant.startLogin(object : LoginManager.LoginResultInterface {
                        override fun isNeedJump2Main(): Boolean {
                            return false
                        }

                        override fun onComplete(isLoginSuccess: Boolean) {
                            if (isLoginSuccess) {
                                var carService = ServiceManager.instant.CarService
                                // Same flow as the vehicle-condition branch with code 9124. A null
                                // car service skips binding and opens the used-car page directly,
                                // through the else branch.
                                if (carService != null && !carService.hasCar()) {
                                    ServiceManager.instant.AppRouteService?.selectBindCarManager(
                                        9124, false, false,
                                        object : IAppRouteService.IActivityResultCallback {
                                            override fun onResult(
                                                requestCode: Int,
                                                resultCode: Int
                                            ) {
                                                if (requestCode == 9124 && resultCode == 9124) {
                                                    GlobalScope.launch {
                                                        val popupService =
                                                            ServiceManager.instant.PopupService
                                                        popupService?.loading(true, "同步车辆中...")
                                                        delay(3000)
                                                        popupService?.loading(false)
                                                        var carService =
                                                            ServiceManager.instant.CarService
                                                        // After the 3 s wait, the page opens only if a car
                                                        // service exists and now reports a car.
                                                        if (carService != null && carService.hasCar()) {
                                                            ActivityUtils.startActivity(
                                                                UsedCarActivity::class.java
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        })
                                } else {
                                    ActivityUtils.startActivity(UsedCarActivity::class.java)
                                }
                            }
                        }
                    })
                }

                RouteMap.NATIVE_PAGE_SEARCH_SECONDARY.path -> {
                    SearchActivity.open("二级维护门店")
                }
                RouteMap.NATIVE_PAGE_CAR_INSURANCE.path -> {
                    WebViewActivityV2.openWeb(URLConstant.carInsurance, "保险报案")
                }



                RouteMap.NATIVE_PAGE_MOVE_CAR_CODE.path -> {
                    TheRouter.navigation(true) {
                        ServiceManager.instant.H5RouteService?.openCarLifeUrl(URLConstant.moveLanding)
                    }
                }
                RouteMap.NATIVE_PAGE_MSTATION_SEARCH.path -> {
                    TheRouter.navigation("/station/query", false)
                    MobclickPoint.make("HOME_M SATION_11200029")
                }

                RouteMap.NATIVE_PAGE_VIOLATION_INQUIRY.path -> {
                    TheRouter.navigation(true) {
                        ViolationInquiryActivity.startActivity()
                    }
                }
                RouteMap.NATIVE_PAGE_CAR_BEAUTY.path -> {
                    // This is the only branch that passes the route's params on to the opened
                    // page.
                    CarBeautyShopListActivity.open(route.params)
                }

                RouteMap.NATIVE_PAGE_SALE_OIL.path -> {
                    // Goes through the ServiceManager's route service, so the login check in
                    // toSaleOilActivity applies.
                    ServiceManager.instant.AppRouteService?.toSaleOilActivity()
                }
                RouteMap.NATIVE_PAGE_ORDER_LIST.path -> {
                    TheRouter.navigation("/order/list", true)
                }
            }
        }
    }

    override fun openMainPage(url: String?, title: String?) {
        ActivityUtils.startActivity(MainActivity::class.java)
        ActivityUtils.finishToActivity(
            MainActivity::class.java, false, R.anim.module_base_mvvm_alpha_enter, R.anim.module_base_mvvm_alpha_exit
        )
        if (toFlutter(url)) {
        } else {
            if (url != null || title != null) {
                // The delayed start runs in GlobalScope, so it fires even if the user has moved on
                // during the 3 s.
                GlobalScope.launch {
                    delay(3000)
                    WebViewActivity.startActivity(url, title)
                }
            }
        }
    }

    /**
     * Returns true only when both the "route" and "routeType" query parameters are present; their
     * values are read only for logging. getQueryParameterNames throws for an opaque URI such as
     * "mailto:a", and this method does not catch it.
     */
    private fun toFlutter(url: String?): Boolean {
        if (url == null) return false
        val uri = Uri.parse(url)
        LogUtils.d("toFlutter", " url = $url")
        if (uri.queryParameterNames.contains("route") && uri.queryParameterNames.contains("routeType")) {
            var route = uri.getQueryParameter("route")
            var routeType = uri.getQueryParameter("routeType")
            LogUtils.d("toFlutter", " url = $url", "route = $route", "routeType = $routeType")
            return true
        } else {
            return false
        }
    }

    override fun smsLogin() {
        // REORDER_TO_FRONT brings an existing login page forward instead of stacking a new one.
        // The navigation starts from the current top activity.
        TheRouter.build("/user/login")
            .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).navigation(ActivityUtils.getTopActivity())
    }

    override fun weChatLogin() {
        TheRouter.build("/login/wechat")
            .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).navigation(ActivityUtils.getTopActivity())
    }

    override fun bindWeChat() {
        // Starts from the top activity with no extras.
        TheRouter.build("/bind/wechat").navigation(ActivityUtils.getTopActivity())
    }

    override fun bindPhone(code: String) {
        // The code travels as the "bindCode" string extra.
        TheRouter.build("/login/bind").withString("bindCode", code ?: "")
            .navigation(ActivityUtils.getTopActivity())
    }

    override fun changeRole() {
        // Navigates without a context, unlike the login and bind routes above.
        TheRouter.build("/change/role").navigation()
    }

    override fun toTechnicalIMMessage() {
        TheRouter.build("/im/technician").navigation()
    }

    override fun bindCar(isEnterpriseCar: Boolean) {
        // The enterprise flag is passed through unchanged; the bind process itself runs in
        // BindCarProcessManager.
        BindCarProcessManager.instant.start(isEnterpriseCar)
    }

    override fun selectBindCar(
        isCanSkip: Boolean,
        skipPath: String?,
        isNeedAuth: Boolean,
        isOnlyVin: Boolean,
        requestCode: Int?
    ) {
        // With no network the method shows a toast and returns before any navigation.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("无网络")
            return
        }
        TheRouter.navigation(true) {
            // The bind limit comes from the first entry of config key "10123". It stays 99 when
            // the key is absent, the list is empty, or the value is null or non-numeric. A failure
            // while reading the config shows the c10123 toast and stops the flow.
            var carBoundNum = 99
            try {
                var configData = Infos.getConfigAllData()
                if (configData["10123"] != null) {
                    var list = configData["10123"] as List<ConfigInfo>
                    carBoundNum = list.firstOrNull()?.value?.toIntOrNull() ?: 99
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("配置异常:c10123")
                return@navigation
            }
            // A null car service counts as 0 cars. With a limit of "3", 3 cars give the
            // limit-reached toast and 2 cars continue.
            var carCount = ServiceManager.instant.CarService?.getCarListCount() ?: 0
            if (carCount < carBoundNum) {
                // Skippable flows always use the Flutter add-car pages: the VIN-only page when
                // isOnlyVin is set, otherwise the full-info page.
                if (isCanSkip) {
                    if (isOnlyVin) {
                        ServiceManager.instant.FlutterService?.startActivity(
                            IFlutterService.FlutterRoute(
                                FlutterInvokeParams.ADD_CAR_VIN_PAGE.route
                            ), requestCode
                        )
                    } else {
                        ServiceManager.instant.FlutterService?.startActivity(
                            IFlutterService.FlutterRoute(
                                FlutterInvokeParams.ADD_CAR_INFO.route
                            ), requestCode
                        )
                    }
                } else {
                    // When the flow is not skippable, more than one car uses the Flutter pages. 0
                    // or 1 car uses the native "/addCar/file" route, the only path that receives
                    // skipPath and isNeedAuth.
                    if (ServiceManager.instant.CarService?.getCarListCount() ?: 0 > 1) {
                        if (isOnlyVin) {
                            ServiceManager.instant.FlutterService?.startActivity(
                                IFlutterService.FlutterRoute(
                                    FlutterInvokeParams.ADD_CAR_VIN_PAGE.route
                                ), requestCode
                            )
                        } else {
                            ServiceManager.instant.FlutterService?.startActivity(
                                IFlutterService.FlutterRoute(
                                    FlutterInvokeParams.ADD_CAR_INFO.route
                                ), requestCode
                            )
                        }
                    } else {
                        var navigator =
                            TheRouter.build("/addCar/file").withBoolean(
                                "isCanSkip",
                                isCanSkip
                            ).withString("skipPath", skipPath).withBoolean(
                                "isNeedAuth", isNeedAuth
                            ).withBoolean("isOnlyVin", isOnlyVin)
                        // Without a request code the page opens normally. With one, the code is
                        // also sent as an extra and the page is started for a result from the top
                        // activity, so bindOnActivityResult can see it.
                        if (requestCode == null) {
                            navigator.navigation()
                        } else {
                            navigator.withInt("requestCode", requestCode)
                            navigator.navigation(ActivityUtils.getTopActivity(), requestCode)
                        }
                    }
                }
            } else {
                ToastUtils.showShort("绑车数量已到上限")
            }
        }
    }

    /**
     * A null id picks the default car, otherwise the car with that id. If no car is found, or the
     * car service is null, it returns without opening anything. editCar("42", true, 7) sends
     * {"id": car.id, "isImprove": 1} with request code 7.
     */
    override fun editCar(id: String?, isImprove: Boolean, requestCode: Int?) {
        var car: ICarService.Car? = null
        if (id == null) {
            car = ServiceManager.instant.CarService?.getDefaultCar()
        } else {
            car = ServiceManager.instant.CarService?.getCarById(id)
        }
        car ?: return
        val map = mapOf("id" to car.id, "isImprove" to (if (isImprove) 1 else 0))
        @Suppress("UNCHECKED_CAST")
        ServiceManager.instant.FlutterService?.startActivity(
            IFlutterService.FlutterRoute(
                FlutterInvokeParams.EDIT_CAR_PAGE.route, map as Map<String, Any>
            ), requestCode
        )
    }

    /**
     * Registers the callback before opening the editor. If editCar finds no car, the callback
     * stays registered though no page opens.
     */
    override fun editCarManager(
        requestCode: Int,
        id: String?,
        isImprove: Boolean,
        callback: IAppRouteService.IActivityResultCallback
    ) {
        activityResultCallback = callback
        editCar(id, isImprove, requestCode)
    }

    /**
     * Registers the callback and then runs selectBindCar. A missing network, the bind limit or a
     * config error leaves the callback registered with no page opened.
     */
    override fun selectBindCarManager(
        requestCode: Int,
        isOnlyVin: Boolean,
        isCanSkip: Boolean,
        callback: IAppRouteService.IActivityResultCallback
    ) {
        activityResultCallback = callback
        selectBindCar(isCanSkip = isCanSkip, isOnlyVin = isOnlyVin, requestCode = requestCode)
    }

    /**
     * Forwards every code pair unfiltered; each callback checks its own codes, as the 9124 and
     * 9125 callbacks do. With no registered callback it does nothing.
     */
    override fun bindOnActivityResult(requestCode: Int, resultCode: Int) {
        activityResultCallback?.onResult(requestCode, resultCode)
    }

    override fun toSaleOilActivity() {
        // isLogin() != false treats a null account service as logged in and opens the page without
        // the login step.
        if (ServiceManager.instant.AccountService?.isLogin() != false) {
            ActivityUtils.startActivity(SaleOilActivity::class.java)
        } else {
            LoginManager.instant.startLogin(object : LoginManager.LoginResultInterface {
                override fun isNeedJump2Main(): Boolean {
                    return false
                }

                override fun onComplete(isLoginSuccess: Boolean) {
                    if (isLoginSuccess) {
                        ActivityUtils.startActivity(SaleOilActivity::class.java)
                    }
                }
            })
        }
    }

    override fun toCarFileActivity() {
        // The car file page is started inside the same navigation wrapper that several route
        // branches use.
        TheRouter.navigation(true) {
            ActivityUtils.startActivity(CarFileActivity::class.java)
        }
    }

    override fun openSearchActivity() {
        // Opens the search screen on the maintenance-shop tab.
        SearchMainActivity.open(SearchMainActivity.Companion.SearchEnum.MaintainShop)
    }

    override fun openOrderDetail(orderId: String, type: Int) {
        val messageData = Infos.getConfigAllData()
        var list = messageData["10142"] as List<ConfigInfo>?
        val h5Url = list?.firstOrNull { it.text == type.toString() }?.value
        if (h5Url != null) {
            ServiceManager.instant.H5RouteService?.openCarLifeUrl(h5Url + orderId)
        } else {
            if (type == OrderTypeEnum.USED_CAR_EXACT.code) {
                ServiceManager.instant.H5RouteService?.openCarLifeUrl(URLConstant.usedCarOrder + orderId)
            } else if (type == OrderTypeEnum.CAR_BEAUTY.code || type == OrderTypeEnum.SALE_BY_PROXY.code) {
                // The car beauty detail is opened from the current top activity.
                var ty = ActivityUtils.getTopActivity()
                CarBeautyOrderDetailActivity.open(ty, orderId)
            } else if (type == OrderTypeEnum.MOVING.code) {
                // For this and the next two Flutter pages, orderId must be a decimal integer.
                // Otherwise toInt throws NumberFormatException, which is not caught here.
                val map = mapOf("orderId" to orderId.toInt())
                ServiceManager.instant.FlutterService?.startActivity(
                    IFlutterService.FlutterRoute(
                        FlutterInvokeParams.MOVE_ORDER_DETAIL_PAGE.route, map
                    )
                )
            } else if (type == OrderTypeEnum.MOVING_CAR_QR.code) {
                MoveCarQROrderDetailActivity.open(orderId)
            } else if (type == OrderTypeEnum.QUESTION_BANK.code) {
                val map = mapOf("orderId" to orderId.toInt())
                ServiceManager.instant.FlutterService?.startActivity(
                    IFlutterService.FlutterRoute(
                        FlutterInvokeParams.VIP_ORDER_DETAIL_PAGE.route, map
                    )
                )
            } else if (type == OrderTypeEnum.DIDI_SALE_OIL.code) {
                val map = mapOf("orderId" to orderId.toInt())
                ServiceManager.instant.FlutterService?.startActivity(
                    IFlutterService.FlutterRoute(
                        FlutterInvokeParams.SALE_OIL_ORDER_DETAIL_PAGE.route, map
                    )
                )
            } else if (type == OrderTypeEnum.USED_CAR_BIG_DATA.code) {
                // 二手车报告服务页
                GlobalScope.launch {
                    // Shows the loading popup and requests the report URL. A failed request hides
                    // the popup, shows a toast and ends the coroutine.
                    ServiceManager.instant.PopupService?.loading(true, "获取报告中...")
                    val apiService = ApiServiceManager.getApiService()
                    val response = try {
                        apiService.requestOrderViewReport(orderId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ServiceManager.instant.PopupService?.loading(false)
                        ToastUtils.showShort("未知异常")
                        return@launch
                    }
                    // Keeps the loading popup up for a further 2 s after the response arrives,
                    // before hiding it.
                    delay(2000)
                    ServiceManager.instant.PopupService?.loading(false)
                    // Opens the report only when code is 0 and data is a non-empty string
                    // beginning with "http". Code 0 with data "" shows the server message, or the
                    // fallback text when the message is null.
                    if(response.data is String && (response.data as String).length > 0 && response.code == 0 && (response.data as String).startsWith("http")){
                        ServiceManager.instant.H5RouteService?.openCarLifeUrl(response.data as String)
                    }else{
                        ToastUtils.showShort(response.message ?: "未知异常")
                    }
                }
            } else if (type == OrderTypeEnum.CAR_CONDITION.code) {
                // 车况报告页
                GlobalScope.launch {
                    // Same request and handling as the used-car report branch, including the 2 s
                    // delay and the same URL checks.
                    ServiceManager.instant.PopupService?.loading(true, "获取报告中...")
                    val apiService = ApiServiceManager.getApiService()
                    val response = try {
                        apiService.requestOrderViewReport(orderId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ServiceManager.instant.PopupService?.loading(false)
                        ToastUtils.showShort("未知异常")
                        return@launch
                    }
                    delay(2000)
                    ServiceManager.instant.PopupService?.loading(false)
                    if(response.data is String && (response.data as String).length > 0 && response.code == 0 && (response.data as String).startsWith("http")){
                        ServiceManager.instant.H5RouteService?.openCarLifeUrl(response.data as String)
                    }else{
                        ToastUtils.showShort(response.message ?: "未知异常")
                    }
                }
            }

        }
    }

    override fun openH5JSDelegate(
        requestCode: Int,
        h5RequestCode: String?,
        params: String?,
        callback: IAppRouteService.IActivityResultCallback
    ) {
        // Registers the callback so the delegate page's result can reach it through
        // bindOnActivityResult.
        activityResultCallback = callback
        H5JSOpenDelegateActivity.open(requestCode, h5RequestCode, params)
    }

    override fun openDriveSchoolDetail(id: String) {
        // Passes the id through unchanged.
        DriveSchoolDetailActivity.openActivity(id)
    }

    override fun openADPage(activity: Activity, nowTime: Long?) {
        // A non-null nowTime only records the time; no ad is shown in that call. A null nowTime
        // considers showing the ad, but only when the personalization tag is on.
        if (nowTime == null) {
            if (ServiceManager.instant.AdvertisementService?.getPersonalizationTag() == true) {
                val lastTime = lastOpenADPageTime.get()
                LogUtils.d("openADPage", "lastTime = $lastTime")
                // The time starts at 0, so until some caller records a time no ad is queried. The
                // interval is 10 minutes (600000 ms). With a recorded 1000000, a now of 1500000
                // does nothing and a now of 1700000 queries. This path never updates the recorded
                // time, so every later call past the interval queries again.
                if (lastTime <= 0) {
                } else if (System.currentTimeMillis() > (lastTime + 10 * 60000)) {
                    ServiceManager.instant.AdvertisementService?.queryTencentLaunchAD {
                        LogUtils.d("openADPage", "queryTencentLaunchAD = $it")
                        // Opens the ad page only if an ad is available and the activity is still
                        // alive. It is skipped when the activity is the Flutter host class or is
                        // already the ad page, so it never stacks on itself.
                        if (it && !activity.isFinishing && !activity.isDestroyed
                            && activity.javaClass.simpleName != "ExFlutterActivity"
                            && activity !is TencentADLaunchPageActivity
                        ) {
                            TencentADLaunchPageActivity.openActivity(null, null, true)
                        }
                    }
                }
            }
        } else {
            LogUtils.d("openADPage", "nowTime = $nowTime")
            lastOpenADPageTime.set(nowTime)
        }
    }

    override fun initSDK(application: Application) {
    }

    override fun startActivity(route: AppRoute) {
    }
}
