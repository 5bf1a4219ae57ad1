/*
 * Builds a failure callback that ignores the throwable and answers Flutter with a map whose data
 * is null.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

fun nullDataFailureHandler(result: MethodChannel.Result): (Throwable) -> Unit {
    return {
        val map = HashMap<String, Any?>()
        map["data"] = null
        result.success(map)
    }
}
