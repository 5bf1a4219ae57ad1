/*
 * Shows a grid of items loaded through the view model and turns each tap into a group chat.
 * initData observes getAutoAnswerOneTypeListResult and starts a refresh, and the refresh layout
 * reaches requestData through this fragment as its listener. A successful non-empty result
 * replaces the seven placeholder entries with one entry per item and turns pull-to-refresh off. A
 * failure or an empty list restores the placeholders and leaves refresh on for a retry. Tapping an
 * entry runs login, then createIMGroup, then ChatActivity.open with the new group id.
 */
package com.calrafen.module_main.v5.chat.ui

import android.graphics.Color

import com.calrafen.module_main.R
import com.calrafen.module_main.v5.chat.IMChatViewModel
import com.calrafen.module_main.v5.chat.content.CustomMessageConfig
import com.calrafen.module_main.v6.widget.LearnDriveVipBuyView
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.util.LoginManager
import com.module.basemvvm.widget.GridMenuViewV5
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class WikiHomePagerFragment : BaseFragment<IMChatViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * These lazy views are first read in initView. lazy keeps its first result, so a read before
     * mRootView is set would cache null for good.
     */
    private val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy {
        mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout)
    }

    private val gridMenu1: GridMenuViewV5? by lazy {
        mRootView?.findViewById<GridMenuViewV5>(R.id.gridMenu1)
    }

    private val learnDriveVipBuyView: LearnDriveVipBuyView? by lazy {
        mRootView?.findViewById<LearnDriveVipBuyView>(R.id.learnDriveVipBuyView)
    }

    override fun onVisible() {
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_wiki_home_page_v5
    }

    override fun initTitleBar() {
        setTitleText("智能百科")
        setStatusBarColor(this, Color.TRANSPARENT)
    }

    override fun initIntent() {
    }

    override fun initView() {

        // Registers this fragment so that refreshes reach requestData.
        mSmartRefreshLayout?.listener = this

        initDefaultGrid()

        learnDriveVipBuyView?.setMobClickPointName("baikeye_vip_banner")
    }

    override fun initViewModel(): Class<IMChatViewModel> {
        return IMChatViewModel::class.java
    }

    override fun initData() {
        viewModel?.getAutoAnswerOneTypeListResult?.observe(this) {
            // Every result, failures included, is passed to the refresh layout before the grid is
            // rebuilt.
            mSmartRefreshLayout?.bind(null, it.data)

            val data = it.data
            // For example, code 0 with three items yields a three-entry grid and no
            // pull-to-refresh. Code 0 with an empty list, or any non-zero code, falls to the else
            // branch.
            if (it.code == 0 && data != null && data.isNotEmpty()) {
                mSmartRefreshLayout?.setEnableRefresh(false)
                // 数据渲染
                gridMenu1?.run {
                    val menu = it.data?.map { item ->
                        GridMenuViewV5.buildMenu(
                            item.name ?: "",
                            R.drawable.img_placeholder,
                            icon = item.icon
                        ) {
                            // Every tap goes through login first, and the group is created only
                            // when login reports success.
                            LoginManager.instant.startLogin(object :
                                LoginManager.LoginResultInterface {
                                override fun isNeedJump2Main(): Boolean {
                                    return false
                                }

                                override fun onComplete(isLoginSuccess: Boolean) {
                                    if (isLoginSuccess) {
                                        viewModel?.createIMGroup { response ->
                                            val groupId = response.data
                                            // The chat opens only when the code is zero and the
                                            // group id is non-empty; otherwise the tap does
                                            // nothing further.
                                            if (response.code == 0 && groupId != null && groupId.isNotEmpty()) {
                                                ChatActivity.open(
                                                    response.data,
                                                    CustomMessageConfig(
                                                        item.name ?: "", "CL:2", item.id
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            })

                        }
                    }?.toMutableList() ?: mutableListOf()
                    init(menu, telContent = 15f, firstDriver = true)
                }
            } else {
                mSmartRefreshLayout?.setEnableRefresh(true)
                // 初始化默认值
                initDefaultGrid()
            }

            // Load-more is turned off whatever the result.
            mSmartRefreshLayout?.setEnableLoadMore(false)
        }

        // Starts the first load once the observer above is in place.
        mSmartRefreshLayout?.fastRefresh()
    }

    private fun initDefaultGrid() {
        gridMenu1?.run {
            // Seven identical labels with no-op click handlers fill the grid until real data
            // arrives, and again after a failed or empty load.
            val menu = mutableListOf<String>(
                "加载中",
                "加载中",
                "加载中",
                "加载中",
                "加载中",
                "加载中",
                "加载中"
            ).map {
                GridMenuViewV5.buildMenu(
                    it,
                    R.drawable.img_placeholder
                ) {

                }
            }.toMutableList()
            init(menu, telContent = 15f, firstDriver = true)
        }
    }

    /**
     * The paging state in pagerModule is not used; each refresh requests the whole grid again.
     */
    override fun requestData(pagerModule: PagerModule) {
        //获取网络请求列表
        viewModel?.requestGridMenu()
    }

}
