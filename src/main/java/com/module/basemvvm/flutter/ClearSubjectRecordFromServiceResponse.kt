/*
 * Forwards the parameters to the flutter service's suspending cleanExamExercise and returns its
 * map, or null when FlutterService is null.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

internal class ClearSubjectRecordFromServiceResponse(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): Map<String, Any?>? {
        return (ServiceManager.instant.FlutterService
            ?: return null).cleanExamExercise(paramsMap)
    }
}
