/*
 * Defines the menu entries shown as icon buttons: each carries a drawable id, an optional icon
 * category and a click listener that opens its screen. Each entry builds its own listener once,
 * when the enum constant is created. The listener picks an action from the part of the entry's
 * name before the first underscore, so 我的奖品 and 我的奖品_车主服务 share one action. Actions go through
 * TheRouter paths, the H5, Flutter, car and account services from ServiceManager, WebViewActivity
 * or a LiveEventBus post, and many also record an analytics point with MobclickPoint.
 */
package com.module.basemvvm.data.data.system

import android.view.View
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.base.component.service.interfaces.IIconResourceService.IconEnum
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.config.H5ColorConfig
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.SharedPreferencesUtils
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.R
import com.module.basemvvm.arouter.StringARouterObject
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.flutter.FlutterInvokeParams
import com.module.basemvvm.helper.startTimingAuthWebActivity
import com.module.basemvvm.helper.startTimingHomeActivity
import com.module.basemvvm.helper.startTimingHourRecordActivity
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ui.WebViewActivity
import com.module.basemvvm.util.YiLuServiceAuthUtil
import com.therouter.TheRouter

/**
 * The empty primary constructor runs the property initializers, including the one that builds
 * onClick, before either secondary constructor body assigns imageId and iconEnum.
 */
enum class ClickMenu() {
    /**
     * These six entries pass an IconEnum; the entries declared with one argument keep iconEnum
     * null.
     */
    I站报告(R.drawable.ic_menu_1, IconEnum.车主中部菜单),
    停车导航(R.drawable.ic_menu_2, IconEnum.车主中部菜单),
    搬家找我(R.drawable.ic_menu_4, IconEnum.车主中部菜单),
    停车充电(R.drawable.ic_menu_6, IconEnum.车主中部菜单),
    M站预约(R.drawable.ic_menu_7, IconEnum.车主中部菜单),
    道路救援(R.drawable.ic_menu_8, IconEnum.车主中部菜单),

    /**
     * Several entries reuse a drawable (科一科四模拟 and 学车题库 both use ic_menu_44), so imageId does not
     * identify an entry.
     */
    帮找驾校(R.drawable.ic_bangzhao),
    驾校查询(R.drawable.ic_study_drive),
    科一科四模拟(R.drawable.ic_menu_44),
    学车题库(R.drawable.ic_menu_44),
    驾考学堂(R.drawable.ic_menu_45),
    用车百科(R.drawable.ic_car_encyclopedia),
    我的奖品(R.drawable.icon_index_gift),
    我的券(R.drawable.icon_index_gift),
    学驾找我(R.drawable.ic_learn_drive_find_me),
    学车找我(R.drawable.ic_menu_42),
    计时课程(R.drawable.ic_menu_46),
    计时认证(R.drawable.ic_menu_20),
    学时记录(R.drawable.ic_menu_47),
    学车预约(R.drawable.ic_menu_23),
    理论学习(R.drawable.ic_menu_48),
    维保预约(R.drawable.ic_menu_25),
    我的奖品_车主服务(R.drawable.ic_menu_36),
    我的咨询(R.drawable.ic_menu_35),
    投诉反馈(R.drawable.ic_menu_38),
    设置(R.drawable.ic_menu_28),
    维修记录(R.drawable.ic_menu_3),
    修车找我(R.drawable.ic_menu_9),
    维保查询(R.drawable.ic_menu_10),
    车辆估值(R.drawable.ic_menu_5),
    综合车况(R.drawable.ic_menu_11),
    车辆档案(R.drawable.ic_menu_12),
    驾校查找(R.drawable.ic_menu_43),
    驾校学堂(R.drawable.ic_car_encyclopedia),
    技师服务(R.drawable.ic_menu_37),
    隐私政策(R.drawable.ic_menu_39),
    用户协议(R.drawable.ic_menu_40),
    我的设置(R.drawable.ic_menu_41),
    我的预约(R.drawable.ic_menu_34),
    待付款(R.drawable.ic_menu_30),
    已付款(R.drawable.ic_menu_31),
    已取消(R.drawable.ic_menu_32),
    全部订单(R.drawable.ic_menu_33),
    学车服务(R.drawable.ic_menu_13),
    车主服务(R.drawable.ic_menu_14),
    资讯(R.drawable.ic_menu_15),
    搬家找我_首页(R.drawable.ic_menu_16),
    我的订单(R.drawable.ic_menu_22),
    ;
    /**
     * Starts at 0 and is then overwritten by a secondary constructor.
     */
    var imageId = 0
    /**
     * Stays null for every entry declared with only an image id.
     */
    var iconEnum: IconEnum? = null

    /**
     * Delegates to the empty constructor first, so the field defaults and onClick are set before
     * imageId is written.
     */
    constructor(imageId: Int) : this() {
        this.imageId = imageId
    }

    /**
     * Same as the one-argument constructor, but it also stores the icon category.
     */
    constructor(imageId: Int, iconEnum: IconEnum) : this() {
        this.imageId = imageId
        this.iconEnum = iconEnum

    }

