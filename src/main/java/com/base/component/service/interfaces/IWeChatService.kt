/*
 * Declares WeChat authorization, in which requestCode passes the code to an IWeChatAuthCallback
 * that getWeChatAuthCallback returns. It also declares jumps to a mini program.
 */
package com.base.component.service.interfaces

interface IWeChatService : IBaseService {
    // 发起微信授权，获取 code
    fun requestCode(callback: IWeChatAuthCallback)

    // 用于用户跳转平级的 微信小程序
    /* miniprogramType : 0，1，2，0（TYPE_RELEASE）为正式版，1（TYPE_TEST）为测试版，2（TYPE_PREVIEW）为体验版。*/
    fun jumpToMiniProgram(userName: String, path: String,miniprogramType : Int?)

    interface IWeChatAuthCallback {
        fun onResult(code: String)
    }

    // 有一个专属的 WeChatAuthCallBack 变量
    fun getWeChatAuthCallback(): IWeChatAuthCallback?
}
