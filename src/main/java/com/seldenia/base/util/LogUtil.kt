package com.seldenia.base.util

import android.util.Log

/** The app's log lines, under one tag. */
object LogUtil {
    private const val TAG = "SHMechanics"

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
