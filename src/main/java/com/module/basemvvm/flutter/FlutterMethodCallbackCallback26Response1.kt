package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

internal class FlutterMethodCallbackCallback26Response1(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): String? {
        return (ServiceManager.instant.FlutterService
            ?: return null).requestListExamExerciseArea(paramsMap)
    }
}
