package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

/**
 * Calls requestListChapter on the Flutter service; null when no service is registered.
 */
internal suspend fun requestListChapterResponse(paramsMap: Map<String, Any>): Map<String, Any?>? {
    // A missing service yields null, forwarded to Flutter unchanged.
    return ServiceManager.getInstant().FlutterService?.requestListChapter(paramsMap)
}
