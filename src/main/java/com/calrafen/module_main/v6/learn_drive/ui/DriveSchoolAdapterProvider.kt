/*
 * Supplies a new DriveSchoolListAdapter on every invocation, usable as a plain function.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import com.calrafen.module_main.v2.adapter.DriveSchoolListAdapter

internal object DriveSchoolAdapterProvider : () -> DriveSchoolListAdapter {

    override fun invoke(): DriveSchoolListAdapter {
        return DriveSchoolListAdapter()
    }

}
