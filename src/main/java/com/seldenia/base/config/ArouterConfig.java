/*
 * Collects page route paths and a couple of key names as static final string constants, with
 * related pages sharing a first path segment. Several nested classes keep a private GROUP prefix
 * and build their public paths by joining it with a page suffix. Because every value is built only
 * from literals, each is a compile-time constant that Java copies into the code that uses it, so
 * changing one means recompiling those users too.
 */
package com.seldenia.base.config;

/**
 * Has no instance members; every value here and in the nested classes is reached statically.
 */
public class ArouterConfig {
    /**
     * Unlike the path constants, these two are bare words with no leading slash, so they read as
     * keys that go with a route rather than as routes themselves.
     */
    public static final String WEB_URL = "webUrl";
    public static final String WEB_TITLE = "webTitle";

    //---驾考服务相关页面开始--
    public static final String LEARN_SCHOOL_GROUP = "/learnSchool/";
    /**
     * Joins the group prefix, which already ends with a slash, to the page name, giving
     * "/learnSchool/helpFindSchool"; the next three constants are joined the same way.
     */
    public static final String HELP_FIND_SCHOOL = LEARN_SCHOOL_GROUP + "helpFindSchool";

    public static final String DRIVE_SCHOOL_AROUND = LEARN_SCHOOL_GROUP + "driveSchoolAround";

    public static final String DRIVE_SCHOOL_DETAIL = LEARN_SCHOOL_GROUP + "driveSchoolDetail";

    public static final String DRIVE_SCHOOL_DETAIL_SEARCH_POI = LEARN_SCHOOL_GROUP + "driveSchoolDetailSearchPoi";

    public static final String TRAIN_IMG = LEARN_SCHOOL_GROUP + "/img";
    //---驾考服务相关页面结束--

    //主页
    public static final String mainActivity = "/main/page";

    //设置页
    public static final String set = "/set/car";

    //车辆信息
    public static final String carFile = "/car/file";

    //我的车辆列表
    public static final String selectCar = "/select/car";

    //添加车辆
    public static final String addCar = "/addCar/file";

    //添加车辆新
    public static final String addCarInfoActivityNew = "/addCarInfo/new";

    //车辆详情
    public static final String CarFileDetail = "/carfile/detail";
    //车辆详情
    public static final String CarFileDetailV2 = "/confirmV2/detail";

    /**
     * Shares the "/carfile" first segment with CarFileDetail, while CarFileDetailV2 sits under
     * "/confirmV2" next to confirmInfoV2.
     */
    public static final String CarFileDetailModify = "/carfile/detailModify";

    //登录页
    public static final String userLogin = "/user/login";
    //微信登录
    public static final String loginByWechat = "/login/wechat";
    //登录绑定手机号
    public static final String loginBind = "/login/bind";

    public static final String loginSecretAgreement = "/login/secret";

    //我的信息详情
    public static final String MyUserInfo = "/mine/userInfo";

    //绑定微信
    public static final String bindWechat = "/bind/wechat";
    //设置-隐私设置
    public static final String setSecretSetting = "/set/secret/setting";

    //欢迎页
    public static final String launchPageActivity = "/launch/page";

    //我的订单
    public static final String myOrder = "/main/my/orders";

    //通行码
    public static final String confirmInfo = "/confirm/Info";

    /**
     * Shares "/confirmV2" with CarFileDetailV2, not the "/confirm" segment of confirmInfo above.
     */
    public static final String confirmInfoV2 = "/confirmV2/Info";

    //身份证采集
    public static final String idCardInfo = "/IdCard/Info";

    public static final String complaintFeedback = "/complaint/feedback";


    //问一问
    public static final String askConsultation = "/ask/consultation";

    //离我最近路侧救援
    public static final String helpSpeedRescueInfo = "/help/speedRescueInfo";


    //维修服务
    public static final String maintenanceQuery = "/main/maintenanceQuery";

    /**
     * The "/systerm" segment is spelled as shown and reused by sysMsg and the evaluate and
     * appoiment constants below, so a path written elsewhere must match this spelling exactly to
     * equal these values.
     */
    public static final String systermMsg = "/systerm/msg";

    public static final String sysMsg = "/systerm/sysmsg";

    public static final String technical_consult = "/technical/consult";

    public static final String technical_shop = "/technical/shop";

    //约师傅IM
    public static final String technicalIMMessage = "/im/technician";

    public static final String webViewPage = "/webview/page";

    //评价页面
    public static final String comments = "/mainter/comments";
    //评价查询
    public static final String commentsRecord = "/mainter/record";
    //评价回复
    public static final String commentsFeedback = "/mainter/feedback";
    //评价详情
    public static final String commentsDetail = "/mainter/detail";


