/*
 * Runs a question-bank update and, on success, opens the VIP study home with the given params. run
 * shows a loading popup and starts the update on the service with the lifecycle scope. The
 * callback hides loading, then either navigates or reports cancellation. No confirmation is asked
 * here, and openRouteAfterUpdate only builds and runs it.
 */
package com.module.basemvvm.impl

import androidx.lifecycle.LifecycleCoroutineScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.blankj.utilcode.util.ToastUtils
import com.module.basemvvm.flutter.FlutterInvokeParams

//更新题库
private class BeginVipUpdate(
    private val service: FlutterService,
    private val scope: LifecycleCoroutineScope,
    private val params: String
) {

    suspend fun run() {
        // 执行更新
        ServiceManager.getInstant().PopupService?.loading(true, "更新题库中...")
        service.beginUpdateSubjects(scope) {
            // Loading is hidden first, so both outcomes clear it.
            ServiceManager.getInstant().PopupService?.loading(false)
            if (it == 1) {
                // Unlike the anywhere flow, the toast is shown before navigation is requested.
                ToastUtils.showShort("题库更新完成,正在前往页面")
                ServiceManager.getInstant().FlutterService?.startActivity(
                    IFlutterService.FlutterRoute(
                        FlutterInvokeParams.STUDY_HOME_VIP.route,
                        null,
                        params
                    )
                )
            } else {
                // Any result other than 1 counts as failure, and nothing is opened.
                ToastUtils.showShort("题库更新失败,操作已取消")
            }
        }
    }

}

/** Updates the question bank, then opens the VIP study home. */
internal suspend fun openRouteAfterUpdate(service: FlutterService, scope: LifecycleCoroutineScope, params: String) =
    BeginVipUpdate(service, scope, params).run()
