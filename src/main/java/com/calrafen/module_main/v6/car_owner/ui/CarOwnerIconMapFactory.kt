/*
 * Holds a private lambda that builds a map from route paths to menu icon drawables. Both RouteMap
 * and FlutterRouteMap paths serve as keys, so one lookup by path covers native and Flutter pages
 * alike. Each call loads every drawable again through ResourceUtils, so the app's resources must
 * be reachable when the lambda is invoked.
 */
package com.calrafen.module_main.v6.car_owner.ui

import android.graphics.drawable.Drawable

import com.base.component.route.FlutterRouteMap
import com.base.component.route.RouteMap
import com.blankj.utilcode.util.ResourceUtils
import com.calrafen.module_main.R

/**
 * Keys must be distinct paths, because mapOf keeps only the last pair for a repeated key. A path
 * with no entry gets null from the map, so a new menu route shows no icon until a pair for it is
 * added here.
 */
private val carOwnerIconMapFactory = {
    mapOf<String, Drawable>(
        RouteMap.NATIVE_PAGE_CAR_BEAUTY.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_1),
        RouteMap.NATIVE_PAGE_VIOLATION_INQUIRY.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_2),
        RouteMap.NATIVE_PAGE_SALE_OIL.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_3),
        FlutterRouteMap.FLUTTER_PAGE_MOVE.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_4),
        RouteMap.NATIVE_PAGE_MSTATION_SEARCH.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_1),
        RouteMap.NATIVE_PAGE_CAR_INSURANCE.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_2),
        RouteMap.NATIVE_PAGE_MOVE_CAR_CODE.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_3),
        RouteMap.NATIVE_PAGE_PARK_CHARGE.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_4),
        RouteMap.NATIVE_PAGE_PARK_NAVIGATE.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_5),
        RouteMap.NATIVE_PAGE_RESCUE.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_6),
        RouteMap.NATIVE_PAGE_REPAIR_CAR.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_7),
        RouteMap.NATIVE_PAGE_CAR_EVALUATE.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_8),
        RouteMap.NATIVE_PAGE_ETC.path to ResourceUtils.getDrawable(R.drawable.icon_etc),
        RouteMap.NATIVE_PAGE_SEARCH_SECONDARY.path to ResourceUtils.getDrawable(R.drawable.icon_tow_maintenance),
        RouteMap.NATIVE_PAGE_LEARN_APPLY.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_1),
        RouteMap.NATIVE_PAGE_SEARCH_SCHOOL.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_2),
        FlutterRouteMap.FLUTTER_PAGE_STUDY_HOME.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_3),
        RouteMap.NATIVE_PAGE_THIRD_STUDY.path to ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_4)
    )
}
