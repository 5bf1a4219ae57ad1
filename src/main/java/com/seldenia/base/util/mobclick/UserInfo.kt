/*
 * Reads and writes user session fields (token, nickname, phone, head image, IM token, role type)
 * as key-value pairs through SharedPreferencesUtils with the app context. Each public getter and
 * putter pairs one private key constant with a typed private helper.
 */
package com.seldenia.base.util.mobclick

import com.seldenia.base.util.AppUtil
import com.seldenia.base.util.SharedPreferencesUtils

object UserInfo {
    private const val TOKEN = "token"
    private const val  NICKNAME = "name"
    private const val  PHONE = "phone"
    private const val  HEAD_IMAGE = "imgUrl"
    private const val  IM_TOKEN = "imToken"
    private const val ROLE_TYPE = "roleType"
    private const val USERID = "user_id"

    fun getToken():String = getSPToString(TOKEN)

    fun getNickName():String = getSPToString(NICKNAME)

    fun getPhone():String = getSPToString(PHONE )

    fun getHeadImage():String = getSPToString(HEAD_IMAGE)

    fun getImToken():String = getSPToString(IM_TOKEN)

    fun getRoleType():Int = getSPToInt(ROLE_TYPE)

    fun putToken(str: String) = setSP(TOKEN, str)

    fun putNickName(str: String) = setSP(NICKNAME, str)

    fun putPhone(str: String) = setSP(PHONE, str)

    fun putHeadImage(str: String) = setSP(HEAD_IMAGE, str)

    fun putImToken(str: String) = setSP(IM_TOKEN, str)

    fun putRoleType(roleType: Int) = setSP(ROLE_TYPE, roleType)

    /**
     * Passes an empty-string default, and the cast assumes the value stored under the key is a
     * String.
     */
    private fun getSPToString(key: String): String =
        SharedPreferencesUtils.getParam(AppUtil.getContext(), key, "") as String
    /**
     * Passes 1 as the default, and the cast assumes the value stored under the key is an Int.
     */
    private fun getSPToInt(key: String): Int {
        return SharedPreferencesUtils.getParam(AppUtil.getContext(), key, 1) as Int
    }

    /**
     * Takes Any so one helper serves both String and Int writes; the matching reader's cast must
     * agree with the type written under the same key.
     */
    private fun setSP(key: String, data: Any){
        SharedPreferencesUtils.setParam(AppUtil.getContext(), key, data)
    }


}
