package com.calrafen.module_main.v2.ui.help.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * The sheet at the bottom of the rescue screen that holds the recommended stores; change() shows
 * it from its top once its content has been filled.
 */
class BottomScrollerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    fun change() {
        visibility = View.VISIBLE
        requestLayout()
        scrollTo(0, 0)
    }
}
