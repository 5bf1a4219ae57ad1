/*
 * Error handler in function form: any Throwable is swallowed and reported to Flutter as a success
 * payload.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.GsonUtils
import io.flutter.plugin.common.MethodChannel

/**
 * 出错时向flutter回传 code = 1
 */
class OnRequestListSecondIconInfoFailure(private val result: MethodChannel.Result) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Sent as the JSON text {"code":1} through success, not error.
        result.success(GsonUtils.toJson(mutableMapOf<String, Any>().apply { put("code", 1) }))
    }
}
