/*
 * Page dispatch callback that ignores finish and success and shows a short toast with the message
 * when dispatching fails.
 */
package com.calrafen.module_main.v6.car_owner.ui

import com.base.component.service.interfaces.routes.IAppRouteService
import com.blankj.utilcode.util.ToastUtils

internal class PageDispatchToastCallback : IAppRouteService.IAppPageDispatchCallback {
    override fun onFinish() {
    }

    override fun onSuccess() {
    }

    override fun onFail(message: String) {
        ToastUtils.showShort(message)
    }
}
