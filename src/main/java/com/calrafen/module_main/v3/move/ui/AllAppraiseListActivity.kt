/*
 * Shows one company's appraisals as a paged list. The companion launcher checks the id and passes
 * it as an extra, and initIntent reads it back. initView makes this activity the refresh layout's
 * listener. initData first observes the view model's result and then triggers a refresh, which
 * reaches requestData to ask for the current page. Each response is mapped into rows that either
 * replace the list or are appended to it.
 */
package com.calrafen.module_main.v3.move.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.move.MoveCompanyViewModel
import com.calrafen.module_main.v3.move.adapter.AppraiseListAdapter
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import kotlin.LazyThreadSafetyMode

class AllAppraiseListActivity : BaseActivity<MoveCompanyViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    companion object {
        fun startActivity(activity: Activity, companyId: String?) {
            // A null or empty id shows a short toast and returns without opening the screen.
            if (companyId.isNullOrEmpty()) {
                ToastUtils.showShort("搬家公司id不能为空")
                return
            }

            val intent = Intent()
            intent.setClass(activity.applicationContext, AllAppraiseListActivity::class.java)
            // This key must match the one read in initIntent.
            intent.putExtra("companyId", companyId)
            activity.startActivity(intent)
        }
    }

    private var companyId: String? = null

    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppraiseListAdapter() }

    private val mSmartRefreshLayout by lazy { findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val recyclerView by lazy { findViewById<ListRecyclerView>(R.id.recyclerView) }

    override fun initLayoutId(): Int? {
        return R.layout.activity_all_appraise_list
    }

    override fun initTitleBar() {
        setTitleText("搬场评价")

        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        companyId = intent.getStringExtra("companyId")
    }

    override fun initView() {
        // Refresh and load-more gestures call back into requestData through this listener.
        mSmartRefreshLayout.listener = this
        recyclerView.setAdapter(adapter)
    }

    override fun initData() {
        viewModel?.apply {
            queryMoveCompanyAppraiseResult?.observe(this@AllAppraiseListActivity, Observer { response ->
                mSmartRefreshLayout.bind(adapter.data, response.data?.data)
                // Only a successful response with a non-empty list changes the adapter, so a
                // failed or empty page leaves the current rows in place.
                if (response.code == 0 && response.data != null) {
                    if (response.data?.data != null && response.data!!.data!!.isNotEmpty()) {
                        val list = response.data?.data?.map {
                            AppraiseListAdapter.ListItem(
                                    "",
                                    it?.headImgUrl,
                                    it?.name,
                                    it?.reason,
                                    it?.createdTime,
                                    it?.grade
                            )
                        } ?: mutableListOf()
                        // On load-more, the new page is appended to the rows already shown.
                        // Otherwise the list is replaced, so a pull to refresh drops earlier
                        // pages.
                        if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                            val data = adapter.data
                            data.addAll(list)
                            adapter.setList(data)
                        } else {
                            adapter.setNewInstance(list.toMutableList())
                        }
                    }
                }
            })
        }

        // The refresh runs only after the observer is registered, so the first page's result is
        // received.
        mSmartRefreshLayout.fastRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
        // The page index and size come from the refresh layout's pager. companyId stays null if
        // the launching intent carried no such extra.
        viewModel?.queryMovingCompanyAppraise(companyId, pagerModule.pageIndex, pagerModule.pageSize)
    }

    override fun initViewModel(): Class<MoveCompanyViewModel> {
        return MoveCompanyViewModel::class.java
    }

}
