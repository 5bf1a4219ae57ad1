/*
 * Mutable wrapper around a single authorizationCode string.
 */
package com.seldenia.base.bean

class GetWeChatLoginParam(
    var authorizationCode: String
)
