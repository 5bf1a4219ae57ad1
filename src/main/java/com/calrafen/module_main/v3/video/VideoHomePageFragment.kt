/*
 * Hosts a two-page video home screen whose ViewPager2 pages are a stream tab and a my-videos tab,
 * both bound to the custom title bar. Visibility reaches this fragment through
 * fragmentVisibleChange and is kept in isVisibleToUser. The page-change callback reads that flag,
 * so the stream tab counts as visible only while the host is visible and page 0 is current.
 * Activity results go to the my-videos tab only for video authors, and the title bar's message
 * badge follows a shared LiveData observed in initData.
 */
package com.calrafen.module_main.v3.video

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.BarUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.adapter.ViewPager2Adapter
import com.calrafen.module_main.v3.util.MainActivityUtils
import com.calrafen.module_main.v3.video.utils.PolyvVideoManager
import com.calrafen.module_main.v3.video.widget.VideoHomePagerTitleBarV3
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.getTitleBar
import java.util.concurrent.atomic.AtomicBoolean

class VideoHomePageFragment : BaseFragment<BaseViewModel>() {
    private val adapter: ViewPager2Adapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewPager2Adapter(requireActivity())
    }

    private val steamVideoFragment: SteamVideoFragment by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        SteamVideoFragment()
    }
    private val myVideoFragment: MyVideoFragment by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The title bar height is read once, when this fragment is first accessed, so it keeps
        // whatever value the bar had measured then; it is 0 when there is no title bar.
        MyVideoFragment((getTitleBar() as VideoHomePagerTitleBarV3?)?.measuredHeight ?: 0)
    }

    override fun initLayoutId() = R.layout.fragment_video_home_page_v3

    override fun initTitleBar() {
        BarUtils.setStatusBarLightMode(requireActivity(), false)
    }

    override fun initIntent() {
    }

    /**
     * Starts true and is changed only by fragmentVisibleChange; the page callback in initView
     * reads it to combine host visibility with the current page.
     */
    val isVisibleToUser = AtomicBoolean(true)
    override fun onVisible() {
    }

    override fun fragmentVisibleChange(isVisibleToUser: Boolean) {
        super.fragmentVisibleChange(isVisibleToUser)
        this.isVisibleToUser.set(isVisibleToUser)
        if (isVisibleToUser) {
            // Runs on every change to visible, not only the first one.
            PolyvVideoManager.instant.initCarLifeConfig(requireContext())
        }
        // The stream tab only counts as visible while it is the current page
        viewpager?.let { pager ->
            steamVideoFragment.isVisibleToUser().set(pager.currentItem == 0 && this.isVisibleToUser.get())
            // The call receives host visibility, not the combined flag: with the host visible and
            // page 1 current, the flag set above is false but true is passed here.
            steamVideoFragment.fragmentVisibleChange(isVisibleToUser)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the my-videos tab only when the account service reports a video author; if
        // that service is null, the result stops here.
        if (ServiceManager.instant.AccountService?.isVideoAuthor() == true) {
            myVideoFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The lazy value is cached on first access, so if mRootView is still null at that moment, the
     * pager stays null for this fragment's lifetime.
     */
    private val viewpager: ViewPager2? by lazy {
        mRootView?.findViewById<ViewPager2>(R.id.viewpager)
    }

    override fun initView() {
        val titleBar = (getTitleBar() as VideoHomePagerTitleBarV3?)

        viewpager?.adapter = adapter
        viewpager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Example: when the user swipes to position 1 while the host is visible, the
                // stream flag becomes false, and swiping back to 0 makes it true again.
                steamVideoFragment.isVisibleToUser().set(position == 0 && isVisibleToUser.get())
                steamVideoFragment.fragmentVisibleChange(isVisibleToUser.get())
            }
        })
        // Tabs are bound only when both views exist; the "视频" stream tab starts checked, so page 0
        // is the initial page.
        if (viewpager != null && titleBar != null) {
            titleBar.bind(
                viewpager!!,
                adapter,
                mutableListOf(
                    TabViewPager.TabBean(
                        fragment = steamVideoFragment,
                        title = "视频",
                        isChecked = true
                    ),
                    TabViewPager.TabBean(fragment = myVideoFragment, title = "我的视频")
                )
            )
        }
    }

    override fun initData() {
        // The fragment is the lifecycle owner, so badge updates stop when the fragment is
        // destroyed.
        MainActivityUtils.getInstance()
            .carOwnerMessageInfoList.observe(this) { messageCount: Int ->
                (getTitleBar() as VideoHomePagerTitleBarV3?)?.updateMessageCount(messageCount)
            }
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }


}
