/*
 * Forwards an integer code to Flutter as the method call's successful reply.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

internal class IntResultCallback(private val result: MethodChannel.Result):(Int) -> Unit {
    override fun invoke(code:Int) {
        result.success(code)
    }
}
