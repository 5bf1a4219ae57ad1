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
import com.calrafen.module_main.v2.ui.repair.CertificateOfCompletionRepairRecordActivity
import com.calrafen.module_main.v5.car_file.ui.CarFileActivity
import com.calrafen.module_main.v5.car_file.ui.CarFileRecordAppraiseActivity
import com.calrafen.module_main.v5.car_file.ui.CarFileRecordFeedBackActivity
import com.calrafen.module_main.v5.car_file.ui.CarFileRecordFeedBackCallback
import com.calrafen.module_main.v5.car_file.ui.CertificateOfCompletionFragment
import com.calrafen.module_main.v5.car_file.ui.MaintenanceRecordFragment
import com.calrafen.module_main.v5.car_file.widget.CarInfoDetailBanner
import stubserver.Table
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The car file and the two screens its repair records open, against the stand-in app backend. */
class CarFileJobsTest : JobTest() {
    /**
     * A getter, so each use reads the table from the current server, not from one captured when
     * the test instance was built.
     */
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
        // The list fills after its request answers; a second record would keep this waiting until
        // waitFor gives up.
        waitFor { list.childCount == 1 }
        return list.getChildAt(0)
    }

    @Test
    fun carFileShowsViolationsAndRecordsAndValuesTheCarAtTheEditedMileage() {
        val file = openCarFile()
        waitFor { file.findViewById<TextView>(R.id.tvViolationNum).text == "1条" }
        assertEquals("徐汇安驰汽修", recordRow(file).findViewById<TextView>(R.id.tvShopName).text.toString())

        // The mileage field tapped here and the valuation read later come from this same card
        // fragment.
        val card = file.supportFragmentManager.fragments.filterIsInstance<CarInfoDetailBanner.CarInfoDetailFragment>().first()
        JobTestKit.tap(card.requireView().findViewById<View>(R.id.layoutMileage))
        // Idling lets the mileage popup show before its fields are looked up in the window's decor
        // view.
        JobTestKit.idle()
        val popup = file.window.decorView
        popup.findViewById<EditText>(R.id.etMileage).setText("40000")
        JobTestKit.tap(popup.findViewById<View>(R.id.tvConfirm))

        // The edit counts as saved only when the cars row "1" holds the new mileage;
        // Table.number's value is compared as a double.
        waitFor { Table.number(JobTestKit.server.store.table("cars").get("1"), "mileage") == 40000.0 }
        val valuation = card.requireView().findViewById<TextView>(R.id.tvValuation)
        // A text ending in "万" shows the valuation loaded again, without pinning the amount.
        waitFor { valuation.text.endsWith("万") }
    }

    @Test
    fun aCompletionCertificateOpensItsRepairRecordFromItsTab() {
        val file = openCarFile()
        val tabs = file.findViewById<com.google.android.material.tabs.TabLayout>(R.id.mTabLayout)
        // Selecting the tab at index 2 is what brings up the CertificateOfCompletionFragment the
        // next line expects exactly once.
        JobTestKit.tap(tabs.getTabAt(2)!!.view)
        val page = file.supportFragmentManager.fragments.filterIsInstance<CertificateOfCompletionFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("徐汇安驰汽修", row.findViewById<TextView>(R.id.tvShopName).text.toString())
        JobTestKit.tap(row)
        val record = JobTestKit.next<CertificateOfCompletionRepairRecordActivity>()
        val records = record.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { records.childCount > 0 }
    }

    @Test
    fun ratingARepairRecordMarksItRated() {
        val row = recordRow(openCarFile())
        JobTestKit.tap(row.findViewById<View>(R.id.tvComments))
        val rate = JobTestKit.next<CarFileRecordAppraiseActivity>()
        rate.findViewById<EditText>(R.id.etInputComments).setText("修得很好")
        JobTestKit.tap(rate.findViewById<View>(R.id.tvCommit))
        // isAppraise is kept as text, so the rating counts as stored once it reads "1".
        waitFor { Table.text(records.get("1"), "isAppraise") == "1" }
    }

    /** The shown text view with this text, in the screen's window (its popups are layers of it). */
    private fun shown(activity: android.app.Activity, text: String): TextView {
        // A hidden subtree is skipped whole, so a hidden view with the same text is never
        // returned; the first match in child order wins.
        fun withText(v: View): TextView? = if (v.visibility != View.VISIBLE) null
            else if (v is TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it)) } }
        // A missing text fails the test naming that text, rather than with a null pointer later.
        return withText(activity.window.decorView) ?: throw AssertionError("no \"$text\" shown")
    }

    @Test
    fun feedbackOnMissingDataReachesTheServerWithItsVoucher() {
        val app = RuntimeEnvironment.getApplication()
        val row = recordRow(openCarFile())
        JobTestKit.tap(row.findViewById<View>(R.id.tvFeedback))
        val feedback = JobTestKit.next<CarFileRecordFeedBackActivity>()
        // The shop search screen hands back the shop the user picked.
        JobTestKit.tap(feedback.findViewById<View>(R.id.layoutSelectCompany))
        val search = shadowOf(app).nextStartedActivity
        shadowOf(feedback).receiveResult(search, 1, Intent().putExtra("shopName", "徐汇安驰汽修").putExtra("id", 1L))

        val thumbnail = feedback.findViewById<android.widget.ImageView>(R.id.ivImg)
        // The drawable before any upload is kept so the loaded picture can be told from it by
        // identity.
        val placeholder = thumbnail.drawable
        // The voucher: 从相册选择, the app explains and asks for the album, the user allows it.
        JobTestKit.tap(feedback.findViewById<View>(R.id.layoutUploadImg))
        JobTestKit.idle()
        JobTestKit.tap(shown(feedback, "从相册选择"))
        val ask = JobTestKit.next<android.app.Activity>()
        JobTestKit.idle()
        JobTestKit.tap(ask.window.decorView.findViewById<View>(R.id.tvConfirm))
        // The permission request is recorded but not answered, so the test grants the permissions
        // and calls onRequestPermissionsResult with every one granted.
        val request = shadowOf(ask).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        JobTestKit.idle()

        // The system picker answers with a picture of the album.
        val pick = shadowOf(feedback).nextStartedActivityForResult
        assertEquals("android.intent.action.OPEN_DOCUMENT", pick.intent.action)
        val picture = java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "voucher.jpg")
        picture.parentFile!!.mkdirs()
        // A 64 by 48 RGB JPEG gives the picker's answer a real file to read.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture)
        shadowOf(feedback).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        val uploads = JobTestKit.server.store.table("uploads")
        // Both an uploads row and an enabled submit button are awaited before the picture is used.
        waitFor { uploads.all().isNotEmpty() && feedback.findViewById<View>(R.id.tvSubmit).isEnabled }
        // The thumbnail loads from the uploaded picture's address.
        waitFor { thumbnail.drawable != null && thumbnail.drawable !== placeholder }
        // 查看原图 shows the picture full screen.
        JobTestKit.tap(feedback.findViewById<View>(R.id.layoutUploadImg))
        // The picture's options show in a popup window, so the see-original item is looked up in
        // the latest popup.
        JobTestKit.tap(shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tvSeeOldImg))
        val preview = JobTestKit.next<com.seldenia.base.ui.imagepreview.ImagePreviewActivity>()
        waitFor { preview.findViewById<android.widget.ImageView>(R.id.gif_view)?.drawable != null }
        JobTestKit.tap(preview.findViewById<View>(R.id.iv_back))
        assertTrue(preview.isFinishing)

        feedback.findViewById<EditText>(R.id.et_input).setText("保养项目缺失")
        JobTestKit.tap(feedback.findViewById<View>(R.id.tvSubmit))
        waitFor { Table.text(records.get("1"), "isFeedback") == "1" }
        val sent = JobTestKit.server.store.table("recordFeedbacks").all().last()
        // The feedback names the picture the upload host keeps.
        val key = Table.text(uploads.all().last(), "key")
        // endsWith, since the stored address ends with the upload host's key and its prefix is not
        // fixed by the test.
        assertTrue(Table.text(sent, "maintainVoucherUrl").endsWith(key))
    }

}
