/*
 * Mutable request holding a phone number, a verification code, an integer bind type and a bind
 * code, all four required.
 */
package com.seldenia.base.bean

class BindPhoneLoginParam {
    var phone: String
    var verifyCode: String
    var bindType: Int
    var bindCode: String

    constructor(phone: String, verifyCode: String, bindType: Int, bindCode: String) {
        this.phone = phone
        this.verifyCode = verifyCode
        this.bindType = bindType
        this.bindCode = bindCode
    }
}
