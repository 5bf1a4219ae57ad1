/*
 * Prints a failure's stack trace, then replies to Flutter with 0 instead of an error.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

internal class PrintStackErrorCallback(private val result: MethodChannel.Result):(Throwable) -> Unit{
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        result.success(0)
    }
}
