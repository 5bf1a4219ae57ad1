/*
 * Runs a WeChat sign-in screen: the user must tick the agreement box before the WeChat button asks
 * the WeChat service for an auth code. The code arrives through a shared callback and is posted to
 * the view model as JSON. The view model's loadState drives the loading dialog and error toasts.
 * Its getWeChatResult either stores the returned session and reports login success to
 * LoginManager, or opens the bind page with a bindCode. The agreement tick is read from SPUtils in
 * onCreate and written back only after a successful login.
 */
package com.calrafen.module_main.v2.ui.login

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ISystemConfigService
import com.base.component.service.interfaces.IWeChatService
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.vm.login.LoginByWeChatViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.GetWeChatAuthResult
import com.seldenia.base.bean.GetWeChatLoginParam
import com.seldenia.base.bean.RegistrationJiGuangParam
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.PhoneUtil
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.util.UnMengStatisticsUtil
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.ui.WebViewActivity
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.util.PermissionUtil
import com.therouter.TheRouter

import java.lang.ref.WeakReference

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LoginByWeChatActivity : BaseActivityNew() {
    /**
     * Gates the WeChat button. It is toggled by ivSelect but persisted under "isAgreeWechat" only
     * inside initUserData, so a tick without a completed login is not restored on the next launch.
     */
    private var isAgree: Boolean = false
    private lateinit var viewModel: LoginByWeChatViewModel
    private val ivSelect by lazy { findViewById<ImageView>(R.id.ivSelect) }
    /**
     * Built once and reused for every requestCode call. It passes the received auth code straight
     * to loginByWeChat, which relies on viewModel already being set in onCreate.
     */
    private val callback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : IWeChatService.IWeChatAuthCallback {
            override fun onResult(code: String) {
                loginByWeChat(code)
            }
        }
    }
    /**
     * Refers to this activity and is assigned in onCreate. The loadState observer passes it to the
     * loading dialog.
     */
    private lateinit var context: Context
    /**
     * Reports the abandoned login to LoginManager before the normal back handling closes the
     * screen.
     */
    override fun onBackPressed() {
        LoginManager.instant.loginCancel()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loginbywechat)
        changeBackRes(R.drawable.ic_close)
        changeRightIcon(R.drawable.ic_right)
        showCommintBT(resources.getString(R.string.login_by_code), ContextCompat.getColor(this, R.color.cl_333))
        // Assigned before initViewModel registers the observer that reads it.
        this.context = this
        initView()
        initClick()
        initViewModel()
        // Restores the tick saved by the last successful login and defaults to unticked.
        isAgree = SPUtils.getInstance().getBoolean("isAgreeWechat", false)
        ivSelect.setImageResource(if (isAgree) R.drawable.ic_check_select else R.drawable.ic_check)
    }

    /**
     * Fills the help text once the system config service returns its list. Only the first entry's
     * tipsText is used as the phone number. It shows "-" when the list is empty or the field is
     * null. If SystemConfigService is null, the text is never set.
     */
    private fun initView() {
        val tv400Tips: TextView = findViewById(R.id.tv400Tips)
        ServiceManager.instant.SystemConfigService?.apply {
            getCustomerServicePhoneNumber(object : ISystemConfigService.BackServiceDataCallBack {
                override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
                    val bean = list.firstOrNull()
                    val customerPhoneNumber = bean?.tipsText
                    SpanUtils.with(tv400Tips)
                            .setFontSize(15, true)
                            .append("如遇以下情况，请拨打客服电话")
                            .setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                            .append(customerPhoneNumber ?: "-")
                            .setClickSpan(ColorUtils.getColor(R.color.cl_fd5b20), true) {
                                // 点击时拨打电话
                                customerPhoneNumber?.let {
                                    // Dials only after the call-phone permission is granted. With
                                    // no number, the click does nothing.
                                    PermissionUtil.requestCallPhonePermission { isGranted ->
                                        if (isGranted) {
                                            PhoneUtil.callPhone(this@LoginByWeChatActivity, customerPhoneNumber)
                                        }
                                    }
                                }
                            }
                            .append("咨询：\n").setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                            .appendLine("1.恢复已注销的账号").setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                            .appendLine("2.收不到验证码").setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                            .appendLine("客服工作时间：工作日（周一至周五）09:00 — 18:00").setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                            .appendLine("其他时间如学员确实需紧急处理，请联系教练在车生活微信对接群里反馈。").setForegroundColor(ColorUtils.getColor(R.color.cl_999))
                            .create()
                }

            })
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(LoginByWeChatViewModel::class.java)
        // Maps each load state onto the shared loading dialog: shown on Loading, and cancelled on
        // both Fail and Success. Fail also shows its message as a toast.
        viewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    LoadingUtil.getInstance().showAnimation(context)
                }
                is LoadState.Fail -> {
                    LoadingUtil.getInstance().cancel()
                    Toast.makeText(this, it.msg, Toast.LENGTH_SHORT).show()
                }
                is LoadState.Success -> {
                    LoadingUtil.getInstance().cancel()
                }
            }
        }
        viewModel.apply {
            viewModel.getWeChatResult.observe(this@LoginByWeChatActivity) {
                // Code 0 means the server accepted the auth code. If isBindWechat is 1, the
                // account is already linked, so the session is stored and login success is
                // reported. Any other value sends the bindCode to /login/bind so an account can be
                // linked.
                if (it.code == 0) {
                    val response = it
                    if (response.data!!.isBindWechat == 1) {
                        // 绑定信息去登陆
                        initUserData(response.data!!)
                        UnMengStatisticsUtil.collectUserWeChatInfo(response.data?.phone)
                        UnMengStatisticsUtil.collectCustInfo(response.data?.phone, response.data?.nickname, this@LoginByWeChatActivity)
                        // Posts an empty string on update_caramount so subscribers refresh after
                        // login.
                        LiveEventBus.get<String>("update_caramount").post("")
                        // LoginManager gets a weak reference, so holding it does not keep this
                        // activity alive.
                        LoginManager.instant.loginSuccess(WeakReference(this@LoginByWeChatActivity))
                    } else {
                        Log.e("bindCode", response.data!!.bindCode)
                        TheRouter.build("/login/bind").withString("bindCode", response.data!!.bindCode).navigation()
                    }
                } else {
                    // For any non-zero code, the server message is the only feedback.
                    ToastUtils.showShort(it.message)
                }
            }
        }

        // Only non-zero codes surface, as a toast; success is silent.
        viewModel.registrationResult.observe(this) {
            if (it.code != 0) {
                ToastUtil.showToast(this, it.message)
            }
        }
    }
 
    /**
     * Copies the login result into the in-memory services first, then into SharedPreferences, and
     * only then broadcasts the token on login_state, so subscribers run after the values are
     * stored. setBindWeChat is true for any isBindWechat other than 0. The AccountService setters
     * are chained with ?., so a null return from one setter skips the rest.
     */
    private fun initUserData(bean: GetWeChatAuthResult) {
        ServiceManager.instant.MainAppService?.banBanToken = bean.token
        ServiceManager.instant.IMService?.setIMToken(bean.imToken)
        ServiceManager.instant.AccountService?.apply {
            setUserName(bean.nickname)
                ?.setUserToken(bean.token)
                ?.setBindWeChat(bean.isBindWechat != 0)
                ?.setRole(bean.type)
                ?.setUserImageURL(bean.headImage)
                ?.setUserPhone(bean.phone)
                ?.setUniqueId(bean.memberOpenId)
                ?.setIdentifyType(bean.identityType)
                ?.setAesPhone(bean.aesPhone)
                ?.setLoginState(true)
        }
        // 保存用户信息
        SharedPreferencesUtils.setParam(this, "token", bean.token)
        SharedPreferencesUtils.setParam(this, "name", bean.nickname)
        SharedPreferencesUtils.setParam(this, "phone", bean.phone)
        SharedPreferencesUtils.setParam(this, "imgUrl", bean.headImage)
        SharedPreferencesUtils.setParam(this, "imToken", bean.imToken)
        SharedPreferencesUtils.setParam(this, "roleType", bean.type)
        // This is the only place the agreement tick is saved, so it persists only after a
        // successful login.
        SPUtils.getInstance().put("isAgreeWechat", isAgree)

        LiveEventBus.get<String?>("login_state").post(bean.token)
    }

    private fun registrationJiGuang(registrationID: String) {
        val json = GsonUtils.toJson(RegistrationJiGuangParam(registrationID))
        val requestBody: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())

        viewModel.saveJiguangRegInfo(requestBody)
    }

    private fun initClick() {

        // Checks the agreement before logging the analytics point and requesting a WeChat code. If
        // WeChatService is null, the tap does nothing further.
        findViewById<View>(R.id.fl).setOnClickListener {
            if (!isAgree){
                ToastUtil.showToast(this,"请同意协议")
                return@setOnClickListener
            }
            MobclickPoint.make("WEIXIN_LOGON_11200008", null)
            ServiceManager.instant.WeChatService?.requestCode(callback)
        }
        // Flips the flag and its icon together; nothing is saved here.
        ivSelect.setOnClickListener {
            isAgree = !isAgree
            ivSelect.setImageResource(if (isAgree) R.drawable.ic_check_select else R.drawable.ic_check)
        }
        // Like the right icon below, this switches to /user/login and finishes this screen,
        // without the loginCancel call that back press makes.
        commint_tv?.setOnClickListener {
            TheRouter.build("/user/login")
                .navigation()
            finish()
        }
        ivRightTitle?.setOnClickListener {
            TheRouter.build("/user/login")
                .navigation()
            finish()
        }

        // The policy and agreement links open fixed URLs from URLConstant in WebViewActivity.
        findViewById<TextView>(R.id.tvSecretByWeChat).setOnClickListener {
            WebViewActivity.startActivity(URLConstant.policy, "隐私政策")
        }
        findViewById<TextView>(R.id.tvAgreementByWeChat).setOnClickListener {
            WebViewActivity.startActivity(URLConstant.userAgreement, "用户协议")
        }

    }


    /**
     * Wraps the auth code in GetWeChatLoginParam and sends it to the view model as a UTF-8 JSON
     * body. The outcome arrives later through the getWeChatResult and loadState observers set up
     * in initViewModel.
     */
    fun loginByWeChat(code: String?) {
        val json = GsonUtils.toJson(GetWeChatLoginParam(code!!))
        val requestBody: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        Log.e("viewModel", viewModel.toString())
        Log.e("viewModel", viewModel.toString())
        viewModel.loginByWeChat(requestBody)
    }

}
