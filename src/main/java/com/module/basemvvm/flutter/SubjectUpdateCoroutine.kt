/*
 * Asks the Flutter service about subject updates with a reply callback; a null service means no
 * call and no reply.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import io.flutter.plugin.common.MethodChannel

internal class SubjectUpdateCoroutine(private val result: MethodChannel.Result){
    suspend fun run() {
        ServiceManager.instant.FlutterService?.subjectsShouldUpdate(SubjectUpdateCallback(result))
    }
}
