/*
 * Gives other modules main-screen navigation, logout, login state, token storage and location by
 * passing each call to a service looked up in ServiceManager. When a service lookup returns null,
 * the call that needs it does nothing. The two tokens live in CacheService under fixed keys, and
 * setting the app token also logs BanBanAppService in with it. Logout signs out the Flutter and
 * account services, unwinds to MainActivity and can then open the login page.
 */
package com.elnorex.SHMechanics

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.base.component.BaseMultiApplication
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ILocationService
import com.base.component.service.interfaces.IMainAppService
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.ui.MainActivity
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ktx.navigationLogin
import com.therouter.TheRouter

class MainAppService : IMainAppService {
    var context: BaseMultiApplication? = null
    constructor(){

    }
    constructor(context: BaseMultiApplication) {
        this.context = context
    }

    override fun jump2Main() {
        // With false as the second argument, this closes the activities above MainActivity and
        // keeps MainActivity itself, using the alpha animations.
        ActivityUtils.finishToActivity(
                MainActivity::class.java,
                false,
                com.module.basemvvm.R.anim.module_base_mvvm_alpha_enter,
                com.module.basemvvm.R.anim.module_base_mvvm_alpha_exit
        )
    }

    override fun jump2Login() {
        TheRouter.navigation(true) {

        }
    }

    override fun initSDK(application: Application) {
    }

    /**
     * Nothing happens when AccountService is null or it reports isLoginAfterLogoutState as true.
     */
    override fun logout(isNeedLogin: Boolean) {
        ServiceManager.instant.AccountService?.let {
            if (!it.isLoginAfterLogoutState()) {
                ServiceManager.instant.FlutterService?.logout()
                ServiceManager.instant.AccountService?.logout({

                })
                // The stack is unwound and the login page opened only when MainActivity is open
                // with other activities. If MainActivity is the only activity (list size 1), no
                // login page opens even with isNeedLogin true.
                if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)
                    && ActivityUtils.getActivityList().size > 1
                ) {
                    ActivityUtils.finishToActivity(
                            MainActivity::class.java,
                            false,
                            com.module.basemvvm.R.anim.module_base_mvvm_alpha_enter,
                            com.module.basemvvm.R.anim.module_base_mvvm_alpha_exit
                    )
                    if (isNeedLogin) {
                        TheRouter.navigationLogin()
                    }
                }
            }
        }
    }

    override val userId: String
        get() = ""

    override val isVerified: Boolean?
        get() = true

    override var banBanToken: String
        get() = ServiceManager.instant.CacheService?.getString("BanBanAppToken") ?: ""
        set(token) {
            // The token is cached before BanBanAppService logs in with it.
            ServiceManager.instant.CacheService?.set("BanBanAppToken", token)
            ServiceManager.instant.BanBanAppService?.let {
                it.login(token)
            }
        }

    override var banBanWebToken: String
        get() = ServiceManager.instant.CacheService?.getString("BanBanWebToken") ?: ""
        set(token) {
            // Unlike banBanToken, storing the web token starts no login.
            ServiceManager.instant.CacheService?.set("BanBanWebToken", token)
        }

    override fun authSuccess() {
    }

    override fun isLogin(): Boolean {
        // Reports not logged in when AccountService is null.
        return ServiceManager.instant.AccountService?.isLogin()?:false
    }

    override fun locate(callback: (Double, Double, String, String) -> Unit) {
        ServiceManager.instant.LocationService?.let {
            // The top activity must be a FragmentActivity, or this cast throws.
            it.requestLocationCallback(ActivityUtils.getTopActivity() as FragmentActivity,object : ILocationService.LocationCallBack {
                override fun getLocationInfo(
                    latitude: Double,
                    longitude: Double,
                    code: String?,
                    cityAreaCode: String?,
                    detailAddressShort: String,
                    detailAddress: String
                ) {
                    // When hasLocation is false the callback is never called. Otherwise it gets
                    // the full address third and cityAreaCode fourth, with a null cityAreaCode
                    // passed as an empty string.
                    if (it.hasLocation()) {
                        callback(latitude, longitude,  detailAddress,cityAreaCode?:"")
                    }
                }
            })
        }
    }

    override val mainApplicationContext: Context
        get() = context!!


}
