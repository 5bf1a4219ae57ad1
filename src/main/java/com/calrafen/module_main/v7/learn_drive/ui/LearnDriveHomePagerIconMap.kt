/*
 * Builds a fresh mutable map from route paths to menu icon drawables on every call, so drawables
 * are loaded again each time and callers can change their copy.
 */
package com.calrafen.module_main.v7.learn_drive.ui

import android.graphics.drawable.Drawable

import com.base.component.route.FlutterRouteMap
import com.base.component.route.RouteMap
import com.blankj.utilcode.util.ResourceUtils
import com.calrafen.module_main.R

private val LearnDriveHomePagerIconMap: () -> MutableMap<String, Drawable> = {
    mutableMapOf<String, Drawable>().apply {
        // Keys are the routes' path strings, so two routes that share a path keep only the
        // drawable assigned later.
        this[RouteMap.NATIVE_PAGE_CAR_BEAUTY.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_1)
        this[RouteMap.NATIVE_PAGE_VIOLATION_INQUIRY.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_2)
        this[RouteMap.NATIVE_PAGE_SALE_OIL.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_3)
        // Flutter routes sit in the same map as native ones; only the path string tells them
        // apart.
        this[FlutterRouteMap.FLUTTER_PAGE_MOVE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_4)
        this[RouteMap.NATIVE_PAGE_MSTATION_SEARCH.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_1)
        this[RouteMap.NATIVE_PAGE_CAR_INSURANCE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_2)
        this[RouteMap.NATIVE_PAGE_MOVE_CAR_CODE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_3)
        this[RouteMap.NATIVE_PAGE_PARK_CHARGE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_4)
        this[RouteMap.NATIVE_PAGE_PARK_NAVIGATE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_5)
        this[RouteMap.NATIVE_PAGE_RESCUE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_6)
        this[RouteMap.NATIVE_PAGE_REPAIR_CAR.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_7)
        this[RouteMap.NATIVE_PAGE_CAR_EVALUATE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_8)
        // These two entries use standalone icons, not the grouped resources used by the rest.
        this[RouteMap.NATIVE_PAGE_ETC.path] = ResourceUtils.getDrawable(R.drawable.icon_etc)
        this[RouteMap.NATIVE_PAGE_SEARCH_SECONDARY.path] = ResourceUtils.getDrawable(R.drawable.icon_tow_maintenance)
        // A route missing from this map gets no entry, so lookups for it return null.
        this[RouteMap.NATIVE_PAGE_LEARN_APPLY.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_1)
        this[RouteMap.NATIVE_PAGE_SEARCH_SCHOOL.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_2)
        this[FlutterRouteMap.FLUTTER_PAGE_STUDY_HOME.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_3)
        this[RouteMap.NATIVE_PAGE_THIRD_STUDY.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_4)
    }
}
