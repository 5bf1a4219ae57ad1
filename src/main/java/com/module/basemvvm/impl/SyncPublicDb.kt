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
            service.localDBFileName,
            ResourceFileCallback(service, scope)
        )
    }
}
