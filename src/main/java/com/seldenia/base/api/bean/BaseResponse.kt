/*
 * Generic envelope of an integer code, optional message and typed payload.
 */
package com.seldenia.base.api.bean

data class BaseResponse<T>(
    @get:JvmName("code") var code: Int = 0,
    var message: String? = null,
    @get:JvmName("data") var data: T? = null
) {
    /**
     * This compiles because the property getters are renamed to code() and data() on the JVM.
     */
    fun getCode() = code

    fun getData() = data
}
