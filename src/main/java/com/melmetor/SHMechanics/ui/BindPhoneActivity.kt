/*
 * Binds a phone number to an account by SMS code and then logs the user in. Tapping tvGetCode runs
 * sendCode, whose reply on viewModel.code starts a 60-second countdown. Tapping tvLoginBind runs
 * login, which posts the phone, code and the launching intent's "bindCode" extra. The loginInfo
 * observer then stores the session, connects IM, reports user info, registers the JPush id and
 * closes the screen. Every request body is a Gson-serialized parameter object sent as UTF-8 JSON,
 * and loadState drives one shared loading dialog for all calls.
 */
package com.melmetor.SHMechanics.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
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
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.BindPhoneLoginParam
import com.seldenia.base.bean.CodeVerification
import com.seldenia.base.bean.GetCodeParam
import com.seldenia.base.bean.LoginResult
import com.seldenia.base.bean.RegistrationJiGuangParam
import com.seldenia.base.util.CountDownTimerUtils
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.LogUtil
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.UnMengStatisticsUtil
import com.melmetor.SHMechanics.R
import com.melmetor.SHMechanics.vm.BindPhoneViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each access runs findViewById again rather than caching the view, so these work only after
 * setContentView has run.
 */
private val Activity.etInput get() = findViewById<EditText>(R.id.etInput)
private val Activity.etInputCode get() = findViewById<EditText>(R.id.etInputCode)
private val Activity.tvGetCode get() = findViewById<TextView>(R.id.tvGetCode)
private val Activity.tvLoginBind get() = findViewById<TextView>(R.id.tvLoginBind)

