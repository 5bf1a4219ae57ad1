/*
 * Keeps the app's session state (login flag, tokens, user profile, new-message flag, network
 * status) in LiveData that screens observe, and mirrors the tokens and profile into preferences.
 * Writes go through postValue, so observers and the value getters see a change only after the main
 * thread delivers it. latestUserInfo bridges that gap for the profile-editing setters, which copy
 * it, change one field and store the copy. getOldData restores a session from older preference
 * keys, and setIsLogin(false) clears every session field and those keys. The object is shared
 * through instant, and init must run before systemConfig, location or car are read.
 */
package com.module.basemvvm.data

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.bean.GetBanBanJDTokenResult
import com.seldenia.base.dealData
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.data.data.Car
import com.module.basemvvm.data.data.Location
import com.module.basemvvm.data.data.SystemConfig
import com.module.basemvvm.data.data.UserInfo
import com.module.basemvvm.data.data.temp.Temp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataCenter {

    /**
     * isLogin reads this value, so right after setIsLogin posts, it can still return the old state
     * until delivery; an unset value counts as false.
     */
    private val loginState = MutableLiveData<Boolean>()
    private val token = MutableLiveData<String?>()
    private val userInfo = MutableLiveData<UserInfo?>()
    // Last user passed to setUserInfo, set at once rather than when the posted value is delivered.
    @Volatile
    private var latestUserInfo: UserInfo? = null
    private val imToken = MutableLiveData<String?>()
    private val banBanWebToken = MutableLiveData<GetBanBanJDTokenResult?>()
    private val networkStatus = MutableLiveData<Boolean>()
    private val hasNewMessage = MutableLiveData<Boolean>()
    val temp = Temp()


    var application: Context? = null

    /**
     * The three lateinit properties below throw if read before this runs; calling it again
     * replaces them with fresh objects.
     */
    fun init(context: Application){
        this.application = context
        systemConfig = SystemConfig()
        location = Location()
        car = Car()
    }

    lateinit  var systemConfig: SystemConfig
    lateinit var location: Location
    lateinit var car: Car





    fun getBanBanWebToken(): MutableLiveData<GetBanBanJDTokenResult?> {
        return banBanWebToken
    }

    fun getNetworkStatus(): MutableLiveData<Boolean> {
        return networkStatus
    }

    fun getLoginState(): MutableLiveData<Boolean> = loginState

    fun isLogin() = loginState.value ?: false
    /**
     * The flag is posted first and the account service is told; a logout then empties each session
     * field through the shared instance and wipes the old preference keys.
     */
    fun setIsLogin(isLogin: Boolean) {
        loginState.postValue(isLogin)
        ServiceManager.instant.AccountService?.setLoginState(isLogin)
        if (!isLogin) {
            // Logged out: reset the session held by the shared instance
            instant.setToken(null)
            instant.setIMToken(null)
            instant.setUserInfo(null)
            instant.hasNewMessage.postValue(false)
            setBanBanToken(null)
            clearOldData()
        }
    }

    fun getToken(): MutableLiveData<String?> = token
    /**
     * The token is saved under "token" by SPUtils as well as posted; null is passed on to SPUtils
     * as given.
     */
    fun setToken(newToken: String?) {
        token.postValue(newToken)
        SPUtils.getInstance().put("token",newToken)
    }

    fun getUserInfo(): MutableLiveData<UserInfo?> = userInfo
    fun getImToken() = imToken
    fun setIMToken(newToken: String?) {
        imToken.postValue(newToken)
        SPUtils.getInstance().put("imToken",newToken)
        // For null or "" the IM service gets "" and no login is started; a real token is set and
        // then login is called, in that order.
        if (newToken.isNullOrEmpty()) {
            ServiceManager.instant.IMService?.setIMToken(newToken.orEmpty())
        } else {
            ServiceManager.instant.IMService?.setIMToken(newToken)
            ServiceManager.instant.IMService?.login()
        }
    }

    fun setBanBanToken( newToken: GetBanBanJDTokenResult?) {
        banBanWebToken.postValue(newToken)
    }

    fun setUserInfo(newUserInfo: UserInfo?) {
        // Set at once, before the post, so two profile setters called back to back each copy the
        // other's change instead of a stale delivered value.
        latestUserInfo = newUserInfo
        userInfo.postValue(newUserInfo)
        if (newUserInfo != null) {
            // A user is stored as JSON under "userInfo"; null removes the key.
            SPUtils.getInstance().put("userInfo",GsonUtils.toJson(newUserInfo))
        } else {
            SPUtils.getInstance().remove("userInfo")
        }
    }

    fun getHasNewMessage(lifecycleOwner: LifecycleOwner?) {
        // With a null owner nothing is requested; otherwise the query runs on the IO dispatcher
        // inside the owner's scope and dealData puts the result into hasNewMessage.
        lifecycleOwner?.lifecycleScope?.launch {
            withContext(Dispatchers.IO) {
                val response = ApiServiceManager.apiService.queryHasNewMessage(Any())
                response.dealData(hasNewMessage)
            }
        }
    }



    fun getHasNewMessage(): MutableLiveData<Boolean> {
        return hasNewMessage
    }

    fun getBanBanJDToken(
        lifecycleOwner: LifecycleOwner?,
        callback: (GetBanBanJDTokenResult) -> Unit = {}
    ) {
        // Reads the delivered value, so a token that was posted but not yet delivered counts as
        // missing and leads to another request.
        val cached = banBanWebToken.value
        if (cached == null) {
            // With no cache and a null owner, no request is made and the callback is never called.
            lifecycleOwner?.lifecycleScope?.launch {
                withContext(Dispatchers.IO) {
                    val response = ApiServiceManager.apiService.getBanBanJDToken()
                    response.dealData(
                        success = {
                            if (it != null) {
                                // A null success result is dropped, so the callback runs only with
                                // a real token, before it is cached.
                                callback(it)
                                setBanBanToken(it)
                            }
                        })
                }
            }
        } else {
            // A cached token is handed to the callback at once on the caller's thread.
            callback(cached)
        }
    }

    fun getOldData() {
        val isBindWChat =
            SharedPreferencesUtils.getParam(application, "isBindWechat", 0) as Int
        val oldToken = SharedPreferencesUtils.getParam(application, "token", "") as String
        val name = SharedPreferencesUtils.getParam(application, "name", "") as String
        val phone = SharedPreferencesUtils.getParam(application, "phone", "") as String
        val headImg = SharedPreferencesUtils.getParam(application, "imgUrl", "") as String
        val imCatToken =
            SharedPreferencesUtils.getParam(application, "imToken", "") as String
        val roleType = SharedPreferencesUtils.getParam(
            application, "roleType", 1) as Int
        val identifyStatus = SharedPreferencesUtils.getParam(
            application, "identifyType", 0) as Int
        val newUserInfo = UserInfo(
            name,
            headImg,
            phone,
            roleType,
            isBindWChat == 1,
            identifyStatus
        )
        // The saved token alone decides the branch: "abc" restores a logged-in session with the
        // saved profile, while "" takes the logged-out path.
        if (oldToken.isNotEmpty()) {
            setIMToken(imCatToken)
            setToken(oldToken)
            setIsLogin(true)
            setUserInfo(newUserInfo)
        } else {
            // setIsLogin(false) already resets the token, IM token and user, so the three calls
            // after it repeat that reset.
            setIsLogin(false)
           setUserInfo(null)
            setIMToken(null)
            setToken(null)
        }
    }

    fun clearOldData() {
        // Blanking "token" makes the next getOldData take the logged-out branch; imToken,
        // roleType, identifyType and isBindWechat keep their values.
        SharedPreferencesUtils.setParam(application, "token","")
        SharedPreferencesUtils.setParam(application, "name", "")
        SharedPreferencesUtils.setParam(application, "phone", "")
        SharedPreferencesUtils.setParam(application, "imgUrl", "")
        SharedPreferencesUtils.setParam(application, "licenseinfo", "")
        SharedPreferencesUtils.setParam(application,"brandImgUrl","")
        SharedPreferencesUtils.setParam(application,"deFaultCar","")
    }

    fun setUserName(name: String?) {
        val copyUserInfo =
            CloneUtils.deepClone(latestUserInfo, UserInfo::class.java)
        copyUserInfo?.nickname = name
        // If the copy is null, setUserInfo(null) runs and the stored user is removed.
        setUserInfo(copyUserInfo)
    }

    fun setUserHeadImg(head: String?) {
        val copyUserInfo =
            CloneUtils.deepClone(
                latestUserInfo,
                UserInfo::class.java
            )
        copyUserInfo?.headImg = head
        setUserInfo(copyUserInfo)
    }

    fun setUserPhone(phone: String?) {
        val copyUserInfo =
            CloneUtils.deepClone(
                latestUserInfo,
                UserInfo::class.java
            )
        // The same copy-and-replace pattern; a null copy skips the edit and still clears the user.
        if (copyUserInfo != null) {
            copyUserInfo.phone = phone
        }
        setUserInfo(copyUserInfo)
    }

    fun setUserRole(role: Int?) {
        val copyUserInfo =
            CloneUtils.deepClone(
                latestUserInfo,
                UserInfo::class.java
            )
        if (copyUserInfo != null) {
            copyUserInfo.roleType = role
        }
        setUserInfo(copyUserInfo)
    }

    fun setUserIdentifyType(identifyStatus: Int?) {
        val copyUserInfo =
            CloneUtils.deepClone(
                latestUserInfo,
                UserInfo::class.java
            )
        if (copyUserInfo != null) {
            copyUserInfo.identityType = identifyStatus
        }
        setUserInfo(copyUserInfo)
    }


    fun setUserBindWeChat(isBindWChat: Boolean) {
        val copyUserInfo =
            CloneUtils.deepClone(
                latestUserInfo,
                UserInfo::class.java
            )
        if (copyUserInfo != null) {
            copyUserInfo.isBindWeChat = isBindWChat
        }
        setUserInfo(copyUserInfo)
    }


    companion object {
        @JvmStatic
        @get:JvmName("instant")
        val instant: DataCenter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DataCenter()
        }

        // Some callers ask for the shared instance as getInstant().
        @JvmStatic
        fun getInstant(): DataCenter = instant
    }

}
