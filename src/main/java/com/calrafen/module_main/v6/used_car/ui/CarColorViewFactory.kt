/*
 * Inflates a color-pick row whose swatch takes its background from the config's color string and
 * whose label shows the config's text.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.calrafen.module_main.R
import com.seldenia.base.bean.ConfigInfo

internal class CarColorViewFactory(
    private val fragment: UsedCarExactEditFragment,
    private val config: ConfigInfo
) : () -> View? {
    override fun invoke(): View? {
        return View.inflate(fragment.context, R.layout.widget_used_car_color_pick_edit, null).apply {
            // config.value must be a color string that Color.parseColor accepts, such as
            // "#RRGGBB", or this throws IllegalArgumentException.
            findViewById<View>(R.id.layoutHint).setBackgroundColor(Color.parseColor(config.value))
            findViewById<TextView>(R.id.tvColorName).apply {
                // Uses the fragment's shared text size, so it matches the text rows.
                textSize = fragment.rightTextSize
                text = config.text
            }
        }
    }
}
