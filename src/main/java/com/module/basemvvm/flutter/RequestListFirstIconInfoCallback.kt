/*
 * Forwards the parameters to FlutterService's requestListFirstIconInfo, waits for its String reply
 * and returns it to Flutter through result on the UI thread.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ThreadUtils

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.requestListFirstIconInfoCallback(
    paramsMap: Map<String, Any?>,
    result: MethodChannel.Result,
) {
    val response = async {
        ServiceManager.getInstant()
            .FlutterService
            ?.requestListFirstIconInfo(paramsMap)
    }
    val awaitResult: String? = response.await()
    // Posting to the UI thread keeps the reply on Flutter's platform thread, as MethodChannel
    // requires.
    ThreadUtils.runOnUiThread {
        result.success(awaitResult)
    }
}
