/*
 * Takes a resource file and, only when it is non-null and exists on disk, loads it into the local
 * database with hideLoadingCallback as the result callback.
 */
package com.module.basemvvm.impl

import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class ResourceFileCallback(
    private val service: FlutterService,
    private val scope: CoroutineScope
) : (File?) -> Unit {
    override fun invoke(result: File?) {
        if (result != null && result.exists()) {
            service.saveToLocalDBByFile(
                scope,
                result.absolutePath,
                hideLoadingCallback
            )
        }
    }
}
