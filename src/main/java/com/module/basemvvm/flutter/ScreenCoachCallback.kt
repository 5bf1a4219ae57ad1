/*
 * Fetches screen coach data for a parameter map, logs it as JSON and replies to Flutter on the UI
 * thread with converted entries under a data key.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.seldenia.base.bean.QueryScreenCoachResult
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class ScreenCoachCallback(
    private val paramsMap: Map<String, Any>,
    private val result: MethodChannel.Result,
    private val callback: FlutterMethodCallback
){
    suspend fun run(scope: CoroutineScope) {
        val response = scope.async { screenCoachRequest(paramsMap) }.await()
        // This local shadows the channel result field, so the lambda below uses this.result to
        // reach the field.
        val result = response.data
        LogUtils.d("data = ${GsonUtils.toJson(result)}")
        // run returns after posting, before the reply is sent.
        ThreadUtils.runOnUiThread {
            sendScreenCoach(result, this.result, callback)
        }
    }


    private fun sendScreenCoach(result: QueryScreenCoachResult?, channelResult: MethodChannel.Result, callback: FlutterMethodCallback) {
        val mapList = result?.data?.map { callback.entityToMap(it) }
        val map = hashMapOf(
            "data" to mapList
        )
        channelResult.success(map)
    }
}
