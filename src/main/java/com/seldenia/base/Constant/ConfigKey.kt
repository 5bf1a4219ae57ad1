package com.seldenia.base.Constant

/**
 * Every value here is a distinct string key. Keep new ones distinct so each name resolves to
 * exactly one key.
 */
class ConfigKey {
    /**
     * These are const vals, inlined at each use site, so a changed value only reaches code
     * compiled against the new one.
     */
    companion object {
        const val ARCHIVE_STATUS = "1002"
        const val BIND_TYPE = "1001"
        const val UPGRADE_TYPE = "1005"

        //    文章类型
        const val ARTICLE_TYPE = "2001"
        /**
         * ARTICLE_TYPE just above is "2001", while ARTICLE_TYPE_DBCONFIG further down is "20001":
         * one label, two different keys.
         */
        const val ARTICLE_STATUS = "2002"
        const val PUSH_PLATFORM = "2003"
        const val PROVIDER = "2004"
        const val SYSTEM_MESSAGE_STATUS = "2005"
        const val APPRAISE_REMIND_TYPE = "2006"
        const val BOOKING_OPERATE_TYPE = "2007"
        const val SCENE_TYPE = "2008"
        const val SMS_STATUS = "2009"   //短信状态
        const val SMS_TEMPLATE_TYPE = "2010"//短信模版类型


        //    会员状态
        const val MEMBER_STATUS = "3001"

        //    会员类型
        const val MEMBER_TYPE = "3002"
        const val COMPANY_TYPE = "3003"

        //    登录渠道 ConfigKey.LOGIN_CHANNEL_TYPE
        const val LOGIN_CHANNEL_TYPE = "3004"
        const val USER_INFO_BIND_TYPE = "3005"
        /**
         * Bind keys differ by group: BIND_TYPE is "1001", USER_INFO_BIND_TYPE is "3005" and this
         * one is "3006".
         */
        const val LOGIN_BIND_TYPE = "3006"
        /**
         * The single-digit keys ("1" to "7") form their own set. "3", "3001" and "30001" are three
         * unrelated strings.
         */
        const val BUSINESS_STATUS = "3"
        const val BUSINESS_TYPE = "30001"

        //    车辆驾照类型
//    String	驾照类型（直接查询配置字段数据）
        const val DRIVER_LICENSE_TYPE = "10004"

        //    典型案例类型
//    驾培项目 加盟动机 管理痛点数据字典
        const val ITEM_VALUE = "10014"

        //    预约预约审核失败原因
        const val BOOKING_APRA_REASON = "10006"

        //    教学模式
        const val APPOINTMENT_MODE = "10010"

        const val BOOKING_APR_ITEM = "10003";//创建预约评价项

        const val SCHOOL_APPRAISE = "10005"//驾校评论列表

        const val TEACH_MODE = "10007"//培训模式

        /**
         * The mode keys are 10007 (TEACH_MODE), 10008 (this one) and 10010 (APPOINTMENT_MODE).
         * Choose by value, since the names overlap.
         */
        const val DRIVER_TRAIN_MODE = "10008";//预约模式

        //    教练服务要求
        const val SERVICE_REQUIRE = "10018"

        const val SCHOOL_BUSINESS_SCOPE = "10019"

        //    教练员资格
        const val COACH_QUALIFICATION = "10020"

        //    维修门店门店车辆种类
        const val SHOP_CAR_TYPE = "10021"
        const val SHOP_TYPE_TAG = "10022"

        const val VEHICLE_TYPE = "10023"

        //    企业照片分类
        const val CORPORATE_PHOTO_TYPE = "10024"

        //    服务人员评价项  车型准备及时   Object 检测状态准确    Object 驾校信息准确   Object 模拟结果准确   Object 服务态度满意   Object 服务费用合理   Object 乱收费是   Object
        const val QUESTION_APPRAISE_ITEM = "10025"

        //    服务人员评价原因  检查过程规范   Object 效率高    Object 检测失败(不合格)原因未告知以及处理建议   Object 服务费用合理   Object
        const val QUESTION_APPRAISE_REASON = "10026";

        //    商家评价项目   维修速度   Object 预算准确，无额外收取费用   Object 积极维权   Object
        const val MAINTAIN_APPRAISE_ITEM = "10027";

        const val MAINTAIN_APPRAISE_REASON = "10028";//维修评价原因

        const val MAINTAIN_BOOKING_APPRAISE_ITEM = "10029";//维修预约评价项

        //    维修评价 原因
        const val MAINTAIN_BOOKING_APPRAISE_REASON = "10030";//创建预约评价原因 服务态度满意   Object 维修质量满意   Object 收费合理   Object

        const val MAINTAIN_SHOP_APPRAISE = "10031";//维修门店评论列表

        const val SHOP_BUSINESS_SCOPE = "10032";//门店经营范围

        const val MAINTAIN_APPRAISE_SATISFIED = "10033";//维修评价满意

        const val APRAISE_ITEM_WEIGHT = "10034";//加权评价指数

        //  设备起售模式  业务数据
        const val BUSINESS_MODEL = "5002";

        //    运营中心咨询问题
        const val QUESTION_TYPE = "10013"
//    场地设施 场内考试 特色服务

        const val SCHOOL_SERVICE_TAG = "10012";

        const val SCHOOL_FACILITIE = "10011";//场地设施

        //    特殊车型
        const val SPECIAL_SERVICE = "10009";

        /**
         * This key is not part of the 4001–4005 group below, despite the shared leading digit.
         */
        const val DATA_TYPE = "4"

        //    站点类型    10017
        const val STATION_TYPE = "10017"

        //    员工职位
        const val STAFF_POSITION = "10015"

        //    员工专业等级
        const val STAFF_PROFESSION_LEVEL = "10016"

        //    公园类型
        const val PARK_TYPE_DBCONFIG = "10002"

        //    文章类型
        const val ARTICLE_TYPE_DBCONFIG = "20001"

        //    维修业务类型    维修业务类型
        const val MAINTENANCE_ORDER_STATUS = "5001"

        //    当前等级	integer	店铺等级状态：0春风级、1夏蝉级，2秋叶级，3冬阳级4启*达标5启*观察6未开通9冻结	 店铺等级状态：
//    0春风级、1夏蝉级，2秋叶级，3冬阳级，4启*达标，5启*观察，6未开通，9冻结
        const val SHOP_LEVEL = "5003"

        //    教练信誉度    教练信誉度
        const val INTEGRITY_LEVEL = "5"

        //    门店查询接口  门店排序)
        const val SHOP_QUERY_ORDER = "5004"

        //    完结状态(1:未完结 2:已完结)
        const val QUESTI_STATUS = "5005"

        //    完结状态(1:未完结 2:已完结)
        const val QUESTI_SHOW_STATUS = "5006"


        //    反馈分类(1.老司机论坛 2.安全驾驶 3.天天驾考 4.消息通知 5.搜索 6.其他)  5007
        const val FEEDBACK_TYPE = "5007"


        //   提问分类
        const val CONPLAINT_QUESTION_TYPE = "1013"

        //    预约状态
        const val BOOKING_ORDER_STATUS = "4003"

        //    预约下单条件
        const val SCHOOL_ORDER_CONDITIONS = "4002"

        //    空间类型
        const val GROUND_TYPE = "4001"

        //    预约科目列表(1:100个,2:5个)
        const val SUBJECT_LIST_STATUS = "4004"

        //    驾校	查询限制	车型分类排序
        // (1:只查询14,15,17,18车型,2:只查询16、31、32、33、34、35车型
        const val DRIVERSCHOOL_SEARCH_SORT_TYPE = "4005"

        //    监督类型
        const val SUPERVISE_STATUS = "5008"


        //    执行车辆
        const val CAR_QUESTION_TYPE = "5009"

        //    处理方案
        const val CAR_QUESTION_STATUS = "5010"

        //    YES OR NO
        const val YESORNO = "1"

        //    SEX TYPE
        const val SEX_TYPE = "2"

        //   学历
        const val EDU_BACKGROUND = "7"

        //   文件类型
        const val FILE_TYPE = "6"

        //     预约投诉问题
        const val COMPLAINT_FEED_STAR = "10058"
        /**
         * Pairs with COMPLAINT_FEED_STAR "10058". "10059" has no name in this object.
         */
        const val COMPLAINT_FEED_REASON = "10060"

        //   红绿灯加油
        const val SERVICE_GAS = "10055"

        //  蚁鹿云服务地址
        const val YI_LU_Server_AUTH_URL = "10094"


        //    一键求助 服务地址
        const val ONE_KEY_HELP_SERVICE_URL = "10102"
    }
}
