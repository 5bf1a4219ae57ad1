/*
 * Answers a Flutter call with a successful reply whose map holds only code 1, dropping whichever
 * throwable it receives.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

internal class ErrorCodeResultCallback(private val result: MethodChannel.Result) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val resultWrapper: MutableMap<String, Any> = HashMap()
        resultWrapper["code"] = 1
        result.success(resultWrapper)
    }
}
