/*
 * Shows system messages as a paged pull-to-refresh list. The refresh layout calls requestData with
 * its pager state, and the view model loads that page. The observer set up in initData either
 * replaces or extends the adapter's items, depending on whether the pager is loading more, and
 * then updates the status layout. The title bar's right action asks the view model to mark
 * everything read and reloads the list.
 */
package com.calrafen.module_main.v2.ui

import android.graphics.Color
import androidx.lifecycle.Observer
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.SysMessageListAdapter
import com.calrafen.module_main.v2.vm.MessageViewModel
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ktx.addHeader
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightText
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.MsgListEmptyDelegateImpl

class SysMessageActivity : BaseActivity<MessageViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    private val mSmartRefreshLayout by lazy { findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val recyclerView by lazy { findViewById<ListRecyclerView>(R.id.recyclerView) }
    private val adapter by lazy { SysMessageListAdapter() }

    override fun initLayoutId(): Int? = R.layout.activity_sys_message

    override fun initIntent() {

    }

    override fun initViewModel(): Class<MessageViewModel> = MessageViewModel::class.java

    override fun initTitleBar() {
        this.setTitleText("系统消息")
        this.setStatusBarColor(Color.WHITE)
        this.setRightText("全部已读", this@SysMessageActivity.resources.getColor(R.color.cl_fd5b20))
        this.setRightClick {
            this@SysMessageActivity.viewModel?.setSysMessageAllRead()
            // The refresh is started right after the mark-all-read call, so the list reloads from
            // the first page.
            mSmartRefreshLayout.fastRefresh()
        }
    }

    override fun initView() {
        mSmartRefreshLayout.addHeader(false)
        // Makes this activity receive the layout's refresh and load-more requests through
        // requestData.
        mSmartRefreshLayout.listener = this
        recyclerView.adapter = adapter
    }

    override fun initData() {
        this.viewModel?.getSysMessageList()?.observe(this@SysMessageActivity, Observer {
            // Runs before the adapter is changed below, so it gets the items as they were before
            // this page arrived.
            this.mSmartRefreshLayout.bind(adapter.data, it.data?.data)
            // A non-zero code or an empty page leaves the adapter's items untouched.
            if (it.code == 0 && !it.data?.data.isNullOrEmpty()) {
                if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                    // Append the new page to the items already shown
                    adapter.setList(mutableListOf<SysMessageListAdapter.DataBean>().apply {
                        this.addAll(adapter.data)
                        this.addAll(it.data?.data?.map {
                            // Only an isRead value of exactly 1 counts as read; any other value
                            // shows as unread.
                            SysMessageListAdapter.DataBean(it.id, it.title, it.msg, it.isRead == 1, it.publishTime)
                        }?.toMutableList() ?: mutableListOf())
                    })
                } else {
                    // On a plain refresh, this page alone replaces everything shown before.
                    adapter.setNewInstance(mutableListOf<SysMessageListAdapter.DataBean>().apply {
                        this.addAll(it.data?.data?.map {
                            SysMessageListAdapter.DataBean(it.id, it.title, it.msg, it.isRead == 1, it.publishTime)
                        }?.toMutableList() ?: mutableListOf())
                    })
                }
            }

            // Runs after the adapter update, so it sees the final item list and the response code.
            // The delegate receives whether the lambda's own argument is non-empty.
            findViewById<StatusLayout>(R.id.statusLayout).bind(adapter.data, mSmartRefreshLayout, it.code){
                MsgListEmptyDelegateImpl(this@SysMessageActivity, it.isNullOrEmpty().not())
            }

        })

        // Starts the first load only after the observer above is attached.
        mSmartRefreshLayout.fastRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
        // Called by the refresh layout for each refresh or load-more, with its current pager
        // state.
        this.viewModel?.getSysMessageList(pagerModule)
    }
}
