/*
 * A FrameLayout whose two constructors both call initView, which has an empty body, so it lays out
 * children exactly as FrameLayout does.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Flutter View
 */
class FlutterViewLayout : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    private fun initView() {
    }

}
