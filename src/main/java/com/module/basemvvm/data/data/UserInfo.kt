/*
 * Holds mutable user profile fields; all except the WeChat binding flag default to null.
 */
package com.module.basemvvm.data.data

class UserInfo(
    var nickname: String? = null,
    var headImg: String? = null,
    var phone: String? = null,
    var roleType: Int? = null,
    var isBindWeChat: Boolean = false,
    var identityType: Int? = null,
)
