package com.calrafen.module_main.v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.base.component.service.ServiceManager
import com.therouter.InnerTheRouterTrojan
import com.therouter.TheRouter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * What the v2/v4 job tests share: the stand-in server, the router's provider (Android starts it
 * with the process), a signed-in member, and the screens the app starts.
 */
object Jobs {
    val server: StubServer get() = StubServer.shared()

    fun start() {
        server
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InnerTheRouterTrojan::class.java, "${app.packageName}.therouter.TheRouterTrojan")
        // The router keeps the first application it was given; each test's application is a new one.
        com.therouter.setContext(app)
        com.calrafen.module_main.JobTestKit.closeOpened()
        locate()
    }

    /** Every application of this test run: singletons of the app keep the first one they were given. */
    private val apps = mutableListOf<android.app.Application>()

    /** The device's last known position (Shanghai, Xuhui), which the location stand-in hands on. */
    private fun locate() {
        apps += RuntimeEnvironment.getApplication()
        for (app in apps) {
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            val manager = app.getSystemService(android.location.LocationManager::class.java)
            shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
            shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
                latitude = 31.19
                longitude = 121.44
                accuracy = 10f
                time = System.currentTimeMillis()
            })
        }
    }

    /** A seed member signed in as the login screen leaves the account. */
    fun signIn(memberId: String = "1") {
        val account = ServiceManager.instant.AccountService!!
        account.setUserToken(server.auth.issueToken(memberId))
        account.setLoginState(true)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds; the app's requests run on other threads. */
    fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) {
                throw AssertionError("condition not met in ${timeoutMs}ms; last toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
            }
            Thread.sleep(20)
        }
    }

    /** The screen the app started last, built as Android would build it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(): T {
        var intent: Intent? = null
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return com.calrafen.module_main.JobTestKit.open(Class.forName(intent!!.component!!.className) as Class<Activity>, intent) as T
    }

    /** The three tabs' screen, as a later launch opens it; the screens the tests open stand on it. */
    fun home(): com.calrafen.module_main.ui.MainActivity {
        val main = com.calrafen.module_main.JobTestKit.open(com.calrafen.module_main.ui.MainActivity::class.java, null)
        idle()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        return main
    }

    /** The screen a menu entry of the home and mine pages opens. */
    fun <T : Activity> menu(entry: com.module.basemvvm.data.data.system.ClickMenu): T {
        home()
        entry.onClick.onClick(null)
        return next()
    }

    /** The screen a route path opens. */
    fun <T : Activity> route(path: String): T {
        TheRouter.build(path).navigation()
        return next()
    }

    /** Texts of the views that are shown, in layout order. */
    fun texts(activity: Activity): List<String> =
        mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: android.view.View, out: MutableList<String>) {
        if (view.visibility != android.view.View.VISIBLE) return
        if (view is android.widget.TextView && !view.text.isNullOrBlank()) out.add(view.text.toString())
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** The shown text view whose text is the given one, else the first that holds it, once the screen shows it. */
    fun view(activity: Activity, text: String): android.widget.TextView {
        fun find(): android.widget.TextView? {
            val shown = mutableListOf<android.widget.TextView>()
            fun find(v: android.view.View) {
                if (v.visibility != android.view.View.VISIBLE) return
                if (v is android.widget.TextView) shown.add(v)
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
            }
            find(activity.window.decorView)
            return shown.firstOrNull { it.text.toString() == text } ?: shown.firstOrNull { it.text.contains(text) }
        }
        try {
            waitFor { find() != null }
        } catch (e: AssertionError) {
            throw AssertionError("no \"$text\" shown; the screen shows ${texts(activity)}")
        }
        return find()!!
    }

    /** The list row that holds the view. */
    fun row(view: android.view.View): android.view.View {
        var v = view
        while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as android.view.View
        return v
    }

    /** Waits until the screen shows the text, then gives the screen's texts. */
    fun shows(activity: Activity, text: String): List<String> {
        try {
            waitFor { texts(activity).any { it.contains(text) } }
        } catch (e: AssertionError) {
            throw AssertionError("\"$text\" not shown; the screen shows ${texts(activity)}")
        }
        return texts(activity)
    }

    /** The last line of the server's log that starts with the prefix, less the prefix. */
    fun logged(prefix: String): String =
        server.log().last { it.startsWith(prefix) }.removePrefix(prefix)
}
