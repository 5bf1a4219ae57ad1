/*
 * When the update popup reports success, it continues in the given lifecycle scope with
 * openRouteAfterUpdate. On false it does nothing.
 */
package com.module.basemvvm.impl

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

class RouteUpdateCallback(
    private val scope: LifecycleCoroutineScope,
    private val service: FlutterService,
    private val params: String,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            scope.launch {
                openRouteAfterUpdate(service, scope, params)
            }
        }
    }
}