    /*统一所有item的点击响应逻辑，按名称中"_"之前的部分分发*/
    var onClick: View.OnClickListener = createOnClick()

    /**
     * The listener ignores the clicked View and closes over the enum constant. onClick is a var on
     * a singleton constant, so reassigning it changes the handler for every caller that reads it.
     */
    private fun createOnClick(): View.OnClickListener {
        return View.OnClickListener { _ ->
            val item = this
            // The key is the name cut at the first underscore: "搬家找我_首页" gives "搬家找我", and "设置"
            // stays "设置". The when has no else branch, so a key that matches none of the labels
            // below does nothing on click.
            when (item.name.split("_").first()) {
                "I站报告" -> {
                    // Routes to the same record screen as 维修记录 and 车辆档案, but with isShowPosition
                    // false and no title.
                    TheRouter.navigation(true) {
                        TheRouter.build("/repair/record").withBoolean("isShowPosition", false).navigation()
                    }
                    MobclickPoint.make("HOME_I SATION_11200025")
                }
                "M站预约" -> {
                    TheRouter.navigation("/station/query")
                    MobclickPoint.make("HOME_M SATION_11200029")
                }
                "修车预约", "修车找我" -> TheRouter.navigation( "/main/repaircarfindme", false)
                "停车导航" -> {
                    TheRouter.navigation( "/car_map/park_list", false)
                    MobclickPoint.make("HOME_PARK_11200019")
                }
                "停车充电" -> {
                    TheRouter.navigation( "/car_map/charge_list", false)
                    MobclickPoint.make("HOME_CHARGE_11200022")
                }
                "道路救援" -> {
                    // The config value is cast to a nullable list of ConfigInfo; a null or empty
                    // result opens the local help screen.
                    var configs = Infos.getConfigAllData()["10102"] as List<ConfigInfo>?
                    if (configs.isNullOrEmpty()) {
                        TheRouter.navigation( "/one/help", false)
                    } else {
                        // Only the first config is read. If its value is the empty string, the
                        // local help screen opens; otherwise that value is opened as a web page
                        // titled 道路救援.
                        configs.firstOrNull()?.let { config ->
                            if (config.value == "") {
                                TheRouter.navigation( "/one/help", false)
                            } else {
                                ServiceManager.getInstant().H5RouteService?.openUrl(config.value, "道路救援")
                            }
                        }
                    }
                    // Recorded whichever of the branches above ran.
                    MobclickPoint.make("HOME_RESCUE_11200044")
                }
                "维修记录" -> {
                    TheRouter.navigation( true) {
                        // hasCar is compared with true, so a null CarService counts as having no
                        // car and leads to the bind-car call.
                        if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                            TheRouter.build("/repair/record")
                                .withString("title", "维修记录")
                                .withBoolean("isShowPosition", true)
                                .withBoolean("isShowRecordPage", true)
                                .navigation()
                        } else {
                            ServiceManager.getInstant().AppRouteService?.selectBindCar(false)
                        }

                    }
                }
                "车辆档案" -> {
                    TheRouter.navigation( true) {
                        if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                            TheRouter.build("/repair/record")
                                .withBoolean("isShowPosition", true)
                                .withString("title", "车辆档案")
                                .navigation()
                        } else {
                            // Unlike 维修记录, this bind-car call passes two extra arguments, null and
                            // true.
                            ServiceManager.getInstant().AppRouteService?.selectBindCar(false, null, true)
                        }

                    }
                }
                "搬家找我" -> {
                    // Here the analytics point is recorded before the navigation block, unlike the
                    // entries above.
                    MobclickPoint.make("HOME_MOVE-HOUSE_11200040")
                    TheRouter.navigation( true) {
                        // The Flutter route and its params both come from MOVE_RELOCATION; if
                        // FlutterService is null, nothing opens.
                        ServiceManager.getInstant().FlutterService?.startActivity(
                            IFlutterService.FlutterRoute(
                                FlutterInvokeParams.MOVE_RELOCATION.route,
                                FlutterInvokeParams.MOVE_RELOCATION.params(FlutterInvokeParams.MOVE_RELOCATION)
                            )
                        )
                    }
                }
                "维保查询" -> TheRouter.navigation( "/main/maintenanceQuery", false)
                "资讯" -> TheRouter.navigation( "/main/informations", false)
                "全部订单", "待付款", "已付款", "已取消" -> TheRouter.navigation(
                    "/main/my/orders",
                    StringARouterObject(name.split("_").first()), true
                )
                "科一科四模拟" -> {
                    TheRouter.navigation("/main/banbanJd")
                    MobclickPoint.make("HOME_TEST SIMIULATION_11200039")
                }
                "驾校查询", "驾校查找" -> {
                    // Both labels open the school query screen and record two analytics points.
                    TheRouter.navigation("/drive/schoolquery", false)
                    MobclickPoint.make("DRIVE SHOOL_QUERY_11200036")
                    MobclickPoint.make("XUEYUAN_ICON_02_20220726")
                }
                "理论学习" -> {
                    // Recorded before and outside the navigation block.
                    MobclickPoint.make("XUEYUAN_ICON_04_20220726")
                    TheRouter.navigation( true)   {
                        // Starts the flow held by YiLuServiceAuthUtil's shared instance.
                        YiLuServiceAuthUtil.getInstant()
                            .start()
                    }

                }
                "学车服务" -> LiveEventBus.get("SwitchTab", Int::class.java).post(2)
                "车主服务" -> LiveEventBus.get("SwitchTab", Int::class.java).post(3)
                "隐私政策" -> WebViewActivity.startActivity(
                    URLConstant.policy,
                    "隐私政策"
                )
                "用户协议" -> WebViewActivity.startActivity(
                    URLConstant.userAgreement,
                    "用户协议"
                )
                "设置", "我的设置" -> {
                    // 设置 and 我的设置 share this branch. It builds the /set/car route directly,
                    // without the TheRouter.navigation(true) wrapper that 我的预约 uses.
                    MobclickPoint.make("MY_SET_11200085")
                    TheRouter.build("/set/car").navigation()
                }
                "我的预约" -> {
                    TheRouter.navigation( true)   {
                        // pos is passed as the string "0", not as an Int.
                        TheRouter.build("/my/appointment").withString("pos", "0").navigation()
                    }

                }
                "技师服务" -> {
                    TheRouter.navigation("/im/technician")
                }
                "我的咨询" -> {
                    TheRouter.navigation( "/ask/consultation")
                }
                "投诉反馈" -> {
                    TheRouter.navigation( "/complaint/feedback")
                }
                "学车找我",
                "学驾找我",
                "帮找驾校" -> {
                    // All three labels open the same learnDrive page with an empty title and
                    // record the same two points.
                    ServiceManager.getInstant().H5RouteService?.apply {
                        openUrl(URLConstant.learnDrive, "")
                    }

                    MobclickPoint.make("HOME_DRIVE SHOOL FOUND_11200034")
                    MobclickPoint.make("XUEYUAN_ICON_01_20220726")
                }
                "驾考学堂", "学车题库" -> {
                    MobclickPoint.make("XUEYUAN_ICON_03_20220726")
                    // Opens the Flutter STUDY_HOME route directly, without the
                    // TheRouter.navigation(true) wrapper used for the 搬家找我 Flutter route.
                    ServiceManager.getInstant().FlutterService?.startActivity(
                        IFlutterService.FlutterRoute(
                            FlutterInvokeParams.STUDY_HOME.route,
                            FlutterInvokeParams.STUDY_HOME.params(FlutterInvokeParams.STUDY_HOME)
                        )
                    )
                }
                "用车百科" -> {
                    // The page opens with the title 学车百科, and then the colorType preference is set
                    // to carEncyclopedia in the application's shared preferences.
                    TheRouter.navigation( true) {
                        WebViewActivity.startActivity(
                            URLConstant.useCarEncyclopediaUrl, "学车百科"
                        )
                        SharedPreferencesUtils.setParam(
                            DataCenter.getInstant().application,
                            "colorType", H5ColorConfig.carEncyclopedia
                        )

                    }

                }
                "计时主页","计时课程" -> {
                    TheRouter.navigation( true)   {
                        // isStudent() is compared with true, so a null AccountService or a false
                        // result shows the toast instead of opening the timing home screen.
                        if (ServiceManager.getInstant().AccountService?.isStudent() == true) {
                            startTimingHomeActivity()
                        } else {
                            ToastUtils.showShort("您不是通过本平台报名，无法使用此功能")
                        }
                    }

                }
                "计时认证" -> {
                    TheRouter.navigation( true)   {
                        // Same student check; on success it opens the timing auth web page.
                        if (ServiceManager.getInstant().AccountService?.isStudent() == true) {
                            startTimingAuthWebActivity()
                        } else {
                            ToastUtils.showShort("您不是通过本平台报名，无法使用此功能")
                        }
                    }

                }
                "学时记录" -> {
                    TheRouter.navigation( true)   {

                        // Same student check; on success it opens the hour record screen.
                        if (ServiceManager.getInstant().AccountService?.isStudent() == true) {
                            startTimingHourRecordActivity()
                        } else {
                            ToastUtils.showShort("您不是通过本平台报名，无法使用此功能")
                        }


                    }
                }
                "我的券"->{
                    TheRouter.navigation( true)   {
                        ServiceManager.getInstant().H5RouteService?.apply {
                            // Opens the tickets page through openCarLifeUrl instead of the openUrl
                            // call used by the other H5 entries.
                            openCarLifeUrl(URLConstant.myTickets)
                        }
                    }

                }
                "我的奖品" -> {
                    TheRouter.navigation( true)   {
                        // Both 我的奖品 and 我的奖品_车主服务 reach this branch through the underscore cut,
                        // and both open the gift page titled 我的礼物.
                        WebViewActivity.startActivity(
                            URLConstant.myGift, "我的礼物"
                        )
                    }

                }

            }
        }
    }
}
