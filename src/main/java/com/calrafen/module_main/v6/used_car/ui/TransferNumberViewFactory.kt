/*
 * Builds a right-hand text view through the fragment's listMenu, like the other factories, but
 * shows the config's text instead of its value.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color
import android.view.View
import com.seldenia.base.bean.ConfigInfo

internal class TransferNumberViewFactory(
        private val fragment: UsedCarExactEditFragment,
        private val config: ConfigInfo?
) : () -> View? {
    override fun invoke(): View? {
        // Null listMenu gives null; a null config or text shows an empty string.
        return fragment.listMenu?.createRightTextView(
                config?.text.orEmpty(),
                fragment.rightTextSize,
                Color.parseColor("#333333"),
                "请选择"
        )
    }
}
