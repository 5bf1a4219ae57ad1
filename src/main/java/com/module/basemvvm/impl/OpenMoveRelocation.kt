/*
 * Opens the relocation Flutter page through the Flutter service, passing its route together with
 * the params that MOVE_RELOCATION builds from itself. moveHouseAction simply invokes this
 * singleton.
 */
package com.module.basemvvm.impl

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.module.basemvvm.flutter.FlutterInvokeParams

//打开重定位页面
private object OpenMoveRelocation : () -> Unit {
    override fun invoke() {
        // If the Flutter service is null, the ?. call skips navigation without any message.
        ServiceManager.getInstant().FlutterService?.startActivity(
            IFlutterService.FlutterRoute(
                FlutterInvokeParams.MOVE_RELOCATION.route,
                FlutterInvokeParams.MOVE_RELOCATION.params(FlutterInvokeParams.MOVE_RELOCATION)
            )
        )
    }
}

/** The moving-house entry opens the relocation page. */
internal fun moveHouseAction() = OpenMoveRelocation()
