/*
 * Builds a failure callback that prints the stack trace, then replies to Flutter with 0.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

fun onBeginUpdateSubjectsFailure(result: MethodChannel.Result): (Throwable) -> Unit {
    return {
        it.printStackTrace()
        result.success(0)
    }
}
