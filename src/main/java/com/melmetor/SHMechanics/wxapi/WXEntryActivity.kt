package com.melmetor.SHMechanics.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.base.component.service.ServiceManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The screen WeChat opens with its answer. A granted authorisation's code goes to the WeChat login
 * and bind screens by the broadcast they register for ("com.cyj.test.testbroadcast", extra "code"),
 * sent to this app only, and to the callback that WeChatService.requestCode keeps; then the screen
 * closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            sendBroadcast(Intent("com.cyj.test.testbroadcast").setPackage(packageName).putExtra("code", resp.code))
            ServiceManager.instant.WeChatService?.getWeChatAuthCallback()?.onResult(resp.code)
        }
        finish()
    }
}
