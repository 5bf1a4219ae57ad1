package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Requests the response map asynchronously, logs whether its code is 0
 * and returns it to Flutter on the UI thread.
 */
internal suspend fun CoroutineScope.requestExamScoreCallback(
    paramsMap: Map<String, Any>,
    call: MethodCall,
    result: MethodChannel.Result
) {
    // Awaited at once; an exception from the request propagates to this caller.
    val remoteRequestData = async { requestExamScoreResponse(paramsMap) }.await()
    val code = remoteRequestData?.get("code")
    // A null map, or a non-Int code such as 0L, logs false.
    LogUtils.d("flutter", "${call.method}  = ${code == 0}")
    // Flutter requires result replies on the main thread.
    ThreadUtils.runOnUiThread {
        result.success(remoteRequestData)
    }
}
