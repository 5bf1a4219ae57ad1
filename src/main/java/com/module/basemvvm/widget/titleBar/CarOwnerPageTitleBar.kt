/*
 * Builds a title bar whose custom view is an empty RelativeLayout holding two text views: a large
 * bold title at the left and a smaller right-aligned text. initCustomView creates and stores
 * rootView, while initMidView and initRightView each create a TextView, add it to rootView and
 * wrap it in a ViewDelegate. The adding goes through a null-safe call, so the text views are
 * attached only if initCustomView has already run.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.widget.TitleBar

class CarOwnerPageTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    /**
     * Holds the container made in initCustomView and stays null until then; it is public, so
     * callers can reach it.
     */
    var rootView: RelativeLayout? = null

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        // 16dp margin on every side; with no position rules the title sits at the container's top
        // left.
        val midViewParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            SizeUtils.dp2px(16F).also {
                this.setMargins(it, it, it, it)
            }
        }
        return TextView(context).apply {
            layoutParams = midViewParams
            setTextColor(Color.BLACK)
            textSize = 24F
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            this@CarOwnerPageTitleBar.rootView?.addView(this)
        }.run { ViewDelegate(this, this) }
    }

    override fun initRightView(): ViewDelegate? {
        val rightViewParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Pinned to the right edge and centred vertically; the 16dp padding set below enlarges
            // the view's bounds rather than moving it.
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        return TextView(context).apply {
            layoutParams = rightViewParams
            setTextColor(Color.BLACK)
            textSize = 14F
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            SizeUtils.dp2px(16F).also {
                setPadding(it, it, it, it)
            }
            this@CarOwnerPageTitleBar.rootView?.addView(this)
        }.run { ViewDelegate(this, this) }
    }

    override fun initCustomView(): View {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootView = RelativeLayout(context).apply {
            layoutParams = params
        }
        return rootView!!
    }
}
