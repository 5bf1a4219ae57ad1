/*
 * Checks that EngineBindings connects a Flutter engine's method channel to native handlers while
 * attached and disconnects it on detach. The test sets up ServiceManager and gives FlutterService
 * an engine group before building the binding, then sends calls with the engine's
 * dartExecutor.callFromDart as the Dart side would. Every reply goes into one list, in call order,
 * so one assertion checks both answers together. After detach, the same call is sent again and its
 * reply is checked.
 */
package com.module.basemvvm.flutter

import com.base.component.service.ServiceManager
import com.module.basemvvm.impl.FlutterService
import com.seldenia.base.api.url.URLConstant
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EngineBindingsTest {

    /**
     * Each reply is appended in call order: the success value, the error code, or
     * "notImplemented".
     */
    private val answers = mutableListOf<Any?>()
    private val result = object : MethodChannel.Result {
        override fun success(result: Any?) { answers.add(result) }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode) }
        override fun notImplemented() { answers.add("notImplemented") }
    }

    @Test
    fun callsFromTheFlutterSideReachTheirNativeMethods() {
        val context = RuntimeEnvironment.getApplication()
        ServiceManager.instant.initApplication(context)
        // FlutterService, with its engine group, is set before EngineBindings is built.
        ServiceManager.instant.FlutterService = FlutterService().apply { flutterEngineGroup = FlutterEngineGroup(context) }
        val binding = EngineBindings("main", 1)
        val engine = binding.engine!!
        // attach is called with nulls; the replies below show it is what makes the channel answer.
        binding.attach(null, null)

        val channel = "com.flutter.guide.MethodChannel"
        engine.dartExecutor.callFromDart(channel, MethodCall("requestBaseUrl", null), result)
        engine.dartExecutor.callFromDart(channel, MethodCall("isLogin", null), result)
        // The answer is the app's account state (earlier tests in this sandbox may have logged in).
        val loggedIn = if (ServiceManager.instant.AccountService?.isLogin() == true) 1 else 0
        // requestBaseUrl must answer baseUrl with "/api/" turned into "/api", so ".../api/"
        // becomes ".../api"; isLogin must answer 1 or 0.
        assertEquals(listOf(URLConstant.baseUrl.replace("/api/", "/api"), loggedIn), answers)

        binding.detach()
        // After detach, the same isLogin call must be answered notImplemented.
        engine.dartExecutor.callFromDart(channel, MethodCall("isLogin", null), result)
        assertEquals("notImplemented", answers.last())
    }
}
