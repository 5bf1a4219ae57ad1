/*
 * Fetches the FlutterService's result for adding a subject record with the given parameters, or
 * null when FlutterService is null.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

suspend fun addSubjectRecordResponse(paramsMap: MutableMap<String, Any?>): Map<String, Any?>? {
    return ServiceManager.getInstant().FlutterService?.addSubjectsRecord(paramsMap)
}
