/*
 * Ignores the Throwable and replies to Flutter with a plain map holding code 1, not a JSON string.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

internal class OnRequestExamDriverSkillFailure(
    private val result: MethodChannel.Result,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        result.success(HashMap<String, Any>().apply { put("code", 1) })
    }
}
