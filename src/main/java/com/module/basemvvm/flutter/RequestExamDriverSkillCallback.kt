/*
 * Forwards Flutter's parameters to the FlutterService found through ServiceManager and waits for
 * its map reply. It logs whether that map's code equals 0, then returns the map to Flutter on the
 * UI thread.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.requestExamDriverSkillCallback(
    paramsMap: Map<String, Any?>,
    call: MethodCall,
    result: MethodChannel.Result,
) {
    val response = async {
        ServiceManager.getInstant()
            .FlutterService
            ?.requestExamDriverSkill(paramsMap)
    }
    // This is null when FlutterService is null, so Flutter then receives null and the log shows
    // false.
    val awaitResult: Map<String, Any?>? = response.await()
    LogUtils.d("flutter", call.method + "  = ${awaitResult?.get("code") == 0}")
    ThreadUtils.runOnUiThread {
        result.success(awaitResult)
    }
}
