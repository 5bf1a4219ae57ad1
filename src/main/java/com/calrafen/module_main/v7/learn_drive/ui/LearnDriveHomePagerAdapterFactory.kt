/*
 * Yields a new school-list adapter on each invocation.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import com.calrafen.module_main.v2.adapter.DriveSchoolListAdapter

private val LearnDriveHomePagerAdapterFactory = { DriveSchoolListAdapter() }
