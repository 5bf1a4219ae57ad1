/*
 * Throwable handler that ignores the error and answers the Flutter call successfully with a map
 * whose "code" is 1.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

class ErrorResultFallbackCallback constructor(private val result: MethodChannel.Result) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        val userMap = hashMapOf<String, Any>()
        userMap["code"] = 1
        result.success(userMap)
    }
}
