package com.calrafen.module_main.v6

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieTask
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.routes.IAppRouteService
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.MainActivity
import com.calrafen.module_main.v2.ui.learndrive.TrainingGroundImageActivity
import com.calrafen.module_main.v3.car_beauty.ui.CarBeautyShopListActivity
import com.calrafen.module_main.v3.learn_drive.ui.DrivingClassDetailActivity
import com.calrafen.module_main.v3.learn_drive.widget.LearnDriveHomePagerTitleBarV3
import com.calrafen.module_main.v5.sale_oil.ui.SaleOilActivity
import com.calrafen.module_main.v6.delegate.H5JSOpenDelegateActivity
import com.calrafen.module_main.v6.school.ui.DriveSchoolDetailActivity
import com.calrafen.module_main.v6.school.ui.DriveSchoolDetailAllActivity
import com.calrafen.module_main.v6.school.ui.DriveSchoolDetailAllShopFragment
import com.calrafen.module_main.v6.school.ui.DriveSchoolDetailAllTrainGroundFragment
import com.calrafen.module_main.v6.school.ui.DriveSchoolDetailClassFragment
import com.calrafen.module_main.v6.school.ui.DriveSchoolDetailTrainGroundFragment
import com.calrafen.module_main.v6.widget.LearnDriveVipBuyView
import com.calrafen.module_main.v7.learn_drive.ui.LearnDriveHomePagerFragment
import com.module.basemvvm.ui.ExFlutterActivity
import com.module.basemvvm.ui.YILUWebViewActivity
import com.module.basemvvm.util.YiLuServiceAuthUtil
import com.module.basemvvm.ui.WebViewActivityV2
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.getTitleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Table
import wendu.dsbridge.DWebView
import java.util.concurrent.Executor

/** The learner's school page and tab, 理论学时's consent and study page, the VIP offer, saved exam scores, the gift float and the H5 pages' bridge to the app. */
class LearnerAndGiftTest : JobTest() {
    @Before
    fun signIn() {
        JobTestKit.start()
        JobTestKit.signIn()
    }

    private val ignore = object : IAppRouteService.IAppPageDispatchCallback {
        override fun onSuccess() {}
        override fun onFail(message: String) {}
        override fun onFinish() {}
    }

