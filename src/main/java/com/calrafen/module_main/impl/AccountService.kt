/*
 * Keeps the account's login state and profile fields under named keys in the cache service, and
 * tells observers when they change. Setters and getters only read and write those keys, and
 * setters return the service itself so calls can be chained. setLoginState and logout also call
 * the car, IM and other services, then call update. update posts a new Date to a LiveData, so
 * every block registered through observer runs on the main thread. Role checks read bits of the
 * cached identify type.
 */
package com.calrafen.module_main.impl

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IAccountService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.v2.ui.login.LoginActivity
import com.calrafen.module_main.v2.ui.login.LoginByWeChatActivity
import com.valtafen.etclibrary.SdkApplication
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.helper.bbLogout
import com.module.basemvvm.util.LoginManager
import com.tencent.smtt.sdk.WebStorage
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody.Companion.toRequestBody

class AccountService : IAccountService {
    var idType = IAccountService.IdentityType.车主
    /**
     * Observers never read the Date. Each post only makes the registered blocks run.
     */
    private val user: MutableLiveData<Date> by lazy { MutableLiveData<Date>() }
    override fun getTAG() = super.getTAG()

    override fun initSDK(application: Application) {

    }

    /**
     * The flag is written before the other services are called, so any isLogin() read after this
     * point returns the new value.
     */
    override fun setLoginState(isLogin: Boolean): IAccountService {
        ServiceManager.instant.CacheService?.set("isLogin", isLogin)
        if (isLogin) {
            ServiceManager.instant.CarService?.queryCarList()
            ServiceManager.instant.IMService?.login()
        } else {
            ServiceManager.instant.CarService?.logout()
            LoginManager.instant.logout()
        }
        update()
        return this
    }

    /**
     * Returns false when no cache service is registered.
     */
    override fun isLogin() = ServiceManager.instant.CacheService?.getBoolean("isLogin") ?: false

    /**
     * Applies the stored flag again. The login side effects run only if it is already true;
     * otherwise the logout side effects run.
     */
    override fun login(): IAccountService {
        setLoginState(isLogin())
        return this
    }

    override fun logout(callback: () -> Unit): IAccountService {
        // Returns at once. The work runs on GlobalScope and is not tied to any lifecycle.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val token = ServiceManager.instant.AccountService?.getUserToken()
                // This early return only leaves the IO block. The Main block below still runs, so
                // the local state still becomes logged out and the callback is still called.
                if (token.isNullOrEmpty() || ServiceManager.instant.AccountService?.isLogin() != true) {
                    return@withContext
                }


                // The map stays empty, so the request body is the JSON text {}.
                val map = mutableMapOf<String, Any>()
                val task = async {
                    val requestBody = GsonUtils.toJson(map).toRequestBody()
                    try {
                        ApiServiceManager.apiService.logout(requestBody)
                    } catch (e: Exception) {
                        // A failed request yields null, so await() below never throws.
                        null
                    }
                }
                // If the logout request fails, the local logout steps below and the Main block
                // still run.
                task.await()

                // These preference keys are set to blank strings. They are separate from the keys
                // kept by the cache service.
                SharedPreferencesUtils.setParam(DataCenter.instant.application, "token", "")
                SharedPreferencesUtils.setParam(DataCenter.instant.application, "name", "")
                SharedPreferencesUtils.setParam(DataCenter.instant.application, "phone", "")
                SharedPreferencesUtils.setParam(DataCenter.instant.application, "imgUrl", "")
                SharedPreferencesUtils.setParam(DataCenter.instant.application, "licenseinfo", "")
                SharedPreferencesUtils.setParam(DataCenter.instant.application, "brandImgUrl", "")
                SharedPreferencesUtils.setParam(DataCenter.instant.application, "deFaultCar", "")

                //退出登录清除缓存
                SdkApplication.getInstance().userLogout(getUserPhone()) {
                    // This runs inside the completion block passed to userLogout, so the SDK cache
                    // is cleared only when userLogout calls that block.
                    SdkApplication.clearCache()
                }

                ServiceManager.instant.CacheService?.logout()
                ServiceManager.instant.IMService?.logout()
                bbLogout()
            }

