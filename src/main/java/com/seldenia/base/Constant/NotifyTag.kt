/*
 * Holds string tags as compile-time constants in a companion object, so callers write
 * NotifyTag.NAME without creating an instance. Each tag is a plain lowercase or mixed-case string,
 * and comparisons against them are case-sensitive. The values are not all distinct, so code
 * matching on the string cannot tell equal tags apart.
 */
package com.seldenia.base.Constant

class NotifyTag {
    companion object {
        const val LICENSETAG = "license"
        const val CARID = "car_id"
        const val CARNUMBER = "car_number"
        const val IDCARD = "idCard"
        const val UPDATE_RECORD = "update_record"
        /**
         * Has the same value as UPDATE_CARAMOUNT, so anything matching this string also matches
         * that constant.
         */
        const val UPDATE_CARAMOUT = "update_caramount"
        const val UPDATE_LOCATION_PARK = "update_location_park"  //待选择停车场更新
        const val UPDATE_LOCATION_CHARGE = "update_location_charge"  //待选择充电桩更新
        const val UPDATE_CARAMOUNT = "update_caramount"
        const val UPDATE_CARINFO = "update_carinfo"
        const val UPDATE_LOCATION = "update_location"
        const val UPDATE_REPORT = "update_report"
        const val SORT = "park_data_sort"
        const val UPDATE_EVALUATE = "update_evaluate"
        const val UNBIND_CAR = "unbind_car"
        const val SelectCar = "select_car"
        const val LOADMORE_DATA = "Loadmore_Data"
        const val REFRESH_DATA = "Refresh_Data"
        const val UPDATE_TAB = "update_tab"
        const val QUERY_SHOP = "query_shop"
        const val QUERY_STATION = "query_station"
        const val LOGIN_STATE = "login_state"
        const val HFIVE_COLOR = "hfive_color"
        const val BRAND_INFO = "brand_info"
        const val PLACEPARKING = "place_parking"
        const val PUBLICPARKING = "public_parking"
        const val KEYBORD = "key_bord"
        const val REPAIR = "repair"
        /**
         * Has the same string as SpKey.CONFIG_ALL.
         */
        const val CONFIG_ALL = "config_all"
        const val ARTICLE = "article"

        const val UPDATE_TECH = "update_tech"  //修改员工
        const val UPDATE_LAT = "update_lat"    //修改课程科目
        const val UPDATE_SYSCOL = "update_SYSCOL"   //修改驾校
        const val UPDATE_LICE = "update_lice"     //修改服务内容
        const val PUBLICBLAND = "public_Brand"   //选择车型
        const val SELECT_AREA = "select_area"   //选择地区
        const val BD_LOCATION_AD_CODE_CHANGE = "bd_location_ad_code_change"   //百度定位时地址码变化
        const val HOME_AREA = "home_area"   //确认区域后
        const val PARKING_ALL = "parking_all"
        const val LOADPARKING = "load_parking"
        const val CLEAR_INFO = "clear_info"
    }
}
