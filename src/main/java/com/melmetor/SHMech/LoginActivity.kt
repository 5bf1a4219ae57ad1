/*
 * Signs a user in with a phone number and SMS code: the phone field feeds sendCode, and the phone
 * and code fields are serialized to JSON bodies and handed to LoginViewModel. Results come back
 * through the view model's LiveData, which initViewModel observes. loadState drives the loading
 * animation and error toasts, and code starts the 60-second resend countdown. A successful
 * loginInfo routes the user, stores the session fields, posts the token on the login_state bus,
 * connects chat with the IM token and registers the push ID. Login is refused until the agreement
 * checkbox turns isAgree on.
 */
package com.melmetor.SHMech

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.jpush.android.api.JPushInterface
import cn.rongcloud.im.common.ResultCallback
import cn.rongcloud.im.im.IMManager
import cn.rongcloud.im.model.UserCacheInfo
import cn.rongcloud.im.sp.UserCache

import com.alibaba.android.arouter.launcher.ARouter
import com.calrafen.module_main.v2.vm.login.LoginViewModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.CodeVerification
import com.seldenia.base.bean.LoginParam
import com.seldenia.base.bean.LoginResult
import com.seldenia.base.bean.RegistrationJiGuangParam
import com.seldenia.base.ui.WebViewActivity
import com.seldenia.base.util.CountDownTimerUtils
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.LogUtil
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.UnMengStatisticsUtil
import com.melmetor.SHMechanics.R

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LoginActivity : BaseActivityNew() {

    /**
     * Toggled by the ivSelect checkbox; the login button refuses to proceed while it is false, and
     * it starts false on each new instance.
     */
    private var isAgree = false
    /**
     * Read by the loading animation in the loadState observer and by the IM success callback when
     * it stores chatId.
     */
    lateinit var context:Context

    /**
     * Drives the resend countdown on tvGetCode; the code observer starts it and onDestroy cancels
     * it, so it must exist before either runs.
     */
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils
    private lateinit var viewModel: LoginViewModel
    /**
     * Shared serializer for every request body built in this activity.
     */
    var gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        changeBackRes(R.drawable.ic_close_preview)
        changeRightIcon(R.drawable.icon_enter)
        showCommintBT(resources.getString(R.string.login_by_wechat), ContextCompat.getColor(this, R.color.cl_333))
        // Counts down 60000 ms in 1000 ms ticks, so the get-code label runs for 60 ticks after a
        // code is sent.
        mCountDownTimerUtils = CountDownTimerUtils(findViewById<TextView>(R.id.tvGetCode), 60000, 1000)
        changeRightLeftIcon(R.drawable.wechat)
        initClick()
        initViewModel()
        // Assigned after the observers are registered; LiveData only delivers values once the
        // activity is started, after onCreate returns, so the Loading branch sees it set.
        context=this;
    }

    /**
     * 初始化viewmodel
     */
    private fun initViewModel() {
        // Scoped to this activity, so the view model and its LiveData values survive configuration
        // changes.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // Every network state either shows or dismisses the shared loading dialog; Fail also shows
        // its message as a short toast.
        viewModel.loadState.observe(this, Observer<LoadState> { state ->
            if (state is LoadState.Success) {
                LoadingUtil.getInstance().cancel()
            } else if (state is LoadState.Fail) {
                LoadingUtil.getInstance().cancel()
                Toast.makeText(this, state.msg, Toast.LENGTH_SHORT)
                    .show()
            } else if (state is LoadState.Loading) {
                LoadingUtil.getInstance().showAnimation(context)
            }
        })

        viewModel.code.observe(this, Observer {
            // Only a zero code counts as success; on any other code the countdown is not started
            // and nothing is shown.
            if (it.code==0) {
                mCountDownTimerUtils.start()
                ToastUtil.showToast(this, "发送成功")
            }
        })

        viewModel.validSmsCode.observe(this, Observer {
            // A valid SMS code leads straight into login, which posts the same phone and code
            // again.
            if (it.code==0) {
                login()
            } else {
                ToastUtil.showToast(this, "请输入正确的手机验证码")
            }
        })

        viewModel.loginInfo.observe(this, Observer {
            // On success the user data is stored and routed before analytics and push
            // registration; data is asserted non-null, so a success reply without data throws
            // here.
            if (it.code==0) {
                initUserData(it.data!!)
                UnMengStatisticsUtil.collectUserInfo(it.data?.phone)
                UnMengStatisticsUtil.collectCustInfo(it.data?.phone, it.data?.nickname, this@LoginActivity)
                finish()
                    // finish only schedules teardown, so the view model is still usable when the
                    // push registration ID is sent.
                    registrationJiGuang(JPushInterface.getRegistrationID(application))
            } else {
                ToastUtil.showToast(this, it.message)
            }

        })

        viewModel.registrationResult.observe(this, Observer {
            // Push registration failures only surface as a toast; success is silent.
            if (it.code != 0) {
                ToastUtil.showToast(this, it.message)
            }
        })
    }

    /**
     * 注册极光推送服务
     */
    private fun registrationJiGuang(rid:String) {
        // Wraps the push registration ID so Gson emits it as a JSON object.
        var registrationJiGuang = RegistrationJiGuangParam(rid)
        var toJson = gson.toJson(registrationJiGuang)

        // The parameter is sent as a JSON body with a UTF-8 content type. login and validSmsCode
        // build their bodies the same way.
        var json = "application/json;charset=utf-8".toMediaType()
        val body: RequestBody = toJson.toRequestBody(json)
        viewModel.saveJiguangRegInfo(body)

    }

    /**
     * 登录成功保存用户数据
     */
    private fun initUserData(bean: LoginResult) {
        // Users without a bound WeChat account are sent to binding first; otherwise type 2 and
        // type 3 open their own screens, and any other type only closes this screen.
        if (bean.isBindWechat == 0) {
            ARouter.getInstance().build("/bind/wechat").navigation()
        } else {
            when(bean.type) {
                2->ARouter.getInstance().build("/systerm/msg").navigation()
                3->ARouter.getInstance().build("/change/role").navigation()
            }
        }
        finish()

        // Session fields are stored under fixed keys, including the token that is also posted on
        // the login_state bus below.
        SharedPreferencesUtils.setParam(this, "isBindWechat", bean.isBindWechat)
        SharedPreferencesUtils.setParam(this, "token", bean.token)
        SharedPreferencesUtils.setParam(this, "name", bean.nickname)
        SharedPreferencesUtils.setParam(this, "phone", bean.phone)
        SharedPreferencesUtils.setParam(this, "imgUrl", bean.headImage)
        SharedPreferencesUtils.setParam(this, "imToken", bean.imToken)
        SharedPreferencesUtils.setParam(this, "roleType", bean.type)
        LiveEventBus.get<String>("login_state").post(bean.token)
        // The chat connection runs last, after the IM token has been stored.
        connectRongIM(bean)
    }


    /**
     * connect 登录聊天系统
     */
    private fun connectRongIM(bean: LoginResult) {
        var imToken = bean.imToken
        // Without an IM token the chat connection is skipped entirely and no chatId is stored.
        if (!TextUtils.isEmpty(imToken)) {
            IMManager.getInstance().connectIM(imToken, false, object : ResultCallback<String?>() {
                override fun onSuccess(userId: String?) {
                    LogUtil.i("connect IM onSuccess,userId:" + userId)
                    // The cached user info takes the phone from the input field when the callback
                    // runs, with an empty final field.
                    val userInfo = UserCacheInfo(
                            userId,
                            imToken,
                            findViewById<EditText>(R.id.etInput).text.toString().trim(),
                            ""
                    )
                    SharedPreferencesUtils.setParam(context, "chatId", userId)
                    UserCache(this@LoginActivity).saveUserCache(userInfo)

                }

                // Connection failures are only logged; the login still stands.
                override fun onFail(errorCode: Int) {
                    LogUtil.i("connect IM onFail,errorCode:" + errorCode)
                }
            })
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initClick() {
        findViewById<TextView>(R.id.tvGetCode).setOnClickListener {
            sendCode()
        }

        findViewById<EditText>(R.id.etCode).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The login button is highlighted only at exactly four characters: 1234 gives
                // bg_ff813b4, while 123 or 12345 gives bg_ccc; the background does not enable or
                // disable clicks.
                findViewById<TextView>(R.id.tvLogin).setBackgroundResource(
                        if (s!!.length == 4) R.drawable.bg_ff813b4 else R.drawable.bg_ccc
                )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // The commit button opens WeChat login and closes this screen.
        commint_tv!!.setOnClickListener {
            ARouter.getInstance().build("/login/wechat").navigation()
            finish()
        }

        findViewById<TextView>(R.id.tvLogin).setOnClickListener {
            // The agreement must be accepted before any login request is sent.
            if (!isAgree){
                ToastUtil.showToast(this, "请勾选用户协议")
                return@setOnClickListener
            }
            login()
        }

        findViewById<ImageView>(R.id.ivSelect).setOnClickListener {
            // Each tap flips the flag and swaps the checkbox image to match.
            isAgree = !isAgree
            findViewById<ImageView>(R.id.ivSelect).setImageResource(
                    if (isAgree) R.drawable.ic_check_select else R.drawable.ic_check)
        }

        // The right title icon switches to the /user/login route and closes this screen.
        ivRightTitle?.setOnClickListener{
            ARouter.getInstance().build("/user/login").navigation()
            finish()
        }

        // Both links open the in-app web view with a page address and title.
        findViewById<TextView>(R.id.tvSecretLogin).setOnClickListener {
            WebViewActivity.startActivity(this,"http://h5.carservice.example/h5/#/about/policy","隐私政策")
        }
        findViewById<TextView>(R.id.tvAgreementLogin).setOnClickListener {
            WebViewActivity.startActivity(this,"http://h5.carservice.example/h5/#/about/userAgreement","用户协议")
        }
    }

    /**
     * 校验验证码
     */
    private fun validSmsCode() {
        // Serializes the phone and entered code into a JSON body for the SMS code check; a zero
        // reply code then triggers login from the observer.
        val member = CodeVerification(
                findViewById<EditText>(R.id.etInput).text.toString(),
                findViewById<EditText>(R.id.etCode).text.toString()
        )
        val toJson = gson.toJson(member)
        val json = "application/json;charset=utf-8".toMediaType()
        val body: RequestBody = toJson.toRequestBody(json)
        viewModel.validSmsCode(body)
    }

    /**
     * 登录接口
     */
    private fun login() {
        // Sends the phone and SMS code as the login body; the reply arrives through the loginInfo
        // observer.
        val loginBean = LoginParam(
                findViewById<EditText>(R.id.etInput).text.toString(),
                findViewById<EditText>(R.id.etCode).text.toString())
        val toJson = gson.toJson(loginBean)
        val json = "application/json;charset=utf-8".toMediaType()
        val body: RequestBody = toJson.toRequestBody(json)
        viewModel.login(body)
    }

    /**
     * 发送验证码
     */
    private fun sendCode() {
        val member = findViewById<EditText>(R.id.etInput).text.toString()
        // The phone is checked locally first, so an invalid number never reaches the view model
        // and the countdown does not start.
        if (!PhoneUtil.isMobile(member)) {
            ToastUtil.showToast(this, resources.getString(R.string.phone_Illegal))
            return
        }
        // The view model sends the phone with scene type 1 (no image code).
        viewModel.sendCode(member, null, null)
    }

    override fun onDestroy() {
        // Cancelling the countdown stops further ticks from updating tvGetCode after the activity
        // is gone.
        mCountDownTimerUtils.cancel()
        super.onDestroy()
    }
}
