package com.calrafen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.calrafen.module_main.JobTestKit
import com.therouter.InnerTheRouterTrojan
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * What the tests of the screens that module_main opens by path share: the router's provider (Android
 * starts it with the process; the manifest's application has set up the rest), a signed-in car owner,
 * and the screen that a path opened, built from the intent it sent as Android would.
 * The stand-in server must be started (StubServer.shared()) before the application starts.
 */
object RouteJobs {

    val server: StubServer get() = StubServer.shared()

    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InnerTheRouterTrojan::class.java, "${app.packageName}.therouter.TheRouterTrojan")
        // The router keeps the first application it was given; each test's application is a new one.
        com.therouter.setContext(app)
        JobTestKit.closeOpened()
    }

    /** The seed's car owner (member 1, one car) signed in as the login screen leaves the account. */
    fun signIn(memberId: String = "1") {
        val account = ServiceManager.instant.AccountService!!
        account.setUserToken(server.auth.issueToken(memberId))
        account.setLoginState(true)
    }

    /** The next screen that the app started, which must be of [type]. */
    fun <T : Activity> next(type: Class<T>): T {
        var intent: Intent? = null
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        check(intent!!.component?.className == type.name) { "opened ${intent!!.component?.className}" }
        return JobTestKit.open(type, intent)
    }

    /** Taps the row at [position] of [list] as it shows on the screen. */
    fun clickRow(list: RecyclerView, position: Int) {
        JobTestKit.idle()
        JobTestKit.tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** Runs the main looper until [done] holds (the answer of the stand-in server has arrived). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
