/*
 * Builds a map from route path strings to menu icon drawables. Native RouteMap paths and
 * FlutterRouteMap paths share one key space. Each invoke loads the drawables again through
 * ResourceUtils, with nothing cached here.
 */
package com.calrafen.module_main.v6.learn_drive.ui

import android.graphics.drawable.Drawable
import com.base.component.route.FlutterRouteMap
import com.base.component.route.RouteMap
import com.blankj.utilcode.util.ResourceUtils
import com.calrafen.module_main.R

/**
 * Implementing the function type lets this object be passed wherever a () -> Map<String, Drawable>
 * is expected.
 */
internal object LearnDriveMenuIcons: () -> Map<String, Drawable> {
    override fun invoke(): Map<String, Drawable> {
        // LinkedHashMap keeps iteration in insertion order, so callers walking the map see these
        // routes in the order written below. If two route constants had the same path, the later
        // put would replace the drawable but keep the earlier position.
        val iconMap = LinkedHashMap<String, Drawable>()
        // Each entry pairs one route path with one resource id. A path absent from the map simply
        // has no icon here, so a new route needs its own line.
        iconMap[RouteMap.NATIVE_PAGE_CAR_BEAUTY.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_1)
        iconMap[RouteMap.NATIVE_PAGE_VIOLATION_INQUIRY.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_2)
        iconMap[RouteMap.NATIVE_PAGE_SALE_OIL.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_3)
        // This Flutter route path sits among native paths in the same insertion order.
        iconMap[FlutterRouteMap.FLUTTER_PAGE_MOVE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_1_4)
        iconMap[RouteMap.NATIVE_PAGE_MSTATION_SEARCH.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_1)
        iconMap[RouteMap.NATIVE_PAGE_CAR_INSURANCE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_2)
        iconMap[RouteMap.NATIVE_PAGE_MOVE_CAR_CODE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_3)
        iconMap[RouteMap.NATIVE_PAGE_PARK_CHARGE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_4)
        iconMap[RouteMap.NATIVE_PAGE_PARK_NAVIGATE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_5)
        iconMap[RouteMap.NATIVE_PAGE_RESCUE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_6)
        iconMap[RouteMap.NATIVE_PAGE_REPAIR_CAR.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_7)
        iconMap[RouteMap.NATIVE_PAGE_CAR_EVALUATE.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_2_8)
        // These two entries use drawables outside the ic_menu_group naming but are stored the same
        // way.
        iconMap[RouteMap.NATIVE_PAGE_ETC.path] = ResourceUtils.getDrawable(R.drawable.icon_etc)
        iconMap[RouteMap.NATIVE_PAGE_SEARCH_SECONDARY.path] = ResourceUtils.getDrawable(R.drawable.icon_tow_maintenance)
        iconMap[RouteMap.NATIVE_PAGE_LEARN_APPLY.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_1)
        iconMap[RouteMap.NATIVE_PAGE_SEARCH_SCHOOL.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_2)
        iconMap[FlutterRouteMap.FLUTTER_PAGE_STUDY_HOME.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_3)
        iconMap[RouteMap.NATIVE_PAGE_THIRD_STUDY.path] = ResourceUtils.getDrawable(R.drawable.ic_menu_group_3_4)
        // Returned as a read-only Map type, though the object built here is mutable.
        return iconMap
    }
}
