/*
 * Shows a car owner's message screen: a fixed menu of message categories above an embedded
 * conversation list supplied by the IM service. The menu starts with the adapter's default data.
 * It is replaced by four entries whenever the view model's carOwnerMessageInfoList emits a result
 * with code 0. Account-service notifications reload that list and refresh the conversation
 * fragment, while IM-service notifications only refresh the fragment.
 */
package com.calrafen.module_main.v3.msg

import androidx.fragment.app.Fragment
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.BarUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.HomeIMMessageMenuListAdapter
import com.seldenia.base.bean.MessageResults
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.vm.IMMessageViewModel
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class CarOwnerIMMessageActivity : BaseActivity<IMMessageViewModel>() {

    /**
     * Conversation list fragment from IMService. It stays null when the service or its fragment is
     * absent, and every refresh below is then skipped.
     */
    var fragment: Fragment? = null

    override fun initLayoutId(): Int {
        return R.layout.activity_car_owner_im_message_v3
    }

    override fun initTitleBar() {
        setTitleText("沟通")
        setStatusBarColor(-1)
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun initIntent() {
    }

    override fun initView() {
        findViewById<ListRecyclerView>(R.id.menuRecyclerView).setAdapter(menuAdapter)
        menuAdapter.setDefaultData()
    }

    val menuAdapter: HomeIMMessageMenuListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HomeIMMessageMenuListAdapter()
    }

    override fun initViewModel(): Class<IMMessageViewModel> {
        return IMMessageViewModel::class.java
    }

    override fun initData() {
        viewModel?.carOwnerMessageInfoList?.observe(this, {
            // Any non-zero code falls back to the default menu instead of keeping the previous
            // list.
            if (it.code == 0) {
                val list = ArrayList<HomeIMMessageMenuListAdapter.HomeIMMessageMenuListItem>()
                list.add(HomeIMMessageMenuListAdapter.HomeIMMessageMenuListItem(HomeIMMessageMenuListAdapter.Type.系统消息,
                    msg = it.data?.sysMessage?.content,
                    date = it.data?.sysMessage?.time,
                    count = it.data?.sysMessage?.count))
                list.add(HomeIMMessageMenuListAdapter.HomeIMMessageMenuListItem(HomeIMMessageMenuListAdapter.Type.预约消息,
                    msg = it.data?.bookingOperateLog?.content,
                    date = it.data?.bookingOperateLog?.time,
                    count = it.data?.bookingOperateLog?.count))
                list.add(HomeIMMessageMenuListAdapter.HomeIMMessageMenuListItem(HomeIMMessageMenuListAdapter.Type.评价提醒,
                    msg = it.data?.appraiseRemind?.content,
                    date = it.data?.appraiseRemind?.time,
                    count = it.data?.appraiseRemind?.count))
                // The fourth entry has no message, date or count, so it is added whatever the
                // response data holds.
                list.add(HomeIMMessageMenuListAdapter.HomeIMMessageMenuListItem(HomeIMMessageMenuListAdapter.Type.咨询问答))
                menuAdapter.setList(list)
            } else {
                menuAdapter.setDefaultData()
            }
        })

        // The fragment is attached into the container view once here, before the observers that
        // refresh it are registered.
        fragment = ServiceManager.instant.IMService?.getConversationListFragment(true)
        fragment?.let {
            ServiceManager.instant.IMService?.addConversationListView(this, R.id.container, it)
        }

        // In this class the message list is requested only from this callback, so the menu data
        // depends on the account service calling it.
        ServiceManager.instant.AccountService?.observer(this) {
            viewModel?.getMessageInfoListByCarOwner()
            fragment?.let {
                ServiceManager.instant.IMService?.refreshUI(it)
            }
        }

        ServiceManager.instant.IMService?.observer(this) {
            fragment?.let {
                ServiceManager.instant.IMService?.refreshUI(it)
            }
        }
    }
}
