/*
 * Receives the choice that FlutterService.subjectsShouldUpdate reports. It then either asks the
 * user to update the question bank or opens the VIP study home Flutter route with the stored
 * params. The scope, service and params are handed to RouteUpdateCallback, which becomes the
 * popup's callback.
 */
package com.module.basemvvm.impl

import androidx.lifecycle.LifecycleCoroutineScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.blankj.utilcode.util.ActivityUtils
import com.module.basemvvm.flutter.FlutterInvokeParams

class RouteChoiceCallback(
    private val params: String,
    private val scope: LifecycleCoroutineScope,
    private val service: FlutterService,
) : (Int) -> Unit {
    override fun invoke(select: Int) {
        // Only 1 leads to the update prompt, and every other value opens the route directly.
        if (select == 1) {
            // The prompt says a new question bank was found and must be updated before continuing.
            ServiceManager.getInstant().PopupService?.showNormalDouble(
                ActivityUtils.getTopActivity(), "发现新题库，需要更新后操作",
                RouteUpdateCallback(scope, service, params)
            )
        } else {
            ServiceManager.getInstant().FlutterService?.startActivity(
                IFlutterService.FlutterRoute(
                    FlutterInvokeParams.STUDY_HOME_VIP.route,
                    null,
                    params
                )
            )
        }
    }
}
