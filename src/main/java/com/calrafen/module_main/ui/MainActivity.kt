/*
 * Hosts the app's bottom-tab home screen and wires its start-up flow. initView binds the three
 * lazily built tab fragments to a TabViewPager, and initData registers network, account and
 * advertisement observers. When a launch ad is pending and not yet shown, LaunchPageActivity is
 * started with request code 90001, and onActivityResult binds LaunchManager to the main view group
 * afterwards; otherwise the binding happens at once. Both paths unregister onAppStateListener
 * before registering it again, so it is never added twice, and it then drives version checks and
 * ad pages on foreground and background switches.
 */
package com.calrafen.module_main.ui

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IIconResourceService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.baidu.ocr.ui.camera.CameraActivity
import com.blankj.utilcode.util.UtilsTransActivity
import com.calrafen.module_main.R
import com.calrafen.module_main.util.LaunchManager
import com.calrafen.module_main.util.OcrTokenUtil
import com.calrafen.module_main.v2.vm.CarOwnerViewModel
import com.calrafen.module_main.v3.util.MainActivityUtils
import com.calrafen.module_main.v3.video.VideoHomePageFragment
import com.calrafen.module_main.v3.video.utils.PolyvVideoManager
import com.calrafen.module_main.v4.car_owner.widget.AdPopupView
import com.calrafen.module_main.v5.mine.ui.MineHomePagerFragment
import com.calrafen.module_main.v6.car_owner.ui.CarOwnerHomePagerFragment
import com.calrafen.module_main.v7.learn_drive.ui.LearnDriveHomePagerFragment
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.util.mobclick.MobclickPoint
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ui.OcrScanActivity
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.TabViewPager
import com.qq.e.comm.managers.GDTAdSdk
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class MainActivity : BaseActivity<CarOwnerViewModel>() {
    /**
     * Looked up once in initView; until then it is null, so the video helpers read the current
     * page as not being index 2.
     */
    private var tabViewPager: TabViewPager? = null
    /**
     * Kept so that onDestroy can unregister the same instance that initData registered.
     */
    private var networkStatusListener: NetworkUtils.OnNetworkStatusChangedListener? = null
    /**
     * Built once, under a lock, on first access. The list order fixes the tab positions 0, 1 and 2
     * that onTabSelected logs and that the video helpers index with 2. The same fragment instances
     * also receive forwarded onActivityResult calls.
     */
    private val fragmentList by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf<TabViewPager.TabBean>(
            TabViewPager.TabBean(
                CarOwnerHomePagerFragment(),
                "车主",
                R.drawable.ic_menu_group_0_1_selected,
                R.drawable.ic_menu_group_0_1,
                false,
                IIconResourceService.IconEnum.底部菜单选中,
                IIconResourceService.IconEnum.底部菜单非选中
            ),
            TabViewPager.TabBean(
                LearnDriveHomePagerFragment(),
                "学员",
                R.drawable.ic_menu_group_0_2_selected,
                R.drawable.ic_menu_group_0_2,
                false,
                IIconResourceService.IconEnum.底部菜单选中,
                IIconResourceService.IconEnum.底部菜单非选中
            ),
            TabViewPager.TabBean(
                MineHomePagerFragment(),
                "我的",
                R.drawable.ic_menu_group_0_4_selected,
                R.drawable.ic_menu_group_0_4,
                false,
                IIconResourceService.IconEnum.底部菜单选中,
                IIconResourceService.IconEnum.底部菜单非选中
            )
        )
    }
    /**
     * Lazy, so every register and unregister call gets the same object; unregistering only removes
     * a listener when it is that identical instance.
     */
    private val onAppStateListener: Utils.OnAppStatusChangedListener by lazy {
        object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
                // Foreground events from the camera, OCR scan, utility transition and launch page
                // activities are ignored, so returning from those screens triggers neither a
                // version check nor an ad page.
                if (activity::class.java.name != CameraActivity::class.java.name &&
                    activity::class.java.name != OcrScanActivity::class.java.name &&
                    activity::class.java.name != UtilsTransActivity::class.java.name &&
                    activity::class.java.name != LaunchPageActivity::class.java.name
                ) {
                    // Skipped while an external URL is pending or while the launch ad is marked as
                    // showing; initData sets that mark and onActivityResult clears it.
                    if(!LaunchManager.instant.hasExternalUrl() && !LaunchManager.instant.isShowLaunchAD()){
                        ServiceManager.instant.AppVersionService?.checkNewVersion(activity, true)
                        ServiceManager.instant.AppRouteService?.openADPage(activity)
                    }
                }
            }

            override fun onBackground(activity: Activity) {
                // Every move to the background passes the current time in milliseconds to
                // openADPage together with the activity.
                ServiceManager.instant.AppRouteService?.openADPage(activity, System.currentTimeMillis())
            }
        }
    }

    override fun initView() {
        ServiceManager.instant.InitService?.setWindowGrayOnlyThis(window)

        ServiceManager.instant.CarService?.queryCarList()

        // Looks the view up only if it is not cached yet, so a repeated initView keeps the first
        // instance.
        if (tabViewPager == null) {
            tabViewPager = findViewById(R.id.tabViewPager)
        }
        tabViewPager?.bind(
            this,
            fragmentList,
            false,
            0f,
            object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                // Logs an analytics point chosen by tab position; positions 2 and 3 share one key,
                // and a null tab matches no branch. The video visibility check runs after every
                // selection.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    when (tab?.position) {
                        0 -> {
                            ServiceManager.instant.MobClickPointService?.make("TAB_CHEZHU_20221011")
                        }
                        1 -> {
                            ServiceManager.instant.MobClickPointService?.make("TAB_XUEYUAN_20221011")
                        }
                        2 -> {
                            MobclickPoint.make("HOME_MY_11200072")
                        }
                        3 -> {
                            MobclickPoint.make("HOME_MY_11200072")
                        }
                    }
                    onResumeVideoFragment()
                }
            }
        )

        // Any sender posting an Int on "SwitchTab" jumps the pager to that index with no scroll
        // animation. The observer is bound to this activity's lifecycle.
        LiveEventBus
            .get("SwitchTab", Int::class.java)
            .observe(
                this@MainActivity,
                Observer<Int> {
                    findViewById<TabViewPager>(R.id.tabViewPager).viewPage?.setCurrentItem(
                        it,
                        false
                    )
                }
            )
    }

    override fun initIntent() {

    }

    override fun initLayoutId(): Int? = R.layout.activity_main

    /**
     * Makes the status bar transparent and switches it to light mode, which draws dark status
     * icons over the content.
     */
    override fun initTitleBar() {
        BarUtils.transparentStatusBar(this)

        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun initData() {
        val listener = object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onDisconnected() {
                ToastUtils.showShort("似乎断开了网络")
            }

            // Each reconnect reloads the car list and both network-driven config sets.
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                ServiceManager.instant.CarService?.queryCarList()
                LaunchManager.instant.initAreaConfigByNetWork(this@MainActivity.application)
                LaunchManager.instant.initAllConfigByNetWork(this@MainActivity.application)
            }
        }
        networkStatusListener = listener
        NetworkUtils.registerNetworkStatusChangedListener(listener)

        if(!OcrTokenUtil.hasGotToken){
            // The token request is made only while hasGotToken is false, so a later MainActivity
            // in the same process does not request it again.
            OcrTokenUtil.getInstance().initAccessTokenWithAkSk(this)
        }

        // Runs on every account change. The login branch uploads exam data and binds
        // MainActivityUtils to the view model scope; the logout branch resets the message count to
        // 0. Both branches end by pausing all videos.
        ServiceManager.instant.AccountService?.observer(this){
            if(ServiceManager.instant.AccountService?.isLogin() == true){
                ServiceManager.instant.FlutterService?.uploadExamData()
                MainActivityUtils.instance.bindLifecycle(viewModel?.viewModelScope)
                if(ServiceManager.instant.AccountService?.isTechnician() == true){
                    // Runs in viewModelScope, so the coroutine is cancelled when the view model is
                    // cleared. After the 1000 ms delay and the permission callback, the IM
                    // conversation list is attached inside LayoutIMViewGroup.
                    viewModel?.viewModelScope?.launch {
                        //延迟拉起通知权限
                        delay(1000L)
                        PermissionUtil.requestNotifyPermission {
                            ServiceManager.instant.IMService?.getConversationListFragment(false)?.let {
                                ServiceManager.instant.IMService?.addConversationListView(this@MainActivity, R.id.LayoutIMViewGroup, it)
                            }
                        }
                    }
                }
            }else{
                //如果退出登陆，就重置消息数量
                MainActivityUtils.instance.carOwnerMessageInfoList.postValue(0)
            }
            PolyvVideoManager.instant.allPause()
        }

        // Request code 90001 is matched in onActivityResult. setShowLaunchAD(true) keeps the
        // foreground listener quiet until that result resets the mark to false.
        if (ServiceManager.instant.AdvertisementService?.hasLaunchAD() == true
            && !LaunchManager.instant.isShowLaunchAD()) {
            val intent = Intent()
            intent.setClass(this, LaunchPageActivity::class.java)
            ActivityUtils.startActivityForResult(this@MainActivity, intent, 90001)
            LaunchManager.instant.setShowLaunchAD(true)
        } else {
            this@MainActivity.let {
                // Removes any earlier registration first, so the register call in the callback
                // below leaves exactly one listener.
                AppUtils.unregisterAppStatusChangedListener(onAppStateListener)
            LaunchManager.instant.bindMainActivity(this@MainActivity, findViewById(R.id.viewGroup)){
                // The comparison is with false, so a null advertisement service skips both the
                // version check and the hover ad query.
                if(ServiceManager.instant.AdvertisementService?.hasLaunchAD() == false){
                    ServiceManager.instant.AppVersionService?.checkNewVersion(this, true){
                        viewModel?.queryHoverAdvertisement()
                    }

                }
                AppUtils.registerAppStatusChangedListener(onAppStateListener)
                LoginManager.instant.requestDefaultCompanyInfo {}
            }
            }
        }

        // The popup appears only for a non-null result with code 0; the popup is destroyed when it
        // is dismissed.
        viewModel?.queryHoverAdvertisementResult?.observe(this@MainActivity) {
            if (it != null && it.code == 0) {
                XPopup.Builder(this@MainActivity)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个)
                    .autoOpenSoftInput(false)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(
                        AdPopupView(
                            context = this@MainActivity,
                            imgUrl = it.data?.imgUrl,
                            onTouchUrl = it.data?.contentUrl
                        )
                    ).show()
            }
        }

        // queryCarList also runs in initView and on every reconnect, so start-up issues it at
        // least twice.
        ServiceManager.instant.AccountService?.update()

        //启动APP刷新一次车辆数据
        ServiceManager.instant.CarService?.queryCarList()
    }

    override fun onResume() {
        super.onResume()
        // These three queries run only for a logged-in user and repeat on every resume.
        if(ServiceManager.instant.AccountService?.isLogin() == true){
            //查询车主app的消息信息。。。
            MainActivityUtils.instance.getMessageInfoListByCarOwner()
            //查询会员车是否搬迁过来的。。。。。。。。。
            MainActivityUtils.instance.getMemberCarMoveList()

            //查询学习驾车会员
            MainActivityUtils.instance.queryLearnDriveVipStatus()
        }

        // The video config is set up on every resume, before tab visibility is re-evaluated.
        PolyvVideoManager.instant.initCarLifeConfig(this)

        onResumeVideoFragment()
    }

    override fun onPause() {
        // Hides the video fragment before super.onPause, so it stops on every pause whichever tab
        // is current.
        onPauseVideoFragment()
        super.onPause()
    }

    override fun onDestroy() {
        // Unregisters the stored instance and clears the field so the listener does not keep this
        // activity referenced.
        networkStatusListener?.let { NetworkUtils.unregisterNetworkStatusChangedListener(it) }
        networkStatusListener = null
        super.onDestroy()
    }

    /**
     * Marks the fragment at index 2 as visible only while the pager shows page 2. The atomic flag
     * and fragmentVisibleChange both receive the same value.
     */
    private fun onResumeVideoFragment(){
        if (fragmentList.size > 0) {
            val videoFragment = fragmentList[2].fragment
            if (videoFragment is VideoHomePageFragment) {
                videoFragment.isVisibleToUser.set(tabViewPager?.viewPage?.currentItem == 2)
                videoFragment.fragmentVisibleChange(tabViewPager?.viewPage?.currentItem == 2)
            }
        }
    }

    /**
     * Marks the same fragment as hidden, whatever page is current.
     */
    private fun onPauseVideoFragment(){
        if (fragmentList.size > 0) {
            val videoFragment = fragmentList[2].fragment
            if (videoFragment is VideoHomePageFragment) {
                videoFragment.isVisibleToUser.set(false)
                videoFragment.fragmentVisibleChange(false)
            }
        }
    }

    override fun initViewModel(): Class<CarOwnerViewModel> {
        return CarOwnerViewModel::class.java
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from the launch page runs the deferred binding. Its callback clears the
        // launch-ad mark, checks the version and then queries the hover ad, re-registers the app
        // state listener once and requests company info.
        if (requestCode == 90001) {
            AppUtils.unregisterAppStatusChangedListener(onAppStateListener)
            LaunchManager.instant.bindMainActivity(this@MainActivity, findViewById(R.id.viewGroup)){
                LaunchManager.instant.setShowLaunchAD(false)
                ServiceManager.instant.AppVersionService?.checkNewVersion(this, true){
                    viewModel?.queryHoverAdvertisement()
                }
                AppUtils.registerAppStatusChangedListener(onAppStateListener)
                LoginManager.instant.requestDefaultCompanyInfo {}
            }
        } else {
            // Every other request code is passed on to all tab fragments, whichever one started
            // the request.
            fragmentList.forEach {
                it.fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * 控制按下返回键在广点通没下载完APP前提示安装或打开应用
     */
    private val checkADInstallAppDialog = AtomicBoolean(true)

    /**
     * The back key is always consumed. While checkADInstallAppDialog is true it shows the ad SDK
     * dialog; after the flag is cleared, back2HomeFriendly shows the press-again prompt instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        //判断是否为返回键:KeyEvent.KEYCODE_BACK
        if (KeyEvent.KEYCODE_BACK == keyCode) {//点击的是返回键
            if(checkADInstallAppDialog.get()){
                showOpenOrInstallAppDialog(true)
            }else{
                ClickUtils.back2HomeFriendly("再按一次退出APP")
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The flag is cleared, and the exit prompt shown, either when the user taps a dialog button or
     * when the SDK returns 0, provided the call came from a back press. Any other result with no
     * tap leaves the flag true, so the next back press shows the dialog again.
     */
    private fun showOpenOrInstallAppDialog(isFromBackPress: Boolean) {
        //返回值为 0 时，没有可以安装或激活的应用
        val result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog {
            LogUtils.d(javaClass.simpleName, "onButtonClick:$it")
            if(isFromBackPress){
                checkADInstallAppDialog.set(false)
                ClickUtils.back2HomeFriendly("再按一次退出APP")
            }
        }
        LogUtils.d(javaClass.simpleName, "showOpenOrInstallAppDialog result:$result")
        if(result == 0){
            if(isFromBackPress){
                checkADInstallAppDialog.set(false)
                ClickUtils.back2HomeFriendly("再按一次退出APP")
            }else{
                // Without a back press, result 0 only shows a toast and leaves the flag unchanged.
                ToastUtils.showShort("没有可以安装或激活的应用")
            }
        }
    }

}
