/*
 * Passes the parameters to the service's suspending requestListExamExerciseArea and returns its
 * string, or null if FlutterService is null.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

internal class RequestListExamExerciseAreaResponse(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): String? {
        return (ServiceManager.instant.FlutterService
            ?: return null).requestListExamExerciseArea(paramsMap)
    }
}
