/*
 * Runs the used-car valuation screen in its three modes. Exact and big-data valuations are filled
 * in and submitted up to the payment screen, leaving an unpaid order whose sent parameters are
 * then checked. The lite valuation prices the car with no order and, in one test, comes back after
 * the screen is recreated. Each test opens UsedCarActivity by the /car/evaluate dispatch or builds
 * it directly, reaches the mode's fragment through the fragment managers, fills rows through
 * sheets found in the window, and reads the newest row of the server's orders table.
 */
package com.calrafen.module_main.v6

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.calrafen.module_main.v3.pay.PayResultActivity
import com.calrafen.module_main.v6.used_car.ui.UsedCarActivity
import com.calrafen.module_main.v6.used_car.ui.UsedCarBigDataEditFragment
import com.calrafen.module_main.v6.used_car.ui.UsedCarExactEditFragment
import com.calrafen.module_main.v6.used_car.ui.UserCarBigDataGroupFragment
import com.calrafen.module_main.v6.used_car.ui.UserCarExactGroupFragment
import com.calrafen.module_main.v6.used_car.ui.UserCarLiteGroupFragment
import com.flyco.roundview.RoundTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import stubserver.Table
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExactValuationTest : JobTest() {
    @Before
    fun signIn() {
        JobTestKit.start()
        JobTestKit.signIn()
    }

    /**
     * The callback does nothing; the test follows the started activity instead of the dispatch
     * outcome.
     */
    private fun dispatch(route: String) = ServiceManager.instant.AppRouteService!!.toAppPageDispatch(
        """{"route":"$route","routeType":1}""",
        object : IAppRouteService.IAppPageDispatchCallback {
            override fun onSuccess() {}
            override fun onFail(message: String) {}
            override fun onFinish() {}
        })

    /**
     * Waits for the payment result screen, then checks the newest order's type code, compared as
     * text, and its 未付款 status.
     */
    private fun assertUnpaidAtPayment(type: Int) {
        JobTestKit.next<PayResultActivity>()
        val order = JobTestKit.server.store.table("orders").all().last()
        assertEquals(type.toString(), Table.text(order, "orderType"))
        assertEquals("未付款", Table.text(order, "orderStatusScan"))
    }

    @Test
    fun exactValuationFromTheGridIsOrderedButNotPaid() {
        dispatch("/car/evaluate")
        val valuation = JobTestKit.next<UsedCarActivity>()
        // rb_exact switches to the exact form; idle lets its fragment attach before the submit
        // button is awaited.
        JobTestKit.tap(valuation.findViewById<View>(R.id.rb_exact))
        JobTestKit.idle()
        waitFor { valuation.window.decorView.findViewById<View>(R.id.tvSubmit)?.isShown == true }
        // The form holds the car's rows (its mileage) before a row is picked.
        val exact = valuation.supportFragmentManager.fragments.filterIsInstance<UserCarExactGroupFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<UsedCarExactEditFragment>().single()
        // 36000 is the car's mileage, so this wait means the car's data has reached the form.
        waitFor { exact.requireView().findViewById<EditText>(R.id.etMileage)?.text.toString() == "36000" }
        // Each child of listMenu is one form row, and a row's second child is the TextView with
        // its value, which rowText reads.
        val rows = exact.listMenu!!
        fun rowText(index: Int) = ((rows.getChildAt(index) as ViewGroup).getChildAt(1) as TextView).text.toString()
        // 上牌日期 in an earlier year: the sheet's wheels are year, month and day.
        JobTestKit.tap(rows.getChildAt(0))
        // The date sheet is the latest dialog: its content's first child holds a top row at index
        // 0 and the wheels at index 1.
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val wheels = sheet.getChildAt(1) as ViewGroup
        // The wheels are set to 2017, 4 and 9 and the row then shows 2017-04-09, so the month
        // wheel holds the month number itself.
        listOf(2017, 4, 9).forEachIndexed { i, v -> (wheels.getChildAt(i) as NumberPicker).value = v }
        // Child 2 of the top row is the button that commits the wheels to the row.
        JobTestKit.tap((sheet.getChildAt(0) as ViewGroup).getChildAt(2))
        waitFor { rowText(0) == "2017-04-09" }
        // 车辆颜色 lists the colours; the second one picked is the car's.
        JobTestKit.tap(rows.getChildAt(3))
        // The colour grid is looked up in the window after the tap; once it is confirmed, the wait
        // below expects it to be gone.
        val colours = valuation.window.decorView.findViewById<ViewGroup>(R.id.gridRecyclerView)
        waitFor { colours.childCount > 1 }
        // Each pick redraws the grid; the next cell is taken from the grid as it then shows.
        JobTestKit.tap(colours.getChildAt(0))
        JobTestKit.idle()
        JobTestKit.tap(colours.getChildAt(1))
        JobTestKit.idle()
        // Read after both picks and redraws; the row and the order's color must both show this
        // name.
        val second = colours.getChildAt(1).findViewById<TextView>(R.id.tvColorName).text.toString()
        val confirm = valuation.window.decorView.findViewById<TextView>(R.id.tvConfirm)
        assertEquals("确认", confirm.text.toString())
        JobTestKit.tap(confirm)
        // The row must show the name and the grid must be gone, so the confirm both saved the pick
        // and closed the grid.
        waitFor { rowText(3) == second && valuation.window.decorView.findViewById<View>(R.id.gridRecyclerView) == null }
        // 过户次数's wheel lists the transfer counts; the second one is picked.
        JobTestKit.tap(rows.getChildAt(4))
        // The transfer sheet is reached two parents up from its confirm button, and its wheel
        // three levels into layoutGroup.
        val transfers = valuation.window.decorView.findViewById<View>(R.id.tvConfirm).parent.parent as ViewGroup
        val counts = ((transfers.findViewById<ViewGroup>(R.id.layoutGroup).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as NumberPicker
        // Value 1 is the second entry, displayed as 1次; the order's paraTimes carries the same 1.
        counts.value = 1
        assertEquals("1次", counts.displayedValues[counts.value])
        JobTestKit.tap(transfers.findViewById<View>(R.id.tvConfirm))
        waitFor { rowText(4) == "1次" && valuation.window.decorView.findViewById<View>(R.id.tvConfirm) == null }
        // Each state sheet tags its rows with words, in the colour config group 10140 gives each word.
        for (row in 5..8) {
            JobTestKit.tap(rows.getChildAt(row))
            waitFor { valuation.window.decorView.findViewById<View>(R.id.tvTag) != null }
            val states = valuation.window.decorView.findViewById<View>(R.id.tvTag).parent.parent.parent as ViewGroup
            // One RoundTextView per row of the sheet, read from each child in turn.
            val tags = (0 until states.childCount).map { states.getChildAt(it).findViewById<RoundTextView>(R.id.tvTag) }
            assertEquals(listOf("良好", "一般"), tags.map { it.text.toString() })
            // The colours are compared as ints, so the case of the hex strings does not matter;
            // the delegate holds the rounded view's fill colour.
            assertEquals(listOf("#D8F3E0", "#FFE8C2").map { Color.parseColor(it) }, tags.map { it.delegate.backgroundColor })
            // Picking the first state closes the sheet and fills the row, which the wait checks.
            JobTestKit.tap(states.getChildAt(0))
            waitFor { valuation.window.decorView.findViewById<View>(R.id.tvTag) == null && rowText(row).isNotEmpty() }
        }
        // 使用性质 and the agreement complete the form.
        JobTestKit.tap(rows.getChildAt(9))
        // The use sheet is confirmed as it opens, without moving its wheel; the order check below
        // expects 家用.
        JobTestKit.tap(valuation.window.decorView.findViewById<View>(R.id.tvConfirm))
        waitFor { rowText(9).isNotEmpty() }
        // The agreement box sits in the exact fragment's own view, not in the activity's.
        JobTestKit.tap(exact.requireView().findViewById<View>(R.id.check_box))
        val submit = valuation.window.decorView.findViewById<View>(R.id.tvSubmit)
        assertTrue(submit.isEnabled)
        JobTestKit.tap(submit)
        // Submitting shows a confirmation, and its tvConfirm leads on to payment.
        waitFor { valuation.window.decorView.findViewById<View>(R.id.tvConfirm) != null }
        JobTestKit.tap(valuation.window.decorView.findViewById<View>(R.id.tvConfirm))
        assertUnpaidAtPayment(OrderTypeEnum.USED_CAR_EXACT.code)
        // 精准估价 was sent with that colour, date, transfer count and use (the word its confirmation shows).
        val sent = JobTestKit.server.store.table("orders").all().last().getAsJsonObject("expandObject").getAsJsonObject("paraDto")
        assertEquals(second, Table.text(sent, "color"))
        // onLicensePlateDate is epoch milliseconds; formatted in the default locale and time zone,
        // it must give back the picked day.
        assertEquals("2017-04-09", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(sent.get("onLicensePlateDate").asLong)))
        // paraTimes holds the count and paraTimesStr its label.
        assertEquals("1", Table.text(sent, "paraTimes"))
        assertEquals("1次", Table.text(sent, "paraTimesStr"))
        assertEquals("家用", Table.text(sent, "paraKind"))
    }

    @Test
    fun liteValuationShowsThePriceAtTheCarsMileage() {
        dispatch("/car/evaluate")
        val valuation = JobTestKit.next<UsedCarActivity>()
        // The lite fragment is present from the start, so no mode tap comes first.
        val lite = valuation.supportFragmentManager.fragments.filterIsInstance<UserCarLiteGroupFragment>().single().requireView()
        // The lite form is filled from the car: its licence date, its plate's city and its mileage.
        waitFor { lite.findViewById<View>(R.id.tvSubmit)?.isEnabled == true }
        // The mileage field is the 当前公里数 row's, holding the car's mileage.
        assertEquals("36000", lite.findViewById<android.widget.EditText>(R.id.etMileage).text.toString())
        // Submitting asks for a lite price, which takes no agreement and makes no order.
        JobTestKit.tap(lite.findViewById<View>(R.id.tvSubmit))
        // The wait ends once the total price text parses as a number.
        waitFor { lite.findViewById<TextView>(R.id.tvAllPrice)?.text.toString().toDoubleOrNull() != null }
        // 36000 km is shown in units of ten thousand, as 3.6万.
        assertEquals("3.6万", lite.findViewById<TextView>(R.id.tvMileage).text.toString())
    }

    @Test
    fun liteValuationComesBackWhenTheScreenIsRecreated() {
        // Built directly through Robolectric rather than by dispatch, so the test can call
        // recreate on the controller.
        val valuation = Robolectric.buildActivity(UsedCarActivity::class.java).setup()
        // lite() looks the fragment up anew on each call, since recreating replaces the activity
        // and its fragments; last() takes the newest if more than one is listed.
        fun lite() = valuation.get().supportFragmentManager.fragments.filterIsInstance<UserCarLiteGroupFragment>().last().view
        waitFor { lite()?.findViewById<View>(R.id.tvSubmit)?.isEnabled == true }
        // First recreation, before any price: the form must come back ready to submit.
        valuation.recreate()
        waitFor { lite()?.findViewById<View>(R.id.tvSubmit)?.isEnabled == true }
        JobTestKit.tap(lite()!!.findViewById<View>(R.id.tvSubmit))
        waitFor { lite()?.findViewById<TextView>(R.id.tvAllPrice)?.text.toString().toDoubleOrNull() != null }
        // Second recreation, after a price: the price must come back with no new submit.
        valuation.recreate()
        waitFor { lite()?.findViewById<TextView>(R.id.tvAllPrice)?.text.toString().toDoubleOrNull() != null }
    }

    @Test
    fun bigDataValuationKeepsTheCarAndItsDateInTheOrder() {
        dispatch("/car/evaluate")
        val valuation = JobTestKit.next<UsedCarActivity>()
        // rb_big_data switches to the big-data form; idle lets its fragment attach.
        JobTestKit.tap(valuation.findViewById<View>(R.id.rb_big_data))
        JobTestKit.idle()
        val big = valuation.supportFragmentManager.fragments.filterIsInstance<UserCarBigDataGroupFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<UsedCarBigDataEditFragment>().single()
        waitFor { big.requireView().findViewById<EditText>(R.id.etMileage)?.text.toString() == "36000" }
        val rows = big.listMenu!!
        // 上牌日期 in an earlier year, picked on the sheet's year, month and day wheels.
        JobTestKit.tap(rows.getChildAt(0))
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val wheels = sheet.getChildAt(1) as ViewGroup
        // 2016, 7 and 20 show as 2016年07月20日 in this form and are sent as 2016-07-20.
        listOf(2016, 7, 20).forEachIndexed { i, v -> (wheels.getChildAt(i) as NumberPicker).value = v }
        JobTestKit.tap((sheet.getChildAt(0) as ViewGroup).getChildAt(2))
        waitFor { ((rows.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text.toString() == "2016年07月20日" }
        JobTestKit.tap(big.requireView().findViewById<View>(R.id.check_box))
        val submit = big.requireView().findViewById<View>(R.id.tvSubmit)
        // Waited for rather than asserted at once, since the button is enabled only after the
        // form's data and the tick are in.
        waitFor { submit.isEnabled }
        JobTestKit.tap(submit)
        waitFor { valuation.window.decorView.findViewById<View>(R.id.tvConfirm) != null }
        JobTestKit.tap(valuation.window.decorView.findViewById<View>(R.id.tvConfirm))
        assertUnpaidAtPayment(OrderTypeEnum.USED_CAR_BIG_DATA.code)
        // The order keeps the car and the picked date as sent.
        val sent = JobTestKit.server.store.table("orders").all().last().getAsJsonObject("expandObject").getAsJsonObject("bigDataValuationParamDto")
        // The sent id must equal the id of the car the fragment's view model shows.
        assertEquals(big.viewModel!!.currentShowCar.value!!.id.toString(), Table.text(sent, "id"))
        assertEquals("2016-07-20", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(sent.get("onLicensePlateDate").asLong)))
    }

    @Test
    fun bigDataSubmitWaitsForTheFormAndOpensWhenTheMileageIsTypedLast() {
        dispatch("/car/evaluate")
        val valuation = JobTestKit.next<UsedCarActivity>()
        JobTestKit.tap(valuation.findViewById<View>(R.id.rb_big_data))
        JobTestKit.idle()
        val big = valuation.supportFragmentManager.fragments.filterIsInstance<UserCarBigDataGroupFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<UsedCarBigDataEditFragment>().single()
        val view = big.requireView()
        val submit = view.findViewById<View>(R.id.tvSubmit)
        // The price, the car's mileage and its plate's city have come, the agreement is not ticked: submit waits.
        waitFor {
            view.findViewById<View>(R.id.tvBottomTips).isShown && view.findViewById<EditText>(R.id.etMileage)?.text.toString() == "36000" &&
                ((big.listMenu!!.getChildAt(1) as ViewGroup).getChildAt(1) as TextView).text.isNotEmpty()
        }
        assertFalse(submit.isEnabled)
        // The agreement ticked with no mileage keeps it shut; the mileage typed last opens it.
        val mileage = view.findViewById<EditText>(R.id.etMileage)
        // The mileage is cleared first, so that the tick alone is checked.
        mileage.setText("")
        JobTestKit.tap(view.findViewById<View>(R.id.check_box))
        assertFalse(submit.isEnabled)
        mileage.setText("50000")
        // idle lets the text change reach the submit state before it is read.
        JobTestKit.idle()
        assertTrue(submit.isEnabled)
    }
}
