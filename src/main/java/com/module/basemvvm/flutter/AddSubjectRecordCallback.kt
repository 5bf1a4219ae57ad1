/*
 * Runs the add-subject-record request inside the caller's coroutine scope, logs whether the
 * response's data equals 1, and sends the response, possibly null, back to Flutter.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class AddSubjectRecordCallback(
    private val paramsMap: Map<String, Any>,
    private val result: MethodChannel.Result
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val response = scope.async {
            // Passes a HashMap copy of the parameters whose values may be null.
            addSubjectRecordResponse(HashMap<String, Any?>(paramsMap))
        }.await()
        LogUtils.d("flutter", "addSubjectRecord  = ${response?.get("data") == 1}")
        // Flutter expects replies on the platform thread, so the reply is posted there.
        ThreadUtils.runOnUiThread {
            result.success(response)
        }
    }
}
