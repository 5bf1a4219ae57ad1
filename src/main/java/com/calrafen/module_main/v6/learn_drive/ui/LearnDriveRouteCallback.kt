/*
 * Shows a page-dispatch failure message as a short toast; success and finish do nothing.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ToastUtils

class LearnDriveRouteCallback : IAppRouteService.IAppPageDispatchCallback {
    override fun onFail(message: String) {
        ToastUtils.showShort(message)
    }

    override fun onSuccess() {}
    override fun onFinish() {}

}
