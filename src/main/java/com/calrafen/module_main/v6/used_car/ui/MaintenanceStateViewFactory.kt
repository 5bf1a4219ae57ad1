/*
 * Produces the right-hand text view through the fragment's listMenu, with the config's value at
 * the fragment's text size.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color
import android.view.View
import com.seldenia.base.bean.ConfigInfo

internal class MaintenanceStateViewFactory(
    private val fragment: UsedCarExactEditFragment,
    private val config: ConfigInfo?
) : () -> View? {
    override fun invoke(): View? {
        // Gives null when listMenu is null; a null config or value shows empty text.
        return fragment.listMenu?.createRightTextView(
            config?.value.orEmpty(),
            fragment.rightTextSize,
            Color.parseColor("#333333"),
            "请选择"
        )
    }
}
