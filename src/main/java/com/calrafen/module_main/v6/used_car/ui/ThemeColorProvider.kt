/*
 * Each call parses the same hex literal into one ARGB color int.
 */
package com.calrafen.module_main.v6.used_car.ui

import android.graphics.Color

internal object ThemeColorProvider : () -> Int {
    override fun invoke(): Int = Color.parseColor("#e69806")
}
