/*
 * Reports any failure to Flutter as a successful reply holding code 1, ignoring the throwable.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

internal class ErrorCodeCallback(
    private val result: MethodChannel.Result
):(Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        result.success(hashMapOf(
            "code" to 1
        ))
    }
}
