/*
 * Checks whether the question bank needs updating before opening a named route. run asks the
 * service. A result of 1 prompts a two-button popup, and if the user confirms, a coroutine shows
 * loading and runs the update with a RouteLoadCallback built from the service and route name. Any
 * other result opens the route directly through the service.
 */
package com.module.basemvvm.impl

import androidx.lifecycle.LifecycleCoroutineScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.launch

//题库版本检查
internal class CheckSubjectsUpdate(
    private val service: FlutterService,
    private val routeName: String,
    private val scope: LifecycleCoroutineScope
) {

    suspend fun run() {
        service.subjectsShouldUpdate {
            when (it) {
                1 -> {
                    ServiceManager.getInstant().PopupService?.showNormalDouble(
                        ActivityUtils.getTopActivity(),
                        "发现新题库，需要更新后操作"
                    ) { confirmed ->
                        if (!confirmed) return@showNormalDouble
                        // Reached only when the user confirms, because declining returns early and
                        // opens nothing.
                        scope.launch {
                            // Loading is never hidden in this method, and closing it is left to
                            // the callback handed to the update.
                            ServiceManager.getInstant().PopupService?.loading(true, "更新题库中...")
                            val callback = RouteLoadCallback(service, routeName)
                            service.beginUpdateSubjects(scope, callback)
                        }
                    }
                }
                else -> {
                    //直接打开页面
                    service.startActivityByRoute(routeName)
                }
            }
        }
    }
}

/** Opens a VIP route once the question bank is current. */
internal suspend fun openVipRoute(service: FlutterService, routeName: String, scope: LifecycleCoroutineScope) =
    CheckSubjectsUpdate(service, routeName, scope).run()
