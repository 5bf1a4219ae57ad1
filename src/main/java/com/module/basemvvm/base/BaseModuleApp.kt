package com.module.basemvvm.base

import androidx.multidex.MultiDexApplication

/**
 * Open application base that extends MultiDexApplication and adds no members.
 */
open class BaseModuleApp : MultiDexApplication() {
}