    @Test
    fun learnerTabListsTheSchoolsUnderItsTitleBar() {
        ServiceManager.instant.AppRouteService!!.openMainPage(null, null)
        val main = JobTestKit.next<MainActivity>()
        main.findViewById<TabViewPager>(R.id.tabViewPager).bottomBar!!.getTabAt(1)!!.select()
        var learner: LearnDriveHomePagerFragment? = null
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<LearnDriveHomePagerFragment>().firstOrNull()?.also { learner = it }?.isResumed == true }
        // The schools of the home city (Shanghai), in rows the list shows.
        val list = learner!!.requireView().findViewById<RecyclerView>(R.id.recommendRecyclerView)
        waitFor { learner!!.adapter.data.isNotEmpty() && list.childCount > 0 }
        assertEquals(setOf("徐汇安顺驾校", "浦东通达驾校"), learner!!.adapter.data.map { it.schoolName }.toSet())
        assertEquals(learner!!.adapter.data[0].schoolName, list.getChildAt(0).findViewById<TextView>(R.id.tvSchoolName).text.toString())
        assertTrue(learner!!.getTitleBar<LearnDriveHomePagerTitleBarV3>()!!.isShown)
    }

    @Test
    fun theoryHoursOpenTheStudyPageAfterTheConsent() {
        ServiceManager.instant.AppRouteService!!.openMainPage(null, null)
        val main = JobTestKit.next<MainActivity>()
        main.findViewById<TabViewPager>(R.id.tabViewPager).bottomBar!!.getTabAt(1)!!.select()
        // The learner tab's grid cell 理论学时.
        fun cell(v: View): View? = if (v is TextView && v.text.toString() == "理论学时" && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { cell(g.getChildAt(it)) } }
        var name: View? = null
        waitFor { cell(main.window.decorView)?.also { name = it } != null }
        while (name!!.parent !is RecyclerView) name = name!!.parent as View
        try {
            JobTestKit.tap(name!!)
            val consent = ShadowDialog.getLatestDialog()
            // Before the tick 同意 is disabled: a finger's tap on it opens nothing and the consent stays.
            val agree = consent.findViewById<View>(R.id.tv_agree)
            assertFalse(agree.isEnabled)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) agree.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
            JobTestKit.idle()
            assertTrue(consent.isShowing && !YiLuServiceAuthUtil.instant.isAuthed())
            JobTestKit.tap(consent.findViewById(R.id.check_box))
            JobTestKit.tap(consent.findViewById(R.id.tv_agree))
            val page = JobTestKit.next<YILUWebViewActivity>()
            // The study page the stand-in server serves, as config group 10094 names it.
            assertEquals(System.getProperty("server.app") + "h5/study", page.intent.getStringExtra("url"))
        } finally {
            // The consent stays in the app's singleton, which outlives the test.
            YiLuServiceAuthUtil.instant.isAuthedLiveData.value = false
        }
    }

    @Test
    fun aStudentsLearnerTabShowsTheirSchoolAndCoachAndCallsTheCoach() {
        // The seed's student (member 4, enrolled at 徐汇安顺驾校), signed in as the login answer leaves the account.
        val account = ServiceManager.instant.AccountService!!
        val student = JobTestKit.server.store.table("members").get("4")
        account.setUserToken(JobTestKit.server.auth.issueToken("4")).setIdentifyType(Table.number(student, "identityType").toInt()).setLoginState(true)
        try {
            ServiceManager.instant.AppRouteService!!.openMainPage(null, null)
            val main = JobTestKit.next<MainActivity>()
            main.findViewById<TabViewPager>(R.id.tabViewPager).bottomBar!!.getTabAt(1)!!.select()
            var card: View? = null
            waitFor {
                main.findViewById<View>(R.id.mSignUpDriveSchoolView)?.also { card = it }
                    ?.run { findViewById<View>(R.id.layoutSchool).isShown && findViewById<View>(R.id.ivCall).isShown } == true
            }
            assertEquals("徐汇安顺驾校", card!!.findViewById<TextView>(R.id.tvShopName).text.toString())
            assertEquals("赵教练", card!!.findViewById<TextView>(R.id.tvCoachName).text.toString())
            // The school's credit level (its grade, 5: C).
            val level = card!!.findViewById<ViewGroup>(R.id.mCreditGradeView)
            assertEquals("质量信誉不合格企业", (level.getChildAt(level.childCount - 1) as TextView).text.toString())
            // The call button dials the coach, the user having let the app make calls.
            shadowOf(main.application).grantPermissions(android.Manifest.permission.CALL_PHONE)
            // Each account update (the start's and the tab's VIP answers may come after the card shows) has the card
            // ask for the school and coach again, hidden till they come; the tap lands once the button shows again.
            waitFor { runCatching { JobTestKit.tap(card!!.findViewById<View>(R.id.ivCall)) }.isSuccess }
            val call = shadowOf(main.application).nextStartedActivity
            assertEquals(android.content.Intent.ACTION_CALL, call.action)
            assertEquals("tel:13900002001", call.data.toString())
        } finally {
            // The identity stays in the app's cache, which outlives the test: the next test's car owner is no student.
            account.setIdentifyType(null)
        }
    }

    @Test
    fun schoolDetailShowsTheSchoolItsShopsAndItsTrainingGrounds() {
        ServiceManager.instant.AppRouteService!!.openDriveSchoolDetail("1")
        val school = JobTestKit.next<DriveSchoolDetailActivity>()
        waitFor { school.findViewById<TextView>(R.id.tvShopName).text == "徐汇安顺驾校" }
        // The classes tab (the first): the school's class rows show, and a row opens its class.
        var classes: DriveSchoolDetailClassFragment? = null
        waitFor { school.supportFragmentManager.fragments.filterIsInstance<DriveSchoolDetailClassFragment>().firstOrNull()?.also { classes = it }?.isResumed == true }
        val classList = classes!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { classList.childCount > 0 }
        assertEquals("C1 普通班", classList.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString())
        JobTestKit.tap(classList.getChildAt(0))
        assertEquals(DrivingClassDetailActivity::class.java.name, shadowOf(school.application).nextStartedActivity.component!!.className)
        JobTestKit.tap(school.findViewById<View>(R.id.layoutShop))
        val all = JobTestKit.next<DriveSchoolDetailAllActivity>()
        val shops = all.supportFragmentManager.fragments.filterIsInstance<DriveSchoolDetailAllShopFragment>().single()
        val list = shops.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 1 }

        // The training grounds tab (the last): a ground's row opens the ground's pictures, and the
        // whole list opens on all the school's grounds.
        val tabs = school.findViewById<TabViewPager>(R.id.childTabViewPager).topBar!!
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        var grounds: DriveSchoolDetailTrainGroundFragment? = null
        waitFor { school.supportFragmentManager.fragments.filterIsInstance<DriveSchoolDetailTrainGroundFragment>().firstOrNull()?.also { grounds = it }?.isResumed == true }
        val groundList = grounds!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { groundList.childCount > 0 }
        assertEquals("龙华训练场", groundList.getChildAt(0).findViewById<TextView>(R.id.tvSchoolName).text.toString())
        JobTestKit.tap(groundList.getChildAt(0))
        JobTestKit.next<TrainingGroundImageActivity>()
        JobTestKit.tap(grounds!!.requireView().findViewById<View>(R.id.layoutTrainGroundList))
        val allGrounds = JobTestKit.next<DriveSchoolDetailAllActivity>()
        var trainGrounds: DriveSchoolDetailAllTrainGroundFragment? = null
        waitFor { allGrounds.supportFragmentManager.fragments.filterIsInstance<DriveSchoolDetailAllTrainGroundFragment>().firstOrNull()?.also { trainGrounds = it }?.isResumed == true }
        val allList = trainGrounds!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { allList.childCount > 0 }
        assertEquals("龙华训练场", allList.getChildAt(0).findViewById<TextView>(R.id.tvSchoolName).text.toString())
    }

    @Test
    fun vipUpsellOnTheCarOwnerTabOpensTheVipPage() {
        ServiceManager.instant.AppRouteService!!.openMainPage(null, null)
        val main = JobTestKit.next<Activity>()
        val upsell = main.findViewById<LearnDriveVipBuyView>(R.id.learnDriveVipBuyView)
        // The offer shows the VIP product's price for the app's system type.
        waitFor { upsell.findViewById<TextView>(R.id.tvCoupon).text.toString() == "限时优惠68元" }
        JobTestKit.tap(upsell.findViewById<View>(R.id.button))
        assertEquals(ExFlutterActivity::class.java, JobTestKit.next<Activity>().javaClass)
    }

    @Test
    fun learnerTabShowsNoVipFloatForAPromotionWithoutARemoteAnimation() {
        // Lottie loads at once, as a load that has already ended when the tab hands it its listener.
        val executor = LottieTask.EXECUTOR
        LottieTask.EXECUTOR = Executor { it.run() }
        try {
            ServiceManager.instant.AppRouteService!!.openMainPage(null, null)
            val main = JobTestKit.next<FragmentActivity>()
            main.findViewById<TabViewPager>(R.id.tabViewPager).viewPage!!.setCurrentItem(1, false)
            fun learner() = main.supportFragmentManager.fragments.filterIsInstance<LearnDriveHomePagerFragment>().firstOrNull()
            // The tab asks for the VIP promotion as it loads.
            waitFor { learner()?.viewModel?.queryVipInprogressPromotionResult?.value != null }
            assertEquals(View.GONE, learner()!!.requireView().findViewById<View>(R.id.ivLearnDriveVip).visibility)
        } finally {
            LottieTask.EXECUTOR = executor
        }
    }

    @Test
    fun aSignedInLearnersExamScoreIsKeptAndReadBack() = runBlocking(Dispatchers.IO) {
        // The question bank's page saves the score of an exam, then reads the subject's scores.
        val bank = ServiceManager.instant.FlutterService!!
        val exam = mapOf("areaCode" to 310100, "score" to 95, "subject" to 4, "startTime" to 1.0, "endTime" to 2.0, "records" to listOf<Any>())
        assertEquals(0, bank.saveExamScore(exam)["code"])
        val scores = bank.requestExamScore(mapOf("subject" to 4, "total" to 100, "rightCount" to 95))
        assertEquals(0, scores["code"])
        assertEquals(listOf(95), (scores["data"] as Map<*, *>)["scores"])
    }

    @Test
    fun carBeautyListOffersItsGiftAndClaimingItGivesTheCoupon() {
        ServiceManager.instant.AppRouteService!!.toAppPageDispatch("""{"route":"/index/car_beauty/list","routeType":1}""", ignore)
        val list = JobTestKit.next<CarBeautyShopListActivity>()
        // The prize is not yet taken today, so its popup opens by itself.
        waitFor { list.window.decorView.findViewById<View>(R.id.ivAd)?.isShown == true }
        JobTestKit.tap(list.window.decorView.findViewById<View>(R.id.ivAd))
        waitFor {
            JobTestKit.server.store.table("memberCoupons").where { Table.matches(it, "memberId", "1") && Table.text(it, "couponId") == "1" }.size == 1
        }
    }

    @Test
    fun h5DelegateOpensTheNativePageTheH5PageAsksFor() {
        ServiceManager.instant.AppRouteService!!.openH5JSDelegate(7, "h5-1", """{"route":"/car/preferentialFueling","routeType":1}""",
            object : IAppRouteService.IActivityResultCallback {
                override fun onResult(requestCode: Int, resultCode: Int) {}
            })
        val delegate = JobTestKit.next<H5JSOpenDelegateActivity>()
        JobTestKit.next<SaleOilActivity>()
        assertEquals(7, org.robolectric.Shadows.shadowOf(delegate).resultCode)
    }

    private fun bridgeOf(view: View): DWebView? = view as? DWebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { bridgeOf(g.getChildAt(it)) } }

    @Test
    fun anH5PageGetsTheAppsAnswerUnderItsRequestCode() {
        ServiceManager.instant.AppRouteService!!.toAppPageDispatch("""{"route":"/learn/apply","routeType":1}""", ignore)
        val page = JobTestKit.next<WebViewActivityV2>()
        val web = org.robolectric.Shadows.shadowOf(bridgeOf(page.window.decorView)!!.view as WebView)
        // The page asks how many cars the user has, as DSBridge's page script calls the app.
        val bridge = web.getJavascriptInterface("_dsbridge")
        bridge.javaClass.getMethod("call", String::class.java, String::class.java).apply { isAccessible = true }
            .invoke(bridge, "requestAppAction", """{"data":{"action":"getCarCount","requestCode":"q-count-7"}}""")
        waitFor { web.lastEvaluatedJavascript?.contains("onAppActionCallback") == true }
        val message = JSONObject(web.lastEvaluatedJavascript.removePrefix("window._handleMessageFromNative(").removeSuffix(")"))
        val answer = JSONArray(message.getString("data")).getJSONObject(0)
        assertEquals("q-count-7", answer.getString("requestCode"))
        assertEquals("1", answer.getString("data"))
    }
}
