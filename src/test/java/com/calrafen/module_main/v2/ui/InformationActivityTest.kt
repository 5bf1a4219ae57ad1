package com.calrafen.module_main.v2.ui

import android.Manifest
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
import com.seldenia.base.api.url.URLConstant
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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
        Jobs.idle()
        assertTrue("the divider under the tabs shows", line.isShown && line.height > 0)
    }

    @Test
    fun carWikiTabListsEntriesByCategoryAndOpensTheArticle() {
        val news = Jobs.menu<InformationActivity>(ClickMenu.资讯)
        JobTestKit.tap(news.findViewById<TabViewPager>(R.id.mTabViewPager).topBar!!.getTabAt(2)!!.view)
        // The first category is picked when the index arrives.
        Jobs.shows(news, "机油更换周期")
        assertFalse(Jobs.texts(news).contains("雨天驾驶"))
        JobTestKit.tap(Jobs.view(news, "驾驶技巧"))
        Jobs.idle()
        assertFalse(Jobs.texts(news).contains("机油更换周期"))
        JobTestKit.tap(Jobs.row(Jobs.view(news, "雨天驾驶")))
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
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
        web.webChromeClient.onShowFileChooser(web, ValueCallback<Array<Uri>> {}, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent(): Intent? = null
        })
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(page).nextStartedActivityForResult.intent.action)
    }
}
