/*
 * Runs v3's jobs end to end under Robolectric against one shared test server. Each test signs in
 * with V3Kit and opens a screen by route, menu action, direct open or Robolectric.buildActivity.
 * It taps through the screen and checks the result both on screen and in the server's store rows
 * or request log. Screens the app starts are picked up with next or nextIntent, and every wait
 * goes through V3Kit.waitFor. Several tests recreate an activity to check that its fragments and
 * their data come back. The server is created once in @BeforeClass, and no @Before hook runs
 * between tests, so rows from earlier tests stay in the store.
 */
package com.calrafen.module_main.v3

import com.calrafen.module_main.JobTestKit
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Color
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.google.gson.JsonObject
import com.calrafen.module_main.R
import com.calrafen.module_main.dialog.CustomDialogFeed
import com.calrafen.module_main.ui.ComplaintFeedbackActivity
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.viewmodel.ComplaintFeedbackViewModel
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.calrafen.module_main.v3.car_beauty.ui.CarBeautyOrderDetailActivity
import com.calrafen.module_main.v3.car_beauty.ui.CarBeautyShopListActivity
import com.calrafen.module_main.v3.order.ui.OrderCancelActivityV3
import com.calrafen.module_main.v3.order.ui.OrderEvaluateActivity
import com.calrafen.module_main.v3.order.ui.OrderListActivityV3
import com.calrafen.module_main.v3.order.ui.OrderListFragmentV3
import com.calrafen.module_main.v3.pay.PayResultActivity
import com.calrafen.module_main.v3.move.ui.MoveCompanyDetailActivity
import com.calrafen.module_main.v3.video.MyVideoFragment
import com.calrafen.module_main.v5.chat.ui.ChatActivity
import com.calrafen.module_main.v5.chat.ui.ChatFragment
import com.calrafen.module_main.v5.video.ui.MyVideoActivity
import com.calrafen.module_main.v3.V3Kit.next
import com.calrafen.module_main.v3.V3Kit.texts
import com.calrafen.module_main.v3.V3Kit.views
import com.calrafen.module_main.v3.V3Kit.waitFor
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.ui.WebViewActivityV2
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QuerySkuBySpuIdResult
import com.seldenia.base.manager.Infos
import com.seldenia.base.widget.StarBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.Table

