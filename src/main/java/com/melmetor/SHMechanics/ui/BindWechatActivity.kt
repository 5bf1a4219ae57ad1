/*
 * Binds the user's WeChat account through a WeChat auth request whose result returns as an in-app
 * broadcast. regToWx registers the app with IWXAPI, and tapping tvBindWeChat sends a SendAuth
 * request. The receiver takes the returned "code" extra, posts it as JSON to viewModel.bindWeChat,
 * and the observer closes the screen on code 0. Whenever the screen is destroyed, checkType routes
 * by the roleType that the phone login stored, then the receiver is unregistered.
 */
package com.melmetor.SHMechanics.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.BindWechatParam
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.ToastUtil
import com.melmetor.SHMechanics.R
import com.melmetor.SHMechanics.vm.BindWechatViewModel
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val Activity.tvBindWeChat get() = findViewById<TextView>(R.id.tvBindWeChat)

class BindWechatActivity : BaseActivityNew() {
    private lateinit var api: IWXAPI
    var gson = Gson();
    private lateinit var viewModel: BindWechatViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bindwechat)
        changeBackRes(R.drawable.ic_close)
        changeRightIcon(R.drawable.home_right_arrow)
        showCommintBT(resources.getString(R.string.tiao), ContextCompat.getColor(this, R.color.cl_333))
        initClick()
        initViewModel()
        regToWx()
        initBroad()

    }


    private fun initBroad() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, so the auth result
        // must be sent from within the app.
        val mFilter = IntentFilter("com.cyj.test.testbroadcast")
        registerReceiver(broadcastReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED)
    }

    private fun regToWx() {
        // The last argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    // Kept as a property, so the same instance is registered in initBroad and unregistered in
    // onDestroy.
    var  broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override  fun onReceive(context: Context?, intent: Intent?) {
        val code  =  intent!!.getStringExtra("code").toString()
            val bindWechatParam = BindWechatParam(code)
            val parse = gson.toJson(bindWechatParam)
            val requestBodyBind: RequestBody =
                parse.toRequestBody("application/json;charset=utf-8".toMediaType())
            viewModel.bindWeChat(requestBodyBind)
        }
    }


    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BindWechatViewModel::class.java)
        viewModel.bindWechatInfo.observe(this, Observer {
            if (it.code == 0) {
                finish()
            }
            // The server message is shown for both outcomes; only code 0 also closes the screen.
            ToastUtil.showToast(this, it.message)

        })
    }

    private fun initClick() {
        tvBindWeChat.setOnClickListener {
            Log.e("1111", "1111")
            sendAuthRequest()
        }
        // Skipping just finishes the screen, and onDestroy then still routes by role type.
        commint_tv?.setOnClickListener { finish() }
    }


    private fun sendAuthRequest() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }

    override fun onDestroy() {
        // Routing runs on every destroy path, whether bind, skip or back, before the receiver is
        // removed.
        checkType()
        unregisterReceiver(broadcastReceiver)
        super.onDestroy()
    }

    private fun checkType() {
        try {
            // A missing key defaults to 1, which routes nowhere. A stored 3 opens /change/role,
            // and a stored value that is not an Int makes the cast throw, which is caught here.
            val roleType = SharedPreferencesUtils.getParam(this, "roleType", 1) as Int
            if (roleType == 2) {
                ARouter.getInstance().build("/systerm/msg").navigation()
            } else if (roleType == 3) {
                ARouter.getInstance().build("/change/role").navigation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
