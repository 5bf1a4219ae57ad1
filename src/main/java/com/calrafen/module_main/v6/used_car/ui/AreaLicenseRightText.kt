/*
 * Builds the right-hand text view for a list menu row from an area lookup response. It returns
 * null when the fragment has no list menu.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color
import android.view.View

import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetAreaByLicensePlateResult

/**
 * 按车牌号查询到的上牌地区 右侧内容
 */
internal class AreaLicenseRightText(
    private val fragment: UsedCarExactEditFragment,
    private val response: BaseResponse<GetAreaByLicensePlateResult>
) : () -> View? {
    override fun invoke(): View? {
        // If the response data or its area name is null, the text is empty, so the row relies on
        // the hint.
        return fragment.listMenu?.createRightTextView(
            text = response.data?.areaName ?: "",
            fontSize = fragment.rightTextSize,
            fontColor = Color.parseColor("#333333"),
            hint = "请选择"
        )
    }
}
