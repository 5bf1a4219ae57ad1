/*
 * Gives the right-hand text view for an area name fixed at construction, as used by
 * AreaPickedHandler.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color
import android.view.View

/**
 * 选中的地区 右侧内容
 */
internal class ChosenAreaRightText(
    private val fragment: UsedCarExactEditFragment,
    private val areaName: String
) : () -> View? {
    override fun invoke(): View? {
        // A later pick builds a new instance instead of changing this one.
        return fragment.listMenu?.createRightTextView(
            text = areaName,
            fontSize = fragment.rightTextSize,
            fontColor = Color.parseColor("#333333"),
            hint = "请选择"
        )
    }
}
