/*
 * Builds a failure callback that prints the stack trace and replies with the same five keys as the
 * exam listing success reply, with an empty list and zero counts.
 */
package com.module.basemvvm.flutter

import com.module.basemvvm.db.entry.Subject
import io.flutter.plugin.common.MethodChannel

fun onListExamExerciseFailure(result: MethodChannel.Result): (Throwable) -> Unit {
    return {
        it.printStackTrace()
        val map = HashMap<String, Any?>()
        map["data"] = emptyList<Subject>()
        map["total"] = 0
        map["unReadErrCount"] = 0
        map["errTotalCount"] = 0
        map["maxIndex"] = 0
        result.success(map)
    }
}
