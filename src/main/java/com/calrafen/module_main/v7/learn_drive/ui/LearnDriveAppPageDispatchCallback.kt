/*
 * A route-dispatch callback that ignores success and finish and shows any failure message as a
 * short toast.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ToastUtils

class LearnDriveAppPageDispatchCallback : IAppRouteService.IAppPageDispatchCallback {
    override fun onSuccess() {

    }

    override fun onFinish() {
    }

    override fun onFail(message: String) {
        ToastUtils.showShort(message)
    }

}
