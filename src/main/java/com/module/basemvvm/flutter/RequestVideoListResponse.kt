/*
 * Returns the Flutter service's video list response, or null when that service is absent.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager

suspend fun requestVideoListResponse(paramsMap: Map<String, Any>): Map<String, Any?>? {
    return ServiceManager.getInstant().FlutterService?.requestVideoList(paramsMap)
}
