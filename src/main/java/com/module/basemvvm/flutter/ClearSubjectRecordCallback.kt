/*
 * Clears subject records through the flutter service for a Flutter call, logs whether the response
 * code is 0, and replies on the UI thread.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ClearSubjectRecordCallback(
    private val paramsMap: Map<String, Any>,
    private val result: MethodChannel.Result
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val response =
            scope.async { ClearSubjectRecordResponse(paramsMap).invoke() }
                .await()
        // When the service is absent the response is null, so this logs false.
        LogUtils.d("flutter", "clearSubjectRecord  = ${response?.get("code") == 0}")
        ThreadUtils.runOnUiThread {
            result.success(response)
        }
    }
}
