/*
 * Declares gray rendering for a window, only one window or a single view, with a switch read back
 * by getWindowGrayOpen.
 */
package com.base.component.service.interfaces

import android.view.View
import android.view.Window

interface IInitService : IBaseService {
    fun setWindowGray(window: Window)

    fun setWindowGrayOnlyThis(window: Window)

    fun setViewGray(view: View)

    fun setWindowGrayOpen(open: Boolean)

    fun getWindowGrayOpen(): Boolean
}
