/*
 * Shows a technician's messaging screen with three parts: a menu of message categories, a one-row
 * list that offers a pending question to claim, and a conversation list fragment supplied by the
 * IM service. initData fills the menu from the view model's message summary, attaches the
 * conversation fragment and then calls initRush. initRush wires up the question and claim results
 * and starts the polling job. The shared isLoop flag controls polling: a received question sets it
 * false, while a claim result or a successful company change sets it true again.
 */
package com.calrafen.module_main.v2.ui

import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.HomeIMMessageMenuListAdapter
import com.calrafen.module_main.v2.adapter.HomeIMMessageMenuListAdapter.HomeIMMessageMenuListItem
import com.calrafen.module_main.v2.adapter.RushMessageListAdapter
import com.seldenia.base.bean.RushToAnswerParam
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.vm.IMMessageViewModel
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setLeftClick
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.titleBar.TechnicianIMTitleBar
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import java.util.Timer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TechnicianIMMessageActivity : BaseActivity<IMMessageViewModel>() {

    val menuAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HomeIMMessageMenuListAdapter() }
    val rushAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RushMessageListAdapter() }
    /**
     * These three fields are filled from the latest question and read by the click handler and the
     * claim result, so a click before any question arrives does nothing.
     */
    var rushMessageId: String? = null
    var targetId: String? = null
    var rushMessageName: String? = null
    val time by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Timer() }
    /**
     * Holds the conversation list fragment so the IM observer and the claim result can refresh it;
     * it stays null if the IM service is absent.
     */
    var fragment: Fragment? = null

    // Polls for a new question every 10 seconds while no question is pending and the user is logged in
    val job by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // launch starts the coroutine as soon as the lazy value is first read, so the polling
        // begins when initRush reads job, and the later start() call has no effect.
        lifecycleScope.launch {
            while (true) {
                if (isLoop && ServiceManager.getInstant().AccountService?.isLogin() == true) {
                    viewModel?.getQuestion()
                }
                // The delay runs even when the check is skipped, so a new question is requested up
                // to ten seconds after isLoop becomes true again; the company-change listener
                // calls getQuestion directly to avoid that wait.
                delay(10000)
            }
        }
    }
    var isLoop = true

    override fun initIntent() {}

    override fun initLayoutId(): Int {
        return R.layout.fragment_technician_im_message
    }

    override fun initViewModel(): Class<IMMessageViewModel> {
        return IMMessageViewModel::class.java
    }

    override fun initTitleBar() {
        setTitleText("沟通")
        setStatusBarColor(Color.WHITE)
        setLeftIcon(null)
        setLeftClick {

        }
        getTitleBar()?.let {
            when (it) {
                is TechnicianIMTitleBar -> {
                    it.listener = object : TechnicianIMTitleBar.OnChangeCompanyListener {
                        // Only a successful change does anything: the menu is reloaded, any shown
                        // offer is dropped, and polling resumes with an immediate request, all
                        // posted to the UI thread because adapter changes touch views.
                        override fun onChanged(isSuccess: Boolean) {
                            if (isSuccess) {
                                ThreadUtils.runOnUiThread {
                                    viewModel?.getMessageInfoListByTechnician()
                                    rushAdapter.setNewInstance(mutableListOf())
                                    isLoop = true
                                    viewModel?.getQuestion()
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun initView() {
        val menuRecyclerView = findViewById<RecyclerView>(R.id.menuRecyclerView)
        menuRecyclerView.adapter = menuAdapter

        val rushRecyclerView = findViewById<RecyclerView>(R.id.rushRecyclerView)
        rushRecyclerView.adapter = rushAdapter
        // Any row click claims the stored rushMessageId, not data from the clicked row, which
        // works because the list never holds more than one item.
        rushAdapter.setOnItemClickListener { _, _, _ ->
            rushMessageId?.let { id ->
                viewModel?.rushToAnswer(GsonUtils.toJson(RushToAnswerParam(id)).toRequestBody())
            }
        }

        menuAdapter.setTechnicianDefaultData()
    }

    override fun initData() {
        // Notifications that arrive before fragment is assigned further down do nothing, because
        // fragment is still null.
        ServiceManager.getInstant().IMService?.observer(this) {
            fragment?.let { f ->
                ServiceManager.getInstant().IMService?.refreshUI(f)
            }
        }
        viewModel?.technicianMessageInfoList?.observe(
            this, { result ->
                if (result.code == 0) {
                    // Rows are always built in the same order, 系统消息, 预约消息, 视频巡查消息; a missing
                    // section in the data gives a row with null fields instead of dropping that
                    // row.
                    val data = mutableListOf<HomeIMMessageMenuListItem>()
                    val it = result.data
                    data.add(
                        HomeIMMessageMenuListItem(
                            type = HomeIMMessageMenuListAdapter.Type.系统消息,
                            msg = it?.sysMessage?.content,
                            date = it?.sysMessage?.time,
                            count = it?.sysMessage?.count
                        )
                    )
                    data.add(
                        HomeIMMessageMenuListItem(
                            type = HomeIMMessageMenuListAdapter.Type.预约消息,
                            msg = it?.bookingOperateLog?.content,
                            date = it?.bookingOperateLog?.time,
                            count = it?.bookingOperateLog?.count
                        )
                    )
                    data.add(
                        HomeIMMessageMenuListItem(
                            type = HomeIMMessageMenuListAdapter.Type.视频巡查消息,
                            msg = it?.videoInspectionRemind?.content,
                            date = it?.videoInspectionRemind?.time,
                            count = it?.videoInspectionRemind?.count
                        )
                    )
                    menuAdapter.setList(data)
                } else {
                    // A non-zero code restores the same default rows that initView sets, so the
                    // menu never stays empty.
                    menuAdapter.setTechnicianDefaultData()
                }
            })
        fragment = ServiceManager.getInstant().IMService?.getConversationListFragment(false)
        fragment?.let {
            ServiceManager.getInstant().IMService?.addConversationListView(
                this,
                R.id.container,
                it
            )
        }
        initRush()
    }

    private fun initRush() {
        viewModel?.questionInfo?.observe(this, {
            if (it.code == 0) {
                it.data?.let { item ->
                    rushMessageId = item.id.toString()
                    targetId = item.memberId.toString()
                    rushMessageName = item.nickname
                    // setNewInstance replaces the list, so only the newest question is ever
                    // offered.
                    rushAdapter.setNewInstance(
                        mutableListOf(
                            RushMessageListAdapter.MessageItem(
                                item.nickname,
                                item.licensePlateNumber,
                                item.headImageUrl, item.createdTime.toString()
                            )
                        )
                    )
                    // Polling stops while an offer is shown, so no newer question can replace it
                    // until the claim result arrives.
                    isLoop = false
                }
            }
        })
        viewModel?.rushToAnswerResult?.observe(this, {
            // Every claim result, whether it succeeded or failed, resumes polling and clears the
            // offer.
            isLoop = true
            if (it.code == 0 && it.data == true) {
                // Opens a private conversation with the member and nickname saved from the
                // question that was claimed.
                RongIM.getInstance().startConversation(
                    this, Conversation.ConversationType.PRIVATE,
                    targetId,
                    rushMessageName
                )
            } else {
                // Any result that is not code 0 with data true is reported to the user as a failed
                // claim.
                ToastUtils.showShort("该提问被其他技师抢答了")
            }
            rushAdapter.setNewInstance(mutableListOf())
            fragment?.let { ServiceManager.getInstant().IMService?.refreshUI(it) }
        })
        job.start()
    }

    override fun onDestroy() {
        // Cancelling here stops the loop from calling the view model after the screen is gone.
        job.cancel()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the menu counts each time the screen is shown again, not only when it is first
        // created.
        viewModel?.getMessageInfoListByTechnician()
        rushAdapter.startAnime()
    }
}
