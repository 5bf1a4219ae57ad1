/*
 * Adds TheRouter extensions that check login state before navigating. When safe mode is on and the
 * account service reports a logged-out user, they start a login flow instead of routing. Routed
 * pages open from the top activity with reorder-to-front.
 */
package com.module.basemvvm.ktx

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.module.basemvvm.arouter.BaseARouterObject
import com.module.basemvvm.util.LoginManager
import com.therouter.TheRouter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *   desc   : 路由跳转相关
 */


/**
 * 事件路由跳转
 */
fun TheRouter.navigation(path: String, isSafeMode: Boolean = true) {
    // Passes an empty BaseARouterObject, so the target still receives a "params" extra.
    navigation(path, BaseARouterObject(), isSafeMode)
}

fun <T : BaseARouterObject> TheRouter.navigation(path: String, obj: T? = null, isSafeMode: Boolean = true) {
    // Only an explicit false blocks navigation. A missing account service yields null, and
    // navigation proceeds.
    if (isSafeMode && ServiceManager.getInstant().AccountService?.isLogin() == false) {
        ServiceManager.getInstant().CacheService?.logout()
        ServiceManager.getInstant().PopupService?.smsLogin()
        return
    }
    obj?.let {
        build(path)
            .withObject("params", it)
            .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .navigation(ActivityUtils.getTopActivity() as Context)
    } ?: run {
        build(path)
            .withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .navigation(ActivityUtils.getTopActivity() as Context)
    }
}


/**
 * Runs the callback at once when no login is needed. After a successful login, it runs on the top
 * activity's lifecycle scope after a one-second delay. After a failed login, it never runs.
 */
fun TheRouter.navigation(isSafeMode: Boolean, callback: () -> Unit = {}) {
    if (isSafeMode &&
        ServiceManager.getInstant().AccountService?.isLogin() == false
    ) {
        LoginManager.getInstant()
            .startLogin(object : LoginManager.LoginResultInterface {
                override fun isNeedJump2Main() = false
                override fun onComplete(isLoginSuccess: Boolean) {
                    if (isLoginSuccess) {
                        (ActivityUtils.getTopActivity() as AppCompatActivity).lifecycleScope.launch {
                            delay(1000)
                            callback.invoke()
                        }
                    }
                }
            })
    } else {
        callback.invoke()
    }
}

fun TheRouter.navigationLogin() {
    ServiceManager.getInstant().AppRouteService?.apply {
        weChatLogin()
    }
}
