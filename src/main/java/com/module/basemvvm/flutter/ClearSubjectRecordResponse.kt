/*
 * Synchronously forwards the parameters to clearSubjectsByParams on FlutterService, returning null
 * without any call when that service is null.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

internal class ClearSubjectRecordResponse(private val paramsMap: Map<String, Any>) {
    operator fun invoke(): Map<String, Any?>? {
        return (ServiceManager.instant.FlutterService
            ?: return null).clearSubjectsByParams(paramsMap)
    }
}
