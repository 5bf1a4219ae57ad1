package com.seldenia.base.api.bean

/**
 * Generic reply envelope; data stays null unless the body carries it.
 */
data class BaseResponse<T>(
    var code: Int = 0,
    var message: String? = null,
    var data: T? = null
)
