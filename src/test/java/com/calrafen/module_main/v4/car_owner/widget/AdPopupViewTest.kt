package com.calrafen.module_main.v4.car_owner.widget

import android.view.View
import android.view.ViewGroup
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.ui.MainActivity
import com.calrafen.module_main.ui.WelcomeActivity
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.ui.WebViewActivityV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home ad popup: a later launch shows the backend's current hover ad; its tap opens the ad's page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class AdPopupViewTest {
    companion object {
        /** The stand-in server runs before the application starts and reads its settings. */
        @BeforeClass
        @JvmStatic
        fun server() {
            Jobs.server
        }
    }

    @Before
    fun start() = Jobs.start()

    private fun popup(main: MainActivity): AdPopupView? {
        val content = main.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<AdPopupView>().firstOrNull()
    }

    @Test
    fun laterLaunchShowsTheHoverAdAndItsTapOpensTheAdPage() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val main = Jobs.next<MainActivity>()
        // The popup is made from the answer to the hover-ad request.
        Jobs.waitFor { popup(main) != null }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        popup(main)!!.findViewById<View>(R.id.ivAd).performClick()
        Jobs.idle()
        assertNull(popup(main))
        val page = app.nextStartedActivity
        assertEquals(WebViewActivityV2::class.java.name, page.component!!.className)
        val ad = Jobs.server.store.table("hoverAdvertisements").all().first()
        assertEquals(stubserver.Table.text(ad, "contentUrl"), page.getStringExtra("url"))
    }
}
