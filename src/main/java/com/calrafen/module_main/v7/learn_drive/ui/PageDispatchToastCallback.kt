/*
 * A page-dispatch callback that acts only on failure, showing the failure message as a short
 * toast. Success and finish events are ignored.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.base.component.service.interfaces.routes.IAppRouteService.IAppPageDispatchCallback
import com.blankj.utilcode.util.ToastUtils

internal class PageDispatchToastCallback : IAppPageDispatchCallback {
    override fun onSuccess() {
    }

    override fun onFail(message: String) {
        ToastUtils.showShort(message)
    }

    override fun onFinish() {
    }
}
