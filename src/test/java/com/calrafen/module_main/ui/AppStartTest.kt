package com.calrafen.module_main.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.therouter.InnerTheRouterTrojan
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.base.component.service.ServiceManager
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v6.park.ui.ParkActivity
import com.calrafen.module_main.util.LaunchManager
import com.elnorex.SHMechanics.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The program's start as Android runs it: the application and the launcher come from the manifest,
 * and each screen is opened from the intent the one before it started. The app backend is the
 * stand-in server (server.app).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Android creates the manifest's content providers when the process starts; Robolectric leaves
     * that to the test. TheRouter starts from its provider.
     */
    @org.junit.Before
    fun installProviders() {
        Robolectric.setupContentProvider(InnerTheRouterTrojan::class.java, "${'$'}{app.packageName}.therouter.TheRouterTrojan")
    }

    /** The activity the manifest names for MAIN/LAUNCHER, built from the launcher's intent. */
    private fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        intent.setClassName(info.packageName, info.name)
        return start(intent)
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        StartScreens.show(activity)
        return activity
    }

    /** The screen the app opened last, opened as Android would. */
    private fun next(): Activity {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
            ?: throw AssertionError("no screen was opened")
        return start(intent)
    }

    /** SPUtils keeps its preferences across the tests of one sandbox: a first launch starts with none. */
    private fun freshInstall() = SPUtils.getInstance("launch").clear(true)

    @Test
    fun firstLaunchGoesThroughConsentAndGuideToTheThreeTabs() {
        StartScreens.reset("first launch")
        freshInstall()
        assertTrue(app is MainApplication)
        val welcome = launch()
        assertEquals(WelcomeActivity::class.java, welcome.javaClass)

        val consent = next()
        assertEquals(ProtocolTipsActivity::class.java, consent.javaClass)
        JobTestKit.tap(consent.findViewById<View>(R.id.tv_agree))

        val guide = next()
        assertEquals(WelcomeGuideActivity::class.java, guide.javaClass)
        // The guide takes the whole screen, as the welcome screen does: no action bar over its pages.
        assertNull((guide as AppCompatActivity).supportActionBar)
        val pager = guide.findViewById<ViewPager2>(R.id.vp_guide)
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        StartScreens.show(guide)
        JobTestKit.tap(guide.findViewById<View>(R.id.btn_enter))

        val main = next()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(guide.isFinishing)
        assertTrue(StartScreens.visibleTexts(main).containsAll(listOf("车主", "学员", "我的")))
    }

    private class ExitCalled(val status: Int) : SecurityException()

    @Test
    fun decliningConsentLeavesTheApp() {
        freshInstall()
        launch()
        val consent = next()
        // The app ends its process when the user declines; the exit is caught here instead.
        val before = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw ExitCalled(status)
        })
        val exit = try {
            JobTestKit.tap(consent.findViewById<View>(R.id.tv_decline))
            null
        } catch (e: ExitCalled) {
            e
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(before)
        }
        assertEquals(0, exit?.status)
        assertTrue(consent.isFinishing)
        assertTrue(ActivityUtils.getActivityList().none { !it.isFinishing })
        assertTrue(LaunchManager.instant.isFirstLaunch())
    }

    @Test
    @Config(application = LaterLaunchApplication::class)
    fun laterLaunchGoesStraightToTheThreeTabs() {
        StartScreens.reset("later launch")
        // The phone lets the app locate it, and it stands in Shanghai, the home city (also for the app's
        // singletons, which keep the application of an earlier test).
        for (a in setOfNotNull(app, ServiceManager.instant.appContext?.applicationContext as? android.app.Application)) {
            shadowOf(a).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            shadowOf(a.getSystemService(LocationManager::class.java)).simulateLocation(
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.19; longitude = 121.44 })
        }
        val welcome = launch()
        // The home grid is drawn from the icons that the app asks the server for as it starts.
        JobTestKit.waitFor { !ServiceManager.instant.CacheService?.getString("AppIcon").isNullOrEmpty() }
        val main = next()
        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(welcome.isFinishing)
        assertTrue(StartScreens.visibleTexts(main).containsAll(listOf("车主", "学员", "我的")))
        // The 车主 tab's shop list holds the home city's (Shanghai's) recommended shops from its first load,
        // before any delayed redraw (Jobs.waitFor does not move the clock on).
        Jobs.waitFor { StartScreens.visibleTexts(main).containsAll(listOf("徐汇安驰汽修", "浦东顺达汽车服务")) }
        // A screen that the home icons name by route opens from its icon: the park map.
        while (shadowOf(app).nextStartedActivity != null) Unit
        JobTestKit.tap(Jobs.row(Jobs.view(main, "停车导航")))
        assertEquals(ParkActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
