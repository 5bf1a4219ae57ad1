package com.module.basemvvm.impl

import com.blankj.utilcode.util.SPUtils

private fun readNetworkDbVersion(): Int {
    // Returns 1 when no network version has been stored yet.
    return SPUtils.getInstance("database").getInt("networkDBVersion", 1)
}

/** The stored network version of the question bank, read while an update starts. */
internal fun readStoredNetworkDbVersion() = readNetworkDbVersion()
