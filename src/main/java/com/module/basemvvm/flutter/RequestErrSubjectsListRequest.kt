/*
 * Passes parameters to requestErrSubjectsList on the service; returns null when no FlutterService
 * is available.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

class RequestErrSubjectsListRequest(private val paramsMap:Map<String,Any>) {
    suspend fun invoke(): Map<String, Any?>?{
        return  ServiceManager.getInstant().FlutterService?.requestErrSubjectsList(paramsMap)
    }
}
