/*
 * Builds the date row's right-hand text from saved car data, formatted as year, month and day.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color
import android.view.View

import com.blankj.utilcode.util.TimeUtils
import com.calrafen.module_main.v6.used_car.CarInfoData

/**
 * 日期右侧内容，没有日期时显示当前时间
 */
internal class InitDateRightText(
    private val fragment: UsedCarExactEditFragment,
    private val data: CarInfoData
) : () -> View? {
    override fun invoke(): View? {
        // Here data is non-null, and only a null date falls back to the current time, so the text
        // is never empty.
        return fragment.listMenu?.createRightTextView(
            text = TimeUtils.millis2String(data.date ?: System.currentTimeMillis(), "yyyy年MM月dd日"),
            fontSize = fragment.rightTextSize,
            fontColor = Color.parseColor("#333333"),
            hint = "请选择"
        )
    }
}
