/*
 * Produces the right-hand text for a time row by formatting the stored date as year, month and
 * day.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color
import android.view.View

import com.blankj.utilcode.util.TimeUtils
import com.calrafen.module_main.v6.used_car.CarInfoData

/**
 * 时间选择项的右侧文本，没有日期时显示当前时间
 */
internal class CreateTimePickRightText(
    private val fragment: UsedCarExactEditFragment,
    private val data: CarInfoData?
) : () -> View? {
    override fun invoke(): View? {
        // A null data object or a null date falls back to the current time. Only textColor is
        // passed, so size and hint are left to createRightTextView.
        return fragment.listMenu?.createRightTextView(
            text = TimeUtils.millis2String(data?.date ?: System.currentTimeMillis(), "yyyy年MM月dd日"),
            textColor = Color.parseColor("#333333")
        )
    }
}
