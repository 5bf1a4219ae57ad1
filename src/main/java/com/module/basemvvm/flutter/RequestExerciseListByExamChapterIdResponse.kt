package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

/**
 * Calls requestExerciseListByExamChapterId on the Flutter service; null when no service is registered.
 */
internal suspend fun requestExerciseListByExamChapterIdResponse(paramsMap: Map<String, Any>): Map<String, Any?>? {
    // A missing service yields null, which the caller forwards to Flutter unchanged.
    return ServiceManager.getInstant().FlutterService?.requestExerciseListByExamChapterId(paramsMap)
}
