/*
 * Wraps the WeChat Open SDK for login authorization and launching mini programs. One `IWXAPI`
 * instance, created on first use, serves both requests. `requestCode` stores the caller's callback
 * before sending the auth request, and `getWeChatAuthCallback` later returns that stored callback.
 */
package com.calrafen.module_main.impl

import android.app.Application
import com.base.component.service.interfaces.IWeChatService
import com.base.component.service.interfaces.IWeChatService.IWeChatAuthCallback
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.module.basemvvm.ktx.appContext
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatService : IWeChatService {

    companion object {
        private const val APP_ID = "YOUR_WECHAT_APP_ID"
    }

    /**
     * Created and registered with `APP_ID` once, on first access. Synchronized initialization
     * keeps concurrent first calls from creating two instances.
     */
    private val api: IWXAPI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val wxapi =
            WXAPIFactory.createWXAPI(appContext, APP_ID, true)
        wxapi.registerApp(APP_ID)
        wxapi
    }

    /**
     * Holds only the most recent caller. Each `requestCode` replaces it.
     */
    private var callback: IWeChatAuthCallback? = null

    /**
     * description: 发送微信code
     */
    override fun requestCode(callback: IWeChatAuthCallback) {
        this.callback = callback
        val req = SendAuth.Req().apply {
            // Requests the user-info scope, and `state` is sent along with the request.
            this.scope = "snsapi_userinfo"
            this.state = "wechat_sdk_demo_test"
        }
        api.sendReq(req)
    }

    override fun jumpToMiniProgram(userName: String, path: String, miniprogramType: Int?) {
        try {
            // Shows a toast and sends nothing when the mini program ID is blank.
            if (userName.isNullOrBlank()) {
                ToastUtils.showShort("小程序AppId不可为空")
                return
            }
            LogUtils.d("jumpToMiniProgram", "userName = $userName", "path = $path")
            val req = WXLaunchMiniProgram.Req()
            req.userName = userName
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            // A blank path leaves `req.path` unset.
            if (!path.isNullOrBlank()) {
                req.path = path
            }
            api.sendReq(req)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            ToastUtils.showShort("请安装微信")
        }
    }

    override fun getWeChatAuthCallback(): IWeChatAuthCallback? {
        return callback
    }

    override fun initSDK(application: Application) {

    }

}
