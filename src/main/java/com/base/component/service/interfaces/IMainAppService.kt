/*
 * Declares app-wide hooks: application context, user id, login state, jumps to the login or main
 * screens, a location lookup, logout and two writable token properties.
 */
package com.base.component.service.interfaces

import android.content.Context

interface IMainAppService : IBaseService {
    val mainApplicationContext: Context
    val userId: String
    fun isLogin(): Boolean
    fun jump2Login()
    fun jump2Main()
    fun locate(callback: (lat: Double, lng: Double, name: String, cityName: String) -> Unit)
    fun logout(isNeedLogin: Boolean)
    var banBanToken: String
    var banBanWebToken: String
    /**
     * Nullable, so callers handle three states: true, false or null.
     */
    val isVerified: Boolean?
    fun authSuccess()
}
