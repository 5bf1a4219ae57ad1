/*
 * Returns a blank right-hand text view that shows only the hint, sized by the fragment's
 * rightTextSize.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.view.View

/**
 * 内容为空时只显示提示的右侧内容
 */
internal class EmptyRightText(private val fragment: UsedCarExactEditFragment) : () -> View? {
    override fun invoke(): View? {
        return fragment.listMenu?.createRightTextView(
            text = "",
            fontSize = fragment.rightTextSize,
            hint = "请选择"
        )
    }
}
