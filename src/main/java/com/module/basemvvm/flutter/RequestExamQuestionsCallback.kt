/*
 * Answers Flutter's exam-question request: awaits the service reply, logs whether "code" is 0 plus
 * the "records" count, and returns the map unchanged on the UI thread.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.requestExamQuestionsCallback(
    paramsMap: Map<String, Any>,
    call: MethodCall,
    result: MethodChannel.Result
) {
        val deferred = async {
            requestExamQuestionsResponse(paramsMap)
        }
        val map = deferred.await()
        val code = map?.get("code") == 0
        // A null map or absent "records" logs a count of 0.
        LogUtils.d("flutter", "${call.method}  = $code", "生成考题 = ${(map?.get("records") as List<*>?)?.size ?: 0}")

        ThreadUtils.runOnUiThread {
            result.success(map)
        }
}
