/*
 * Hosts SteamVideoFragment in layoutRoot and ties the shared PolyvVideoManager to this screen's
 * lifecycle. initTitleBar sets up the bar and passes this activity to the manager's
 * initCarLifeConfig. initData then redraws the bar each time the account observer fires, adding a
 * "我的视频" action that opens MyVideoActivity only for video authors. Playback is paused in onPause
 * and unregistered in onDestroy, each before the superclass call.
 */
package com.calrafen.module_main.v5.video.ui

import android.graphics.Color
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.video.SteamVideoFragment
import com.calrafen.module_main.v3.video.utils.PolyvVideoManager
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightText
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class SteamVideoActivity : BaseActivity<BaseViewModel>() {
    override fun initLayoutId(): Int {
        return R.layout.activity_steam_video_v5
    }

    override fun initTitleBar() {
        setTitleText("视频", Color.WHITE)
        setStatusBarColor(Color.parseColor("#121212"))
        setLeftIcon(R.drawable.ic_white_back)
        PolyvVideoManager.instant.initCarLifeConfig(this@SteamVideoActivity)
    }

    override fun initIntent() {

    }

    override fun initView() {
        FragmentUtils.add(supportFragmentManager, SteamVideoFragment(), R.id.layoutRoot)
    }

    override fun initData() {
        // Rebuild the title bar whenever the account state changes; only video authors get the "my videos" entry
        ServiceManager.instant.AccountService?.observer(this) {
            setTitleText("视频", Color.WHITE)
            setStatusBarColor(Color.parseColor("#121212"))
            setLeftIcon(R.drawable.ic_white_back)
            if (ServiceManager.instant.AccountService?.isVideoAuthor() == true) {
                setRightText("我的视频", Color.WHITE)
                setRightClick {
                    ActivityUtils.startActivity(MyVideoActivity::class.java)
                }
            } else {
                // Clearing the text and installing an empty handler replaces any earlier action,
                // so an account that stops being an author loses the link to MyVideoActivity.
                setRightText("", Color.WHITE)
                setRightClick {

                }
            }
        }
        ServiceManager.instant.MobClickPointService?.make("TAB_SHIPING_20221011")
    }

    override fun onPause() {
        // Every player the manager tracks is paused whenever this screen leaves the foreground.
        PolyvVideoManager.instant.allPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Unregistering here releases the manager's players when this screen is destroyed.
        PolyvVideoManager.instant.allUnRegister()
        super.onDestroy()
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
