/*
 * Passes the parameters to the registered FlutterService's exercise-config update within the
 * caller's coroutine scope, then replies to Flutter on the UI thread with the returned map.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class RequestUpdateUserExerciseConfigCallback(
    private val paramsMap: MutableMap<String, Any>,
    private val result: MethodChannel.Result
) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        val data = coroutineScope.async {
            val service = ServiceManager.instant.FlutterService ?: return@async null
            service.requestUpdateUserExerciseConfig(paramsMap)
        }.await()

        // Reads as (code ?: -1) == 0, so only code 0 logs true, and a missing service logs false.
        LogUtils.d("flutter", "requestUpdateUserExerciseConfig  = ${data?.get("code") ?: -1 == 0}")

        ThreadUtils.runOnUiThread {
            result.success(data)
        }
    }
}
