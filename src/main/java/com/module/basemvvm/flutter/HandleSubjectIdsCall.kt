/*
 * Fetches subject IDs for a category from the Flutter service, logs whether the response's "code"
 * equals 0, and replies to the Flutter call on the UI thread.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.handleSubjectIdsCall(paramsMap: Map<String, Any>, call: MethodCall, result: MethodChannel.Result){
    val examSpecialDeferred = async { ServiceManager.getInstant().FlutterService?.requestSubjectIdsByCategoryId(paramsMap)}
    val examSpecial = examSpecialDeferred.await()
    // A null response logs false.
    LogUtils.d("flutter", "${call.method}  = ${examSpecial?.let { it["code"] == 0 } ?: false}")
    // The reply is sent even when the service is absent, so Flutter then receives null.
    ThreadUtils.runOnUiThread { result.success(examSpecial) }
}
