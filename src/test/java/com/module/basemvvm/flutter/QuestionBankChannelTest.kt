/*
 * Drives the question-bank and moving-page features through the Flutter method channel, sending
 * calls as Dart would to a signed-in app. Before each test, JobTestKit starts and signs in, the
 * setup waits until FlutterService has an engine group, and an EngineBindings "main" is attached.
 * send sends one MethodCall whose arguments are a map, and call waits for its first reply. Replies
 * arrive as maps, as JSON strings or as lists, and the helpers below unpack them before they are
 * compared with the server's known data. Practice features need beginUpdateSubjects first, through
 * loadTheBank. The skill and address tests follow the screens the calls open.
 */
package com.module.basemvvm.flutter

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.component.route.FlutterRouteMap
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.calrafen.module_main.JobTest
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.JobTestKit.waitFor
import com.module.basemvvm.R
import com.module.basemvvm.ui.ExFlutterActivity
import com.module.basemvvm.ui.MapPointPickActivity
import com.module.basemvvm.ui.SkillDetailWebViewActivity
import com.module.basemvvm.widget.ExWebView
import com.module.basemvvm.widget.titleBar.NormalTitleBar
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The learner's question-bank page and the moving page's address pick (Flutter) calling the app over the method channel, as their Dart side does. */
class QuestionBankChannelTest : JobTest() {
    /**
     * Set before each test; send uses its engine unless another is passed.
     */
    private lateinit var binding: EngineBindings

    @Before
    fun signInAndOpenTheChannel() {
        JobTestKit.start()
        JobTestKit.signIn()
        // The binding is only built once FlutterService reports an engine group.
        waitFor { ServiceManager.instant.FlutterService?.getFlutterEngineGroup() != null }
        // The Flutter page's engine and channel, as ExFlutterActivity binds them.
        binding = EngineBindings("main", 1).apply { attach(null, null) }
    }

