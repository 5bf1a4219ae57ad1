/*
 * A mutable holder pairing a phone number with a verification code, neither nullable.
 */
package com.seldenia.base.bean

class LoginParam(var phone: String, var verifyCode: String)
