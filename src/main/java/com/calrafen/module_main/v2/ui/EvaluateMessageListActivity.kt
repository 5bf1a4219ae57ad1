/*
 * Shows a titled screen with a white status bar whose ListRecyclerView is bound to an
 * EvaluateMessageListAdapter. Nothing here loads items: initData and initIntent are empty and the
 * plain BaseViewModel is used, so the list shows only what the adapter holds itself.
 */
package com.calrafen.module_main.v2.ui

import android.graphics.Color
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.EvaluateMessageListAdapter
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class EvaluateMessageListActivity : BaseActivity<BaseViewModel>() {

    /**
     * Created on first access, which is in initView.
     */
    private val adapter: EvaluateMessageListAdapter by lazy { EvaluateMessageListAdapter() }

    override fun initLayoutId(): Int {
        return R.layout.activity_evaluate_message_list
    }

    override fun initTitleBar() {
        setTitleText("评价提醒")
        setStatusBarColor(Color.WHITE)
    }

    override fun initView() {
        // RecyclerView(相关属性初始化 设置数据适配器 绑定数据)
        findViewById<ListRecyclerView>(R.id.recyclerView).setAdapter(adapter)
    }

    override fun initData() {
    }

    override fun initIntent() {
    }

    override fun initViewModel(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
