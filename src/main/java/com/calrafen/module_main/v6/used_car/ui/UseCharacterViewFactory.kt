/*
 * Builds a right-hand text view showing the text of the entry at index in the shared config list
 * stored under key "10139".
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color
import android.view.View
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos

internal class UseCharacterViewFactory(
    private val fragment: UsedCarExactEditFragment,
    private val index: Int
) : () -> View? {
    override fun invoke(): View? {
        // Returns null early when the fragment has no listMenu.
        val listMenu = fragment.listMenu ?: return null
        // A missing key gives null and empty text, but when the list exists, index must be within
        // it or get throws.
        @Suppress("UNCHECKED_CAST")
        val data = Infos.getConfigAllData()["10139"] as List<ConfigInfo?>?
        return listMenu.createRightTextView(
            data?.get(index)?.text.orEmpty(),
            fragment.rightTextSize,
            Color.parseColor("#333333"),
            "请选择"
        )
    }
}
