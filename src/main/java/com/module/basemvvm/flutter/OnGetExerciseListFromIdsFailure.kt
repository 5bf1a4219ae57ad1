/*
 * Builds a failure callback that ignores the throwable and replies to Flutter with a map whose
 * data is 1.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel

fun onGetExerciseListFromIdsFailure(result: MethodChannel.Result): (Throwable) -> Unit {
    return {
        val map = HashMap<String, Any?>()
        map["data"] = 1
        result.success(map)
    }
}
