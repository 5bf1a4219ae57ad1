/*
 * M站门店 search page. It blanks the title text, paints the status bar #FAFAFA and registers a search
 * listener on the SearchMaintainShopTitleBar. It also attaches a lazily created list adapter to
 * the recycler view in initView. Its SearchViewModel comes from the activity scope, so it is the
 * instance SearchMainActivity holds.
 */
package com.calrafen.module_main.v5.search.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.search.SearchViewModel
import com.calrafen.module_main.v5.search.adapter.SearchMaintainShopLiteListAdapter
import com.calrafen.module_main.v5.search.widget.BaseSearchTitleBar
import com.calrafen.module_main.v5.search.widget.SearchMaintainShopTitleBar
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

/**
 * M站门店搜索页面
 */
class SearchMaintainShopFragment : BaseFragment<SearchViewModel>() {

    /**
     * Built on first access, once per fragment instance. Because of that, initView always attaches
     * this same adapter.
     */
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SearchMaintainShopLiteListAdapter()
    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_search_maintain_shop_v5
    }

    override fun initIntent() {

    }

    override fun initTitleBar() {
        setTitleText("")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
        (getTitleBar() as SearchMaintainShopTitleBar?)?.run {
            addOnSearchListener(object : BaseSearchTitleBar.OnSearchListener {
                override fun onSearch(keyword: String, enumName: String?) {


                }

                override fun onCleanSearch() {

                }

                override fun onCleanSearchHistory() {

                }
            })
        }
    }

    /**
     * Uses requireActivity() as the owner, so this returns the activity's existing SearchViewModel
     * rather than a fragment-local one. It throws if the fragment is not attached.
     */
    override fun getActivityViewModel(): SearchViewModel {
        return ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    override fun initViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun initView() {
        // If mRootView or the recyclerView id is missing, this is skipped and the list has no
        // adapter.
        mRootView?.findViewById<ListRecyclerView>(R.id.recyclerView)?.run {
            adapter = this@SearchMaintainShopFragment.adapter
        }
    }

    override fun initData() {

    }

    override fun onVisible() {
    }

}
