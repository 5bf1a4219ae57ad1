/*
 * Answers Flutter's save-score call: awaits the service reply, logs whether its "code" is 0, then
 * returns the map to Flutter unchanged.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.saveExamScoreCallback(
    paramsMap: Map<String, Any>,
    call: MethodCall,
    result: MethodChannel.Result
) {
        val deferred = async {
            saveExamScoreResponse(paramsMap)
        }
        val map = deferred.await()
        val code = map?.get("code") == 0
        LogUtils.d("flutter", "${call.method}  = $code")

        // Flutter expects Result replies on the main thread; a null map is passed back as null.
        ThreadUtils.runOnUiThread {
            result.success(map)
        }
}
