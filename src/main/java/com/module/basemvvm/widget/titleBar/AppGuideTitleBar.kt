/*
 * A title bar with no left, middle, right or custom view and a transparent background, so it only
 * reserves space at the top.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.widget.TitleBar

class AppGuideTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        return null
    }

    /**
     * Reports 8dp converted to pixels, e.g. 16px on a screen with density 2.
     */
    override fun getBarContentHeight(): Int {
        return SizeUtils.dp2px(8F)
    }
}
