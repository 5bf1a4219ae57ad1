/*
 * Fetches the exam exercise area list as a string in the given coroutine scope, logs it under the
 * invoking method's name, and replies to Flutter on the UI thread.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class RequestListExamExerciseAreaCallback(
    private val paramsMap: Map<String, Any>,
    private val call: MethodCall,
    private val result: MethodChannel.Result
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val response =
            scope.async { RequestListExamExerciseAreaResponse(paramsMap).invoke() }
                .await()
        // The MethodCall is used only to name the method in this log.
        LogUtils.d("flutter", "${call.method} response = $response")
        ThreadUtils.runOnUiThread {
            result.success(response)
        }
    }
}
