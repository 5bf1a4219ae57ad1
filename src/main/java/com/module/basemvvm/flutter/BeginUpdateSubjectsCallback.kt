/*
 * Starts a subject update on the IO dispatcher and forwards each value the update reports back to
 * Flutter as a method-channel success.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.LogUtils
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun beginUpdateSubjectsCallback(result: MethodChannel.Result) {
    withContext(Dispatchers.IO) {
        // The IO-bound coroutine scope is handed to the service, so its work belongs to this
        // withContext block.
        ServiceManager.getInstant().FlutterService?.beginUpdateSubjects(this@withContext) {
            LogUtils.d("flutter", "flutter_record_updateSubjectsRemind = $it")

            // Each value the service passes to the lambda is first logged, then sent to Flutter.
            result.success(it)
        }
    }
}
