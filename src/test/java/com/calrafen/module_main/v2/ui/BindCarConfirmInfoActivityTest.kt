/*
 * Drives the car-binding screens under Robolectric against an in-process server and checks four
 * things: the final confirm step, the brand list order, the ID-number check and the brand search.
 * Each test signs in and opens home through Jobs before it acts. The server is created once per
 * class in a @BeforeClass hook, so it exists before the application does. Results are read either
 * from server tables through Table.text or from views, and waitFor polls for them because the
 * app's requests finish asynchronously.
 */
package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.ui.LaterLaunchApplication
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IOCRService
import com.calrafen.module_main.R
import com.calrafen.module_main.carfile.IdCardInfoActivity
import com.calrafen.module_main.carfile.LicenseInformationActivity
import com.calrafen.module_main.carfile.SelectBrandActivity
import com.calrafen.module_main.ui.SearchBrandActivity
import com.calrafen.module_main.util.BindCarProcessManager
import com.calrafen.module_main.v2.Jobs
import com.calrafen.module_main.v2.Jobs.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.Table

/** The last step of binding a car: the OCR'd licence is confirmed, the scans uploaded and the car added. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class BindCarConfirmInfoActivityTest {
    companion object {
        /** The stand-in server runs before the application starts and reads its settings. */
        @BeforeClass
        @JvmStatic
        fun server() {
            // The body only evaluates Jobs.server, so whatever that getter sets up happens here,
            // once per class.
            Jobs.server
        }
    }

    @Before
    fun start() = Jobs.start()

    @Test
    fun confirmingTheScannedLicenceAddsTheCar() {
        Jobs.signIn("1")
        Jobs.home()
        // What the ID and licence scans leave: the photos, and the licence's fields.
        val ocr = ServiceManager.instant.OCRService!!
        // Each scan gets a file at the path the OCR service itself chooses, so the confirm screen
        // finds the photo where it looks. mkdirs covers a first run where the folder is absent,
        // and setLastScanFile records each path as the latest scan of its type.
        for (type in listOf(IOCRService.Type.ID_FRONT, IOCRService.Type.VEHICLE_LICENSE)) {
            val file = ocr.getSaveFile(type)
            file.parentFile?.mkdirs()
            // A four-byte body is enough to give the upload a file; the assertions below only
            // check where the file went, not its content.
            file.writeBytes(byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xD9.toByte()))
            ocr.setLastScanFile(type, file.path)
        }
        // Fills the shared process data directly instead of going through the earlier screens, so
        // next() starts from a fully filled state. The plate and VIN set here are what the server
        // row is matched on below.
        BindCarProcessManager.instant.data.apply {
            nameValue = "张三"
            numberValue = "310101199001011234"
            carModel = "朗逸"
            miles = "1200"
            words_result.号牌号码.words = "沪B77881"
            words_result.车辆识别代号.words = "LSVAM4187C2184847"
            words_result.发动机号码.words = "E12345"
            words_result.注册日期.words = "20200105"
        }

        // next() moves the binding flow on, and Jobs.next then picks up the activity it started,
        // which is expected to be the confirm screen.
        BindCarProcessManager.instant.next()
        val confirm = Jobs.next<BindCarConfirmInfoActivity>()
        JobTestKit.tap(confirm.findViewById<View>(R.id.tvConfirm))

        val cars = Jobs.server.store.table("cars")
        // The car is looked up by plate twice: first polled until the add request lands, then
        // again to get the row for the field checks.
        waitFor { cars.first { Table.text(it, "licensePlateNumber") == "沪B77881" } != null }
        val car = cars.first { Table.text(it, "licensePlateNumber") == "沪B77881" }!!
        assertEquals("LSVAM4187C2184847", Table.text(car, "vin"))
        assertEquals("张三", Table.text(car, "name"))
        // The licence photo went to the upload host, and the app is back on the three tabs.
        assertTrue(Table.text(car, "drivingLicenseUrl").contains("/files/upload/"))
        // Waiting on isFinishing keeps the test from ending before the confirm screen closes.
        waitFor { confirm.isFinishing }
    }

    @Test
    fun theBrandListIsInPinyinOrder() {
        Jobs.signIn("1")
        Jobs.home()
        // bindCar(false) opens the licence form directly, without going through the home page's
        // own entry.
        ServiceManager.instant.AppRouteService!!.bindCar(false)
        JobTestKit.tap(Jobs.next<LicenseInformationActivity>().findViewById<View>(R.id.rlCarBrand))
        val list = Jobs.next<SelectBrandActivity>().findViewById<RecyclerView>(R.id.recyclerView)
        // The assertion expects exactly four brands, so the test waits for four rows. Each name is
        // then taken from the second child of its row.
        waitFor { list.childCount == 4 }
        val names = (0 until 4).map { ((list.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
        // Compared as full pinyin, bieke sorts before biyadi because e comes before y, and both
        // sort before dazhong and fengtian.
        assertEquals(listOf("别克", "比亚迪", "大众", "丰田"), names)
    }

    @Test
    fun aMistypedIdNumberIsRefused() {
        Jobs.signIn("1")
        Jobs.home()
        val card = JobTestKit.open(IdCardInfoActivity::class.java, null)
        card.findViewById<EditText>(R.id.tvName).setText("张三")
        // This number differs from the one in the first test only in its last digit. The screen is
        // expected to refuse it with a toast rather than move on.
        card.findViewById<EditText>(R.id.tvIdCard).setText("310101199001011235")
        JobTestKit.tap(card.findViewById<View>(R.id.tvNext))
        assertEquals("身份证格式不对", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLicenceFormsBrandSearchRunsOnTheKeyboardsSearchKey() {
        Jobs.signIn("1")
        Jobs.home()
        ServiceManager.instant.AppRouteService!!.bindCar(false)
        val licence = Jobs.next<LicenseInformationActivity>()
        JobTestKit.tap(licence.findViewById<View>(R.id.rlCarBrand))
        JobTestKit.tap(Jobs.next<SelectBrandActivity>().findViewById<View>(R.id.fl_search))
        val search = Jobs.next<SearchBrandActivity>()
        // Waits until the view model holds the brand list, so the query below runs on loaded data.
        waitFor { search.viewModel.getAllBrandList.value != null }
        val input = search.findViewById<EditText>(R.id.et_input)
        input.setText("丰田")
        // The keyboard's action key sends the action the field asks the keyboard for.
        val keyboard = EditorInfo()
        // onCreateInputConnection fills the EditorInfo with the field's imeOptions, just as a
        // keyboard learns which action key to show. Masking with IME_MASK_ACTION keeps only the
        // action id, which onEditorAction then hands to the field's listener.
        input.onCreateInputConnection(keyboard)
        input.onEditorAction(keyboard.imeOptions and EditorInfo.IME_MASK_ACTION)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        // Only one brand matches the typed name, so exactly one row is expected.
        waitFor { list.childCount == 1 }
        assertEquals("丰田", list.getChildAt(0).findViewById<TextView>(R.id.tv_article).text.toString())
    }
}
