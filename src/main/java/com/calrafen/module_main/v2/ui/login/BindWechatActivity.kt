/*
 * Lets a user link a WeChat account: tapping the bind view asks the WeChat service for an auth
 * code, the callback turns that code into a JSON request body for the view model, and the observed
 * result reports login success when its code is 0 and toasts its message. bindWeChat relies on the
 * lateinit viewModel, so initViewModel must have run before any code arrives.
 */
package com.calrafen.module_main.v2.ui.login

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IWeChatService
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.vm.login.BindWechatViewModel
import com.google.gson.Gson
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.BindWechatParam
import com.seldenia.base.util.ToastUtil
import com.module.basemvvm.util.LoginManager
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BindWechatActivity : BaseActivityNew() {
    var gson = Gson()
    private lateinit var viewModel: BindWechatViewModel

    //定义一个成员变量接受回调，只需要初始化一次
    private val callback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : IWeChatService.IWeChatAuthCallback {
            override fun onResult(code: String) {
                bindWeChat(code)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bindwechat)
        changeBackRes(R.drawable.ic_close)
        changeRightIcon(R.drawable.ic_right)
        showCommintBT(resources.getString(R.string.tiao), ContextCompat.getColor(this, R.color.cl_333))
        initClick()
        initViewModel()
    }

    fun bindWeChat(code: String?) {
        // A null code is sent as an empty string rather than failing.
        val bindWechatParam = BindWechatParam(code ?: "")
        val toJson = gson.toJson(bindWechatParam)
        val body: RequestBody = toJson.toRequestBody(
            "application/json;charset=utf-8".toMediaType()
        )

        viewModel.bindWeChat(body)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(BindWechatViewModel::class.java)
        viewModel.bindWechatInfo.observe(this) {
            // Only code 0 triggers login success; the message is toasted in every case.
            if (it.code==0){
                LoginManager.instant.loginSuccess(WeakReference(this))
            }
            ToastUtil.showToast(this,it.message)
        }
    }

    private fun initClick() {
        findViewById<View>(R.id.tvBindWeChat).setOnClickListener {
            Log.e("1111", "1111")
                // If WeChatService is null, the tap does nothing.
                ServiceManager.getInstant().WeChatService?.requestCode(callback)
        }
        // This is the button labelled in showCommintBT; finishing here leads to onDestroy, which
        // also calls loginSuccess.
        commint_tv?.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        LoginManager.instant.loginSuccess(WeakReference(this))
        super.onDestroy()
    }
}
