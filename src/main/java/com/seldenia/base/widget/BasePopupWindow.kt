/*
 * PopupWindow subclass that overrides the y offset passed to showAtLocation, so the caller's y is
 * never used.
 */
package com.seldenia.base.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils

open class BasePopupWindow : PopupWindow {
    constructor() : super()
    constructor(context: Context) : super(context)

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // With BOTTOM gravity, y becomes the nav bar height when the bar is supported and visible
        // on the top activity, lifting the popup above it; otherwise y is 0.
        if (gravity == Gravity.BOTTOM) {
            super.showAtLocation(
                parent,
                gravity,
                x,
                if (BarUtils.isSupportNavBar() && BarUtils.isNavBarVisible(
                        ActivityUtils.getTopActivity()
                    )
                ) BarUtils.getNavBarHeight() else 0
            )
        } else {
            // Any gravity other than BOTTOM always shows at y 0.
            super.showAtLocation(parent, gravity, x, 0)
        }
    }
}
