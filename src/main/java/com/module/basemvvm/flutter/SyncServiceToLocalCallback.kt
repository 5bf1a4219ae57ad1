/*
 * Waits for the sync request to finish, logs whether it returned code 0, and posts the resulting
 * map, null included, back to Flutter.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SyncServiceToLocalCallback(
    private val paramsMap:Map<String,Any>,
    private val result: MethodChannel.Result
){
    suspend fun invoke(){
        val syncServiceToLocal = coroutineScope {
            async {
                SyncServiceToLocalRequest(paramsMap).invoke()
            }.await()
        }
        LogUtils.d("flutter","syncServiceToLocal  = ${syncServiceToLocal?.get("code")==0}")
        // The reply is posted to the UI thread because Flutter expects channel results there.
        ThreadUtils.runOnUiThread {
            result.success(syncServiceToLocal)
        }
    }
}
