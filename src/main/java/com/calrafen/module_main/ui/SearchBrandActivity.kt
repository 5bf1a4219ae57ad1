/*
 * Lets the user search car brands and pick one for the bind-car flow. Typing in the
 * NormalSearchTitleBar asks SelectBrandViewModel for matching brands, and clearing the search
 * posts an empty list. Each list emission is shown in BrandListAdapter and reflected in the status
 * layout. Choosing a row stores the brand name and id in BindCarProcessManager's shared data and
 * finishes with RESULT_OK, so the caller reads the choice from that manager rather than from a
 * result intent.
 */
package com.calrafen.module_main.ui

import android.app.Activity
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.util.BindCarProcessManager
import com.calrafen.module_main.viewmodel.SelectBrandViewModel
import com.seldenia.base.bean.GetAllBrandResult
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.titleBar.NormalSearchTitleBar
import com.module.basemvvm.widget.statusLayout.delegateImpl.SearchListEmptyDelegateImpl

class SearchBrandActivity : BaseActivity<SelectBrandViewModel>() {

    override fun initLayoutId(): Int? {
        return R.layout.activity_search_brand
    }

    override fun initIntent() {
    }

    private val adapter by lazy { BrandListAdapter() }

    override fun initView() {
        findViewById<ListRecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun initViewModel(): Class<SelectBrandViewModel> {
        return SelectBrandViewModel::class.java
    }

    override fun initTitleBar() {
        setTitleText("")
        setStatusBarColor(Color.WHITE)
        getTitleBar().let {
            // The search listener is attached only when the title bar is a NormalSearchTitleBar;
            // any other bar leaves the screen without search input.
            if (it is NormalSearchTitleBar) {
                it.init("SearchBrand")
                it.addOnSearchListener(object :NormalSearchTitleBar.OnSearchListener{
                    override fun onSearch(keyword: String) {
                        viewModel?.getBrandListBySearch(keyword)
                    }

                    override fun onCleanSearch() {
                        // Posting an empty list through the same LiveData makes the observer clear
                        // the adapter instead of keeping the last results.
                        viewModel?.getBrandListBySearch?.postValue(ArrayList())
                    }
                })

            }
        }
    }

    override fun initData() {
        // The observer is registered before getAllBrand is requested. Each emission replaces the
        // adapter contents and rebinds the status layout to them.
        viewModel?.getBrandListBySearch?.observe(this) {
            adapter.setNewInstance(it)
            findViewById<StatusLayout>(R.id.statusLayout).bind(adapter.data) {
                SearchListEmptyDelegateImpl(this, !it.isNullOrEmpty())
            }
        }
        viewModel?.getAllBrand()
    }

    private inner class BrandListAdapter :
        BaseQuickAdapter<GetAllBrandResult.DataBean, BaseViewHolder>(R.layout.item_learn_drive_article_layout) {
        override fun convert(holder: BaseViewHolder, item: GetAllBrandResult.DataBean) {
            holder.setText(R.id.tv_article, item.name)
            holder.itemView.setOnClickListener {
                BindCarProcessManager.instant.data.brandName = item.name
                BindCarProcessManager.instant.data.brandId = "" + item.id
                // The result carries no data because the selection was already written to the
                // manager above.
                if (context is Activity) {
                    (context as Activity).setResult(Activity.RESULT_OK)
                    (context as Activity).finish()
                }
            }
        }
    }

}