/** v3's jobs from the screen that opens each to its result, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class V3JobsTest {
    companion object {
        /** The app reads its base URLs once, when it starts: the stand-in server's settings come first. */
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }


    @Test
    fun aCarWashPackageBoughtFromTheShopListOpensTheOrderPageForItsFirstSeatType() {
        V3Kit.signIn()
        ServiceManager.instant.AppRouteService!!.onDispatch("/index/car_beauty/list", null)
        val list = next<CarBeautyShopListActivity>()
        // The list is ready once the shop and both of its packages show.
        waitFor { texts(list).containsAll(listOf("黄浦洁美洗车", "标准洗车", "精致打蜡")) }
        // a package's sheet, closed by a tap on the shade, leaves the screen for the next 购买
        JobTestKit.tap(views(list, R.id.tvBuy)[1])
        // The text 128.0 is waited for as the sign that the second package's sheet is up.
        waitFor { texts(list).contains("128.0") }
        // The shade is taken as the content frame's last child, the view most recently added on
        // top of the screen.
        JobTestKit.tap(list.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) })
        // With no tvStartPay left, the sheet is gone, so the next tap on 购买 cannot reach a
        // leftover sheet.
        waitFor { views(list, R.id.tvStartPay).isEmpty() }
        JobTestKit.tap(views(list, R.id.tvBuy).first())
        // The sheet picks the first seat type by default, so the price 30.0 and the order below
        // both belong to 五座.
        waitFor { texts(list).contains("30.0") && texts(list).containsAll(listOf("五座", "七座")) }
        JobTestKit.tap(views(list, R.id.tvStartPay).single())
        val page = V3Kit.nextIntent()
        assertEquals(WebViewActivityV2::class.java.name, page.component!!.className)
        // The order page is a web page; its URL must end with the sku list for skuId 111 and
        // quantity 1, the first seat type's sku, not one kept from the second package's sheet.
        assertTrue(page.getStringExtra("url")!!.endsWith("createOrder?sku=[{\"skuId\":111,\"num\":1}]"))
    }

    @Test
    fun aNewSeatTypeListAfterALaterOneWasPickedHighlightsTheFirstAsItsPriceDoes() {
        V3Kit.signIn()
        // The buy manager is a shared instance, and its LiveData keeps the last answer between
        // sheets.
        val answer = CarBeautyBuyManager.instance.querySkuBySpuIdResult
        // an earlier sheet's list without seat types, so the chips below are the server's answer
        answer.value = BaseResponse(0, null, QuerySkuBySpuIdResult())
        ServiceManager.instant.AppRouteService!!.onDispatch("/index/car_beauty/list", null)
        val list = next<CarBeautyShopListActivity>()
        waitFor { texts(list).contains("标准洗车") }
        JobTestKit.tap(views(list, R.id.tvBuy).first())
        waitFor { texts(list).containsAll(listOf("30.0", "五座", "七座")) }
        // Picking the later chip 七座 moves the price to 40.0.
        V3Kit.clickText(list, "七座")
        waitFor { texts(list).contains("40.0") }
        // the seat types answered again, the other way round
        answer.value = BaseResponse(0, null, QuerySkuBySpuIdResult().apply { addAll(answer.value!!.data!!.reversed()) })
        val first = list.findViewById<ViewGroup>(R.id.mFlexBoxLayout).getChildAt(0) as TextView
        assertEquals("七座", first.text.toString())
        assertEquals(Color.WHITE, first.currentTextColor)
        assertTrue(texts(list).contains("40.0"))
    }

    @Test
    fun aComplaintWithoutItsTypeIsRefusedAndTheEarlierOnesStayListed() {
        V3Kit.signIn()
        // a new car owner, who has sent no complaint yet
        val member = V3Kit.server.store.table("members").insert(JsonObject().apply { addProperty("nickname", "新车主"); addProperty("type", 1) })
        ServiceManager.instant.AccountService!!.setUserToken(V3Kit.server.auth.issueToken(Table.text(member, "id")))
        // The menu action is taken only once the app's config data holds key 1013.
        waitFor { Infos.getConfigAllData()["1013"] != null }
        ClickMenu.投诉反馈.onClick.onClick(null)
        val screen = next<ComplaintFeedbackActivity>()
        // the empty list shows its word
        waitFor { texts(screen).contains("暂无反馈投诉信息") }
        JobTestKit.idle()
        val word = views(screen, R.id.tvNoneData).single()
        // After idling, the empty-list word must be shown and laid out with a real size, not
        // merely found among the screen's texts.
        assertTrue(word.isShown && word.width > 0 && word.height > 0)
        // Opens the form popup, picks the first question type only when typed is true, types the
        // description, submits, and returns the popup so the caller can check whether it stayed
        // open.
        fun send(typed: Boolean, text: String): CustomDialogFeed {
            JobTestKit.tap(screen.findViewById(R.id.tvComplaint))
            val form = screen.mPopNew!!
            if (typed) JobTestKit.tap(form.findViewById<ViewGroup>(R.id.llQuestion).getChildAt(0))
            form.findViewById<EditText>(R.id.etDescription).setText(text)
            // the form takes its own width, not its content's
            JobTestKit.idle()
            assertTrue(form.findViewById<EditText>(R.id.etDescription).width > screen.window.decorView.width / 2)
            JobTestKit.tap(form.findViewById(R.id.tvCommitQuestion))
            return form
        }
        send(true, "洗车多收了二十元")
        waitFor { ShadowToast.getTextOfLatestToast() == "提交成功" }
        // page 1 reloads and the list shows the new complaint
        waitFor { texts(screen).any { it.contains("洗车多收了二十元") } }
        // no type picked: the stand-in answers its message, the app says 提交失败 and keeps the form open
        val form = send(false, "门店不接电话")
        waitFor { ShadowToast.getTextOfLatestToast() == "提交失败" }
        // The server's refusal message is kept in the view model's insertResult, while the toast
        // shows only 提交失败.
        assertEquals("请选择问题类型", ViewModelProvider(screen)[ComplaintFeedbackViewModel::class.java].insertResult.value!!.message)
        assertTrue(form.isShowing)
        // opened again, the list shows the earlier complaint
        ClickMenu.投诉反馈.onClick.onClick(null)
        val again = next<ComplaintFeedbackActivity>()
        waitFor { texts(again).any { it.contains("洗车多收了二十元") } }
        // The refused complaint never reached the store, so the reopened list lacks it.
        assertTrue(texts(again).none { it.contains("门店不接电话") })
    }

    @Test
    fun aNewComplaintIsNotSentAgainstTheCompanyPickedForTheLastOne() {
        V3Kit.signIn()
        waitFor { Infos.getConfigAllData()["1013"] != null }
        ClickMenu.投诉反馈.onClick.onClick(null)
        val screen = next<ComplaintFeedbackActivity>()
        val complaints = V3Kit.server.store.table("complaints")
        // A null company skips the search pick, so the form sends whatever company it still holds;
        // the test expects none.
        fun send(company: String?, text: String) {
            JobTestKit.tap(screen.findViewById(R.id.tvComplaint))
            val form = screen.mPopNew!!
            if (company != null) {
                JobTestKit.tap(form.findViewById(R.id.rlSearch))
                // The company search is started for a result; the test takes that pending start
                // and feeds it RESULT_OK with a companyName extra.
                val pick = shadowOf(screen).nextStartedActivityForResult
                shadowOf(screen).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().putExtra("companyName", company))
            }
            JobTestKit.tap(form.findViewById<ViewGroup>(R.id.llQuestion).getChildAt(0))
            form.findViewById<EditText>(R.id.etDescription).setText(text)
            JobTestKit.tap(form.findViewById(R.id.tvCommitQuestion))
            // Waits for the popup to close and for the row, matched by its description, to be
            // stored before the next send reuses the screen.
            waitFor { !form.isShowing && complaints.all().any { Table.text(it, "problemDescription") == text } }
        }
        send("徐汇安驰汽修", "保养少换了机滤")
        // the second complaint, no company picked, goes against none
        send(null, "客服电话打不通")
        assertEquals("徐汇安驰汽修", Table.text(complaints.first { Table.text(it, "problemDescription") == "保养少换了机滤" }, "respondent"))
        // An empty respondent shows the second complaint went against no company, even though the
        // first one's pick was made on the same screen.
        assertEquals("", Table.text(complaints.first { Table.text(it, "problemDescription") == "客服电话打不通" }, "respondent"))
    }

    @Test
    fun anUnpaidOrderIsListedOpenedAndCancelled() {
        V3Kit.signIn()
        // Only the first order's id is kept; the order for product 905 serves as the list's second
        // row.
        val id = V3Kit.order(111)
        V3Kit.order(905)
        V3Kit.mineOrders("待付款")
        val list = next<OrderListActivityV3>()
        waitFor { texts(list).containsAll(listOf("黄浦洁美洗车", "未付款")) && views(list, R.id.itemView).size == 2 }
        // the unpaid car-wash and 挪车码 rows show only 取消订单 and 去支付 (of 发票 报告 券码 取消 查看评价 评价 支付)
        val buttons = listOf(R.id.tvShowViewInvoice, R.id.tvViewReport, R.id.tvShowCardCode, R.id.tvCloseOrder,
            R.id.tvViewComments, R.id.tvPostComments, R.id.tvStartPay)
        // Each count is per button id across both rows, in the order of buttons: 2 means both rows
        // show that button and 0 means neither does.
        assertEquals(listOf(0, 0, 0, 2, 0, 0, 2), buttons.map { views(list, it).size })
        V3Kit.clickText(list, "黄浦洁美洗车")
        val detail = next<CarBeautyOrderDetailActivity>()
        waitFor { texts(detail).contains(V3Kit.orderRow(id).get("orderNo").asString) }
        JobTestKit.tap(views(detail, R.id.tvCloseOrder).single())
        V3Kit.clickText(detail, "确定")
        waitFor { V3Kit.status(id) == 19 }
        waitFor { V3Kit.toast() == "取消订单成功" }
        // The list checked here is the one opened before the detail; it must drop the cancelled
        // order without being reopened.
        waitFor { !texts(list).contains("黄浦洁美洗车") }
    }

    @Test
    fun theToPayTabKeepsItsFilterWhenTheScreenIsRecreated() {
        V3Kit.signIn()
        V3Kit.order(111)
        // The first order stays unpaid and the second is set to status 6, so a filtered tab and an
        // unfiltered one would hold different counts.
        V3Kit.setStatus(V3Kit.order(111), 6, "已付款")
        // The screen is built directly with the extra index 1, the tab the test name calls to-pay.
        val list = Robolectric.buildActivity(OrderListActivityV3::class.java, Intent().putExtra("index", 1)).setup()
        // the rows of each loaded tab: the one shown and, once re-created, the one Android re-created with the screen
        fun rows() = list.get().supportFragmentManager.fragments.filterIsInstance<OrderListFragmentV3>()
            .mapNotNull { it.mRootView?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount }.filter { it > 0 }
        waitFor { rows().size == 1 }
        val unpaid = rows().single()
        list.recreate()
        waitFor { rows().size == 2 }
        // Both entries must equal the unpaid count, for example 1 and 1; a re-created tab that
        // lost its filter would list both orders and give 1 and 2.
        assertEquals(listOf(unpaid, unpaid), rows())
    }

    @Test
    fun myVideosComeBackWhenTheScreenIsRecreated() {
        V3Kit.signIn()
        val videos = Robolectric.buildActivity(MyVideoActivity::class.java).setup()
        waitFor { videos.get().supportFragmentManager.fragments.isNotEmpty() }
        videos.recreate()
        // The check runs right after recreate, with no wait, so the fragment must be back as soon
        // as the new activity is set up.
        assertTrue(videos.get().supportFragmentManager.fragments.any { it is MyVideoFragment })
    }

    @Test
    fun aPaidOrderIsCancelledByApplyingForItsRefundWithAReason() {
        val mine = V3Kit.signIn()
        val id = V3Kit.order(111)
        V3Kit.setStatus(id, 6, "已付款")
        // The detail is opened directly for the signed-in member and this order, skipping the
        // list.
        CarBeautyOrderDetailActivity.open(mine, id)
        val detail = next<CarBeautyOrderDetailActivity>()
        waitFor { views(detail, R.id.tvCloseOrder).isNotEmpty() }
        JobTestKit.tap(views(detail, R.id.tvCloseOrder).single())
        val cancel = next<OrderCancelActivityV3>()
        JobTestKit.tap(views(cancel, R.id.tvSubmit).single())
        // Submitting without a reason is refused with this toast and leaves the screen open.
        assertEquals("请选择退款原因", V3Kit.toast())
        JobTestKit.tap(views(cancel, R.id.tvReason).single())
        V3Kit.clickText(cancel, "计划有变，没时间消费")
        // The reason is picked from the list that tvReason opens and confirmed with tvConfirm
        // before the second submit.
        JobTestKit.tap(views(cancel, R.id.tvConfirm).single())
        JobTestKit.tap(views(cancel, R.id.tvSubmit).single())
        waitFor { cancel.isFinishing }
        // The status and the stored cancelReason are read from the store row, not from the screen.
        assertEquals(21, V3Kit.status(id))
        assertEquals("计划有变，没时间消费", V3Kit.orderRow(id).get("cancelReason").asString)
    }

    @Test
    fun aDoneOrderIsRatedFromTheToBeRatedTab() {
        V3Kit.signIn()
        val id = V3Kit.order(111)
        V3Kit.setStatus(id, 11, "已完成")
        // The order list is opened only once the config data holds key 10107.
        waitFor { Infos.getConfigAllData()["10107"] != null }
        V3Kit.mineOrders("待评价")
        val list = next<OrderListActivityV3>()
        waitFor { views(list, R.id.tvPostComments).isNotEmpty() }
        JobTestKit.tap(views(list, R.id.tvPostComments).single())
        val rate = next<OrderEvaluateActivity>()
        waitFor { views(rate, R.id.mStarBar).size == 3 }
        // All three star bars must be laid out before each is set to 4.
        views(rate, R.id.mStarBar).forEach { (it as StarBar).setStarMark(4f) }
        JobTestKit.tap(views(rate, R.id.tvSubmit).single())
        waitFor { V3Kit.orderRow(id).get("isAppraise").asInt == 1 }
        waitFor { rate.isFinishing }
        // The rating screen finishes with result code 1 after a successful submit.
        assertEquals(1, shadowOf(rate).resultCode)
    }

    @Test
    fun aDoubleTapOnSubmitSendsTheRatingOnce() {
        V3Kit.signIn()
        val id = V3Kit.order(111)
        V3Kit.setStatus(id, 11, "已完成")
        waitFor { Infos.getConfigAllData()["10107"] != null }
        V3Kit.mineOrders("待评价")
        val list = next<OrderListActivityV3>()
        waitFor { views(list, R.id.tvPostComments).isNotEmpty() }
        JobTestKit.tap(views(list, R.id.tvPostComments).single())
        val rate = next<OrderEvaluateActivity>()
        waitFor { views(rate, R.id.mStarBar).size == 3 }
        views(rate, R.id.mStarBar).forEach { (it as StarBar).setStarMark(4f) }
        // Only log lines after this mark are counted, so requests made earlier on the shared
        // server are ignored.
        val mark = V3Kit.server.log().size
        JobTestKit.tap(views(rate, R.id.tvSubmit).single())
        // The second tap follows at once, with no wait or idle in between.
        JobTestKit.tap(views(rate, R.id.tvSubmit).single())
        waitFor { rate.isFinishing }
        // Exactly one submitOrderAppraise line after the mark; a count of 2 would mean the double
        // tap sent the rating twice.
        assertEquals(1, V3Kit.server.log().drop(mark).count { it.contains("submitOrderAppraise ->") })
    }

    @Test
    fun payingAnOrderGoesToAlipayAndComesBackUnpaid() {
        val mine = V3Kit.signIn()
        val id = V3Kit.order(111)
        // Paying starts only once the config data holds key 10157.
        waitFor { Infos.getConfigAllData()["10157"] != null }
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        // An installed package whose activity handles VIEW intents with the alipays scheme gives
        // the payment link somewhere to resolve.
        pm.installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        val alipay = ComponentName("com.eg.android.AlipayGphone", "Pay")
        pm.addActivityIfNotPresent(alipay)
        pm.addIntentFilterForActivity(alipay, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("alipays")
        })
        // the action buttons show only as an order's state allows: an order the server does not hold shows none
        CarBeautyOrderDetailActivity.open(mine, "0")
        val missing = next<CarBeautyOrderDetailActivity>()
        waitFor { texts(missing).contains("订单数据无效") }
        // None of the four action buttons may show for an order the store lacks.
        assertEquals(0, listOf(R.id.tvCloseOrder, R.id.tvViewComments, R.id.tvPostComments, R.id.tvStartPay).sumOf { views(missing, it).size })
        CarBeautyOrderDetailActivity.open(mine, id)
        val detail = next<CarBeautyOrderDetailActivity>()
        waitFor { views(detail, R.id.tvStartPay).isNotEmpty() }
        JobTestKit.tap(views(detail, R.id.tvStartPay).single())
        val payIntent = V3Kit.nextIntent()
        // The payment screen is built from the intent the detail started, because Robolectric only
        // records started activities and does not launch them.
        val pay = Robolectric.buildActivity(PayResultActivity::class.java, payIntent).setup()
        waitFor { texts(pay.get()).contains("支付宝支付") }
        V3Kit.clickText(pay.get(), "支付宝支付")
        JobTestKit.tap(views(pay.get(), R.id.tvConfirm).single())
        assertEquals("alipays", V3Kit.nextIntent().data!!.scheme)
        // The store row records payChannel "1" as soon as 支付宝支付 is confirmed, before any payment
        // result.
        assertEquals("1", V3Kit.orderRow(id).get("payChannel").asString)
        // Pausing and resuming acts as leaving for the payment app and coming back without paying;
        // the screen then finishes, the status stays 0 and the toast starts with 支付取消.
        pay.pause().resume()
        waitFor { pay.get().isFinishing }
        assertEquals(0, V3Kit.status(id))
        assertTrue(V3Kit.toast()!!.startsWith("支付取消"))
    }

    @Test
    fun aMovingCompanysChargesAreNumberedFromOne() {
        V3Kit.signIn()
        // The detail is built directly with companyId 1, with no list in front of it.
        val detail = Robolectric.buildActivity(MoveCompanyDetailActivity::class.java, Intent().putExtra("companyId", 1)).setup().get()
        // Numbering starts at one: the first charge reads 1.起步价 and the second 2.楼层费.
        waitFor { texts(detail).contains("1.起步价") }
        assertTrue(texts(detail).contains("2.楼层费"))
    }

    @Test
    fun theChatComesBackWhenTheScreenIsRecreated() {
        V3Kit.signIn()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, Intent().putExtra("groupId", "1")).setup()
        // As with the videos, the fragment is checked right after recreate, with no wait.
        chat.recreate()
        assertTrue(chat.get().supportFragmentManager.fragments.any { it is ChatFragment })
    }
}
