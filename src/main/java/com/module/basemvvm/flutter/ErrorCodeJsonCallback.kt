/*
 * Failure handler that ignores the Throwable and replies to Flutter with a JSON string whose code
 * is 1.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.GsonUtils

import io.flutter.plugin.common.MethodChannel

internal class ErrorCodeJsonCallback(
    private val result: MethodChannel.Result,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        result.success(GsonUtils.toJson(HashMap<String, Any>().apply { put("code", 1) }))
    }
}
