/*
 * Serves as an (Int) -> Unit completion callback: it hides the loading popup, then opens the
 * stored route on status 1 or shows a failure toast.
 */
package com.module.basemvvm.impl

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ToastUtils

class RouteLoadCallback(
    private val flutterService: FlutterService,
    private val routeName: String
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        ServiceManager.getInstant().PopupService?.loading(false)
        // Any status other than 1, including 0, cancels the navigation.
        if (state == 1) { // 成功的
            ToastUtils.showShort("题库更新完成,正在前往页面")
            flutterService.startActivityByRoute(routeName)
        } else {
            ToastUtils.showShort("题库更新失败,操作已取消")
        }
    }

}
