package com.calrafen.module_main.ui

import com.blankj.utilcode.util.SPUtils
import com.elnorex.SHMechanics.MainApplication

/**
 * The manifest's application on a later launch: the user agreed to the terms in an earlier run,
 * which left isFirstLaunch false in the "launch" preferences before the app starts.
 */
class LaterLaunchApplication : MainApplication() {
    override fun onCreate() {
        SPUtils.getInstance("launch").put("isFirstLaunch", false, true)
        super.onCreate()
    }
}
