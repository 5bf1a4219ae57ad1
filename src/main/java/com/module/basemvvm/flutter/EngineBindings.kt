/*
 * Creates a Flutter engine from a shared engine group that runs the given Dart entrypoint,
 * registers the generated plugins on it and opens one method channel over its messenger. Callers
 * construct the binding, call attach to install the handler for calls coming from Dart, and later
 * call detach to destroy the engine and remove the handler. If the engine group or context is
 * missing, or setup throws, engine and channel stay null, and attach and detach then do nothing.
 */
package com.module.basemvvm.flutter

import android.app.Activity
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.module.basemvvm.ktx.appContext
import com.module.basemvvm.ui.ExFlutterActivity
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.lang.ref.WeakReference

class EngineBindings constructor(
    entrypoint: String,
    val id: Int
) {
    /**
     * 方法通道
     */
    private val channelName = "com.flutter.guide.MethodChannel"

    /**
     * Stays null whenever init could not build an engine, so every use goes through a safe call.
     */
    var engine: FlutterEngine? = null
    var channel: MethodChannel? = null

    /**
     * Handles every channel method that attach does not match itself. It is created once, on first
     * use, under a lock.
     */
    val onMethodCallback: FlutterMethodCallback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        FlutterMethodCallback()
    }

    init {
        try {
            // When the service or its group is null, createAndRunEngine is skipped and both engine
            // and channel end up null without an exception; a group of another type throws a cast
            // error, which the catch below absorbs.
            val group = ServiceManager.instant.FlutterService?.getFlutterEngineGroup() as FlutterEngineGroup?
            val appBundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath()
            FlutterInjector.instance().flutterLoader().findAppBundlePath()
            val dartEntrypoint = DartExecutor.DartEntrypoint(appBundlePath, entrypoint)
            val context = appContext
            if (context != null) {
                engine = group?.createAndRunEngine(context, dartEntrypoint)
                // Plugins are registered on the new engine before the channel is opened on that
                // engine's messenger.
                channel = engine?.run {
                    GeneratedPluginRegistrant.registerWith(this)
                    MethodChannel(dartExecutor.binaryMessenger, channelName)
                }
            } else {
                engine = null
                channel = null
                LogUtils.d("flutter", "EngineBinding 初始化失败 原因  context")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            engine = null
            channel = null
        }

    }

    fun attach(
        activity: Activity?,
        requestCode: Int?
    ) {
        try {
            // The handler keeps the activity and requestCode from this call, so calling attach
            // again replaces the previous handler and its values.
            channel?.setMethodCallHandler { call, result ->
                when (call.method) {
                    "finishActivity" -> {//关闭页面
                        // Only the activity passed to attach is finished, and only if it is an
                        // ExFlutterActivity; Dart gets a null reply either way.
                        if (activity is ExFlutterActivity) {
                            activity.finish()
                        }
                        result.success(null)
                    }
                    "setSlideBack" -> {//是否禁滑右滑开启返回
                        // Acts on the current top activity, not the attached one; a missing "open"
                        // counts as 1 (enabled), and any other number disables it.
                        if (ActivityUtils.getTopActivity() is ExFlutterActivity) {
                            val open =
                                (call.arguments as MutableMap<String, Any?>?)?.get("open") as Int?
                                    ?: 1
                            (ActivityUtils.getTopActivity() as ExFlutterActivity).setSlideBack(open == 1)
                        }
                        result.success(null)
                    }
                    "setScreenOrientation" -> {//设置屏幕方向
                        val activity = WeakReference(ActivityUtils.getTopActivity())
                        if (activity.get() is ExFlutterActivity) {
                            // A missing "orientation" argument falls back to 0.
                            val orientation =
                                (call.arguments as MutableMap<String, Any?>?)?.get("orientation") as Int?
                                    ?: 0
                            activity.get().let {
                                (it as ExFlutterActivity).setScreenOrientation(orientation)
                            }
                        }
                        result.success(null)
                    }
                    else -> {
                        // Unmatched methods pass along the same activity and requestCode, and the
                        // callback is left to answer the result.
                        onMethodCallback.callback(call, result, activity, requestCode)
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun detach() {
        try {
            // The engine is destroyed first and the handler cleared afterwards; any exception is
            // only printed.
            engine?.destroy() //销毁对应的引擎
            channel?.setMethodCallHandler(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
