/*
 * Sends Flutter's parameters to FlutterService's requestListExamDriverSkill and waits for its
 * String reply. It logs the method name under the flutter tag, then returns the reply to Flutter
 * on the UI thread.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.requestListExamDriverSkillCallback(
    paramsMap: Map<String, Any?>,
    call: MethodCall,
    result: MethodChannel.Result,
) {
    val response = async {
        ServiceManager.getInstant()
            .FlutterService
            ?.requestListExamDriverSkill(paramsMap)
    }
    // This is null if FlutterService is absent, and the null is still passed to result.success.
    val awaitResult: String? = response.await()
    LogUtils.d("flutter", "${call.method} " )
    ThreadUtils.runOnUiThread {
        result.success(awaitResult)
    }
}
