/*
 * Turns the result of a question-bank update check into navigation to the anywhere study home. A
 * value of 1 asks the user through a two-button popup. On confirmation, a coroutine on the
 * lifecycle scope shows loading, runs the update through the service, hides loading, and opens the
 * page only when the update reports 1. Any other check value opens the page at once.
 * anywhereStudyRoute wraps this and passes a null params on as an empty string.
 */
package com.module.basemvvm.impl

import androidx.lifecycle.LifecycleCoroutineScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.module.basemvvm.flutter.FlutterInvokeParams
import kotlinx.coroutines.launch

//题库更新检查结果处理
private class AnywhereSubjectsChecked(
    private val params: String,
    private val scope: LifecycleCoroutineScope,
    private val service: FlutterService
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        when (it) {
            // Only exactly 1 triggers the update prompt, so 0 or any other value falls through to
            // direct navigation.
            1 -> {
                //需要更新
                ServiceManager.getInstant().PopupService?.showNormalDouble(
                    ActivityUtils.getTopActivity(),
                    "发现新题库，需要更新后操作"
                ) { confirmed ->
                    if (!confirmed) return@showNormalDouble
                    // The work is launched on the lifecycle scope from inside the popup callback,
                    // so it is tied to that lifecycle.
                    scope.launch {
                        ServiceManager.getInstant().PopupService?.loading(true, "更新题库中...")
                        service.beginUpdateSubjects(
                            scope
                        ) {
                            // Loading is hidden before branching, so it closes whether the update
                            // succeeded or failed.
                            ServiceManager.getInstant().PopupService?.loading(false)
                            // This it is the update result from the callback, which shadows the
                            // outer check value of the same name.
                            if (it == 1) {
                                ServiceManager.getInstant().FlutterService?.startActivity(
                                    IFlutterService.FlutterRoute(
                                        FlutterInvokeParams.STUDY_HOME_ANYWHERE.route,
                                        null,
                                        params
                                    )
                                )
                                ToastUtils.showShort("题库更新完成,正在前往页面")
                            } else {
                                // On failure no page is opened, so the user stays where they were.
                                ToastUtils.showShort("题库更新失败,操作已取消")
                            }
                        }
                    }
                }
            }
            else -> {
                //直接打开页面
                ServiceManager.getInstant().FlutterService?.startActivity(
                    IFlutterService.FlutterRoute(
                        FlutterInvokeParams.STUDY_HOME_ANYWHERE.route,
                        null,
                        params
                    )
                )
            }
        }
    }
}

/** Opens the study page from anywhere, updating the question bank first when shouldUpdate is 1. */
internal fun anywhereStudyRoute(params: String?, scope: LifecycleCoroutineScope, service: FlutterService, shouldUpdate: Int) =
    AnywhereSubjectsChecked(params.orEmpty(), scope, service).invoke(shouldUpdate)
