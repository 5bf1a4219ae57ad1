/*
 * Sets up the guide pager with one PageFragment per entry of pageLayouts, in array order. Each
 * page is told its position, its layout and the page total. The adapter then goes on vp_guide, and
 * the window is handed to the init service to be greyed.
 */
package com.calrafen.module_main.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.calrafen.module_main.R
import com.calrafen.module_main.adapter.ViewPager2Adapter
import com.calrafen.module_main.when_page.PageFragment

/**
 * Guide pages shown once, after the user agrees in ProtocolTipsActivity. Each page is a
 * PageFragment; the last one carries btn_enter, which opens the home page.
 */
class WelcomeGuideActivity : AppCompatActivity() {

    private val pageLayouts = intArrayOf(
        R.layout.layout_welcome_guide_page_1,
        R.layout.layout_welcome_guide_page_2,
        R.layout.layout_welcome_guide_page_3
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_guide)
        val adapter = ViewPager2Adapter(this)
        // With three layouts, index runs 0, 1, 2 and count is 3 on every page.
        pageLayouts.forEachIndexed { index, layoutId ->
            adapter.add(PageFragment().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                    putInt("layoutId", layoutId)
                    putInt("count", pageLayouts.size)
                }
            })
        }
        findViewById<ViewPager2>(R.id.vp_guide).adapter = adapter
        // InitService may be null, in which case the window is left as it is.
        ServiceManager.getInstant().InitService?.setWindowGray(window)
    }

}
