/*
 * Supplies a custom title bar for the learn-drive home page, in place of the base class's left,
 * middle and right delegates. initCustomView inflates the layout, keeps the root and search views,
 * and binds clicks: search records an analytics point and opens the school search screen, and the
 * message area opens the IM message screen. The visibility helpers and updateMessageCount work
 * through the stored views, so they have no effect until initCustomView has run.
 */
package com.calrafen.module_main.v3.learn_drive.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.msg.CarOwnerIMMessageActivity
import com.calrafen.module_main.v5.search.ui.SearchMainActivity
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

class LearnDriveHomePagerTitleBarV3(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    private var tvSearch: TextView? = null
    private var view: View? = null

    override fun initCustomView(): View? {
        return View.inflate(context, R.layout.widget_home_page_learn_drive_title_bar_v3, null).also {
            this.view = it
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans the full width at its
            // content height.
            it.layoutParams = RelativeLayout.LayoutParams(-1, -2)

            this.tvSearch = it.findViewById<TextView>(R.id.tvSearch).also { view ->
                view.setOnClickListener {
                    MobclickPoint.make("XUEYUAN_ICON_02_20220726")
                    SearchMainActivity.open(
                        SearchMainActivity.Companion.SearchEnum.LearnDriveSchool
                    )
                }
            }

            it.findViewById<RelativeLayout>(R.id.layoutMessage).setOnClickListener {
                ActivityUtils.startActivity(CarOwnerIMMessageActivity::class.java)
            }
        }
    }

    fun getSearchViewVis(): Boolean {
        // Returns false while the search view has not been inflated yet.
        return this.tvSearch.let { it != null && it.visibility == View.VISIBLE }
    }

    fun setSearchViewVis(isShow: Boolean) {
        if (isShow) {
            if (this.tvSearch == null || this.tvSearch?.visibility != View.VISIBLE) {
                // If the view is still null, the safe call makes this a no-op.
                this.tvSearch?.visibility = View.VISIBLE
            }
        } else {
            if (this.tvSearch == null || this.tvSearch?.visibility != View.INVISIBLE) {
                // INVISIBLE, unlike GONE, keeps the search box's space, so the rest of the bar
                // does not shift.
                this.tvSearch?.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * None of the three side slots receives a delegate; all content comes from the custom view.
     */
    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    /**
     * Looks the badge up under the stored root each time, so nothing happens before inflation.
     */
    fun updateMessageCount(newCount: Int) {
        this.view?.findViewById<TextView>(R.id.tvMessageCount)?.let {
            when {
                // For example, 0 hides the badge, 42 shows "42" and 150 shows "99+"; a negative
                // count falls into the second branch and is shown as is.
                newCount == 0 -> it.visibility = View.GONE
                newCount < 100 -> {
                    it.text = newCount.toString()
                    it.visibility = View.VISIBLE
                }
                else -> {
                    it.text = "99+"
                    it.visibility = View.VISIBLE
                }
            }
        }
    }
}
