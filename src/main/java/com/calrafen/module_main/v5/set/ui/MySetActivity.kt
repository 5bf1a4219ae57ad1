/*
 * Runs the settings screen: it fills a ListMenuViewV5 with menu rows and shows a logout dialog.
 * initData starts an async version check, then observes AccountService. Each account change
 * rebuilds the rows from login and authorization state and shows or hides the exit view. The
 * version callback replaces row 0 and keeps that item in menu_check_current. Later rebuilds use it
 * in place of the default row, so the version result stays after a login change. The logout dialog
 * is built once, on first use.
 */
package com.calrafen.module_main.v5.set.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.mine.widget.ListMenuViewV5
import com.seldenia.base.util.APKVersionCodeUtils
import com.seldenia.base.util.ScreenUtils
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.util.YiLuServiceAuthUtil
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.therouter.TheRouter
import java.util.concurrent.atomic.AtomicInteger

class MySetActivity : BaseActivity<BaseViewModel>() {

    private val clickLogo = AtomicInteger(0)
    private val ivLogo: ImageView by lazy { findViewById(R.id.ivLogo) }

    /**
     * Built on the first tvExit click, then reused for the activity's lifetime. Cancel only
     * dismisses it. Exit blanks the stored profile keys, logs out the Flutter side, then asks
     * AccountService to log out.
     */
    private val dialog: AlertDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_exit, null, false)
        // The animation is set on the created dialog's window, so it applies to every show of this
        // single instance.
        val dialog = AlertDialog.Builder(this, com.seldenia.base.R.style.Dialog).setView(view).create().apply {
            window?.setWindowAnimations(com.seldenia.base.R.style.take_photo_anim)
        }
        view.findViewById<TextView>(R.id.tvCancleEx).setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tvExit).setOnClickListener {
            // Each key is overwritten with an empty string, not removed, so later reads get an
            // empty value instead of a missing key.
            SharedPreferencesUtils.setParam(this, "token", "")
            SharedPreferencesUtils.setParam(this, "name", "")
            SharedPreferencesUtils.setParam(this, "phone", "")
            SharedPreferencesUtils.setParam(this, "imgUrl", "")
            SharedPreferencesUtils.setParam(this, "licenseinfo", "")
            SharedPreferencesUtils.setParam(this, "brandImgUrl", "")
            SharedPreferencesUtils.setParam(this, "deFaultCar", "")
            ServiceManager.instant.FlutterService?.logout()
            // finish and dismiss run only in the logout callback, so the screen stays open until
            // AccountService calls back.
            ServiceManager.instant.AccountService?.logout {
                finish()
                dialog.dismiss()
            }
        }
        dialog
    }

    /**
     * Default version row, with no arrow and no version text. It appears in rebuilds only while
     * menu_check_current is still null. A click clears the stored cancel time, then runs a check
     * with the second argument true, unlike the silent check in checkVersion.
     */
    private val menu_check_app: ListMenuViewV5.Item by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ListMenuViewV5.Item(
            leftText = "检查更新",
            rightView = { listMenu.createRightTextView(hasRightArrow = false) },
            onClick = {
                //检查更新
                ServiceManager.instant.AppVersionService?.cleanLastCancelTime()
                ServiceManager.instant.AppVersionService?.checkNewVersion(this, true)
            }
        )
    }


    /**
     * Null until the checkVersion callback runs. After that it holds whichever version row that
     * callback built.
     */
    private var menu_check_current: ListMenuViewV5.Item? = null

    /**
     * The label comes from the enum constant's name, so renaming the constant changes the visible
     * text.
     */
    private val menu_yonghuxieyi: ListMenuViewV5.Item by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ListMenuViewV5.Item(
            leftText = ClickMenu.用户协议.name,
            rightView = { listMenu.createRightTextView() },
            onClick = {
                ServiceManager.instant.H5RouteService?.userAgreement()
            }
        )
    }

    /**
     * Listed only when the user is logged in and YiLuServiceAuthUtil reports authorized.
     */
    private val menu_yiluxieyi: ListMenuViewV5.Item by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ListMenuViewV5.Item(
            leftText = "授权协议",
            rightView = { listMenu.createRightTextView() },
            onClick = {
                ServiceManager.instant.H5RouteService?.yiluServerAuth()
            }
        )
    }

    /**
     * Reuses the enum's own click handler instead of a local lambda.
     */
    private val menu_yinsi: ListMenuViewV5.Item by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ListMenuViewV5.Item(
            leftText = ClickMenu.隐私政策.name,
            rightView = { listMenu.createRightTextView() },
            onClick = ClickMenu.隐私政策.onClick
        )
    }

    private val menu_yinsishezhi: ListMenuViewV5.Item by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ListMenuViewV5.Item(
            leftText = "隐私设置",
            rightView = { listMenu.createRightTextView() },
            onClick = {
                TheRouter.build("/set/secret/setting").navigation()
            }
        )
    }

    private val menu_guanyu: ListMenuViewV5.Item by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ListMenuViewV5.Item(
            leftText = "关于我们",
            rightView = { listMenu.createRightTextView() },
            onClick = {
                ServiceManager.instant.H5RouteService?.aboutUs()
            }
        )
    }

    private val menu_zhuxiao: ListMenuViewV5.Item by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ListMenuViewV5.Item(
            leftText = "注销账号",
            rightView = { listMenu.createRightTextView() },
            onClick = {
                ServiceManager.instant.H5RouteService?.logoutAccount()
            }
        )
    }

    /**
     * The rightView lambdas call listMenu, so they must not run before the layout from
     * initLayoutId is in place.
     */
    private val listMenu by lazy { findViewById<ListMenuViewV5>(R.id.listMenu) }

    private val tvExit by lazy { findViewById<View>(R.id.tvExit) }
    private val tvBeiAn by lazy { findViewById<TextView>(R.id.tvBeiAn)  }

    override fun initLayoutId(): Int {
        return R.layout.activity_set_v5
    }

    override fun initTitleBar() {
        setTitleText("设置")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
    }

    override fun initViewModel(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun initView() {
        // The debounce drops repeated taps. The intent uses FLAG_ACTIVITY_NEW_TASK and opens the
        // filing-record site through the system VIEW action.
        ClickUtils.applySingleDebouncing(tvBeiAn) {
            val action = Intent()
            action.action="android.intent.action.VIEW"
            val url = Uri.parse("https://beian.miit.gov.cn/")
            action.data = url
            action.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ActivityUtils.startActivity(action)
        }
        // show() runs before the window is read and sized, and setLayout follows it.
        tvExit.setOnClickListener {
            dialog.show()
            val window = dialog.window!!
            // The width is divided before it is multiplied. A 1080-pixel screen gives 1080/4 =
            // 270, then 270*3 = 810. A 1083-pixel screen also gives 810, because the remainder is
            // dropped.
            window.setLayout(ScreenUtils.getScreenWidth(this) / 4 * 3, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun initData() {

        // Runs before the observer is attached. Its callback may arrive before or after the first
        // rebuild, and either order ends with the stored result row first.
        checkVersion()

        // The lambda reruns on every account change and replaces the whole list each time. Logged
        // in and authorized gives six rows. Logged in without authorization, or logged out, gives
        // five rows without the authorization agreement.
        ServiceManager.instant.AccountService?.observer(this) {
            if (ServiceManager.instant.AccountService?.isLogin() == true) {
                if(YiLuServiceAuthUtil.instant.isAuthed()){
                    listMenu.setNewData(mutableListOf(
                        menu_check_current ?: menu_check_app,
                        menu_yinsishezhi,
                        menu_yonghuxieyi,
                        menu_yiluxieyi,
                        menu_yinsi,
                        menu_guanyu
                    ))
                }else{
                    listMenu.setNewData(mutableListOf(
                        menu_check_current ?: menu_check_app,
                        menu_yinsishezhi,
                        menu_yonghuxieyi,
                        menu_yinsi,
                        menu_guanyu
                    ))

                }
                // The exit view is shown only for a logged-in user. The logged-out branch hides it
                // with GONE.
                tvExit.visibility = View.VISIBLE
            } else {
                listMenu.setNewData(mutableListOf(
                    menu_check_current ?: menu_check_app,
                    menu_yinsishezhi,
                    menu_yonghuxieyi,
                    menu_yinsi,
                    menu_guanyu
                ))
                tvExit.visibility = View.GONE
            }
        }
    }


    /**
     * Silent check, with the second argument false. The callback's boolean chooses the row. When
     * it is true, the row shows the current version with a red tip. When it is false, it shows the
     * up-to-date text without an arrow. Both rows replace index 0, are saved to
     * menu_check_current, and do the same forced check on click.
     */
    private fun checkVersion(){
        ServiceManager.instant.AppVersionService?.checkNewVersion(this, false, {//有新版本
            if (it) {
                listMenu.updateData(
                    ListMenuViewV5.Item(
                        leftText = "检查更新",
                        rightView = { listMenu.createRightTextView("当前版本V${APKVersionCodeUtils.getVerName(this)}", hasRedTips = true) },
                        onClick = {
                            ServiceManager.instant.AppVersionService?.cleanLastCancelTime()
                            ServiceManager.instant.AppVersionService?.checkNewVersion(this, true)
                        }
                    ).also { menu_check_current = it },
                    0
                )
            } else {
                listMenu.updateData(
                    ListMenuViewV5.Item(
                        leftText = "检查更新",
                        rightView = { listMenu.createRightTextView("已经是最新版本V${APKVersionCodeUtils.getVerName(this)}", hasRightArrow = false) },
                        onClick = {
                            ServiceManager.instant.AppVersionService?.cleanLastCancelTime()
                            ServiceManager.instant.AppVersionService?.checkNewVersion(this, true)
                        }
                    ).also { menu_check_current = it },
                    0
                )
            }
        })
    }
}
