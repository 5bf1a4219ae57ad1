/*
 * Generic response wrapper with a code, optional message and nullable data, all defaulted.
 */
package ixdalix.wanandroid.bean

data class BaseResponse<T>(
    val code :Int = 0,
    val message : String? = null,
    var data : T? =null)
