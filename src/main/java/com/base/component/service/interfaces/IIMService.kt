/*
 * Defines the instant-messaging service: token and phone accessors, initialization with an app
 * key, login and logout, conversation-list fragments, and calling.
 */
package com.base.component.service.interfaces

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

interface IIMService: IBaseService {
    /**
     * The token stored here is the one returned by getIMToken, which is non-null.
     */
    fun setIMToken(token: String)

    fun getIMToken(): String

    fun getLoginPhoneNumber(): String

    /**
     * Unlike the other accessors, the Context is nullable, so callers must handle a null result.
     */
    fun getContext(): Context?

    /** 初始化RongIM  */
    fun init(context: Context, appKey: String)

    /** 登录  */
    fun login(autoConnect: Boolean = true, callback: ((isLogin: Boolean) -> Unit)? = null)

    /** 注销  */
    fun logout()

    /** 注册自定义消息   */
    fun registerCustomMessage()

    /** 监听  */
    fun observerCallMe()

    /** 获取会话列表窗口   */
    fun getConversationListFragment(isCarOwner: Boolean): Fragment

    /** 添加会话列表窗口   */
    fun addConversationListView(activity: FragmentActivity, containerId: Int, fragment: Fragment)

    /** 刷新ui   */
    fun refreshUI(fragment: Fragment)

    /** 监听当前fragment的声明周期  */
    fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit)

    /** IM拨打电话  */
    fun call(targetId: String)
}
