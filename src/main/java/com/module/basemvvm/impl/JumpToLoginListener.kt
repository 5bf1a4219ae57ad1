package com.module.basemvvm.impl

import com.blankj.utilcode.util.LogUtils
import com.module.basemvvm.util.LoginManager

/**
 * 跳转登录页面的登录结果监听器
 * @param callback 登录结果回调函数，参数为1表示成功，0表示失败
 */
internal class JumpToLoginListener(private val callback: (Int) -> Unit) : 
    LoginManager.LoginResultInterface {
    
    /**
     * Returning false means no jump to the main page after login.
     */
    override fun isNeedJump2Main(): Boolean {
        return false
    }

    override fun onComplete(isLoginSuccess: Boolean) {
        LogUtils.d("flutter", "jumpToLogin isLoginSuccess = $isLoginSuccess")
        callback(if (isLoginSuccess) 1 else 0)
    }
}

/** The login listener that answers the Flutter side with 1 or 0. */
internal fun jumpToLoginCallback(callback: (Int) -> Unit): LoginManager.LoginResultInterface = JumpToLoginListener(callback)
