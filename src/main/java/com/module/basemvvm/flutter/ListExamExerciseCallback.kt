/*
 * Answers a Flutter request to list exam exercises. It awaits FlutterService's listing, logs the
 * counters, converts each Subject to a map through the FlutterMethodCallback, and replies with a
 * map holding the list plus total, unReadErrCount, errTotalCount and maxIndex. Its reply has the
 * same keys as the exercise-by-ids handler.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.module.basemvvm.db.entry.Subject
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.listExamExerciseCallback(
    paramsMap: MutableMap<String, Any?>,
    result: MethodChannel.Result,
    callback: FlutterMethodCallback
) {
    val response = async {
        // The service receives the async block's own scope.
        ServiceManager.getInstant().FlutterService?.listExamExercise(this, paramsMap)
    }.await()
    LogUtils.d(
        "flutter",
        "total = " + response?.get("total"),
        "unReadErrCount = " + response?.get("unReadErrCount"),
        "errTotalCount = " + response?.get("errTotalCount"),
        "maxIndex = " + response?.get("maxIndex")
    )
    // A null response or a null "data" entry gives null here, not an empty list.
    val realData =
        (response?.get("data") as List<Subject>?)?.map { callback.entityToMap(it) }
    val data = HashMap<String, Any?>()
    data["data"] = realData
    // With a null response every counter is null; OnListExamExerciseFailure sends zeros instead.
    data["total"] = response?.get("total")
    data["unReadErrCount"] = response?.get("unReadErrCount")
    data["errTotalCount"] = response?.get("errTotalCount")
    data["maxIndex"] = response?.get("maxIndex")
    result.success(data)
}
