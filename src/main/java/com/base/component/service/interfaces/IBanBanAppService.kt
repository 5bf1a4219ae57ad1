/*
 * Declares token login, logout, a callback-reported user-info reload, and client set-up from a
 * context and three keys.
 */
package com.base.component.service.interfaces

import android.content.Context

/**
 * BanBan App 相关服务
 */
interface IBanBanAppService : IBaseService {

    fun initPOLYVClient(context: Context, vodKey: String, aesKey: String, iv: String)

    fun reloadUserInfo(callback: (isSuccess: Boolean) -> Unit)

    /**
     * 登录
     */
    fun login(token: String)

    /**
     * 退出登录
     */
    fun logout()
}
