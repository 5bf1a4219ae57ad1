/*
 * Forwards the update status code to Flutter as the successful reply.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

internal class SubjectUpdateCallback(private val result: MethodChannel.Result): (Int) -> Unit {
    override fun invoke(code:Int) {
        result.success(code)
    }
}
