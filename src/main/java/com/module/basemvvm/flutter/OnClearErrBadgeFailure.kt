/*
 * Turns a thrown error into a normal channel success reply, so Flutter receives a map, not an
 * error.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

import java.util.HashMap

class OnClearErrBadgeFailure(private val result:MethodChannel.Result): (Throwable) -> Unit {
    // Reports the failure to Flutter as code 1
    override fun invoke(it: Throwable) {
        val maps = HashMap<String, Any>()
        maps["code"] = 1
        result.success(maps)
    }
}
