/*
 * Routes requests from an embedded web page to native features. The incoming object's string form
 * is parsed as JSON, and the code reads an "action" name, optional "params" text and an optional
 * "requestCode", then branches on the action. Some branches answer at once through the callback's
 * onResultH5, tagged with the request code. Others start a route, login, map picker or screenshot
 * service through ServiceManager and answer only when that asynchronous result comes back. An
 * action with no matching branch gets no reply, and neither does a request whose outer JSON fails
 * to parse.
 */
package com.elnorex.SHMechanics

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFullScreenShotService
import com.base.component.service.interfaces.IH5JSService
import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.widget.ExWebView
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class H5JSService : IH5JSService {

    /**
     * The body is empty, so calling this has no effect.
     */
    override fun initSDK(application: Application) {

    }

    /**
     * The webview argument is only used by the screenshot action. Replies always go back through
     * callback, keyed by the page's requestCode, so the page can match each answer to its request.
     */
    override fun requestAppAction(map: Any?, webview: View?, callback: IH5JSService.IOnAppActionCallback) {
        var action: String?
        var params: String?
        var h5requestCode: String
        // The json variable is shared: it holds the outer request first, and some branches later
        // overwrite it with their parsed params.
        var json: JSONObject?
        try {
            json = JSONObject(map.toString())
            // A missing "action" key makes getString throw JSONException, which drops the whole
            // request in the outer catch.
            action = json.getString("action")
            // The params value is read as text even when it is a nested object, because org.json's
            // getString returns the value's JSON text. Branches that need fields therefore parse
            // it again with JSONObject(params).
            params = if (json.has("params")) json.getString("params") else null
            // The code defaults to an empty string, so every reply still carries a request code
            // even if the page sent none.
            h5requestCode = ""
            if (json.has("requestCode")) {
                h5requestCode = json.getString("requestCode")
            }
            if (null != action) {
                when (action) {
                    "getCarCount" -> callback.onResultH5(
                        h5requestCode,
                        ServiceManager.getInstant().CarService?.getCarListCount() ?: 0
                    )
                    "hasCar" -> callback.onResultH5(
                        h5requestCode,
                        ServiceManager.getInstant().CarService?.hasCar() ?: false
                    )
                    "bindCar" -> {
                        // hasMiddlePage defaults to true and is passed inverted. For example,
                        // params {"hasMiddlePage":false} leads to selectBindCarManager(10010,
                        // false, true, …). Params that fail to parse are only printed, and the
                        // default is kept.
                        var carInfo = true
                        if (null != params) {
                            try {
                                json = JSONObject(params)
                                if (json.has("hasMiddlePage")) {
                                    carInfo = json.getBoolean("hasMiddlePage")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // 10010 tags this screen result. The page is notified only when both the
                        // request code and the result code equal 10010, so any other outcome
                        // produces no reply.
                        ServiceManager.getInstant().AppRouteService?.selectBindCarManager(
                            10010,
                            false,
                            !carInfo,
                            object : IAppRouteService.IActivityResultCallback {
                                override fun onResult(requestCode: Int, resultCode: Int) {
                                    if (requestCode == 10010 && resultCode == 10010) {
                                        callback.onResultH5(h5requestCode)
                                    }
                                }
                            })
                    }
                    "bindVINCar" -> {
                        // This is the same flow as "bindCar", except that the second argument to
                        // selectBindCarManager is true instead of false.
                        var carInfo = true
                        if (null != params) {
                            try {
                                json = JSONObject(params)
                                if (json.has("hasMiddlePage")) {
                                    carInfo = json.getBoolean("hasMiddlePage")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Here too the reply is sent only on a 10010/10010 result.
                        ServiceManager.getInstant().AppRouteService?.selectBindCarManager(
                            10010,
                            true,
                            !carInfo,
                            object : IAppRouteService.IActivityResultCallback {
                                override fun onResult(requestCode: Int, resultCode: Int) {
                                    if (requestCode == 10010 && resultCode == 10010) {
                                        callback.onResultH5(h5requestCode)
                                    }
                                }
                            })
                    }
                    "getCarList" -> {
                        // Each car becomes a flat string map. isDefault is "1" or "0", bindType is
                        // "2" for company cars and "1" otherwise, and missing text fields become
                        // "". mileage is the exception and stays null when mileage_2 is null. With
                        // no car service or no cars, an empty list is sent.
                        val carList = mutableListOf<MutableMap<String, String?>>()
                        ServiceManager.getInstant().CarService?.getCarList()?.run {
                            forEach {
                                carList.add(mutableMapOf<String, String?>().apply {
                                    put("id", it.id.toString())
                                    put("isDefault", if (it.isDefault) "1" else "0")
                                    put("bindType", if (it.isCompany) "2" else "1")
                                    put("licensePlateNumber", it.licensePlate ?: "")
                                    put("logoUrl", it.logoUrl ?: "")
                                    put("mileage", it.mileage_2?.toString())
                                    put("onLicensePlateDate", it.regDateStr ?: "")
                                    put("vin", it.vin ?: "")
                                    put("enginNum", it.engine ?: "")
                                    put("brandName", it.brandName ?: "")
                                    put("carType", it.brandDetail ?: "")
                                    put("carModelId", it.carModelId ?: "")
                                })
                            }

                        }
                        callback.onResultH5(h5requestCode, carList)
                    }
                    "reload" -> {
                        // The reload is delegated to the callback owner, and no onResultH5 reply
                        // is sent.
                        callback.onReload()
                    }
                    "finish" -> {
                        callback.onFinish()
                    }
                    "editCar" -> {
                        // For this action, params is the car id itself, not JSON. A null or empty
                        // id shows a toast and returns without replying to the page.
                        if (params === null || params.length == 0) {
                            ToastUtils.showShort("车辆id不存在")
                            return
                        }
                        // If the id matches no car, or the car service is absent, the code shows a
                        // toast and sends no reply.
                        var car = ServiceManager.getInstant().CarService?.getCarById(params)
                        if (car !== null) {
                            //已存在车辆
                            ServiceManager.getInstant().AppRouteService?.editCarManager(
                                10012,
                                car.id.toString(),
                                false,
                                object : IAppRouteService.IActivityResultCallback {
                                    // 10012 tags the edit screen, and the reply is sent only when
                                    // both codes are 10012.
                                    override fun onResult(requestCode: Int, resultCode: Int) {
                                        if (requestCode == 10012 && resultCode == 10012) {
                                            callback.onResultH5(h5requestCode)
                                        }
                                    }
                                })
                        } else {
                            ToastUtils.showShort("车辆不存在")
                        }
                    }
                    "ImproveCar" -> {
                        // This is the same flow as "editCar", except that editCarManager receives
                        // true as its third argument.
                        if (params === null || params.length == 0) {
                            ToastUtils.showShort("车辆id不存在")
                            return
                        }
                        // The lookup is by the raw params string, exactly as in "editCar".
                        var car = ServiceManager.getInstant().CarService?.getCarById(params)
                        if (car !== null) {
                            //已存在车辆
                            ServiceManager.getInstant().AppRouteService?.editCarManager(
                                10012,
                                car.id.toString(),
                                true,
                                object : IAppRouteService.IActivityResultCallback {
                                    override fun onResult(requestCode: Int, resultCode: Int) {
                                        if (requestCode == 10012 && resultCode == 10012) {
                                            callback.onResultH5(h5requestCode)
                                        }
                                    }
                                })
                        } else {
                            ToastUtils.showShort("车辆不存在")
                        }
                    }
                    "pushForResult" -> {
                        // The page's own request code and the raw params text are forwarded to the
                        // opened page. This page is notified only when that screen finishes with
                        // 10013/10013.
                        ServiceManager.getInstant().AppRouteService?.openH5JSDelegate(
                            10013, h5requestCode, params,
                            object : IAppRouteService.IActivityResultCallback {
                                override fun onResult(requestCode: Int, resultCode: Int) {
                                    if (requestCode == 10013 && resultCode == 10013) {
                                        callback.onResultH5(h5requestCode)
                                    }
                                }
                            }
                        )

                    }
                    "back" -> {
                        // Back navigation is delegated to the callback owner, and no reply is
                        // sent.
                        callback.onBack()
                    }
                    "userLogin" -> {
                        // The login outcome is sent back as a boolean. isNeedJump2Main returns
                        // false, which tells the login flow not to jump to the main screen
                        // afterwards.
                        LoginManager.getInstant().startLogin(object : LoginManager.LoginResultInterface {
                            override fun onComplete(isLoginSuccess: Boolean) {
                                callback.onResultH5(h5requestCode, isLoginSuccess)
                            }
                            override fun isNeedJump2Main(): Boolean {
                                return false
                            }
                        })
                    }
                    "requestThirdNav" -> {//请求第三方导航
                        // params must be a JSON object containing toLng, toLat and toName. Missing
                        // params, missing keys or a parse error each show a toast. This branch
                        // never calls onResultH5 on any path.
                        try {
                            if (null == params) {
                                ToastUtils.showShort("跳转参数缺失")
                                return
                            }
                            json = JSONObject(params)
                            if (!json.has("toLng") || !json.has("toLat") || !json.has("toName")) {
                                ToastUtils.showShort("导航参数缺失");
                                return
                            }
                            // The popup is opened on the UI thread. json is a captured var, so the
                            // lambda needs !!. Latitude is passed before longitude.
                            ThreadUtils.runOnUiThread {
                                ServiceManager.getInstant().PopupService?.selectMap(
                                    json!!.getDouble("toLat"),
                                    json!!.getDouble("toLng"),
                                    json!!.getString("toName") ?: ""
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.showShort("参数异常");
                        }
                    }
                    //截图
                    "webFullScreenshot" -> {
                        // response stays false and is the value sent in every failure reply from
                        // this branch.
                        var response = false
                        try {
                            json = JSONObject(params)
                            // The request needs a "total" count and an ExWebView. Without them the
                            // code shows error c02, replies false and returns before entering
                            // screenshot mode.
                            if (!json?.has("total")!! || webview == null || webview !is ExWebView) {
                                ToastUtils.showShort("合成失败，异常c02");
                                callback.onResultH5(h5requestCode, response)
                                return
                            }
                            //截图合成
                            webview?.evaluateJavascript("javascript:window.androidFullImgAdapt();")
                            webview.callHandler<Any>("androidFullImgAdapt") { data ->
                                LogUtils.d("androidFullImgAdapt $data")
                            }
                            //设置截屏标识
                            webview?.evaluateJavascript("javascript:window.setScreenshotMode(true);")
                            webview.callHandler<Any>("setScreenshotMode", arrayOf(true)) { data ->
                                LogUtils.d("setScreenshotMode $data")
                            }
                            LogUtils.d("webFullScreenshot total = ${json.getInt("total")}")
                            // The top activity is cast to AppCompatActivity. If it is a different
                            // type, the cast throws into the catch below. total is read as an int,
                            // so a count of 5 asks the service for a 5-part scrolling capture.
                            ServiceManager.getInstant().FullScreenShotService
                                ?.scrollScreenShot(ActivityUtils.getTopActivity() as AppCompatActivity,
                                    webview,
                                    json.getInt("total"),
                                    object : IFullScreenShotService.IFullScreenShotComposeResultCallback {
                                        // This is the local-file success case: the code leaves
                                        // screenshot mode and replies true. The file itself is not
                                        // passed to the page.
                                        override fun onSuccess(file: File) {
                                            //取消截屏
                                            webview?.evaluateJavascript("javascript:window.setScreenshotMode(false);")
                                            webview.callHandler<Any>("setScreenshotMode", arrayOf(false)) { data ->
                                                LogUtils.d("setScreenshotMode $data")
                                            }
                                            callback.onResultH5(h5requestCode, true)
                                        }

                                        // This is the uploaded-result success case: the code
                                        // leaves screenshot mode and replies true. The URL is not
                                        // passed to the page.
                                        override fun onNetworkSuccess(fileUrl: String) {
                                            //取消截屏
                                            webview?.evaluateJavascript("javascript:window.setScreenshotMode(false);")
                                            webview.callHandler<Any>("setScreenshotMode", arrayOf(false)) { data ->
                                                LogUtils.d("setScreenshotMode $data")
                                            }
                                            callback.onResultH5(h5requestCode, true)
                                        }

                                        // The service's message is shown as a long toast,
                                        // screenshot mode is left, and the page receives false.
                                        override fun onFail(msg: String) {
                                            ToastUtils.showLong(msg)
                                            //取消截屏
                                            webview?.evaluateJavascript("javascript:window.setScreenshotMode(false);")
                                            webview.callHandler<Any>("setScreenshotMode", arrayOf(false)) { data ->
                                                LogUtils.d("setScreenshotMode $data")
                                            }
                                            callback.onResultH5(h5requestCode, false)
                                        }
                                    })

                        } catch (e: Exception) {
                            // Any exception in this branch shows error c01. If the view is an
                            // ExWebView, screenshot mode is turned off, and the page always
                            // receives false.
                            e.printStackTrace()
                            ToastUtils.showShort("合成失败，异常c01");
                            if (webview is ExWebView) {
                                //取消截屏
                                webview.evaluateJavascript("javascript:window.setScreenshotMode(false);")
                                webview.callHandler<Any>("setScreenshotMode", arrayOf(false)) { data ->
                                    LogUtils.d("setScreenshotMode $data")
                                }
                            }
                            callback.onResultH5(h5requestCode, response)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here. A malformed request or a missing action is
            // printed, and the page gets no reply.
            e.printStackTrace()
        }

    }
}
