/*
 * Declares the account contract: login state, role and identity checks, and profile fields such as
 * id, avatar, name, phone and token. Each setter, login, logout, observer and
 * queryLearnDriveVipStatus return the service itself, so calls chain, e.g.
 * setUserToken(t).setUserPhone(p).login(). Change callbacks are tied to a LifecycleOwner through
 * observer, and VIP status is reported through a callback rather than returned.
 */
package com.base.component.service.interfaces

import androidx.lifecycle.LifecycleOwner

/**
 * 账号相关服务
 */
interface IAccountService : IBaseService {

    /**
     * 当前登录状态
     */
    fun isLogin(): Boolean

    /**
     * 退出登录后，重新登录标志
     */
    fun isLoginAfterLogoutState(): Boolean

    /**
     * 车主
     */
    fun isCarOwner(): Boolean

    /**
     * 学员
     */
    fun isStudent(): Boolean

    fun isAuthCarOwner(): Boolean

    /**
     * 技师
     */
    fun isTechnician(): Boolean

    /**
     * 视频号
     */
    fun isVideoAuthor(): Boolean

    /**
     * 是否为驾培会员
     */
    fun isLearnDriveVip(): Boolean

    /**
     * 获取角色
     */
    fun getRole(): Int?

    /**
     * 设置角色
     */
    fun setRole(role: Int?): IAccountService

    /**
     * 设置驾培会员状态
     */
    fun setLearnDriveVip(isVip: Boolean): IAccountService

    /**
     * 获取用户的唯一标识
     */
    fun getUniqueId(): String?

    /**
     * 获取用户的头像
     */
    fun getUserImageURL(): String?

    /**
     * 获取用户的姓名～昵称
     */
    fun getUserName(): String?

    /**
     * 获取用户的手机号
     */
    fun getUserPhone(): String?

    /**
     * 获取登录的token
     */
    fun getUserToken(): String?

    /**
     * 是否绑定了微信
     */
    fun isBindWeChat(): Boolean

    fun getAesPhone(): String?

    /**
     * 获取账号身份类型
     */
    fun getIdentifyType(): Int?

    /**
     * 设置用户唯一标识
     */
    fun setUniqueId(uniqueId: String?): IAccountService

    /**
     * 设置用户头像
     */
    fun setUserImageURL(url: String?): IAccountService

    /**
     * 设置用户姓名～昵称
     */
    fun setUserName(name: String?): IAccountService

    /**
     * 设置用户手机
     */
    fun setUserPhone(phone: String?): IAccountService

    /**
     * 设置用户登录token
     */
    fun setUserToken(token: String?): IAccountService

    /**
     * 设置是否绑定了微信
     */
    fun setBindWeChat(isBindWeChat: Boolean?): IAccountService

    /**
     * Pairs with getAesPhone and, like the other setters, returns the service for chaining.
     */
    fun setAesPhone(data: String?): IAccountService

    /**
     * 设置账号身份
     */
    fun setIdentifyType(identifyType: Int?): IAccountService

    /**
     * 设置该账号对应的身份
     */
    fun setIdentityType(type: IdentityType): IAccountService

    /**
     * 设置登录状态
     */
    fun setLoginState(isLogin: Boolean): IAccountService

    /**
     * 登录
     */
    fun login(): IAccountService

    /**
     * Unlike login and logout, returns Unit, so it cannot be chained.
     */
    fun update()

    /**
     * 退出登录
     */
    fun logout(callback: () -> Unit = {}): IAccountService

    /**
     * 监听用户信息变化
     */
    fun observer(lifecycleOwner: LifecycleOwner, block: () -> Unit): IAccountService

    /**
     * 查询驾培会员状态
     */
    fun queryLearnDriveVipStatus(callback: (isVip: Boolean) -> Unit): IAccountService

    /**
     * 账号身份
     */
    enum class IdentityType {
        /**
         * setIdentityType takes one of these constants, while setIdentifyType and getIdentifyType
         * work with a separate Int?.
         */
        学员,
        车主,
        技师车主
    }
}
