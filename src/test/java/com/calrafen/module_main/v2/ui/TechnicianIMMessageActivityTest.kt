package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import com.google.gson.JsonObject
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

    /** A technician of the seed's first shop, signed in. */
    private fun technician(): String {
        val member = Jobs.server.store.table("members").insert(JsonObject().apply {
            addProperty("phone", "13800000002"); addProperty("nickname", "李师傅"); addProperty("type", 2)
        })
        val id = Table.text(member, "id")
        Jobs.server.store.table("technicians").insert(JsonObject().apply {
            addProperty("memberId", id.toInt()); addProperty("maintainShopId", 1); addProperty("maintainShopName", "徐汇安驰汽修")
        })
        Jobs.signIn(id)
        return id
    }

    @Test
    fun rushingTakesTheOpenQuestion() {
        val id = technician()
        val im = Jobs.route<TechnicianIMMessageActivity>("/im/technician")
        Jobs.shows(im, "沪A12345")
        Jobs.row(Jobs.view(im, "沪A12345")).performClick()

        waitFor { Table.text(Jobs.server.store.table("carQuestions").get(1)!!, "status") == "1" }
        assertEquals(id, Table.text(Jobs.server.store.table("carQuestions").get(1)!!, "respondMemberId"))
    }
}
