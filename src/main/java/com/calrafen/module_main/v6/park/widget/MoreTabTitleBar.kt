/*
 * Builds a title bar with a tappable text view on the left that closes the top activity, and a
 * centered, scrollable TabLayout in the middle. The right and custom slots are left empty. The
 * TitleBar base takes each slot from these init methods, and initMidView keeps the TabLayout in
 * tabLayout so outside code can fill it.
 */
package com.calrafen.module_main.v6.park.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.google.android.material.tabs.TabLayout
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

class MoreTabTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    override fun initLeftView(): ViewDelegate {
        return TextView(context).apply {
            text = ""
            setTextColor(Color.BLACK)
            setSingleLine(true)
            textSize = 14F
            // Tapping closes whichever activity is on top at tap time, which need not be the one
            // holding this bar.
            setOnClickListener {
                ActivityUtils.getTopActivity().finish()
            }
            // The text sits at the left edge and is centered vertically.
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }.let { v ->
            ViewDelegate(v, v)
        }
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        return null
    }

    override fun initMidView(): ViewDelegate {
        return RelativeLayout(context).apply {
            tabLayout = TabLayout(context).apply {
                isTabIndicatorFullWidth = false
                setSelectedTabIndicatorColor(resources.getColor(R.color.cl_fd5b20))
                setSelectedTabIndicator(R.drawable.custom_tab_indicator_14)
                setTabRippleColorResource(R.color.cl_transparent)
                setTabTextColors(resources.getColor(R.color.cl_333), resources.getColor(R.color.cl_fd5b20))
                tabMode = TabLayout.MODE_SCROLLABLE
                // -2 is WRAP_CONTENT on both sides, so the tabs take only their own width and
                // CENTER_IN_PARENT can center them.
                layoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            }
            // This sets gravity on the title bar itself, not on the RelativeLayout being built.
            this@MoreTabTitleBar.setGravity(Gravity.CENTER)
            addView(tabLayout)
        }.let { v ->
            ViewDelegate(v, null)
        }
    }

    /**
     * Assigned inside initMidView and read-only from outside; it is nullable, so callers check it
     * before use.
     */
    var tabLayout: TabLayout? = null
        private set
}
