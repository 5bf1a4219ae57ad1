/*
 * Ignores the throwable and replies to Flutter with a map whose code is 1, while the clear
 * callbacks treat 0 as success.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

internal class OnClearSubjectRecordFailure(
    private val result: MethodChannel.Result
) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val map = hashMapOf<String, Any?>()
        map["code"] = 1
        result.success(map)
    }

}
