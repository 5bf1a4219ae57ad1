package com.module.basemvvm.impl

import androidx.lifecycle.LifecycleCoroutineScope

suspend fun startActivityByRouteNameSubjects(
    service: FlutterService,
    params: String,
    scope: LifecycleCoroutineScope,
) {
    val callback = RouteChoiceCallback(params, scope, service)
    // The value passed to the callback decides whether to update first or open directly.
    service.subjectsShouldUpdate(callback)
}

/** Opens the VIP study home, updating the question bank first when the user agrees. */
internal suspend fun openStudyVipRoute(service: FlutterService, params: String?, scope: LifecycleCoroutineScope) =
    startActivityByRouteNameSubjects(service, params.orEmpty(), scope)
