package com.calrafen.module_main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.calrafen.module_main.impl.PayService
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseFragment
import com.therouter.InnerTheRouterTrojan
import kotlinx.coroutines.cancel
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration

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
        // The router keeps the first application it was given; each test's application is a new one.
        com.therouter.setContext(app)
        // The app adds its pay service once per process, and it refuses a payment within a second of the last one it
        // took (a double tap); each test's application is a new start, so it gets a new pay service.
        ServiceManager.instant.PayService = PayService()
        closeOpened()
        // The screen the user is on when a job starts (the app opens screens from the top one).
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    /** The screens the kits built; the next test's setup closes them (see closeOpened). */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Builds the screen from the intent that started it, as Android would. */
    fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /**
     * Closes the screens an earlier test left open, so that nothing they post later reaches this test (a map
     * locates itself a second after it opens, on the coroutines' clock, and asks the new application for the
     * permission).
     */
    fun closeOpened() {
        opened.onEach { runCatching { viewModelsOf(it.get()).forEach { vm -> vm.viewModelScope.cancel() }; it.pause().stop().destroy() } }.clear()
    }

    /**
     * The view models of a screen and its fragments. The app never clears them (ViewModelExt.kt:26-29), so what they
     * run outlives the screen; the kit ends it with the screen, as the end of the app's process would, so that a late
     * answer does not reach a fragment that has left (e.g. the learner tab's VIP popup, which asks for its activity).
     */
    private fun viewModelsOf(screen: Activity): List<ViewModel> {
        fun of(fragments: List<Fragment>): List<ViewModel> = fragments.flatMap {
            listOfNotNull((it as? BaseFragment<*>)?.viewModel) + (if (it.isAdded) of(it.childFragmentManager.fragments) else emptyList())
        }
        val own = listOfNotNull((screen as? BaseActivity<*>)?.let { runCatching { it.viewModel }.getOrNull() })
        return own + ((screen as? FragmentActivity)?.let { of(it.supportFragmentManager.fragments) } ?: emptyList())
    }

    /** The seed's car owner (member 1, one car) signed in as the login screen leaves the account. */
    fun signIn(memberId: String = "1") {
        val account = ServiceManager.instant.AccountService!!
        account.setUserToken(server.auth.issueToken(memberId))
        account.setLoginState(true)
        ServiceManager.instant.CarService!!.queryCarList()
        waitFor { ServiceManager.instant.CarService!!.hasCar() }
    }

    /** Runs the main looper and moves its clock on a little, so that layout passes and posted frames run. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Taps a control as a finger would: after a layout pass it must show, with a width and height a finger can
     * hit; a control that does not show fails the job.
     */
    fun tap(view: View) {
        idle()
        val name = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        check(view.isShown && view.width > 0 && view.height > 0) {
            "${name ?: view.javaClass.simpleName} does not show with a size: shown=${view.isShown} ${view.width}x${view.height}"
        }
        view.performClick()
    }

    /** Runs the main looper until the condition holds; the app's requests run on other threads. */
    fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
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
        return open(Class.forName(intent!!.component!!.className) as Class<Activity>, intent) as T
    }
}

/**
 * A v5/v6/v7 job test: the app on a later launch (the user agreed to the terms in an earlier run, so the
 * app loads its configuration as it starts), with the stand-in server's settings in place before that.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class)
abstract class JobTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }
}
