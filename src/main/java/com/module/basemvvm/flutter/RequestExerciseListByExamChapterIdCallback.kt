package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Requests the requestExerciseListByExamChapterId response asynchronously, logs whether its code is 0
 * and returns it to Flutter on the UI thread.
 */
internal suspend fun CoroutineScope.requestExerciseListByExamChapterIdCallback(
    paramsMap: Map<String, Any>,
    call: MethodCall,
    result: MethodChannel.Result
) {
    // Awaited immediately, so this suspends until the map arrives; failures propagate upward.
    val remoteRequestData = async { requestExerciseListByExamChapterIdResponse(paramsMap) }.await()
    val code = remoteRequestData?.get("code")
    // Logs false for a null map or a non-Int code like 0L.
    LogUtils.d("flutter", "${call.method}  = ${code == 0}")
    // Flutter requires result replies on the main thread.
    ThreadUtils.runOnUiThread {
        result.success(remoteRequestData)
    }
}
