/*
 * Full-screen popup that links a WeChat account. Tapping the bind area asks the WeChat service for
 * an authorization code, and the shared callback passes that code to bindWeChat. bindWeChat posts
 * the code to the backend and toasts the server's message. Skip and close both just dismiss. A
 * loading indicator stays up during the request and is hidden on both the success and failure
 * paths.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IWeChatService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.seldenia.base.api.api.ApiServiceManager
import com.lxj.xpopup.impl.FullScreenPopupView
import com.module.basemvvm.ktx.toRequestBody
import com.widget.module_xpopup.R

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BindWeChatPopupView(context: Context) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_bind_wechat
    }

    override fun onCreate() {

        super.onCreate()

        ServiceManager.instant.InitService?.setViewGray(this)

        findViewById<RelativeLayout>(R.id.layoutTitle)?.let { layout ->
            val lp = layout.layoutParams as LinearLayout.LayoutParams
            // Moves the title bar down by the status bar height so it sits below the status bar in
            // full screen. The cast requires the title's parent to be a LinearLayout.
            lp.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0)
            layout.layoutParams = lp
        }

        findViewById<TextView>(R.id.tvSkip)?.setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }

        findViewById<FrameLayout>(R.id.layoutBindWeChat)?.setOnClickListener {
            ServiceManager.instant.WeChatService?.requestCode(callback)
        }
    }

    /**
     * Built once on first use, so every bind tap hands the WeChat service the same callback
     * object. onResult forwards the code unchanged.
     */
    private val callback by lazy {
        object : IWeChatService.IWeChatAuthCallback {
            override fun onResult(code: String) {
                bindWeChat(code)
            }
        }
    }

    private fun bindWeChat(weChatCode: String) {

        ServiceManager.instant.PopupService?.loading(true)
        (ActivityUtils.getTopActivity() as FragmentActivity).lifecycleScope.launch {

            // The request body is a JSON object with the single field authorizationCode.
            val params = mutableMapOf<String, Any>().apply {
                put("authorizationCode", weChatCode)
            }

            val response = try {
                withContext(Dispatchers.IO) {
                    ApiServiceManager.apiService.bindWechat(GsonUtils.toJson(params).toRequestBody())
                }
            } catch (e: Exception) {
                // Loading is hidden first so the indicator is not left showing. Cancellation is
                // rethrown so the coroutine still cancels, while any other error ends the request
                // with no message.
                ServiceManager.instant.PopupService?.loading(false)
                if (e is CancellationException) throw e
                return@launch
            }

            ServiceManager.instant.PopupService?.loading(false)

            // Only code 0 closes the popup; any other code leaves it open for another try. The
            // server message is toasted in both cases.
            if (response.code == 0) {
                dismiss()
            }

            ToastUtils.showShort(response.message)
        }
    }
}
