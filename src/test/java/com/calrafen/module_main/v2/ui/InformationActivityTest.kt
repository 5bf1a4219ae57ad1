/*
 * Opens the news screen and article web pages under Robolectric and checks several things: the
 * listed articles, the tab divider, the car wiki tab's category filter, and how a page's file
 * input hands off to the camera. Most tests reach the screen through Jobs.menu with a ClickMenu
 * entry. The recreation tests build the activity with Robolectric's controller instead, so they
 * can call recreate(). The camera tests grant permissions on both the Robolectric application and
 * the one Utils.getApp returns, then drive the page's WebChromeClient by hand with
 * FileChooserParams built in place.
 */
package com.calrafen.module_main.v2.ui

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.calrafen.module_main.JobTestKit
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.LaterLaunchApplication
import com.calrafen.module_main.v2.Jobs
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.ui.WebViewActivity
import com.module.basemvvm.widget.TabViewPager
import com.seldenia.base.base.AbstractWebViewActivity
import com.seldenia.base.api.url.URLConstant
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wendu.dsbridge.DWebView

/** News: the article tabs list the backend's articles; the car wiki tab lists its entries by category. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaterLaunchApplication::class, qualifiers = "w411dp-h891dp")
class InformationActivityTest {
    companion object {
        /** The stand-in server runs before the application starts and reads its settings. */
        @BeforeClass
        @JvmStatic
        fun server() {
            // The body only evaluates Jobs.server, so its setup runs once before any test of the
            // class.
            Jobs.server
        }
    }

    @Before
    fun start() = Jobs.start()

    @Test
    fun newsTabsListTheArticles() {
        val news = Jobs.menu<InformationActivity>(ClickMenu.资讯)
        Jobs.shows(news, "驾校培训服务规范")
    }

    @Test
    fun newsTabsAreSetOffFromTheirPagesByALine() {
        val news = Jobs.menu<InformationActivity>(ClickMenu.资讯)
        val line = news.findViewById<TabViewPager>(R.id.mTabViewPager).line!!
        // Idles before measuring, since a view reports zero height until it has been laid out.
        Jobs.idle()
        assertTrue("the divider under the tabs shows", line.isShown && line.height > 0)
    }

    @Test
    fun carWikiTabListsEntriesByCategoryAndOpensTheArticle() {
        val news = Jobs.menu<InformationActivity>(ClickMenu.资讯)
        // The third tab is tapped through its own view rather than selected in code, so the tab's
        // tap handling is exercised as well.
        JobTestKit.tap(news.findViewById<TabViewPager>(R.id.mTabViewPager).topBar!!.getTabAt(2)!!.view)
        // The first category is picked when the index arrives.
        Jobs.shows(news, "机油更换周期")
        assertFalse(Jobs.texts(news).contains("雨天驾驶"))
        // Picking another category replaces the list, so the oil-change entry from the first
        // category must go.
        JobTestKit.tap(Jobs.view(news, "驾驶技巧"))
        Jobs.idle()
        assertFalse(Jobs.texts(news).contains("机油更换周期"))
        JobTestKit.tap(Jobs.row(Jobs.view(news, "雨天驾驶")))
        // The started intent is looked for on the application's shadow, which is where this start
        // is recorded.
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The article URL carries the entry's id and a source value; for the rain-driving entry
        // these are 3 and 2.
        assertEquals("${URLConstant.articleUrl}?id=3&source=2", page.getStringExtra("web_url"))
    }

    @Test
    fun anArticlesPhotoInputOpensTheCamera() {
        WebViewActivity.startActivity("${URLConstant.articleUrl}?id=3&source=2", null)
        val page = Jobs.next<WebViewActivity>()
        // The user allows the camera, and the page's file input asks for a picture.
        for (app in setOf(RuntimeEnvironment.getApplication(), Utils.getApp())) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        }
        val web = page.findViewById<DWebView>(R.id.wv_web_view)
        // onShowFileChooser is called directly with a no-op callback, in place of a page's file
        // input. The params ask for a single image and allow capture.
        web.webChromeClient.onShowFileChooser(web, ValueCallback<Array<Uri>> {}, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent(): Intent? = null
        })
        // With capture allowed and the camera granted, the page is expected to start the
        // image-capture intent for a result.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun newsTabsComeBackWhenTheScreenIsRecreated() {
        // setup() runs create, start and resume, and recreate() replaces the activity with a new
        // instance. The second check therefore sees the tabs as rebuilt after recreation.
        val news = Robolectric.buildActivity(InformationActivity::class.java).setup()
        Jobs.shows(news.get(), "驾校培训服务规范")
        news.recreate()
        Jobs.shows(news.get(), "驾校培训服务规范")
    }

    @Test
    fun aVideoInputSurvivesACameraThatHandsNoVideoOrAnswersARecreatedPage() {
        val controller = Robolectric.buildActivity(com.seldenia.base.ui.WebViewActivity::class.java,
            Intent().putExtra("web_url", "${URLConstant.articleUrl}?id=3&source=2")).setup()
        val page = controller.get()
        // The phone has a camera app, the user allows the camera, and the page's file input asks for a video.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val camera = ComponentName("camera", "Video")
        // Registers an activity that answers ACTION_VIDEO_CAPTURE with the default category, so
        // intent resolution finds a camera app.
        pm.addActivityIfNotPresent(camera)
        pm.addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        for (app in setOf(RuntimeEnvironment.getApplication(), Utils.getApp())) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        }
        // Starts as an empty array rather than null, so the later assertNull proves the callback
        // really was called, and called with null.
        var answer: Array<Uri>? = emptyArray()
        val web = page.findViewById<DWebView>(R.id.wv_web_view)
        web.webChromeClient.onShowFileChooser(web, ValueCallback<Array<Uri>> { answer = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("video/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent(): Intent? = null
        })
        // The camera app says OK but hands back no video.
        val recording = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, recording.action)
        // RESULT_OK with a null intent is the camera reporting success with no data; the page must
        // still answer the callback, with null.
        shadowOf(page).receiveResult(recording, Activity.RESULT_OK, null)
        assertNull(answer)
        // The user turns the phone while filming: the page is made anew before the camera's video reaches it.
        controller.recreate()
        // onActivityResult is protected, so it is reached by reflection and invoked on the new
        // instance after recreate. No assertion follows, so the test passes as long as the call
        // does not throw.
        AbstractWebViewActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(controller.get(), AbstractWebViewActivity.INPUT_VIDEO_CODE, Activity.RESULT_OK, Intent().setData(Uri.parse("content://camera/video/1")))
    }
}
