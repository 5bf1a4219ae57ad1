package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.Table

/** A technician's messages: a car owner's open question is taken by rushing to answer it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class TechnicianIMMessageActivityTest {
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
    fun rushingTakesTheOpenQuestion() {
        // the seed's technician of the first shop (李师傅, member 2)
        val id = "2"
        Jobs.signIn(id)
        val im = Jobs.route<TechnicianIMMessageActivity>("/im/technician")
        Jobs.shows(im, "沪A12345")
        JobTestKit.tap(Jobs.row(Jobs.view(im, "沪A12345")))

        waitFor { Table.text(Jobs.server.store.table("carQuestions").get(1)!!, "status") == "1" }
        assertEquals(id, Table.text(Jobs.server.store.table("carQuestions").get(1)!!, "respondMemberId"))
    }
}
