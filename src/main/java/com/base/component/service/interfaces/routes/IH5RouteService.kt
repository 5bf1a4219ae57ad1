/*
 * Declares how web pages open: by URL with an optional title and request headers, by article code,
 * or as rich text. It also has argument-free calls for about us, user agreement, privacy policy,
 * service authorization and account logout.
 */
package com.base.component.service.interfaces.routes

import com.base.component.service.interfaces.IBaseService

interface IH5RouteService : IBaseService {
    fun openUrl(url:String, title:String?)
    fun openUrlHeader(url:String, title:String, header:Map<String,String>)
    fun openUrlByOrigin(url:String,  title:String, header:Map<String,String>? = null)

    /**
     * 得到 H5 发布的文章，内容
     */
    fun openCommonArticle(code:String,resultCode: Int? = null)
    fun openRichText(title:String,content:String)
    // 打开车生活的 H5
    fun openCarLifeUrl(url: String)
    fun openYiLuUrl(url: String)

    // 关于我们
    fun aboutUs()
    fun userAgreement()
    // 隐私政策
    fun policy()
    // 服务授权
    fun yiluServerAuth()

    // 退出账号
    fun logoutAccount()
}
