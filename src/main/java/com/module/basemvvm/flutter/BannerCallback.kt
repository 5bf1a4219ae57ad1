/*
 * Answers a Flutter method call by awaiting a banner request and replying with the converted
 * entries, the response code and its message.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class BannerCallback(
    private val pushPlatform: Int,
    private val position: Int,
    private val call: MethodCall,
    private val result: MethodChannel.Result,
    private val callback: FlutterMethodCallback
) {
    suspend fun run(scope: CoroutineScope) {
        // Await rethrows any failure from the request, so in that case no reply is sent from here.
        val response = scope.async { bannerRequest(pushPlatform, position) }.await()
        LogUtils.d("flutter", "${call.method}  = ${response.code == 0}")
        // Null data gives a null data entry, not an empty list.
        val mapList = response.data?.map { callback.entityToMap(it) }
        result.success(
            hashMapOf(
                "data" to mapList,
                "code" to response.code,
                "message" to response.message,
            )
        )
    }
}
