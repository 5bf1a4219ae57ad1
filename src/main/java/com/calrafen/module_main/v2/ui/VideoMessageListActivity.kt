/*
 * Shows a paged list of video inspection messages. The observer registered in initData fills the
 * adapter and the status layout from each response, and the refresh layout calls requestData with
 * its PagerModule for each page. The pager's isLoadMore flag decides whether a response replaces
 * the list or is treated as a further page.
 */
package com.calrafen.module_main.v2.ui

import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.VideoMessageListAdapter
import com.calrafen.module_main.v2.vm.MessageViewModel
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.MsgListEmptyDelegateImpl
import kotlin.LazyThreadSafetyMode

class VideoMessageListActivity : BaseActivity<MessageViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        VideoMessageListAdapter()
    }
    private val recyclerView by lazy {
        findViewById<ListRecyclerView>(R.id.recyclerView)
    }
    private val mSmartRefreshLayout: PageSmartRefreshLayout by lazy {
        findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout)
    }

    override fun initLayoutId(): Int? {
        return R.layout.activity_video_message_list
    }

    override fun initTitleBar() {
        setTitleText("视频巡检消息")
        setStatusBarColor(-1)
    }

    override fun initIntent() {
    }

    override fun initView() {
        recyclerView.adapter = adapter
        mSmartRefreshLayout.listener = this
    }

    override fun initViewModel(): Class<MessageViewModel> {
        return MessageViewModel::class.java
    }

    override fun initData() {
        // The observer is registered before fastRefresh at the end of initData, so the first
        // page's result reaches it. Every response, including failures, still rebinds the refresh
        // layout and the status layout.
        viewModel?.getVideoMessageList()?.observe(this) {
            mSmartRefreshLayout.bind(adapter.data, it.data?.data)
            if (it.code == 0 && it.data != null) {
                it.data?.data?.let { newData ->
                    if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                        // On load-more, the response replaces the whole list instead of being
                        // appended, and only when its size differs from what is shown. For
                        // example, 20 rows shown and 20 returned leaves the adapter untouched.
                        if (adapter.data.size != newData.size) {
                            adapter.setList(newData)
                        }
                    } else {
                        adapter.setNewInstance(newData)
                    }
                }
            }
            // This runs after the adapter update, so the empty view reflects the final list. The
            // delegate gets true when items exist.
            findViewById<StatusLayout>(R.id.statusLayout).bind(adapter.data) { list ->
                MsgListEmptyDelegateImpl(this, !list.isNullOrEmpty())
            }
        }
        mSmartRefreshLayout.fastRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
        viewModel?.getVideoMessageList(pagerModule)
    }

}
