package com.module.basemvvm.impl

import com.base.component.service.ServiceManager
import kotlinx.coroutines.CoroutineScope

private fun syncPublicDb(
    service: FlutterService,
    scope: CoroutineScope
) {
    // Without a public database file, nothing is requested or saved.
    if (service.hasPublicFileDB()) {
        ServiceManager.instant.ResourceService?.requestRes(
            service.getLocalDBFileName(),
            ResourceFileCallback(service, scope)
        )
    }
}

/** FlutterService's start-up off the main thread: the question bank's public copy is synced. */
internal fun CoroutineScope.initSDKIo(service: FlutterService) = syncPublicDb(service, this)
