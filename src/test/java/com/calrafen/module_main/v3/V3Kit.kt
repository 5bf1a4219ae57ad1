package com.calrafen.module_main.v3

import com.calrafen.module_main.JobTestKit
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.calrafen.module_main.impl.PayService
import com.therouter.InnerTheRouterTrojan
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.Table

/** The stand-in server, a signed-in car owner, the screen the app opened last, and its texts. */
object V3Kit {
    val server: StubServer get() = StubServer.shared()
    private var token = ""

    /** The app as Android starts it, with the seed's car owner signed in as the login screen leaves the account. */
    fun signIn(): Activity {
        server
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InnerTheRouterTrojan::class.java, "${app.packageName}.therouter.TheRouterTrojan")
        // The router keeps the application it was last given; each test's application is a new one.
        com.therouter.setContext(app)
        // A new pay service for each test's application, as in JobTestKit.start.
        ServiceManager.instant.PayService = PayService()
        JobTestKit.closeOpened()
        token = server.auth.issueToken("1")
        ServiceManager.instant.AccountService!!.setUserToken(token).setLoginState(true)
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Runs the main looper (and its clock) until the condition holds; requests run on other threads. */
    fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) = JobTestKit.waitFor(timeoutMs, condition)

    fun nextIntent(): Intent {
        var intent: Intent? = null
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** The screen the app started last, built as Android builds it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(): T {
        val intent = nextIntent()
        return JobTestKit.open(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun views(activity: Activity, id: Int): List<View> = views(activity.window.decorView, id)

    private fun views(view: View, id: Int): List<View> =
        (if (view.id == id && view.visibility == View.VISIBLE) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), id) } else emptyList()

    /** The text of the toast shown last: the app's toasts carry it in their own message view. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Taps the shown text, as a finger on it would. */
    fun clickText(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        waitFor { find(activity.window.decorView) != null }
        val view = find(activity.window.decorView)!!
        // a list row takes the tap on the row itself
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        JobTestKit.tap(target)
    }

    /** Taps a cell of the mine tab's order grid, on the three tabs' screen as a later launch opens it. */
    fun mineOrders(cell: String) {
        val main = JobTestKit.open(com.calrafen.module_main.ui.MainActivity::class.java, null)
        clickText(main, "我的")
        waitFor { texts(main).contains(cell) }
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        clickText(main, cell)
    }

    /** An unpaid order of the sku, made as the order page makes it; the id the backend gives. */
    fun order(skuId: Int): String {
        val body = """{"companyId":"103","sku":{"skuId":$skuId,"num":1}}""".toRequestBody("application/json".toMediaType())
        val call = OkHttpClient().newCall(Request.Builder().url(System.getProperty("server.app") + "carlife/order/createAppOrder")
            .header("token", token).post(body).build())
        val reply = call.execute().body!!.string()
        return Regex("\"data\":\"?(\\w+)").find(reply)!!.groupValues[1]
    }

    fun orderRow(id: String) = server.store.table("orders").get(id)!!

    /** Billing is not rebuilt and leaves orders unpaid; only tests move an order on. */
    fun setStatus(id: String, status: Int, scan: String) {
        val changes = com.google.gson.JsonObject()
        changes.addProperty("orderStatus", status)
        changes.addProperty("orderStatusScan", scan)
        server.store.table("orders").update(id, changes)
    }

    fun status(id: String) = Table.number(orderRow(id), "orderStatus").toInt()
}
