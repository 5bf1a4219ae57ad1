/*
 * Each call returns the same fixed text size, 15f.
 */
package com.calrafen.module_main.v6.used_car.ui

internal object RightTextSizeProvider : () -> Float {
    override fun invoke(): Float = 15f
}
