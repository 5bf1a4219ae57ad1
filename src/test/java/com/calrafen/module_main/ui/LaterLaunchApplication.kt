package com.calrafen.module_main.ui

import android.content.Context
import com.elnorex.SHMechanics.MainApplication

/**
 * The manifest's application on a later launch: the user agreed to the terms in an earlier run,
 * which left isFirstLaunch false in the "launch" preferences before the app starts.
 */
class LaterLaunchApplication : MainApplication() {
    override fun onCreate() {
        getSharedPreferences("launch", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        super.onCreate()
    }
}
