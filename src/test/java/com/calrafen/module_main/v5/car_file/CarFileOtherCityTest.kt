/*
 * Checks, on a 360dp by 780dp screen, that tapping the other-city violation row of the car file
 * screen shows a failure toast instead of opening a page. The @Before step starts the kit and
 * signs in. openCarFile reaches the screen through the app route service and takes the started
 * activity from the kit. toast reads the text of the latest toast's message view.
 */
package com.calrafen.module_main.v5.car_file

import android.view.View
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.ui.CarFileActivity
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "w360dp-h780dp")
class CarFileOtherCityTest : JobTest() {
    @Before
    fun signIn() {
        JobTestKit.start()
        JobTestKit.signIn()
    }

    /**
     * The screen is opened the way other app code opens it, through AppRouteService, and the test
     * then takes the CarFileActivity from JobTestKit.next.
     */
    private fun openCarFile(): CarFileActivity {
        ServiceManager.instant.AppRouteService!!.toCarFileActivity()
        return JobTestKit.next()
    }

    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun otherCitysViolationsSayWhenTheMiniProgramParametersCannotBeHad() {
        // The stand-in server has no mini-program service: the jump is refused.
        val file = openCarFile()
        // Waiting for the count 1条 means the car's violations have loaded before the other-city
        // row is tapped.
        waitFor { file.findViewById<TextView>(R.id.tvViolationNum).text == "1条" }
        JobTestKit.tap(file.findViewById<View>(R.id.layoutOtherViolation))
        // ToastUtils shows its text in a view of its own, not as the toast's text.
        waitFor { toast() == "获取参数失败，请稍后重试" }
    }
}
