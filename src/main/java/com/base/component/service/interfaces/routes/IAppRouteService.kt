/*
 * Declares the app's page router. A deep-link payload given as Any is turned into an AppRoute with
 * a route name and optional JSON params, which can then be checked with findPageByRouteName or
 * started. toAppPageDispatch takes the raw payload together with an IAppPageDispatchCallback that
 * has success, failure and finish steps. Pages opened for a result take a request code and an
 * IActivityResultCallback, and bindOnActivityResult receives the request and result codes. The
 * remaining calls navigate straight to login, car binding, search, orders and other screens.
 */
package com.base.component.service.interfaces.routes

import android.app.Activity
import com.base.component.service.interfaces.IBaseService

interface IAppRouteService : IBaseService {

    fun analysisDeepLink(map: Any): AppRoute

    /**
     * Params defaults to null, so a route can be built from a name alone.
     */
    data class AppRoute(
        val routeName:String?,
        val params:String? = null
    )

    /** Each step does nothing unless the callback overrides it. */
    interface IAppPageDispatchCallback {
        fun onSuccess() {}
        fun onFail(message:String) {}
        fun onFinish() {}
    }

    interface IActivityResultCallback {
        fun onResult(requestCode: Int,resultCode:Int)
    }

    /*
    * @param code 微信授权的code
    * */
    fun bindPhone(code:String)

    fun bindWeChat()
    fun changeRole()
    //用于微信登陆；
    fun weChatLogin()
    // 用于 短信登陆；
    fun smsLogin()

    // 开启搜索 Activity
    fun openSearchActivity()

    /*
    * @param requestCode 用于开启 Activity 获取返回的 requestCode;
    *
    * */
    fun openH5JSDelegate(requestCode: Int,h5RequestCode:String?,params:String?,callback: IAppRouteService.IActivityResultCallback)

    fun openMainPage(url:String? = null,title:String? = null)

    fun openADPage(activity:Activity,nowTime:Long? = null)

    // params : json 字符串
    fun onDispatch(routeName:String,params:String? = null)

    // 发送技术服务的 消息；
    fun toTechnicalIMMessage()

    fun toSaleOilActivity()

    fun findPageByRouteName(route: AppRoute): Boolean
    fun toAppPageDispatch(map: Any,callback: IAppPageDispatchCallback)

    fun startActivity(route: AppRoute)

    fun startActivityByRouteName(route:AppRoute)
    // 跳转绑定车辆页面
    fun bindCar(isEnterpriseCar:Boolean)
    /*
    * @param isCanSkip 是否可跳过
    * @param isNeedAuth 是否需要认证
    * */
    fun selectBindCar(isCanSkip:Boolean = true, skipPath:String? = null, isNeedAuth:Boolean = false, isOnlyVin:Boolean = false,requestCode: Int? = null)
    /**
     * Unlike selectBindCar, requestCode is required here and the result comes back through
     * callback.
     */
    fun selectBindCarManager(requestCode: Int,isOnlyVin:Boolean =false,isCanSkip:Boolean = false,callback:IActivityResultCallback)
    fun bindOnActivityResult(requestCode:Int,resultCode:Int)

    fun editCar(id:String? = null,isImprove: Boolean = false,  requestCode: Int? = null)

    fun editCarManager(requestCode: Int,id:String? = null,isImprove: Boolean = false,  callback:IActivityResultCallback)

    fun openDriveSchoolDetail(id: String)

    fun openOrderDetail(orderId: String, type: Int)

    fun toCarFileActivity()
}
