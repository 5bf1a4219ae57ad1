/*
 * Mutable single-field holder for an authorization code string.
 */
package com.seldenia.base.bean

class BindWechatParam {
    var authorizationCode: String

    constructor(authorizationCode: String) {
        this.authorizationCode = authorizationCode
    }
}
