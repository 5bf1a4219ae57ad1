/*
 * Suspend extension that fetches the second-level icon list through FlutterService and posts the
 * response to Flutter on the main thread.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ThreadUtils
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 请求二级图标列表信息，并在主线程回传给flutter
 */
suspend fun CoroutineScope.requestListSecondIconInfoCallback(paramsMap: Map<String, Any>, result: MethodChannel.Result) {
    val requestListSecondIconInfo = async {
        ServiceManager.instant.FlutterService?.requestListSecondIconInfo(paramsMap)
    }
    // With no FlutterService registered, await yields null and Flutter receives null as success.
    val response = requestListSecondIconInfo.await()
    // Flutter channel replies belong on the main thread.
    ThreadUtils.runOnUiThread {
        result.success(response)
    }
}
