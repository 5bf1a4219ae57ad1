/*
 * Lists native page routes as enum constants that pair a Chinese description with a path, and
 * resolves a path string back to its constant. pathOf walks values() in declaration order and
 * returns the first constant whose path equals the argument exactly, so a prefix or an extra
 * trailing slash does not match.
 */
package com.base.component.route

import android.content.res.Resources

/**
 * @param message 描述
 * @param path 页面地址
 */
enum class RouteMap(val message: String, val path: String)
{
    NATIVE_PAGE_ORDER_LIST("订单列表", "/mine/orderList"),
    NATIVE_PAGE_SALE_OIL("优惠加油", "/car/preferentialFueling"),
    NATIVE_PAGE_CAR_BEAUTY("洗美商户", "/index/car_beauty/list"),
    NATIVE_PAGE_VIOLATION_INQUIRY("违章查询", "/index/violationInquiry"),
    NATIVE_PAGE_MSTATION_SEARCH("M站查询", "/index/mStationSearch"),
    NATIVE_PAGE_CAR_INSURANCE("保险报案", "/index/carInsurance"),
    /**
     * This path has no leading slash, so pathOf finds it only for exactly
     * noahCarYards/moveLanding.
     */
    NATIVE_PAGE_MOVE_CAR_CODE("挪车码", "noahCarYards/moveLanding"),
    NATIVE_PAGE_SEARCH_SECONDARY("二维企业", "/index/nearByStore/search_secondary"),
    NATIVE_PAGE_ETC("ETC", "/index/etc"),
    NATIVE_PAGE_PARK_NAVIGATE("停车导航", "/park/navigate"),
    NATIVE_PAGE_RESCUE("救援查询", "/index/rescue"),
    NATIVE_PAGE_REPAIR_CAR("修车找我", "/index/repairCar"),
    NATIVE_PAGE_CAR_EVALUATE("车辆估值", "/car/evaluate"),
    NATIVE_PAGE_PARK_CHARGE("停车充电", "/park/charge"),
    NATIVE_PAGE_LEARN_APPLY("学车找我", "/learn/apply"),
    NATIVE_PAGE_SEARCH_SCHOOL("驾校搜索", "/learn/school/search"),
    NATIVE_PAGE_THIRD_STUDY("理论学时", "/learn/third_study"),
    NATIVE_PAGE_CAR_VEHICLE_CONDITION("车况评估", "/car/vehicle_condition_assessment"),

    ;

    companion object
    {
        fun pathOf(path: String): RouteMap?
        {
            values().forEach { value ->
                if (value.path == path)
                {
                    return value
                }
            }
            // Reached when nothing matches, so the nullable return type never yields null and
            // callers must catch this exception.
            throw Resources.NotFoundException()
        }
    }
}
