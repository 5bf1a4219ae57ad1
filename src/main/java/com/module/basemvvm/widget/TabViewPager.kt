/*
 * Builds a vertical tab screen from a ViewPager2 that takes all spare height, a thin divider and a
 * tab bar inflated on demand. bind picks either a top bar, laid out as bar, divider and pager, or
 * a bottom bar, laid out as pager and bar with no divider. It then hands the pager, the tab list
 * and the listener to that bar's own bind. With one tab or fewer, the bar is hidden and swiping is
 * turned off unless isOnlyOneShowTab keeps it.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.interfaces.IIconResourceService
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.module.basemvvm.R

class TabViewPager : LinearLayout {
    var viewPage: ViewPager2? = null
    var topBar: NormalTabBar? = null
    var bottomBar: BottomBar? = null

    var line: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    private fun initView() {
        orientation = VERTICAL
        viewPage = ViewPager2(context)
        // A height of 0 with weight 1 lets the pager fill whatever height the bar and divider
        // leave.
        viewPage?.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, 0).also { it.weight = 1f }
        line = View(context)
        line?.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.5f))
        line?.setBackgroundColor(Color.parseColor("#e4e4e4"))
    }


    /**
     * Call this once per instance: the pager and divider are created in initView and added here,
     * and a view that already has a parent cannot be added again.
     */
    fun bind(
        activity: FragmentActivity,
        list: MutableList<TabBean>,
        isTopBar: Boolean = false,
        textSize: Float = 14f,
        onTabSelectedListener: TabLayout.OnTabSelectedListener? = null,
        isCanScrollable: Boolean = false,
        tabViewBackgroundColor: Int? = Color.WHITE,
        isOnlyOneShowTab: Boolean = false,
    ) {
        if (isTopBar) {
            val v = View.inflate(context, R.layout.module_base_mvvm_normal_tab_bar, null)
            topBar = v.findViewById(R.id.normalTabBar)
            topBar?.initView(isCanScrollable)
            // A null color leaves the background of the inflated bar unchanged.
            if (tabViewBackgroundColor != null) {
                topBar?.setBackgroundColor(tabViewBackgroundColor)
            }
            addView(v)
            addView(line)
            addView(viewPage)
            topBar?.bind(activity, viewPage, list, textSize, onTabSelectedListener)
            // Example: a list of one tab with isOnlyOneShowTab false hides the bar and divider and
            // locks swiping; with isOnlyOneShowTab true, the bar stays visible.
            if (list.size <= 1 && !isOnlyOneShowTab) {
                v?.visibility = GONE
                line?.visibility = GONE
                viewPage?.isUserInputEnabled = false
            } else {
                v?.visibility = VISIBLE
                line?.visibility = VISIBLE
            }
        } else {
            val v = View.inflate(context, R.layout.module_base_mvvm_bottom_tab_bar, null)
            bottomBar = v.findViewById(R.id.bottomBar)
            addView(viewPage)
            addView(v)
            bottomBar?.bind(activity, viewPage, list, onTabSelectedListener)
            // The bottom layout has no divider, so only the inflated bar is hidden here.
            if (list.size <= 1 && !isOnlyOneShowTab) {
                v?.visibility = GONE
                viewPage?.isUserInputEnabled = false
            } else {
                v?.visibility = VISIBLE
            }
        }
    }


    /**
     * One page of the pager: its fragment, its tab title and optional icons given either as
     * resource ids or as icon enums, plus a mutable checked flag.
     */
    class TabBean(
        val fragment: Fragment,
        val title: String,
        val selectIcon: Int? = null,// 图标可以不传
        val unSelectIcon: Int? = null,// 图标可以不传
        var isChecked: Boolean = false,
        var selectIconEnum: IIconResourceService.IconEnum? = null,// 图标可以不传
        var unSelectIconEnum: IIconResourceService.IconEnum? = null,
    ) {

    }


    /**
     * Groups the views of one tab with the TabBean it shows.
     */
    class TabCustomView(
        val rootView: LinearLayout?,
        val iconView: ImageView?,
        val textView: TextView?,
        val tag: TabBean?,
    )
}
