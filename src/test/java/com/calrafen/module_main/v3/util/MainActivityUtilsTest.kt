package com.calrafen.module_main.v3.util

import com.base.component.service.ServiceManager
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.ui.MainActivity
import com.calrafen.module_main.ui.WelcomeActivity
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The three tabs' screen on a later launch, signed in: the unread message count and the learner VIP flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class MainActivityUtilsTest {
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

    @Test
    fun mainScreenLoadsUnreadCountAndVipFlag() {
        // A learner with a paid membership and nothing read yet, signed in on an earlier run.
        val member = Jobs.server.store.table("members").insert(JsonObject().apply {
            addProperty("phone", "13900000201"); addProperty("nickname", "学员"); addProperty("type", 1)
            addProperty("vipEndDate", "2099-12-31")
        })
        Jobs.signIn(stubserver.Table.text(member, "id"))
        // The launcher screen hands the account's state on, then opens the tabs; their first resume
        // runs the queries that the account's state has bound.
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        Jobs.next<MainActivity>()
        waitFor { ServiceManager.instant.AccountService!!.isLearnDriveVip() }
        waitFor { (MainActivityUtils.instance.carOwnerMessageInfoList.value ?: 0) > 0 }
        // The seed's two system messages are unread.
        assertEquals(2, MainActivityUtils.instance.carOwnerMessageInfoList.value)
    }
}
