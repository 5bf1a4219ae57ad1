/*
 * Supplies the right-hand text view for a row from the area name in saved car data, styled like
 * the other area rows.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color
import android.view.View

import com.calrafen.module_main.v6.used_car.CarInfoData

/**
 * 已保存的地区名 右侧内容
 */
internal class AreaNameRightText(
    private val fragment: UsedCarExactEditFragment,
    private val data: CarInfoData
) : () -> View? {
    override fun invoke(): View? {
        // A null area name becomes an empty string so the hint shows, and null is returned when
        // listMenu is absent.
        return fragment.listMenu?.createRightTextView(
            text = data.areaName ?: "",
            fontSize = fragment.rightTextSize,
            fontColor = Color.parseColor("#333333"),
            hint = "请选择"
        )
    }
}
