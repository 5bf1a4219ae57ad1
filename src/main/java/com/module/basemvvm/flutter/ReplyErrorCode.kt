package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

/**
 * Failure callback: answers the Flutter call with code 1.
 */
internal fun replyErrorCode(e: Throwable, result: MethodChannel.Result) { //异常
    val resMap: MutableMap<String, Any> = HashMap()
    // Sent through success, not error, so Flutter reads code 1.
    resMap["code"] = 1
    result.success(resMap)
}
