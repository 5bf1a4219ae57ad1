/*
 * Failure handler for adding a record: whatever the throwable, it replies to Flutter with a map
 * holding data 0.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

internal class OnAddSubjectRecordFailure(
    private val result: MethodChannel.Result
) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val map = hashMapOf<String, Any?>()
        map["data"] = 0
        result.success(map)
    }

}
