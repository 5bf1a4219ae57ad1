/*
 * Answers a Flutter request for exercises selected by ids. It awaits FlutterService's lookup,
 * converts each returned Subject to a map through the supplied FlutterMethodCallback, and replies
 * with a map holding the converted list plus the total, unReadErrCount, errTotalCount and maxIndex
 * values.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.module.basemvvm.db.entry.Subject
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.getExerciseListFromIdsCallback(
    paramsMap: MutableMap<String, Any?>,
    result: MethodChannel.Result,
    callback: FlutterMethodCallback
) {
    // Awaiting at once makes this sequential within the receiver scope.
    val response = async {
        ServiceManager.getInstant().FlutterService?.getExerciseListFromIds(paramsMap)
    }.await()
    LogUtils.d("flutter", "getExerciseListFromIds  = " + (response?.get("data") == 1))
    // A missing or null "data" entry, or a null response, leaves realData null rather than an
    // empty list.
    val realData =
        (response?.get("data") as List<Subject>?)?.map { callback.entityToMap(it) }
    val data = HashMap<String, Any?>()
    data["data"] = realData
    // Counters are copied as they are, so an absent key reaches Flutter as null.
    data["total"] = response?.get("total")
    data["unReadErrCount"] = response?.get("unReadErrCount")
    data["errTotalCount"] = response?.get("errTotalCount")
    data["maxIndex"] = response?.get("maxIndex")
    result.success(data)
}
