/*
 * A Boolean callback that discards its value and does nothing.
 */
package com.module.basemvvm.flutter

internal object IgnoreLearnDriveVipStatus : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

}
