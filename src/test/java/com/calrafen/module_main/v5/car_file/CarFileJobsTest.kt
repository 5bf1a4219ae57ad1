package com.calrafen.module_main.v5.car_file

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.ui.CarFileActivity
import com.calrafen.module_main.v5.car_file.ui.CarFileRecordAppraiseActivity
import com.calrafen.module_main.v5.car_file.ui.CarFileRecordFeedBackActivity
import com.calrafen.module_main.v5.car_file.ui.CarFileRecordFeedBackCallback
import com.calrafen.module_main.v5.car_file.ui.MaintenanceRecordFragment
import com.calrafen.module_main.v5.car_file.widget.CarInfoDetailBanner
import stubserver.Table
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The car file and the two screens its repair records open, against the stand-in app backend. */
@Config(qualifiers = "w360dp-h780dp") // a phone's height: the record list lies below the car's card
class CarFileJobsTest : JobTest() {
    private val records get() = JobTestKit.server.store.table("maintainRecords")

    @Before
    fun signIn() {
        JobTestKit.start()
        JobTestKit.signIn()
    }

    private fun openCarFile(): CarFileActivity {
        ServiceManager.instant.AppRouteService!!.toCarFileActivity()
        return JobTestKit.next()
    }

    private fun recordRow(file: CarFileActivity): View {
        val page = file.supportFragmentManager.fragments.filterIsInstance<MaintenanceRecordFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 }
        return list.getChildAt(0)
    }

    @Test
    fun carFileShowsViolationsAndRecordsAndValuesTheCarAtTheEditedMileage() {
        val file = openCarFile()
        waitFor { file.findViewById<TextView>(R.id.tvViolationNum).text == "1条" }
        assertEquals("徐汇安驰汽修", recordRow(file).findViewById<TextView>(R.id.tvShopName).text.toString())

        val card = file.supportFragmentManager.fragments.filterIsInstance<CarInfoDetailBanner.CarInfoDetailFragment>().first()
        card.requireView().findViewById<View>(R.id.layoutMileage).performClick()
        JobTestKit.idle()
        val popup = file.window.decorView
        popup.findViewById<EditText>(R.id.etMileage).setText("40000")
        popup.findViewById<View>(R.id.tvConfirm).performClick()

        waitFor { Table.number(JobTestKit.server.store.table("cars").get("1"), "mileage") == 40000.0 }
        val valuation = card.requireView().findViewById<TextView>(R.id.tvValuation)
        waitFor { valuation.text.endsWith("万") }
    }

    @Test
    fun ratingARepairRecordMarksItRated() {
        val row = recordRow(openCarFile())
        row.findViewById<View>(R.id.tvComments).performClick()
        val rate = JobTestKit.next<CarFileRecordAppraiseActivity>()
        rate.findViewById<EditText>(R.id.etInputComments).setText("修得很好")
        rate.findViewById<View>(R.id.tvCommit).performClick()
        waitFor { Table.text(records.get("1"), "isAppraise") == "1" }
    }

    @Test
    fun feedbackOnMissingDataReachesTheServerWithItsVoucher() {
        val row = recordRow(openCarFile())
        row.findViewById<View>(R.id.tvFeedback).performClick()
        val feedback = JobTestKit.next<CarFileRecordFeedBackActivity>()
        // The shop search screen hands back the shop the user picked, and the upload service tells
        // the screen's upload callback the voucher's address.
        feedback.findViewById<View>(R.id.layoutSelectCompany).performClick()
        val search = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(feedback).receiveResult(search, 1, Intent().putExtra("shopName", "徐汇安驰汽修").putExtra("id", 1L))
        CarFileRecordFeedBackCallback(feedback).uploadSuccess("http://127.0.0.1/voucher.jpg")
        feedback.findViewById<EditText>(R.id.et_input).setText("保养项目缺失")
        feedback.findViewById<View>(R.id.tvSubmit).performClick()
        waitFor { Table.text(records.get("1"), "isFeedback") == "1" }
        val sent = JobTestKit.server.store.table("recordFeedbacks").all().last()
        assertEquals("http://127.0.0.1/voucher.jpg", Table.text(sent, "maintainVoucherUrl"))
    }

}