    /** Calls the method as the page does (by default the page of the binding above); the app's answers go to the list. */
    private fun send(method: String, vararg args: Pair<String, Any?>, answers: MutableList<Any?> = mutableListOf(),
                     engine: FlutterEngine = binding.engine!!) {
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode) }
            override fun notImplemented() { answers.add("notImplemented") }
        }
        // The pairs become a HashMap as the call's arguments; a call with no pairs still sends an
        // empty map.
        engine.dartExecutor.callFromDart("com.flutter.guide.MethodChannel", MethodCall(method, hashMapOf(*args)), result)
    }

    /** Calls the method and waits for the app's answer. */
    private fun call(method: String, vararg args: Pair<String, Any?>): Any? {
        // A fresh list for each call makes answers[0] this call's reply; waitFor fails after 30
        // seconds if none arrives.
        val answers = mutableListOf<Any?>()
        send(method, *args, answers = answers)
        waitFor { answers.isNotEmpty() }
        return answers[0]
    }

    private fun map(answer: Any?) = answer as Map<*, *>
    /**
     * Map replies have the shape {"data": [{"id": ..., ...}, ...]}; ids takes each row's id in
     * order.
     */
    private fun rows(answer: Any?) = map(answer)["data"] as List<*>
    private fun ids(answer: Any?) = rows(answer).map { (it as Map<*, *>)["id"] }
    /** The question ids of the wrong-answer or favourite list, by chapter. */
    private fun recordIds(answer: Any?) = ((map(answer)["data"] as Map<*, *>)["examExerciseIdList"] as List<*>)
        .flatMap { (it as Map<*, *>)["examExerciseIdList"] as List<*> }

    /** Downloads the question bank into the app's database, as the page does before practice. */
    private fun loadTheBank() = assertEquals(1, call("beginUpdateSubjects"))

    @Test
    fun chaptersListTheirQuestions() {
        // Subject 1 lists two chapters, holding 2 and 1 questions; chapter 1 holds questions 101
        // and 102.
        val chapters = rows(call("requestListChapter", "subject" to 1, "areaCode" to 310100))
        assertEquals(listOf("道路交通安全法律、法规和规章" to 2, "道路交通信号" to 1),
            chapters.map { (it as Map<*, *>)["name"] to it["examExerciseTotal"] })
        assertEquals(listOf(101, 102), ids(call("requestExerciseListByExamChapterId", "subject" to 1, "areaCode" to 310100, "examChapterId" to 1)))
    }

    @Test
    fun specialExamsListTheirQuestions() {
        val specials = rows(call("requestListSpecialExam", "subject" to 1))
        assertEquals(listOf("数字题", "信号灯题"), specials.map { (it as Map<*, *>)["name"] })
        assertEquals(listOf(103), ids(call("requestExerciseListByExamSpecialId", "subject" to 1, "examSpecialId" to 1)))
    }

    @Test
    fun iconCategoriesListTheirQuestions() {
        // Icon-category replies are JSON strings and are parsed here; the first category's id
        // selects its subcategories, and the first subcategory's id selects questions 101 and 102.
        val first = JSONObject(call("requestListFirstIconInfo", "subject" to 1) as String).getJSONArray("data").getJSONObject(0)
        assertEquals("精选500题" to 3, first.getString("name") to first.getInt("total"))
        val second = JSONObject(call("requestListSecondIconInfo", "id" to first.getString("id")) as String).getJSONArray("data").getJSONObject(0)
        assertEquals("必考题" to 2, second.getString("name") to second.getInt("total"))
        assertEquals(listOf(101, 102), ids(call("requestSubjectIdsByCategoryId", "subject" to 1, "categoryId" to second.getString("id"))))
    }

    @Test
    fun examAreasAreListed() {
        val areas = JSONObject(call("requestListExamExerciseArea") as String).getJSONArray("data")
        assertEquals("上海市", areas.getJSONObject(0).getString("areaName"))
    }

    @Test
    fun aMockExamPaperHoldsTheSubjectsQuestions() {
        // The paper is built from the downloaded bank, so the bank is loaded first; subject 4's
        // paper must hold exactly 401 and 402, in any order.
        loadTheBank()
        val paper = map(call("requestExamQuestions", "areaCode" to 310100, "subject" to 4))
        assertEquals(setOf(401, 402), (paper["records"] as List<*>).map { (it as Map<*, *>)["id"] }.toSet())
    }

    @Test
    fun syncedAnswersComeBackUntilCleaned() {
        loadTheBank()
        // After one right answer to 401 is recorded and submitted, the sync for subject 4 must
        // report 1 right, 0 wrong and a total of 2; clearing on the server brings the right count
        // back to 0.
        call("addSubjectRecord", "subjectId" to 401, "isTrue" to 1, "optStr" to "B")
        assertEquals(0, map(call("submitExamExercise"))["code"])
        val detail = map(map(call("syncServiceToLocal", "subject" to 4))["data"])
        assertEquals(listOf(1, 0, 2), listOf(detail["correctNum"], detail["errorNum"], detail["total"]))
        assertEquals(0, map(call("clearSubjectRecordFromService", "subject" to 4))["code"])
        assertEquals(0, map(map(call("syncServiceToLocal", "subject" to 4))["data"])["correctNum"])
    }

    @Test
    fun aWrongAnswerIsListedUntilCleaned() {
        loadTheBank()
        // A wrong answer to 102 is submitted, then the wrong-answer list must hold 102 and echo
        // the userExamConfig of 3 just set; after the badge is cleared and type 1 records are
        // cleaned, the list is empty.
        call("addSubjectRecord", "subjectId" to 102, "isTrue" to 0, "optStr" to "A")
        call("submitExamExercise")
        assertEquals(0, map(call("requestUpdateUserExerciseConfig", "userExamConfig" to 3))["code"])
        val wrong = call("requestErrSubjectsList", "subject" to 1)
        assertEquals(listOf(102), recordIds(wrong))
        assertEquals(3, (map(wrong)["data"] as Map<*, *>)["userExamConfig"])
        assertEquals(0, map(call("clearErrBadge", "subject" to 1))["code"])
        assertEquals(0, map(call("requestCleanExamExerciseRecord", "type" to 1, "subject" to 1, "areaCode" to 310100))["code"])
        assertEquals(emptyList<Any>(), recordIds(call("requestErrSubjectsList", "subject" to 1)))
    }

    @Test
    fun aFavouriteIsListedUntilTakenBack() {
        // Status 1 adds 103 to subject 1's favourites and status 0 removes it again.
        assertEquals(0, map(call("favoriteExamExercise", "examExerciseId" to 103, "status" to 1))["code"])
        assertEquals(listOf(103), recordIds(call("listExamExerciseFavoriteRecord", "subject" to 1)))
        call("favoriteExamExercise", "examExerciseId" to 103, "status" to 0)
        assertEquals(emptyList<Any>(), recordIds(call("listExamExerciseFavoriteRecord", "subject" to 1)))
    }

    /** The rich text the skill screen's web view shows. */
    private fun textOf(detail: SkillDetailWebViewActivity): String? {
        // The ExWebView is the first child of layoutGroup; the data of the last
        // loadDataWithBaseURL on its WebView is the text, and it stays null until something is
        // loaded.
        val web = detail.findViewById<FrameLayout>(R.id.layoutGroup).getChildAt(0) as ExWebView
        return shadowOf(web.view as WebView).lastLoadDataWithBaseURL?.data
    }

    @Test
    fun skillsOpenWithTheirText() {
        val skill = JSONObject(call("requestListExamDriverSkill", "subject" to 4) as String).getJSONArray("data").getJSONObject(0)
        assertEquals("灯光使用速记", skill.getString("title"))
        // send is used because the reply is not awaited; the screen it opens is taken as the next
        // started SkillDetailWebViewActivity.
        send("jumpToListExamDriverSkillDetailById", "id" to skill.getString("id"))
        val detail = JobTestKit.next<SkillDetailWebViewActivity>()
        waitFor { textOf(detail)?.contains("夜间会车150米外改近光") == true }
        // The title bar shows the skill's title, and its back arrow closes the screen.
        val bar = detail.findViewById<NormalTitleBar>(R.id.titleBar)
        assertEquals("灯光使用速记", bar.midView!!.textView!!.text.toString())
        JobTestKit.tap(bar.leftView!!.view!!)
        // The back arrow must finish the screen at once, without waiting on the looper.
        assertTrue(detail.isFinishing)
        val answerSkill = JSONObject(call("requestListExamAnswerSkill", "subject" to 1) as String).getJSONArray("data").getJSONObject(0)
        send("jumpToGetExamAnswerSkillDetailById", "id" to answerSkill.getString("id"))
        val answerDetail = JobTestKit.next<SkillDetailWebViewActivity>()
        waitFor { textOf(answerDetail)?.contains("实习期12个月") == true }
    }

    @Test
    fun theAddressPickListsTheHomesNearTheUserAndAnswersThePageWithThePickedOne() {
        // The phone lets the app locate it and stands at Shanghai's centre point (also for the app's singletons,
        // which keep the application of an earlier test).
        for (app in setOfNotNull(RuntimeEnvironment.getApplication(), ServiceManager.instant.appContext?.applicationContext as? Application)) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val manager = app.getSystemService(LocationManager::class.java)
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737 })
        }
        // The moving page (搬家找我) asks for an address; the pick screen lists the homes within 150 m of the user.
        ServiceManager.instant.FlutterService!!.startActivity(IFlutterService.FlutterRoute(FlutterRouteMap.FLUTTER_PAGE_MOVE.path))
        val page = JobTestKit.next<ExFlutterActivity>()
        val answers = mutableListOf<Any?>()
        // The move page's engine is the one cached under "1", not the binding's, so the pick
        // request goes through that engine.
        send("pushToChooseAddress", answers = answers, engine = FlutterEngineCache.getInstance().get("1")!!)
        // The pick screen is started for a result and is opened here from the intent it was
        // started with.
        val started = shadowOf(page).nextStartedActivityForResult
        val pick = JobTestKit.open(MapPointPickActivity::class.java, started.intent)
        val list = pick.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows load after the location is read, so the test waits until exactly two rows exist.
        waitFor { list.childCount == 2 }
        fun name(row: Int) = list.getChildAt(row).findViewById<TextView>(R.id.tv_name).text.toString()
        assertEquals(listOf("武胜路住宅楼", "大沽路小区"), listOf(name(0), name(1)))
        // top is a view's y position on screen; the list must start at or below the map's bottom
        // edge.
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        val map = pick.findViewById<View>(R.id.map_view)
        assertTrue("the homes are listed below the map, not over it", top(list) >= top(map) + map.height)
        // Tapping the second row picks it; the pick's result is handed back to the page by hand,
        // and only then does the page's reply arrive with the address and its coordinates.
        JobTestKit.tap(list.getChildAt(1))
        shadowOf(page).receiveResult(started.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        assertEquals(listOf(mapOf("address" to "上海市黄浦区大沽路 100 弄", "latitude" to 31.2298, "longitude" to 121.4731)), answers)
    }

    @Test
    fun aCallWithoutItsIdGetsTheServersError() {
        // Without examChapterId, the server's error comes back as an ordinary reply map carrying
        // code 1121 and its message, not through the channel's error callback.
        val answer = map(call("requestExerciseListByExamChapterId", "subject" to 1, "areaCode" to 310100))
        assertEquals(1121 to "缺少章节、专项或分类id", answer["code"] to answer["message"])
    }
}