class BindPhoneActivity : BaseActivityNew() {
    // One Gson instance serializes every request parameter object on this screen.
    var gson = Gson();
    private lateinit var viewModel: BindPhoneViewModel
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils
    private lateinit var context: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bindphone)
        context = this
        changeBackRes(R.drawable.ic_close)
        changeRightIcon(R.drawable.home_right_arrow)
        showCommintBT(resources.getString(R.string.login_by_code), ContextCompat.getColor(this, R.color.cl_333))
        // The timer runs 60000 ms with a 1000 ms tick, so the code button counts down through 60
        // ticks before it can be used again.
        mCountDownTimerUtils = CountDownTimerUtils(findViewById<TextView>(R.id.tvGetCode), (60 * 1000).toLong(), 1000)
        initClick()
        initViewModel()

    }


    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BindPhoneViewModel::class.java)
        viewModel.loadState.observe(this, Observer {
            // The same dialog serves every request, so a Success or Fail from any call closes it.
            when (it) {
                is LoadState.Success -> {
                    LoadingUtil.getInstance().cancel()
                }
                is LoadState.Fail -> {
                    LoadingUtil.getInstance().cancel()
                    Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                }
                is LoadState.Loading -> {
                    LoadingUtil.getInstance().showAnimation(context)
                }

            }
        })


        viewModel.code.observe(this, Observer {
            // The countdown only starts when the server accepts the send with code 0, so a
            // rejected request leaves the button usable.
            if (it.code == 0) {
                mCountDownTimerUtils.start()
                ToastUtil.showToast(this, "发送成功")
            }
        })
        // On a passed check this goes straight on to login, which resends the phone and code read
        // from the fields at that moment.
        viewModel.validSmsCode.observe(this, Observer {
            if (it.code == 0) {
                login()
            } else {
                ToastUtil.showToast(this, it.message)
            }
        })


        viewModel.loginInfo.observe(this, Observer {
            if (it.code == 0) {
                // The !! throws if a reply has code 0 but no data, so a success reply must carry
                // the login payload.
                initUserData(it.data!!)
                UnMengStatisticsUtil.collectUserWeChatInfo(it.data?.phone)
                UnMengStatisticsUtil.collectCustInfo(it.data?.phone, it.data?.nickname,this)
                // The push registration id is sent only after the session is saved, so the request
                // can carry the new token.
                registrationJiGuang(JPushInterface.getRegistrationID(application))
                finish()
            }else {
                ToastUtil.showToast(this, it.message)
            }
        })


        // A successful registration is silent; only a nonzero code shows the server's message.
        viewModel.registrationResult.observe(this, Observer {
            if (it.code != 0) {
                ToastUtil.showToast(this, it.message)
            }
        })

    }

    private fun registrationJiGuang(it: String) {

        // The id is wrapped in RegistrationJiGuangParam, so the JSON body holds that object rather
        // than a bare string.
        val parseJigu = gson.toJson(RegistrationJiGuangParam(it))
        val requestBodyJigu: RequestBody =
            parseJigu.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.saveJiguangRegInfo(requestBodyJigu)

    }

    /**
     * Saves session fields under fixed keys that other screens read back. type is stored as an Int;
     * a reply without one removes the key.
     */
    private fun initUserData(bean: LoginResult) {
        SharedPreferencesUtils.setParam(this, "token", bean.token)
        SharedPreferencesUtils.setParam(this, "name", bean.nickname)
        SharedPreferencesUtils.setParam(this, "phone", bean.phone)
        SharedPreferencesUtils.setParam(this, "imgUrl", bean.headImage)
        SharedPreferencesUtils.setParam(this, "imToken", bean.imToken)
        SharedPreferencesUtils.setParam(this, "roleType", bean.type)
        connectRongIM(bean)
        // The Int is compared by its text, so a missing type becomes "null" and falls to the empty
        // branch. For example, type 2 becomes "2" and opens the /systerm/msg route, while type 1
        // closes the screen here.
        when (bean.type.toString()) {
            "1" -> {//返回
                finish()
            }
            "2" -> {
                Log.e("11", "22")
                ARouter.getInstance().build("/systerm/msg").navigation()
            }
            "3" -> {
                ARouter.getInstance().build("/change/role").navigation()
            }
            else -> {
            }
        }
    }

    /**
     * 连接融云
     */
    private fun connectRongIM(loginResult: LoginResult) {
        val imToken = loginResult.imToken
        // TextUtils.isEmpty is true for both null and "", so a login with no IM token skips the
        // connection entirely.
        if (!TextUtils.isEmpty(imToken)) {
            IMManager.getInstance().connectIM(imToken, false, object : ResultCallback<String>() {
                override fun onSuccess(userId: String) {
                    LogUtil.i("connect IM onSuccess,userId:$userId")
                    // The cached entry takes the phone from the input field, trimmed, not from the
                    // login reply, and leaves the last field empty.
                    val info = UserCacheInfo(userId, imToken, etInput.text.toString().trim(), "")
                    UserCache(this@BindPhoneActivity).saveUserCache(info)
                }

                override fun onFail(errorCode: Int) {
                    LogUtil.i("connect IM onFail,errorCode:$errorCode")
                }
            })
        }


    }

    private fun login() {
        val phone = etInput.text.toString()
        val code = etInputCode.text.toString()
        // The code comes from the intent that opened this screen, so the caller must put a
        // "bindCode" extra.
        val bindCode = intent.getStringExtra("bindCode").toString()
        // The phone and code are sent as typed, with no trimming or format check at this step.
        val loginParam = BindPhoneLoginParam(phone, code, 1, bindCode)
        val parse = gson.toJson(loginParam)
        val requestBodyLogin: RequestBody =
            parse.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.login(requestBodyLogin)
    }

    private fun initClick() {
        tvGetCode.setOnClickListener { sendCode() }
        etInputCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Exactly four characters switch the button to its active background. This only
                // changes the look; the click listener still fires at any length.
                if (s.length == 4) {
                    tvLoginBind.setBackgroundResource(R.drawable.bg_ff813b4)
                } else {
                    tvLoginBind.setBackgroundResource(R.drawable.bg_ccc)
                }
            }
        })

        // The top-right button leaves this screen for the /user/login route and finishes this one.
        commint_tv!!.setOnClickListener {   val arouter =
            ARouter.getInstance().build("/user/login")
            arouter.navigation()
            finish()}
        tvLoginBind.setOnClickListener {
            login()
        }
    }

    // The server checks the phone and code here, and the validSmsCode observer calls login only
    // when that check returns code 0.
    private fun validSmsCode() {
        val verification = CodeVerification(etInput.text.toString(), etInputCode.text.toString())
        val parseJigu = gson.toJson(verification)
        val requestBodyJigu: RequestBody =
            parseJigu.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.validSmsCode(requestBodyJigu)
    }

    private fun sendCode() {
        val input = etInput.text.toString()
        // An invalid number shows a message and returns before any request, so the countdown does
        // not start.
        if (!PhoneUtil.isMobile(input)) {
            ToastUtil.showToast(this, resources.getString(R.string.phone_Illegal))
            return
        }
        val param = GetCodeParam(input, 1)
        val parse = gson.toJson(param)
        val requestBody: RequestBody =
            parse.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.sendCode(requestBody)
    }

    override fun onDestroy() {
        // The timer is cancelled before teardown so that no further ticks update the code button.
        mCountDownTimerUtils.cancel()
        super.onDestroy()
    }
}
