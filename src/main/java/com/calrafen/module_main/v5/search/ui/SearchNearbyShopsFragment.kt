/*
 * 附近M站门店 search page. It blanks the title text and paints the status bar #FAFAFA. It also
 * implements PageSmartRefreshLayout.PageRefreshLoadMoreListener, whose requestData callback
 * receives a PagerModule. Like the other search fragments, it takes the activity-scoped
 * SearchViewModel so it shares state with SearchMainActivity.
 */
package com.calrafen.module_main.v5.search.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_owner.adapter.CarOwnerShopListAdapter
import com.calrafen.module_main.v5.search.SearchViewModel
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

/**
 * 附近M站门店搜索页面
 */
class SearchNearbyShopsFragment :
    BaseFragment<SearchViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * Created on first access, once per fragment instance.
     */
    val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CarOwnerShopListAdapter()
    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_search_near_by_shops_v5
    }

    override fun initIntent() {

    }

    override fun initTitleBar() {
        setTitleText("")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    /**
     * Using requireActivity() as the owner yields the same SearchViewModel instance the activity
     * created.
     */
    override fun getActivityViewModel(): SearchViewModel {
        return ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
    }

    override fun initViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun initView() {

    }

    override fun initData() {

    }

    override fun onVisible() {
    }

    /**
     * This is the callback required by PageRefreshLoadMoreListener.
     */
    override fun requestData(pagerModule: PagerModule) {

    }


}
