/*
 * Runs the subject update check on the IO dispatcher, suspending the caller until it returns.
 */
package com.module.basemvvm.flutter

import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubjectUpdateOnIo(private val result: MethodChannel.Result){
    suspend fun run() = withContext(Dispatchers.IO) {
        SubjectUpdateCoroutine(result).run()
    }
}
