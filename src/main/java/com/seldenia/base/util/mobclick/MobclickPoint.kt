/*
 * Reports analytics events to Umeng: make sends one event, named by its flag, with a parameter map
 * built fresh on each call. The map draws on the current time, the account and app-version
 * services, the Wi-Fi state and, when a city is known, the location cached in LocationUtil. All
 * values are read at call time, so each event reflects whatever those sources hold at that moment.
 * The MobPoint annotation groups the event-flag constants that callers pass as pointFlag.
 */
package com.seldenia.base.util.mobclick

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.seldenia.base.util.DateUtil
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.WifiUtil
import com.umeng.analytics.MobclickAgent

/**
 * Declared as an object, so make can be called from anywhere as MobclickPoint.make(flag) without
 * an instance.
 */
object MobclickPoint {

    //全局上传埋点
    fun make(pointFlag: String?, url : String?=null) {
        // Built before sending, so every event carries a snapshot taken at the moment of the call
        // rather than a reused map.
        val params = getParams()
        LogUtils.d(javaClass.simpleName,"上报埋点",pointFlag.toString())
        // The top activity serves as the context, and a null pointFlag is logged and sent as the
        // text null, since toString on a null String? yields that.
        MobclickAgent.onEvent(ActivityUtils.getTopActivity(), pointFlag.toString(), params)
    }

    /**
     * Every value is a String, so missing account or version data becomes an empty string instead
     * of dropping the key; the two location keys are the only ones that can be absent.
     */
    private fun getParams(): Map<String, String> {
        var params = mutableMapOf<String, String>()
        // The pattern stops at minutes, so events at 10:15:03 and 10:15:59 both get a time ending
        // in 10:15.
        val time = DateUtil.formatNow("yyyy/MM/dd HH:mm")
        params["time"] = time
        // The elvis applies to the whole safe-call chain, so an empty string is stored whether the
        // service itself or its returned value is null.
        params["user_name"] = ServiceManager.getInstant().AccountService?.getUserName() ?: ""
        params["phone_num"] = ServiceManager.getInstant().AccountService?.getUserPhone() ?: ""
        params["app_version"] =
            ServiceManager.getInstant().AppVersionService?.getAppVersionName() ?: ""
        params["os"] = "Android"
        // Stored through toString, so the map holds the text form of the Wi-Fi check.
        params["wifi"] = WifiUtil.isWifi().toString()

        // Location is attached only when a city name is present; latitude and longitude are not
        // checked on their own and are joined with a comma, e.g. 30.5 and 114.3 give 30.5,114.3.
        if (!LocationUtil.city.isNullOrEmpty()) {
            params["Latitude_longitude"] =
                "${LocationUtil.latitude},${LocationUtil.longitude}"
            params["city"] = LocationUtil.city
        }
        return params
    }

