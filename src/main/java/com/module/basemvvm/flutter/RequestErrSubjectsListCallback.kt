/*
 * Fetches the error-subject list from the registered FlutterService within the caller's coroutine
 * scope and returns the resulting map to Flutter on the UI thread.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class RequestErrSubjectsListCallback(
    private val paramsMap: MutableMap<String, Any>,
    private val result: MethodChannel.Result
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val data = coroutineScope.async {
            val service = ServiceManager.instant.FlutterService ?: return@async null
            service.requestErrSubjectsList(paramsMap)
        }.await()

        // Logs the raw code value, which is null when the service is absent or the map lacks a
        // code entry.
        LogUtils.d("flutter", "requestErrSubjectsList  = ${data?.get("code")}")

        ThreadUtils.runOnUiThread {
            result.success(data)
        }
    }
}
