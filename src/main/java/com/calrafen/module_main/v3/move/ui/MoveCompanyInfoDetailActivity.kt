/*
 * Shows a moving company's introduction screen with a list of service tags, a numbered list of
 * process steps and a summary text. The company id arrives as an intent extra, written by the
 * companion `startActivity`, which refuses a null or 0 id. `initData` observes the view model's
 * detail result first and then requests it. Each successful result is split into the two adapters
 * and fills the summary view.
 */
package com.calrafen.module_main.v3.move.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.move.MoveCompanyViewModel
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import kotlin.LazyThreadSafetyMode

/***
 * 搬家公司详情信息
 */
class MoveCompanyInfoDetailActivity : BaseActivity<MoveCompanyViewModel>() {


    private var companyId: Int? = null

    private val serverListAdapter: ServerListAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ServerListAdapter()
    }

    private val processListAdapter: ProcessListAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ProcessListAdapter()
    }

    override fun initLayoutId(): Int? {
        return R.layout.activity_move_company_info_detail
    }

    override fun initTitleBar() {
        setTitleText("企业介绍")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        // If the extra is missing this gives 0, which is passed unchanged to the query.
        companyId = intent.getIntExtra("companyId", 0)
    }

    override fun initView() {
        findViewById<ListRecyclerView>(R.id.recyclerViewServerTag).adapter = serverListAdapter
        findViewById<ListRecyclerView>(R.id.recyclerViewProcessTag).adapter = processListAdapter
    }

    override fun initData() {


        viewModel?.queryMovingCompanyDetailResult?.observe(this) {
            // Only a result with code 0 and non-null data touches the views, so any other result
            // leaves the previous content on screen.
            if (it.code == 0 && it.data != null) {
                it.data?.apply {
                    // The scope string is split on "、", so "A、B" becomes two tags, while the
                    // process string is split on "=>", so "A=>B=>C" becomes three steps. A null
                    // string clears that list.
                    serverListAdapter.setNewInstance(serviceScope?.split("、")?.toMutableList() ?: mutableListOf())
                    processListAdapter.setNewInstance(serviceProcess?.split("=>")?.toMutableList() ?: mutableListOf())
                    findViewById<TextView>(R.id.tvCompanySummary).text =
                        companySummary ?: ""
                }
            }
        }
        viewModel?.queryMovingCompanyDetail(companyId)
    }

    override fun initViewModel(): Class<MoveCompanyViewModel> {
        return MoveCompanyViewModel::class.java
    }

    companion object {
        fun startActivity(activity: Activity, companyId: Int?) {
            // Null and 0 both stop here with a toast, which matches the 0 default read back in
            // `initIntent`.
            if (companyId == null || companyId == 0) {
                ToastUtils.showShort("搬家公司id不能为空")
                return
            }
            val intent = Intent()
            intent.setClass(activity.applicationContext, MoveCompanyInfoDetailActivity::class.java)
            intent.putExtra("companyId", companyId)
            activity.startActivity(intent)
        }
    }


    private class ServerListAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_move_company_info_detail_server_tag_list
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvContent, item ?: "")
        }
    }


    private class ProcessListAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_move_company_info_detail_process_tag_list
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // The label is 1-based from the adapter position, so the first item shows "Step1.".
            holder.setText(R.id.tvTitle, "Step${holder.adapterPosition + 1}.")
                .setText(R.id.tvContent, item ?: "")
        }
    }
}
