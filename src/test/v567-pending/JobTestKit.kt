package com.calrafen.module_main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.base.component.service.ServiceManager
import com.therouter.InnerTheRouterTrojan
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * What the v5/v6/v7 job tests share: the stand-in server, the router's provider (Android starts it
 * with the process), a signed-in car owner, and the next screen the app started.
 */
object JobTestKit {
    val server: StubServer get() = StubServer.shared()

    fun start() {
        server
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InnerTheRouterTrojan::class.java, "${app.packageName}.therouter.TheRouterTrojan")
    }

    /** The seed's car owner (member 1, one car) signed in as the login screen leaves the account. */
    fun signIn(memberId: String = "1") {
        val account = ServiceManager.instant.AccountService!!
        account.setUserToken(server.auth.issueToken(memberId))
        account.setLoginState(true)
        ServiceManager.instant.CarService!!.queryCarList()
        waitFor { ServiceManager.instant.CarService!!.hasCar() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds; the app's requests run on other threads. */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in ${timeoutMs}ms")
            Thread.sleep(20)
        }
    }

    /** The screen the app started last, built as Android would build it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(): T {
        var intent: Intent? = null
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get() as T
    }
}
