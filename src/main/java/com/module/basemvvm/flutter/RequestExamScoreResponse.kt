/*
 * Asks the service for an exam score; null when no FlutterService is registered.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

suspend fun requestExamScoreResponse(paramsMap: Map<String, Any>): Map<String, Any?>? {
    return ServiceManager.instant.FlutterService?.requestExamScore(paramsMap)
}
