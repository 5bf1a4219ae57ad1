/*
 * Runs a keyword search for driving schools and shows the results in a list with an empty state. A
 * search from the title bar hides the keyboard, shows the loading popup and hands the view model a
 * request builder, a success callback and an error callback. On success the popup is dismissed,
 * the status layout is bound to the response and the adapter's list is replaced. Clearing the
 * search history empties the list. Tapping an item opens that school's detail page through the
 * route service.
 */
package com.calrafen.module_main.v5.search.ui

import android.graphics.Color
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.DriveSchoolListAdapter
import com.calrafen.module_main.v5.search.SearchViewModel
import com.calrafen.module_main.v5.search.widget.BaseSearchTitleBar
import com.seldenia.base.api.api.ApiServiceManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.ktx.toRequestBody
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

/**
 * 搜索
 * */
class SearchLearnDriveSchoolFragment : BaseFragment<SearchViewModel>() {
    /**
     * The same constant is passed as the first argument of every search call made from this
     * fragment.
     */
    private val key by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        "SearchLinearDriveSchool"
    }
    /**
     * Back press and outside touches cannot close this popup, so only the search result or error
     * callback dismisses it after it is shown in onSearch.
     */
    internal val loading: BasePopupView by lazy {
        // Passes 0 as the layout id, which is the case the bindLayoutId check in onCreate tests
        // for.
        XPopup.Builder(requireActivity())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .asCustom(object : LoadingPopupView(requireContext(), 0) {
                override fun onCreate() {
                    super.onCreate()
                    // Default layout only: make the popup background transparent
                    if (bindLayoutId == 0) {
                        popupImplView.background =
                            XPopupUtils.createDrawable(Color.parseColor("#00000000"), popupInfo.borderRadius)
                    }
                }
            })
    }
    internal val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DriveSchoolListAdapter()
    }
    /**
     * Kotlin lazy caches its first result, so reading this before mRootView is set would leave it
     * null for the fragment's lifetime; it is only read from callbacks that run after the views
     * exist.
     */
    internal val statusLayout by lazy {
        mRootView?.findViewById<StatusLayout?>(R.id.statusLayout)
    }
    private val recyclerView by lazy {
        mRootView?.findViewById<ListRecyclerView?>(R.id.recyclerView)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_search_learn_drive_school_v6
    }

    override fun initTitleBar() {
        setTitleText("")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
        (getTitleBar() as BaseSearchTitleBar?)?.addOnSearchListener(object : BaseSearchTitleBar.OnSearchListener {
            override fun onCleanSearch() { }
            override fun onSearch(
                keyword: String,
                enumName: String?
            ) {
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(requireActivity())
                loading.show()
                viewModel?.search(
                    key, keyword, {
                        // Always asks for the first page of 20 results, so later pages are never
                        // requested. Without a location service, the coordinates fall back to 0.0
                        // and areaId falls back to an empty string. The map is serialized to JSON
                        // and sent as the request body.
                        mutableMapOf(
                            "pageSize" to 20,
                            "pageIndex" to 1,
                            "longitude" to (ServiceManager.instant.LocationService?.getLastLocationLng() ?: 0.0),
                            "latitude" to (ServiceManager.instant.LocationService?.getLastLocationLat() ?: 0.0),
                            "areaId" to (ServiceManager.instant.LocationService?.selectedCityAreaCode?.toString() ?: ""),
                            "keyword" to keyword,
                        ).run {
                            ApiServiceManager.apiService.querySchoolList(GsonUtils.toJson(this).toRequestBody())
                        }
                    }, {
                        loading.dismiss()
                        // isShowContent is true only when the nested list is non-null and
                        // non-empty; a null response or an empty list shows the empty image and
                        // text instead.
                        statusLayout?.bind(it.data) { result ->
                            NormalImageTextEmptyDelegateImpl(
                                context = requireContext(),
                                isShowContent = result?.data?.isNotEmpty() ?: false,
                                resId = R.drawable.img_empty_bg_4_v3,
                                text = "暂时没有搜索内容",
                                bgColor = Color.parseColor("#FAFAFA")
                            )
                        }
                        // Replaces the whole list on each search rather than appending; a null
                        // result becomes an empty list.
                        adapter.setNewInstance(it.data?.data ?: arrayListOf())
                    }, onError = { loading.dismiss() }
                )
            }
            override fun onCleanSearchHistory() {
                // Clears the old results and switches back to the content view, so an empty state
                // left by an earlier search is not shown.
                adapter.setNewInstance(arrayListOf())
                statusLayout?.showContent()
            }
        })
    }

    override fun initView() {
        recyclerView?.setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f), 0)
        recyclerView?.adapter = adapter
        // Only taps on a child view with this id reach the listener below; taps elsewhere in the
        // row are ignored.
        adapter.addChildClickViewIds(R.id.itemLayout)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            ServiceManager.instant.AppRouteService?.openDriveSchoolDetail("${item.id}")
        }
    }

    /**
     * Left empty because results load only through the search callback, not at startup or when the
     * fragment becomes visible.
     */
    override fun initData() {}

    override fun initIntent() {}

    override fun initViewModel(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    override fun onVisible() {}
}