    /**
     * SOURCE retention with a VALUE_PARAMETER target means the annotation can only mark parameters
     * and is dropped at compile time, so it documents which values a parameter expects but
     * enforces nothing at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    annotation class MobPoint {
        /**
         * The constants sit in the annotation's companion so callers reference them as
         * MobPoint.name; each value is passed unchanged as the event id, including ids that
         * contain spaces, ampersands or hyphens.
         */
        companion object {
            const val 启动页面点击查看 = "START_315_11200009"
            const val BANNER页面点击查看315 = "BANNER_315_11200010"
            const val 悬浮页面查看315 = "SUSPAND_315_11200011"
            const val 微信登录 = "WEIXIN_LOGON_11200008"
            const val 手机验证登录 = "PHONE_LOGON_11200007"
            const val 学车找我 = "XUEYUAN_ICON_01_20220726"
            const val 驾校查询 = "XUEYUAN_ICON_02_20220726"
            const val 学车题库 = "XUEYUAN_ICON_03_20220726"
            const val 理论学习怡陆 = "XUEYUAN_ICON_04_20220726"
            const val 点击活动页面立即抽奖或邀请好友315 = "DRAW-INRITE-315_11200013"
            const val 点击停车导航 = "HOME_PARK_11200019"
            const val 点击停车充电 = "HOME_CHARGE_11200022"
            const val 点击我的奖品 = "MY_PRIZE_11200076"
            const val 新用户抽完奖后需要绑车用券315 =
                "DRAW-PRIZE-315_look-detail_tie-car_11200018"
            const val 微信好友分享315 = "DRAW-INRITE-315_share-good-friend_11200016"
            const val 微信朋友圈分享315 = "DRAW-INRITE-315_share-circle-friend_11200017"
            const val 停车公司列表导航点击 = "PARK_LIST_NAVIGATION_11200020"
            const val 停车公司详情联系方式点击 = "PARK_LIST_CALLPARK_11200021"
            const val 充电公司列表导航点击 = "CHARGE_LIST_NAVIGATION_11200023"
            const val 充电公司详情联系方式点击 = "CHARGE_LIST_CALLPARK_11200024"
            const val 点击I站报告 = "HOME_I SATION_11200025"
            const val 点击M站预约 = "HOME_M SATION_11200029"
            const val I站报告中添加爱车 = "HOME_I SATION_CAR-ADD_11200026"
            const val 从爱车档案推荐I站跳转至M站页面 = "I SATION_MORE_11200028"
            const val 点击爱车档案更多跳转到M站页面 = "I_SATION_MORE_11200027"
            const val M站预约提交 = "M SATION_RESERVATION_11200030"
            const val M站企业导航点击 = "M SATION_COMPANY_NAVIGATION_11200031"
            const val M站企业联系门店点击 = "M SATION_COMPANY_CALL-PHONE_11200032"
            const val M站企业详情中预约服务 = "M SATION_COMPANY_SERVICE_11200033"
            const val 点击帮找驾校 = "HOME_DRIVE SHOOL FOUND_11200034"
            const val 驾校查询公司详情页面点击帮预约 = "DRIVE SHOOL_QUERY_RESERVATION_11200037"
            const val 驾校查询公司详情页面点击咨询 = "DRIVE SHOOL_QUERY_CONSULT_11200038"
            const val 点击驾校查询 = "DRIVE SHOOL_QUERY_11200036"
            const val 点击科一科四模拟 = "HOME_TEST SIMIULATION_11200039"
            const val 帮找驾校中预约驾校 = "DRIVE SHOOL FOUND_RESERVATION_11200035"
            const val 点击搬家找我 = "HOME_MOVE-HOUSE_11200040"
            const val 搬家找我点击公司列表电话 = "MOVE-HOUSE_LIST_CALL-PHONE_11200041"
            const val 搬家找我点击公司详情导航 = "MOVE-HOUSE_COMPANY_NAVIGATION_11200042"
            const val 搬家找我点击公司详情联系搬家公司 = "MOVE-HOUSE_COMPANY_CALL-PHONE_11200043"
            const val 点击救援查询 = "HOME_RESCUE_11200044"
            const val 救援查询点击公司列表电话 = "RESCUE_LIST_CALL-PHONE_11200045"
            const val 救援查询点击公司详情联系救援公司 = "RESCUE_LIST_COMPANY_CALL-PHONE_11200046"
            const val 首页推荐点击 = "HOME_RECOMMDEND_11200047"
            const val 首页用车点击 = "RECOMMDEND_USE CAR_11200048"
            const val 首页学车点击 = "RECOMMDEND_TRAIN CAR_11200049"
            const val 点击维修保养 = "HOME_REPAIR_11200050"
            const val 维修保养点击预约服务 = "REPAIR_RESERVATION_11200051"
            const val 维修保养点击预约服务的提交 = "REPAIR_RESERVATION_SUMBIT_11200052"
            const val 维修保养点击公司详情的导航 = "REPAIR_COMPANY_NAVIGATION_11200053"
            const val 维修保养点击公司详情的预约服务 = "REPAIR_COMPANY_RESERVATION_11200054"
            const val 维修保养点击公司详情的预约服务的提交 =
                "REPAIR_COMPANY_RESERVATION_SUMBIT_11200055"
            const val 维修保养点击公司详情的联系门店 = "REPAIR_COMPANY_RESERVATION_CALL-PHONE_11200056"
            const val 点击咨询问答 = "HOME_Q&A_11200057"
            const val 咨询问答点击公司详情的导航 = "Q&A_NAVIGATION_11200058"
            const val 咨询问答点击公司详情的预约服务 = "Q&A_RESERVATION_11200059"
            const val 咨询问答点击公司详情的预约服务的提交 = "Q&A_RESERVATION_SUMBIT_11200060"
            const val 咨询问答点击车大夫提问悬浮框 = "Q&A_DOCTOR_QUESTION_11200061"
            const val 咨询问答点击车大夫提问悬浮框发布问题 = "Q&A_DOCTOR_QUESTION_RElEASE_11200062"
            const val 点击车辆档案 = "HOME_VEHICLE-FILES_11200063"
            const val 查看车辆档案待处理 = "VEHICLE-FILES_PENDING_11200064"
            const val 查看车辆档案维修记录 = "VEHICLE-FILES_REPAIRE RECORD_11200065"
            const val 查看车辆档案尾气检测 = "VEHICLE-FILES_TAIL GAS TEST_11200066"
            const val 查看车辆档案竣工合格证 = "VEHICLE-FILES_CERTIFICATE_11200067"
            const val 点击车辆档案添加爱车 = "VEHICLE-FILES_CAR ADD_11200068"
            const val 添加个人车辆 = "VEHICLE-FILES_CAR ADD_PERSONAL_11200070"
            const val 添加企业车辆 = "VEHICLE-FILES_CAR ADD_COMPANY_11200071"
            const val 点击I站报告添加爱车 = "I SATION_CAR ADD_11200069"
            const val 点击我的 = "HOME_MY_11200072"
            const val 点击我的图像 = "MY_IMAGE_11200073"
            const val 点击车辆信息进入I站页面 = "MY_I STATION_11200074"
            const val 点击我的咨询进入咨询页面 = "MY_CONSULT_11200075"
            const val 查看我的奖品未兑换信息 = "MY_PRIZE_NOT CONVERTED_11200078"
            const val 查看我的奖品已兑换信息 = "MY_PRIZE_CONVERTED_11200077"
            const val 查看我的奖品已过期信息 = "MY_PRIZE_EXPIRED_11200079"
            const val 点击投诉反馈 = "MY_FEEDBACK_11200080"
            const val 点击我要投诉 = "MY_FEEDBACK_CONPLAIN_11200081"
            const val 提交投诉反馈 = "MY_FEEDBACK_CONPLAIN_SUMBIT_11200082"
            const val 点击我要反馈 = "MY_FEEDBACK_FEEDBACK_11200083"
            const val 提交我要反馈 = "MY_FEEDBACK_FEEDBACK_SUMBIT_11200084"
            const val 点击我的设置 = "MY_SET_11200085"
            /**
             * These last two ids carry no numeric suffix, unlike the constants above them.
             */
            const val 学员页banner = "xueyuan_vip_banner"
            const val 学员页悬浮按钮 = "xueyuanye_xuanfu_button"

        }
    }
}
