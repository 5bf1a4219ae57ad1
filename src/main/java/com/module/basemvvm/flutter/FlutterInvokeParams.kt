/*
 * Lists the Flutter pages the app can open, each with a route, an optional native route path and a
 * login flag. Each entry's params lambda builds that page's arguments on demand through
 * createParams. Only CAR_COACH_LIST yields a map, built from the DataCenter temporary school
 * values and from global config groups; every other entry yields null.
 */
package com.module.basemvvm.flutter

import com.blankj.utilcode.util.LogUtils
import com.seldenia.base.manager.GlobalInfoManager
import com.module.basemvvm.data.DataCenter

/**
 * Constructor values are copied into the mutable properties in init.
 */
enum class FlutterInvokeParams(
    route: String?,
    nativeRoutePath: String?,
    isNeedLogin: Boolean
) {

    CAR_COACH_LIST("car_coach_list", null, false),//教练列表
    STUDY_HOME("study_home", null, false),//学习首页
    STUDY_HOME_VIP("/study_home/vip", null, true),//学习首页（VIP）
    STUDY_HOME_ANYWHERE("/study_home/anywhere", null, false),//学习首页（通用）
    EXAM_SIMULATION_ENTRY_PAGE("exam_simulation_entry_page", null, true),//考试模拟入口页面
    SALE_OIL_ORDER_DETAIL_PAGE("sale_oil_didi_order_detail_page", null, true),//滴滴油卡订单详情页
    MOVE_ORDER_DETAIL_PAGE("move_order_detail_page", null, true),//搬家订单详情页
    MOVE_RELOCATION("relocation", null, false),//重定位
    VIP_ORDER_DETAIL_PAGE("vip_order_detail_page", null, true),//会员订单详情页
    MOVE_VIEW_INVOICE_PAGE("view_invoice_page", null, true),//预览发票页面
    ADD_CAR_INFO("add_car_info", null, true),//新增车辆信息
    EDIT_CAR_PAGE("edit_car_page", null, true),//编辑车辆信息
    ADD_CAR_VIN_PAGE("add_car_vin_page", null, true),//添加车辆的vin码
    ;
    var route: String? = null
    var nativeRoutePath: String? = null
    var isNeedLogin = true
    /**
     * Replaced in init for every entry, so this null-returning default is never the one called.
     */
    var params: (flutterInvokeParams: FlutterInvokeParams) -> Map<String, Any>? =
        { null }


    init {
        this.route = route
        this.nativeRoutePath = nativeRoutePath
        this.isNeedLogin = isNeedLogin
        // The lambda ignores its argument and builds for the entry itself; the unchecked cast
        // leaves null values, such as id when no school is stored, inside the map.
        @Suppress("UNCHECKED_CAST")
        this.params = { createParams(this) as Map<String, Any>? }
    }

    /**
     * 创建参数
     */
    private fun createParams(flutterInvokeParams: FlutterInvokeParams): MutableMap<String, Any?>? {
        // Matching is by enum name, so each branch covers exactly one entry.
        when (flutterInvokeParams.name) {
            CAR_COACH_LIST.name -> {
                // A missing schoolId is only logged, and the map is still built with a null id.
                if (DataCenter.instant.temp.schoolId == null) {
                    LogUtils.e(javaClass.simpleName, "请先调用 DataCenter.instant.temp.schoolId 和 DataCenter.instant.temp.schoolName 进行临时变量的存储")
                }
                val map: MutableMap<String, Any?> = mutableMapOf()
                map["id"] = DataCenter.instant.temp.schoolId
                map["schoolName"] = DataCenter.instant.temp.schoolName
                map["gender"] = getConfigMapParams("2")
                map["years"] = getConfigMapParams("10068")
                val carInfo = mutableMapOf<String, Any?>()
                carInfo["title"] = "准教车型（多选）"
                carInfo["data"] = getConfigMapParams("10004")
                val courseInfo = mutableMapOf<String, Any?>()
                courseInfo["title"] = "带教科目（多选）"
                courseInfo["data"] = getConfigMapParams("4004")
                // "other" holds two sections, each with a title and its option list from config.
                map["other"] = listOf(carInfo, courseInfo)
                return map
            }
        }
        // Every entry except CAR_COACH_LIST reaches this line.
        return null
    }

    private fun getConfigMapParams(code: String): List<Any>? {
        // A null config map or an absent code both give null instead of an empty list.
        return if (GlobalInfoManager.getInstance().configAllData?.containsKey(code) == true) {
            val list = GlobalInfoManager.getInstance().configAllData[code];
            // Each config item becomes a map with text, description, value and groupId, so a group
            // of three items yields a list of three maps.
            list?.map {
                return@map mapOf(
                    "text" to it.text,
                    "description" to it.description,
                    "value" to it.value,
                    "groupId" to it.groupId,
                )
            }
        } else {
            null
        }
    }
}
