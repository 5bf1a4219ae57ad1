package com.seldenia.base.bean

/**
 * When the response omits a field, it keeps its empty-string default.
 */
class GetBanBanJDTokenResult {
    /**
     * @param ctlToken 京东token
     */
    val ctlToken: String = ""

    /**
     * @param ctlUserId 邀请人ID
     */
    val ctlUserId: String = ""
    val url: String = ""
}