    //查询-商品直达
    public static final String searchGlobal = "/main/search/global";
    //查询-资讯中心
    public static final String searchInfos = "/main/search/infos";
    //查询-物件搜索
    public static final String searchObj = "/queryy/obj";


    //预约详情
    public static final String appointment = "/my/appointment";

    public static final String evaluateMsg = "/systerm/evaluateMsg";

    public static final String appoimentMsg = "/systerm/appoimentmsg";

    public static final String appoimentDriver = "/systerm/appoimentDriver";

    public static final String appoimentTechnician = "/systerm/appoimentTechnician";

    public static final String evaluateReminderMsg = "/systerm/evaluateReminderMsg";

    public static final String searchShop = "/search/shop";

    //预约预览界面图片
    public static final String parkingBigImg = "/park/bigimg";

    //充电详情界面图片
    public static final String parkingBigImgCharge = "/charge/bigimg";

    //预约摄像头
    public static final String parkingCamera = "/park/camera";


    //停车场停车路线
    public static final String park = "/park/navigation_new";
    /**
     * Shares "/park" with park above and with the camera, big-image and search constants, all
     * distinct from the "/parking" paths further down.
     */
    public static final String park_preview = "/park/navigation_preview";
    //停车场详情
    public static final String parkingDetail = "/park/detail";

    public static final String PoiSearchActivigty = "/park/searchpoi";

    //驾考相关
    public static final String subjectLearn = "/subject/learn";
    public static final String learnToDrive = "/learn/drive";
    public static final String driveSchoolQuery = "/drive/schoolquery";

    //资讯
    public static final String informations = "/main/informations";

    public static final String rescue_information = "/rescue/information";
    public static final String repairRecord = "/repair/record";
    public static final String licenseInformation = "/license/information";

    public static final String moveHome = "/move/home";
    public static final String moveDetail = "/move/detail";
    public static final String moveOrder = "/move/order";

    /**
     * Nested group class whose GROUP is private, so only the joined result is visible outside,
     * here "/baseMvvm/qr_scan".
     */
    public static final class BaseMvvm {
        private static final String GROUP = "/baseMvvm";
        public static final String QR_SCAN = GROUP + "/qr_scan";
    }

    //司导切换重新登录
    public static final String ChangeRole = "/change/role";

    //停车场详情摄像头
    public static final String parkCamera = "/parking/camera";
    /**
     * Resolves to "/parking/bigimg", a different string from parkingBigImg's "/park/bigimg"
     * despite the similar names.
     */
    public static final String parkBigImg = "/parking/bigimg";
    //停车收费
    public static final String parkCharge = "/parking/charge";
    // 停车收费详情
    public static final String parkChargeDetail = "/parking/charge/detail";
    // 班班捷达
    public static final String BanBanJDWebView = "/main/banbanJd";
    // 保养 车辆中心
    public static final String maintenanceShopDetail = "/maintenance/detail";

    //地图信息视力
    public static final class CarMap {
        /**
         * Prefix for the two map lists, giving "/car_map/charge_list" and "/car_map/park_list".
         */
        private static final String GROUP = "/car_map";

        public static final String CHARGE_LIST = GROUP + "/charge_list";
        public static final String PARK_LIST = GROUP + "/park_list";

    }

    public static final class Order {
        private static final String GROUP = "/order";
        /**
         * Resolves to "/order/list", separate from the top-level myOrder path "/main/my/orders".
         */
        public static final String LIST = GROUP + "/list";
    }

    public static final class Search {
        /**
         * Uses "/search_v4" as its group, so its result path shares no segment with searchShop's
         * "/search/shop".
         */
        private static final String GROUP = "/search_v4";
        public static final String MAINTENANCE_SHOP_SEARCH_RESULT = GROUP + "/maintenance_shop_search_result";
    }

    public static final String station = "/station/query";
    public static final String oneHelp = "/one/help";
    /**
     * Extends oneHelp's "/one/help" by one more segment, so the two values differ only in the
     * trailing "/detail".
     */
    public static final String oneHelpDetail = "/one/help/detail";
    public static final String orderEvaluate = "/order/evaluate";
    public static final String releaseIssues = "/release/issues";

    public static final String guildQuestion = "/guild/question";
    //使用百科
    public static final String useEncyclopedia = "/use/encyclopedia";

    public static final String help_nearbystroes = "/help/nearbystroes";

    //维修查车
    public static final String REPAIR_CAR_FIND_ME = "/main/repaircarfindme";

    public static final class Study {
        private static final String GROUP = "/study";
        /**
         * Resolves to "/study/video_list" from the private GROUP plus the suffix.
         */
        public static final String VIDEO_DETAIL =GROUP +"/video_list";
    }

    //视频详情
    public static final String full_video = "/video/full_video";
}
