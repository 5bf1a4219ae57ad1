/*
 * Drives a login screen that signs the user in through the WeChat SDK. A tap on the login area,
 * allowed only after the agreement box is ticked, sends an auth request through `api`. The
 * returned code reaches `loginByWeChat` either through the in-app broadcast receiver or the
 * EventBus `Event` subscriber, and is posted as JSON to `LoginByWeChatViewModel`. Observers on the
 * view model's LiveData then store the session, connect IM and register the push ID, or route to
 * the bind page. `onCreate` registers the WeChat API, the EventBus subscriber and the receiver
 * before any code can arrive, and `onDestroy` unregisters the last two.
 */
package com.melmetor.SHMechanics.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import ixdalix.wanandroid.bean.BaseResponse

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.jpush.android.api.JPushInterface
import cn.rongcloud.im.common.ResultCallback
import cn.rongcloud.im.im.IMManager
import cn.rongcloud.im.model.UserCacheInfo
import cn.rongcloud.im.sp.UserCache

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.GetWeChatAuthResult
import com.seldenia.base.bean.GetWeChatInfoResult
import com.seldenia.base.bean.GetWeChatLoginParam
import com.seldenia.base.bean.RegistrationJiGuangParam
import com.seldenia.base.ui.WebViewActivity
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.LogUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.UnMengStatisticsUtil
import com.melmetor.SHMechanics.R
import com.melmetor.SHMechanics.vm.LoginByWeChatViewModel
import com.melmetor.SHMechanics.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginByWeChatActivity : BaseActivityNew() {

    /**
     * Created in `initViewModel` during `onCreate`, so it exists before either code path calls
     * `loginByWeChat`.
     */
    private lateinit var viewModel: LoginByWeChatViewModel
    lateinit var wxActivity: WXEntryActivity

    private val APP_ID = "YOUR_WECHAT_APP_ID"
    /**
     * Built in `regToWx`; `sendAuthRequest` uses it, so `regToWx` must run before the login area
     * can be tapped.
     */
    private lateinit var api: IWXAPI
    private lateinit var context : Context
    var gson = Gson()
    /**
     * Starts false, so the login tap is refused until the `ivSelect` checkbox has been toggled on
     * at least once.
     */
    private var isAgree = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loginbywechat)
        changeBackRes(R.drawable.ic_close)
        changeRightIcon(R.drawable.home_right_arrow)
        showCommintBT(resources.getString(R.string.login_by_code),ContextCompat.getColor(this,R.color.cl_333))
        // Assigned before `initViewModel` because the loading observer and the IM callback use
        // `context` to show the animation and build the user cache.
        context = this
        initClick()
        initViewModel()
        regToWx()
        // Registers this activity for the `Event` subscriber; it is paired with `unregister` in
        // `onDestroy`.
        EventBus.getDefault().register(this)
        initBroad()
    }
    private fun initBroad() {
        val intentFilter = IntentFilter("com.cyj.test.testbroadcast")
        // The not-exported flag means only broadcasts sent from inside this app reach
        // `broadcastReceiver`.
        registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
    }
    // Receives the WeChat auth code and logs in with it
    var broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent throws here, and a missing "code" extra throws later at `code!!` in
            // `loginByWeChat`.
            loginByWeChat(intent!!.getStringExtra("code"))
        }
    }

    private fun regToWx() {
        api = WXAPIFactory.createWXAPI(this, APP_ID, true)
        api.registerApp(APP_ID)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LoginByWeChatViewModel::class.java)
        viewModel.loadState.observe(this, object : Observer<LoadState> {
            override fun onChanged(state: LoadState?) {
                // Loading shows the animation; both Fail and Success cancel it, and only Fail also
                // toasts the message.
                when (state) {
                    is LoadState.Loading -> {
                        LoadingUtil.getInstance().showAnimation(context)
                    }
                    is LoadState.Fail -> {
                        LoadingUtil.getInstance().cancel()
                        Toast.makeText(this@LoginByWeChatActivity, state?.msg, Toast.LENGTH_SHORT)
                                .show()
                    }
                    is LoadState.Success -> {
                        LoadingUtil.getInstance().cancel()
                    }
                    // The state parameter is nullable, so the `when` needs an explicit null branch
                    // to be exhaustive.
                    null -> {}
                }
            }
        })
        viewModel.getWeChatResult.observe(this, object : Observer<BaseResponse<GetWeChatAuthResult>> {
            override fun onChanged(data: BaseResponse<GetWeChatAuthResult>) {
                // Only code 0 is acted on. Any other code falls straight through to the `finish()`
                // below without a message from this observer.
                when(data.code){
                    0->{
                        // Assumes `data` is non-null whenever code is 0. A value of 1 means the
                        // account is already bound; any other value needs binding first.
                        if(data.data!!.isBindWechat==1){
                            initUserData(data.data!!)
                            UnMengStatisticsUtil.collectUserWeChatInfo(data.data?.phone)
                            UnMengStatisticsUtil.collectCustInfo(data.data?.phone, data.data?.nickname, this@LoginByWeChatActivity)
                            val registrationID = JPushInterface.getRegistrationID(application)
                            // The push registration is sent only after the session has been
                            // stored, since the request goes through the same view model.
                            registrationJiGuang(registrationID);
                            finish()
                        }else{
                            Log.e("bindCode",data.data!!.bindCode)
                            // The bind page gets `bindCode` to finish linking the account. This
                            // screen still closes afterwards through the `finish()` below.
                            ARouter.getInstance().build("/login/bind")
                                    .withString("bindCode",data.data!!.bindCode).navigation()
                        }
                    }
                }
                finish()
            }
        })
        // Reports only failures of the push registration request; a 0 code is silent.
        viewModel.registrationResult.observe(this, object : Observer<BaseResponse<String>> {
            override fun onChanged(data: BaseResponse<String>) {
                when(data.code){
                    0->{ }
                    else ->{
                        ToastUtil.showToast(this@LoginByWeChatActivity,data.message)
                    }
                }
            }
        })
    }
    /**
     * Saves six session values to shared preferences, broadcasts the token, starts the IM
     * connection, then routes by role type.
     */
    private fun initUserData(it: GetWeChatAuthResult) {
        SharedPreferencesUtils.setParam(this, "token", it.token)
        SharedPreferencesUtils.setParam(this, "name", it.nickname)
        SharedPreferencesUtils.setParam(this, "phone", it.phone)
        SharedPreferencesUtils.setParam(this, "imgUrl", it.headImage)
        SharedPreferencesUtils.setParam(this, "imToken", it.imToken)
        SharedPreferencesUtils.setParam(this, "roleType", it.type)
        // Posts the new token on the "login_state" channel so observers elsewhere learn of the
        // login.
        LiveEventBus.get<String>("login_state").post(it.token)
        connectRongIM(it)
        //登录到不同的角色
        when(it.type.toString()){
            "1"->{ finish() }
            "2"->{
                Log.e("11","55")
                ARouter.getInstance().build("/systerm/msg").navigation()
            }
            "3"->{ ARouter.getInstance().build("/change/role").navigation() }
        }
    }

    private fun registrationJiGuang(registrationID: String) {
        val param = RegistrationJiGuangParam(registrationID)
        val json = gson.toJson(param)
        // Wraps the registration ID in a parameter object and sends it as a UTF-8 JSON body.
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.saveJiguangRegInfo(requestBody)
    }


    private fun connectRongIM(result: GetWeChatAuthResult) {
        val imToken = result.imToken
        // A null or empty IM token skips the IM connection entirely, while the rest of the login
        // still proceeds.
        if (!TextUtils.isEmpty(imToken)) {
            IMManager.getInstance().connectIM(imToken, false, object : ResultCallback<String?>() {
                // On success, `s` is the IM user id, which is cached together with the token and
                // phone for later IM use.
                override fun onSuccess(s: String?) {
                    LogUtil.i("connect IM onSuccess,userId:$s")
                    var userCacheInfo = UserCacheInfo(s, imToken, result.phone, "")
                    var userCache = UserCache(context)
                    userCache.saveUserCache(userCacheInfo)
                }

                // A failed IM connection is only logged and does not undo or block the login.
                override fun onFail(errorCode: Int) {
                    LogUtil.i("connect IM onFail,errorCode:$errorCode")
                }
            })
        }
    }

    private fun initClick() {
        findViewById<FrameLayout>(R.id.fl).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Refuses to start WeChat auth until the agreement has been accepted; the toast
                // asks the user to tick the box.
                if (!isAgree) {
                    ToastUtil.showToast(this@LoginByWeChatActivity, "请勾选用户协议")
                    return
                }
                sendAuthRequest()
            }
        })
        findViewById<ImageView>(R.id.ivSelect).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Flips the agreement flag and swaps the checkbox icon to match, so the image
                // always reflects `isAgree`.
                isAgree = !isAgree
                findViewById<ImageView>(R.id.ivSelect).setImageResource(if (isAgree) R.drawable.ic_check_select else R.drawable.ic_check)
            }
        })
        // `commint_tv` and `ivRightTitle` come from the base activity and may be null. Both switch
        // to the code-login page and close this screen.
        commint_tv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ARouter.getInstance().build("/user/login").navigation()
                finish()
            }
        })
        ivRightTitle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ARouter.getInstance().build("/user/login").navigation()
                finish()
            }
        })
        // Both text links open the policy pages in `WebViewActivity` and do not affect `isAgree`.
        findViewById<TextView>(R.id.tvSecretByWeChat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                WebViewActivity.startActivity(this@LoginByWeChatActivity, "http://app.example/h5/#/about/policy", "隐私政策")
            }
        })
        findViewById<TextView>(R.id.tvAgreementByWeChat).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                WebViewActivity.startActivity(this@LoginByWeChatActivity, "http://app.example/h5/#/about/userAgreement", "用户协议")

            }
        })
    }

    /**
     * The WeChat app handles this request and returns the auth code through the broadcast receiver
     * or the EventBus event.
     */
    private fun sendAuthRequest() {
        val req = SendAuth.Req()
        // The `snsapi_userinfo` scope requests profile access in addition to login.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }

    /**
     * Shared entry for both code paths. It throws on a null code, serializes it to a JSON body,
     * and hands it to the view model, whose result arrives through `getWeChatResult`.
     */
    fun loginByWeChat(code: String?) {
        val param = GetWeChatLoginParam(code!!)
        val json = gson.toJson(param)
        val requestBody =
            json.toRequestBody("application/json;charset=utf-8".toMediaType())
        Log.e("viewModel", viewModel.toString())
        if(viewModel == null){
            viewModel = ViewModelProvider(this).get(LoginByWeChatViewModel::class.java)
        }
        Log.e("viewModel", viewModel.toString())
        viewModel.loginByWeChat(requestBody)
    }


    /**
     * `ThreadMode.MAIN` delivers the event on the main thread, so the view model call and the UI
     * updates it triggers happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(getWeChatInfoResult: GetWeChatInfoResult) {
        Log.e("getWeChatInfoResult", getWeChatInfoResult.code)
        loginByWeChat(getWeChatInfoResult.code)
    }

    /**
     * Unregisters both listeners, so no code can reach `loginByWeChat` after this activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        unregisterReceiver(broadcastReceiver);
    }
}