            // Web storage is cleared and the state set to logged out before callback runs, so the
            // callback sees a logged-out account.
            withContext(Dispatchers.Main) {
                clearWebView()
                setLoginState(false)
                callback()
                update()
            }

        }
        return this
    }

    /**
     * Clears both the Tencent X5 WebView storage and the platform WebView storage, because pages
     * may have used either engine.
     */
    private fun clearWebView() {
        val webStorage = com.tencent.smtt.sdk.WebStorage.getInstance()
        webStorage.deleteAllData()
        android.webkit.WebStorage.getInstance().deleteAllData()
    }

    override fun setUserName(name: String?): IAccountService {
        ServiceManager.instant.CacheService?.set("UserName", name)
        return this
    }

    override fun getUserName() = ServiceManager.instant.CacheService?.getString("UserName")

    override fun setUserPhone(phone: String?): IAccountService {
        ServiceManager.instant.CacheService?.set("UserPhone", phone)
        return this
    }

    override fun getUserPhone() = ServiceManager.instant.CacheService?.getString("UserPhone")

    override fun setUniqueId(uniqueId: String?): IAccountService {
        ServiceManager.instant.CacheService?.set("UniqueId", uniqueId)
        return this
    }

    override fun getUniqueId() = ServiceManager.instant.CacheService?.getString("UniqueId")

    /**
     * Unlike the other setters, this one also passes the token to DataCenter.
     */
    override fun setUserToken(token: String?): IAccountService {
        ServiceManager.instant.CacheService?.set("userToken", token)
        DataCenter.instant.setToken(token)
        return this
    }

    /**
     * Returns an empty string, not null, when the key or service is missing.
     */
    override fun getUserToken() = ServiceManager.instant.CacheService?.getString("userToken") ?: ""

    override fun setUserImageURL(url: String?): IAccountService {
        ServiceManager.instant.CacheService?.set("UserImageURL", url)
        return this
    }

    override fun getUserImageURL() = ServiceManager.instant.CacheService?.getString("UserImageURL")

    override fun setBindWeChat(isBindWeChat: Boolean?): IAccountService {
        ServiceManager.instant.CacheService?.set("isBindWeChat", isBindWeChat)
        return this
    }

    /**
     * Defaults to true when no cache service is registered.
     */
    override fun isBindWeChat() = ServiceManager.instant.CacheService?.getBoolean("isBindWeChat") ?: true

    override fun setRole(role: Int?): IAccountService {
        ServiceManager.instant.CacheService?.set("Role", role)
        return this
    }

    /**
     * Returns null when no cache service is registered.
     */
    override fun getRole() = ServiceManager.instant.CacheService?.getInt("Role")

    override fun setIdentifyType(identifyType: Int?): IAccountService {
        ServiceManager.instant.CacheService?.set("IdentifyType", identifyType)
        return this
    }

    override fun getIdentifyType() = ServiceManager.instant.CacheService?.getInt("IdentifyType")

    /**
     * The identify type is read as bit flags: 2 means student, 4 technician and 32 video author.
     * For example, a value of 6 gives 6 and 2 = 2, so student; 6 and 4 = 4, so technician; 6 and
     * 32 = 0, so not a video author. A null value counts as 0.
     */
    override fun isStudent(): Boolean {
        return getIdentifyType().let {
            isLogin() && (it ?: 0) and 2 > 0
        }
    }

    /**
     * Every logged-in user counts as a car owner.
     */
    override fun isCarOwner(): Boolean {
        return isLogin()
    }

    override fun isTechnician(): Boolean {
        return getIdentifyType().let {
            isLogin() && (it ?: 0) and 4 > 0
        }
    }

    /**
     * Also requires the car service to report at least one car.
     */
    override fun isAuthCarOwner(): Boolean {
        return ServiceManager.instant.CarService?.hasCar() == true && isCarOwner()
    }

    override fun isVideoAuthor(): Boolean {
        return getIdentifyType().let {
            isLogin() && (it ?: 0) and 32 > 0
        }
    }

    /**
     * Kept only in memory, not in the cache, so it resets to the default when the process
     * restarts.
     */
    override fun setIdentityType(type: IAccountService.IdentityType): IAccountService {
        idType = type
        return this
    }

    /**
     * True only when logged out and the top activity is one of the two login screens.
     */
    override fun isLoginAfterLogoutState(): Boolean {
        return !isLogin() && (ActivityUtils.getTopActivity() is LoginActivity ||
                ActivityUtils.getTopActivity() is LoginByWeChatActivity)
    }

    /**
     * Stores the Base64 form of the string's bytes. getAesPhone returns that encoded form without
     * decoding it.
     */
    override fun setAesPhone(data: String?): IAccountService {
        if (data != null) {
            ServiceManager.instant.CacheService?.set("AesPSa", EncodeUtils.base64Encode2String(data.toByteArray()))
        } else {
            ServiceManager.instant.CacheService?.set("AesPSa", null)
        }
        return this
    }

    override fun getAesPhone(): String {
        return ServiceManager.instant.CacheService?.getString("AesPSa") ?: ""
    }

    override fun setLearnDriveVip(isVip: Boolean): IAccountService {
        ServiceManager.instant.CacheService?.set("isLearnDriveVip", isVip)
        return this
    }

    override fun isLearnDriveVip(): Boolean {
        return ServiceManager.instant.CacheService?.getBoolean("isLearnDriveVip") ?: false
    }

    /**
     * If the request fails, the cached value is kept. A response with no data or no isVip counts
     * as false. The callback runs on an IO thread.
     */
    override fun queryLearnDriveVipStatus(callback: (Boolean) -> Unit): IAccountService {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val vip = try {
                    ApiServiceManager.driverTrainApiService.getVipStatus()
                        .data?.isVip
                        ?: false
                } catch (e: Exception) {
                    isLearnDriveVip()
                }
                ServiceManager.instant.AccountService?.setLearnDriveVip(vip)
                ServiceManager.instant.AccountService?.update()
                callback(vip)
            }
        }
        return this
    }

    /**
     * postValue may be called from any thread. Several posts made before delivery are merged into
     * one observer call.
     */
    override fun update() {
        user.postValue(Date())
    }

    /**
     * The block is removed when the owner is destroyed. Because a LiveData sends its latest value
     * to a newly active observer, the block runs once right away if update was called before.
     */
    override fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit): IAccountService {
        user.observe(lifecycleOwner) {
            block()
        }
        return this
    }
}
