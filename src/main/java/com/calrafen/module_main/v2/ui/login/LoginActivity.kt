/*
 * Runs a login screen where the user signs in with a phone number and an SMS code. onCreate builds
 * the views and click handlers, then initViewModel subscribes to the LoginViewModel streams and
 * asks whether an image code is required. Each observer reacts to one kind of server reply. The
 * image-code UUID in randomCodeUUID can come from the first query, a refresh or a send-code reply,
 * and is sent back with the next sendCode. A successful login is copied into the account services,
 * shared preferences and event-bus listeners before control passes to LoginManager or to the
 * WeChat-binding route.
 */
package com.calrafen.module_main.v2.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ISystemConfigService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.vm.login.LoginViewModel
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.CodeVerification
import com.seldenia.base.bean.LoginParam
import com.seldenia.base.bean.LoginResult
import com.seldenia.base.bean.RegistrationJiGuangParam
import com.seldenia.base.util.CountDownTimerUtils
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.UnMengStatisticsUtil
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.ui.WebViewActivity
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.util.PermissionUtil
import com.therouter.TheRouter
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class LoginActivity : BaseActivityNew() {

    /**
     * Stored under "isAgree" only in initUserData, so toggling it without a successful login is
     * not remembered next time.
     */
    private var isAgree: Boolean = false // 用户协议是否选中
    private val tvGetCode by lazy { findViewById<TextView>(R.id.tvGetCode) }

    //选中图标
    private val ivSelect by lazy { findViewById<ImageView>(R.id.ivSelect) }

    private val etCode by lazy { findViewById<EditText>(R.id.etCode) }
    private val tvLogin by lazy { findViewById<TextView>(R.id.tvLogin) }
    private val etInput by lazy { findViewById<EditText>(R.id.etInput) }

    private val ivRandomCode by lazy { findViewById<ImageView>(R.id.ivRandomCode) }
    private val etRandomCode by lazy { findViewById<EditText>(R.id.etRandomCode) }

    private val layoutRandomCode by lazy { findViewById<LinearLayout>(R.id.layoutRandomCode) }

    /**
     * Built in onCreate over tvGetCode with a 60000 ms total and a 1000 ms step. It must exist
     * before a code reply can start it, and before onDestroy cancels it.
     */
    private lateinit var mCountDownTimerUtils: CountDownTimerUtils
    lateinit var context: Context
    /**
     * Null until an image-code reply arrives. It is passed as is to sendCode, so it stays null
     * when no image code was ever shown.
     */
    private var randomCodeUUID: String? = null
    var gson: Gson = Gson()
    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        changeBackRes(R.drawable.ic_close)
        changeRightIcon(R.drawable.ic_right)
        showCommintBT(resources.getString(R.string.login_by_wechat), ContextCompat.getColor(this, R.color.cl_333))
        // Created before initViewModel so that the code observer never finds the lateinit timer
        // unset.
        mCountDownTimerUtils = CountDownTimerUtils(tvGetCode, 60000, 1000)
        changeRightLeftIcon(R.drawable.wechat)
        initView()
        initClick()
        initViewModel()
        // Assigned after the observers are registered. LiveData delivers values only once the
        // activity is started, so the Loading branch sees it set.
        context = this@LoginActivity
        // Restores the flag saved by initUserData, defaulting to false, and shows the matching
        // checkbox icon.
        isAgree = SPUtils.getInstance().getBoolean("isAgree", false)
        // 根据是否选择隐私政策图标变化
        ivSelect.setImageResource(
            if (isAgree) R.drawable.ic_check_select else R.drawable.ic_check
        )
    }

    private fun initView() {

        val tv400Tips = findViewById<TextView>(R.id.tv400Tips)
        // Fills tv400Tips only when SystemConfigService exists and calls back. Only the first list
        // entry is used, and its tipsText serves as both the shown and the dialed number.
        ServiceManager.instant.SystemConfigService?.getCustomerServicePhoneNumber(object : ISystemConfigService.BackServiceDataCallBack{
            override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                val backServiceConfigData = list.firstOrNull()
                val tipsText = backServiceConfigData?.tipsText
                SpanUtils.with(tv400Tips).setFontSize(15, true).append("如遇以下情况，请拨打客服电话")
                    .setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                    .append("${tipsText ?: "-"}")
                    .setClickSpan(ColorUtils.getColor(R.color.cl_fd5b20), true) {
                        // When tipsText is absent the span shows "-" and tapping it does nothing.
                        if (tipsText != null) {
                            // Dials only after the call permission is granted; a denial is
                            // silently dropped.
                            PermissionUtil.requestCallPhonePermission { granted ->
                                if (granted) {
                                    //已授权
                                    PhoneUtil.callPhone(this@LoginActivity, tipsText)
                                }
                            }
                        }
                    }
                    .append("咨询：\n")
                    .setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                    .appendLine("1.恢复已注销的账号")
                    .setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                    .appendLine("2.收不到验证码")
                    .setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                    .appendLine("客服工作时间：工作日（周一至周五）09:00 — 18:00")
                    .setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                    .appendLine("其他时间如学员确实需紧急处理，请联系教练在车生活微信对接群里反馈。")
                    .setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                    .create()
            }
        })
    }

    /**
     * base64 转为 Drawable
     */
    private fun base64ToBitmap(base64Data: String?): Drawable? {
        // Callers strip the "data:image/png;base64," prefix first, because Base64.decode would
        // reject the prefix's characters as invalid input.
        val bytes: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)
        return ImageUtils.bytes2Drawable(bytes)
    }

    override fun onBackPressed() {
        // Reports the cancelled login to LoginManager before the activity closes.
        LoginManager.instant.loginCancel()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops the countdown so it does not keep updating tvGetCode after the screen is gone.
        mCountDownTimerUtils.cancel()
        super.onDestroy()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        // Maps the shared load state onto the loading dialog. Success and Fail both dismiss it,
        // and Fail also shows the message.
        viewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    LoadingUtil.getInstance().showAnimation(context)
                }
                is LoadState.Success -> {
                    LoadingUtil.getInstance().cancel()
                }
                is LoadState.Fail -> {
                    LoadingUtil.getInstance().cancel()
                    Toast.makeText(this@LoginActivity, it.msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Hides the row first, then shows it again only if the reply has code 0, the force flag is
        // true, and both the UUID and the image string are non-empty. Otherwise it stays hidden
        // and randomCodeUUID is left unchanged.
        viewModel.isNeedShowRandomCode.observe(this) {
            layoutRandomCode.visibility = View.GONE
            if (it.code == 0) {
                if (it.data?.needForceValidateImageCode == true) {
                    if (it.data?.imageCodeUuid?.isNotEmpty() == true && (it.data?.imageCodeStr?.isNotEmpty() == true)) {
                        layoutRandomCode.visibility = View.VISIBLE
                        // For example, "data:image/png;base64," followed by a payload becomes just
                        // the payload.
                        val s = it.data?.imageCodeStr?.replace("data:image/png;base64,", "")
                        val drawable = base64ToBitmap(s)
                        // Uses the current image as the placeholder, so the previous code stays
                        // visible until the new drawable is set.
                        Glide.with(this@LoginActivity)
                            .load(drawable)
                            .placeholder(ivRandomCode.drawable)
                            .into(ivRandomCode)
                        randomCodeUUID = it.data?.imageCodeUuid
                    }
                }
            }
        }
        // A refresh reply carries the image in imageStr, not imageCodeStr. On any failure the old
        // image and UUID are kept and a toast is shown.
        viewModel.randomCode.observe(this) {
            if (it.code == 0 && it.data?.imageCodeUuid?.isNotEmpty() == true && it.data?.imageStr?.isNotEmpty() == true) {
                val imageStr = it.data?.imageStr?.replace("data:image/png;base64,", "")
                val drawable = base64ToBitmap(imageStr)
                Glide.with(this@LoginActivity)
                    .load(drawable)
                    .placeholder(ivRandomCode.drawable)
                    .into(ivRandomCode)
                randomCodeUUID = it.data?.imageCodeUuid
            } else {
                ToastUtil.showToast(this@LoginActivity, "图形验证码获取失败，请重试")
            }
        }
        viewModel.code.observe(this) {
            // Only a code-0 reply starts the 60-second countdown on the send button.
            if (it.code == 0) {
                //发送验证码
                mCountDownTimerUtils.start()
                ToastUtil.showToast(this@LoginActivity, "发送成功")
            } else {
                // A 3036 reply always reveals the image-code row. It uses the image embedded in
                // the reply, or, if that is missing, requests a fresh one whose reply lands in the
                // randomCode observer.
                if (it.code == 3036) {
                    ToastUtils.showShort(it.message ?: "请重试")
                    layoutRandomCode.visibility = View.VISIBLE
                    if (it.data?.imageCodeUuid?.isNotEmpty() == true && (it.data?.imageCodeStr?.isNotEmpty() == true)) {
                        val s = it.data?.imageCodeStr?.replace("data:image/png;base64,", "")
                        val drawable = base64ToBitmap(s)
                        Glide.with(this@LoginActivity)
                            .load(drawable)
                            .placeholder(ivRandomCode.drawable)
                            .into(ivRandomCode)
                        randomCodeUUID = it.data?.imageCodeUuid
                    } else {
                        viewModel.refreshRandomCode()
                    }
                } else {
                    ToastUtils.showShort(it.message ?: "请重试")
                }
            }
        }

        // A code-0 reply here leads straight into login(), which repeats the empty-field check
        // before posting.
        viewModel.validSmsCode.observe(this) {
            if (it.code == 0) {
                login()
            } else {
                ToastUtil.showToast(this@LoginActivity, "请输入正确的手机验证码")
            }
        }

        viewModel.loginInfo.observe(this) {
            if (it.code == 0) {
                // Throws if a code-0 reply has null data. User data is saved before the binding
                // check, so it is stored even when the user is redirected.
                initUserData(it.data!!)
                UnMengStatisticsUtil.collectUserInfo(it.data?.phone)
                UnMengStatisticsUtil.collectCustInfo(it.data?.phone, it.data?.nickname, this@LoginActivity)
                LiveEventBus.get<String>("update_caramount").post("")
                // Only isBindWechat == 0 goes to the binding screen. That path finishes without
                // calling loginSuccess, while any other value, including null, reaches
                // LoginManager.
                if(it.data?.isBindWechat == 0){
                    TheRouter.build("/bind/wechat").navigation()
                    finish()
                    return@observe
                }
                LoginManager.instant.loginSuccess(WeakReference(this@LoginActivity))
            } else {
                ToastUtil.showToast(this@LoginActivity, it.message)
            }
        }

        // Only failures are surfaced; a successful registration reply is ignored.
        viewModel.registrationResult.observe(this){
            if(it.code != 0){
                ToastUtil.showToast(this@LoginActivity, it.message)
            }
        }
        // Issued after every observer is registered, so the reply is handled by the
        // isNeedShowRandomCode observer.
        viewModel.queryIsNeedShowRandomCode()
    }

    /**
     * Wraps the ID in RegistrationJiGuangParam JSON and sends it via saveJiguangRegInfo; the
     * result arrives at the registrationResult observer.
     */
    private fun registrationJiGuang(registrationID: String) {
        val json = GsonUtils.toJson(RegistrationJiGuangParam(registrationID))
        viewModel.saveJiguangRegInfo(
            json.toRequestBody()
        )
    }


    private fun initUserData(bean: LoginResult) {
        // A null token becomes an empty string here and for the IM token, but it is passed raw to
        // AccountService and preferences.
        ServiceManager.instant.MainAppService?.banBanToken = bean.token.orEmpty()
        ServiceManager.instant.IMService?.setIMToken(bean.imToken.orEmpty())
        // The chain uses ?. at each step, so if AccountService is null none of the setters run,
        // including setLoginState(true).
        ServiceManager.instant.AccountService?.setUserName(bean.nickname)
            ?.setUserToken(bean.token)
            ?.setBindWeChat(bean.isBindWechat != 0)
            ?.setRole(bean.type)
            ?.setUserImageURL(bean.headImage)
            ?.setUserPhone(bean.phone)
            ?.setUniqueId(bean.memberOpenId)
            ?.setIdentifyType(bean.identityType)
            ?.setAesPhone(bean.aesPhone)
            ?.setLoginState(true)

        // Mirrors the same fields into shared preferences under plain keys for code that reads
        // them outside the services.
        SharedPreferencesUtils.setParam(this, "isBindWechat", bean.isBindWechat)
        SharedPreferencesUtils.setParam(this, "token", bean.token) //存token  phone  userName

        SharedPreferencesUtils.setParam(this, "name", bean.nickname)
        SharedPreferencesUtils.setParam(this, "phone", bean.phone)
        SharedPreferencesUtils.setParam(this, "imgUrl", bean.headImage)
        SharedPreferencesUtils.setParam(this, "imToken", bean.imToken)
        SharedPreferencesUtils.setParam(this, "roleType", bean.type)
        SPUtils.getInstance().put("isAgree", isAgree)
        // Broadcasts the token on "login_state" once everything above has been stored.
        LiveEventBus.get<String?>("login_state").post(bean.token)
    }

    private fun initClick() {
        // 获取图形验证码
        ClickUtils.applySingleDebouncing(ivRandomCode) {
            viewModel.refreshRandomCode()
        }
        //获取验证码
        ClickUtils.applySingleDebouncing(tvGetCode) {
            sendCode()
        }
        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only changes the background when the code has exactly four characters. The
                // button stays clickable, so login() still runs with other lengths.
                tvLogin.setBackgroundResource(if (s.length == 4) R.drawable.bg_ff813b4 else R.drawable.bg_ccc)
            }
        })

        // commint_tv comes from the base class and throws here if it is null. REORDER_TO_FRONT
        // brings an existing WeChat login screen forward before this one finishes.
        commint_tv!!.setOnClickListener {
            TheRouter.build("/login/wechat").withFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .navigation(ActivityUtils.getTopActivity())
            finish()
        }

        //登陆
        ClickUtils.applySingleDebouncing(tvLogin) {
            // This agreement gate applies only to the button. Blank phone or code is rejected
            // silently inside login().
            if (!isAgree) {
                ToastUtil.showToast(this@LoginActivity, "请同意协议")
                return@applySingleDebouncing
            }

            MobclickPoint.make("PHONE_LOGON_11200007", null)
            login()
        }
        ivSelect.setOnClickListener {
            // Changes only the in-memory flag; it is persisted after a successful login.
            isAgree = !isAgree
            // 根据是否选择隐私政策图标变化
            ivSelect.setImageResource(
                if (isAgree) R.drawable.ic_check_select else R.drawable.ic_check
            )
        }
        // 跳转登录页面
        ivRightTitle?.setOnClickListener {
            // The right title icon swaps to the "/user/login" route and closes this screen.
            TheRouter.build("/user/login").navigation()
            finish()
        }

        //隐私政策
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.tvSecretLogin)) {
            WebViewActivity.startActivity(URLConstant.policy, "隐私政策")
        }

        //用户协议
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.tvAgreementLogin)) {
            WebViewActivity.startActivity(URLConstant.userAgreement, "用户协议")
        }
    }


    private fun validSmsCode() {
        // Posts phone and code as JSON; the reply is handled by the validSmsCode observer.
        val verification =
            CodeVerification(etInput.text.toString(), etCode.text.toString())
        val json = gson.toJson(verification)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.validSmsCode(requestBody)
    }

    private fun login() {
        // Trimming is used only for the emptiness test, and the untrimmed text is sent. For
        // example, " 1234 " passes and is posted with its spaces.
        if (etInput.getText().toString().trim().isEmpty() || etCode.getText().toString().trim().isEmpty()) {
            return
        }

        val loginParam =
            LoginParam(etInput.text.toString(), etCode.text.toString())
        val json = gson.toJson(loginParam)
        val requestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.login(requestBody)
    }

    private fun sendCode() {
        val phone = etInput.text.toString().trim()
        // May be empty when no image code was shown. It is sent together with randomCodeUUID
        // without any check.
        val randomCode: String = etRandomCode.getText().toString().trim()
        // A blank phone returns with no message, while a non-blank invalid one shows the
        // phone_Illegal toast.
        if (phone.isEmpty()) {
            return
        }
        if (!PhoneUtil.isMobile(phone)) {
            ToastUtil.showToast(this, resources.getString(R.string.phone_Illegal))
            return
        }
        viewModel.sendCode(phone, randomCode, randomCodeUUID)
    }
}
