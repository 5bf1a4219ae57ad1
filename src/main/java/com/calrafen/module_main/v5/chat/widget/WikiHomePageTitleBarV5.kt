/*
 * A title bar whose only populated slot is the middle one, which holds a bold, centered 18 sp
 * TextView inside a RelativeLayout. The custom, left and right hooks all return null. The middle
 * slot hands back both the container and the text view in one ViewDelegate.
 */
package com.calrafen.module_main.v5.chat.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

class WikiHomePageTitleBarV5(
    context: Context,
    attributeSet: AttributeSet? = null

) : TitleBar(context, attributeSet) {

    override fun initCustomView(): View? {
        return null
    }

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {

        // The RelativeLayout is the view placed in the bar, and the TextView is its only child.
        val rl = RelativeLayout(context)
        val titleView = TextView(context).apply {

            // Full width lets Gravity.CENTER center the text across the whole bar, not just within
            // its own content.
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

            //标题
            setPadding(SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), SizeUtils.dp2px(16f), 0)
            layoutParams = params
            gravity = Gravity.CENTER
            textSize = 18f
            typeface = Typeface.DEFAULT_BOLD

        }
        rl.addView(titleView)
        // The first argument is the container and the second is the text view.
        return ViewDelegate(rl, titleView)
    }

    override fun initRightView(): ViewDelegate? {
        return null

    }
}
