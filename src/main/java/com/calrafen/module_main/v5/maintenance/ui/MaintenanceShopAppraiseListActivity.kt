/*
 * Shows a paged list of appraisals for one detail id, launched through openActivity, which passes
 * the id as the "detailId" extra. initIntent reads the id, initView connects the refresh layout's
 * paging listener and the adapter, and initData observes the view model's appraisal LiveData
 * before starting a first refresh. requestData, the layout's paging callback, asks the view model
 * for a page, and each result either replaces the list or is appended to it, depending on the
 * pager's isLoadMore flag. A title-bar help icon opens a popup filled from a config entry read
 * lazily.
 */
package com.calrafen.module_main.v5.maintenance.ui

import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.vm.CarBeautyShopViewModel
import com.calrafen.module_main.v5.maintenance.adapter.AppraiseAdapterV6
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.MaintainAppraiseData
import com.seldenia.base.manager.Infos
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightIcon
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

import kotlin.LazyThreadSafetyMode

class MaintenanceShopAppraiseListActivity : BaseActivity<CarBeautyShopViewModel>() , PageSmartRefreshLayout.PageRefreshLoadMoreListener{

    companion object {
        fun openActivity(detailId: String?) {
            // A null or empty id starts nothing and only shows a toast.
            if (!detailId.isNullOrEmpty()){
                Intent().apply {
                    putExtra("detailId",detailId)
                    setClass(
                        ActivityUtils.getTopActivity().applicationContext,
                        MaintenanceShopAppraiseListActivity::class.java
                    )
                    ActivityUtils.startActivity(this)
                }
            }else{
                ToastUtils.showShort("数据异常")
            }
        }
    }

    private var detailId : String? = null

    // First enabled entry of config group "10152", shown as help text from the title bar
    private val config: ConfigInfo? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // A missing group gives null, so config stays null; with entries valued "0", "1", "1", the
        // first "1" entry is chosen.
        Infos.getConfigAllData()["10152"]?.filter { it.value == "1" }
            ?.firstOrNull()
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_maintenance_shop_appraise_list_v5
    }

    override fun initTitleBar() {
        setTitleText("评价列表")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
        setRightIcon(null,R.mipmap.ic_maintenance_appraise_list_help_v6)
        setRightClick {
            // Without a config entry, only a toast is shown and no popup opens.
            if (config==null){
                ToastUtils.showShort("暂未发现配置项")
                return@setRightClick
            }
            ServiceManager.getInstant()
                .PopupService?.showRichTextAttach(it,SizeUtils.dp2px(250f),20){
                if (config!=null){
                    // The bold span applies to the description line, and the text after it stays
                    // plain; null fields become empty strings.
                    SpanUtils.with(it)
                        .appendLine(config?.description ?: "")
                        .setLineHeight(7,2)
                        .setBold()
                        .append(config?.text ?: "")
                        .setLineHeight(7,2)
                        .create()
                }
            }
        }
    }

    override fun initIntent() {
        intent?.let {
            detailId = it.getStringExtra("detailId")
        }
    }

    private val mSmartRefreshLayout: PageSmartRefreshLayout by lazy {
        findViewById(R.id.mSmartRefreshLayout)
    }

    private val recyclerView: ListRecyclerView by lazy {
        findViewById(R.id.recyclerView)
    }
    private val adapter: AppraiseAdapterV6 by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        AppraiseAdapterV6()
    }

    override fun initView() {
        // The listener routes the layout's paging requests to requestData.
        mSmartRefreshLayout.listener = this
        recyclerView.adapter=adapter
    }

    override fun initData() {
        viewModel?.maintainAppraiseData?.observe(this){
            // bind receives the adapter's current list and the new page before the response code
            // is checked, so it runs on failed responses too.
            mSmartRefreshLayout.bind(adapter.data,it?.data?.data)
            if (it?.code == 0) {
                // A load-more result extends the existing list, while a refresh replaces it and
                // updates the count header.
                if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                    val o: MutableList<MaintainAppraiseData.DataDTO> =
                        it.data?.data ?: ArrayList()
                    adapter.data.let{l->
                        l.addAll(o)
                        adapter.setList(l)
                    }
                } else {
                    // A total of 37 shows "（37条）"; a null total shows 0.
                    findViewById<TextView>(R.id.tvAppraiseCount).text=StringBuilder("（").append(it.data?.total?:0).append("条）").toString()
                    adapter.setNewInstance(it.data?.data ?: ArrayList())
                }
            }
        }
        // The observer is registered first, so the first page's result is handled.
        mSmartRefreshLayout.fastRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
        // With no detailId, no query is made.
        detailId?.let {
            viewModel?.queryMaintainAppraise(it,pagerModule.pageIndex,pagerModule.pageSize)
        }
    }

    override fun initViewModel(): Class<CarBeautyShopViewModel> {
        return CarBeautyShopViewModel::class.java
    }
}
