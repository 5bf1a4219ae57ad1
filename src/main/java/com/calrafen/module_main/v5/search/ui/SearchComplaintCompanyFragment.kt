/*
 * Searches companies by name and returns the chosen name to the calling activity. A search from
 * the title bar hides the keyboard, shows a blocking loading popup and runs a one-page request
 * through SearchViewModel, which first saves the keyword under this screen's history key. On
 * success the popup closes, the status layout switches between content and an empty-state image,
 * and the adapter gets the keyword before its new rows. Tapping a company name sets RESULT_OK with
 * a companyName extra and finishes the activity.
 */
package com.calrafen.module_main.v5.search.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.search.SearchViewModel
import com.calrafen.module_main.v5.search.adapter.SearchCompanyLiteListAdapter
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

class SearchComplaintCompanyFragment : BaseFragment<SearchViewModel>() {

    // Key under which this screen's search history is stored
    private val key: String by lazy { "SearchComplaintCompanyFragment" }

    /**
     * Back and outside touches cannot close this popup; only the search or error callback dismisses it.
     */
    val loading: BasePopupView by lazy {
        XPopup.Builder(requireActivity())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .hasShadowBg(false)
            .asCustom(object : LoadingPopupView(requireContext(), 0) {
                override fun onCreate() {
                    super.onCreate()
                    // The popup is built with layout id 0, so this branch gives the default
                    // loading view a fully transparent background while keeping the popup's corner
                    // radius.
                    if (bindLayoutId == 0) {
                        popupImplView.background =
                            XPopupUtils.createDrawable(Color.parseColor("#00000000"), popupInfo.borderRadius)
                    }
                }
            })
    }
    val adapter: SearchCompanyLiteListAdapter by lazy { SearchCompanyLiteListAdapter() }

    /**
     * Both views are looked up once from mRootView on first use. If either is first read before
     * the root view exists, the lazy value caches null for good.
     */
    val statusLayout by lazy { mRootView?.findViewById<StatusLayout>(R.id.statusLayout) }
    private val recyclerView by lazy { mRootView?.findViewById<ListRecyclerView>(R.id.recyclerView) }

    override fun initLayoutId(): Int = R.layout.fragment_search_complaint_company_v6

    override fun initTitleBar() {
        setTitleText("")
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
        (getTitleBar() as BaseSearchTitleBar?)?.addOnSearchListener(object : BaseSearchTitleBar.OnSearchListener {
            override fun onCleanSearch() {}

            // Clearing history also empties the result list and shows the content view in place of
            // any empty state.
            override fun onCleanSearchHistory() {
                adapter.setNewInstance(arrayListOf())
                statusLayout?.showContent()
            }

            override fun onSearch(keyword: String, enumName: String?) {
                KeyboardUtils.hideSoftInput(requireActivity())
                loading.show()
                // Only page 1 with 20 entries is requested, and this screen loads no further
                // pages.
                viewModel?.search(key, keyword, {
                    val map = linkedMapOf<String, Any?>()
                    map["pageSize"] = 20
                    map["pageIndex"] = 1
                    map["companyName"] = keyword
                    ApiServiceManager.apiService.getCompanyNameList(GsonUtils.toJson(map).toRequestBody())
                }, {
                    loading.dismiss()
                    // The delegate gets whether the data is non-empty, so a null list and an empty
                    // list both count as no results.
                    statusLayout?.bind(it.data) { data ->
                        NormalImageTextEmptyDelegateImpl(
                            requireContext(), !data.isNullOrEmpty(), R.drawable.img_empty_bg_4_v3, "暂时没有搜索内容",
                            Color.parseColor("#FAFAFA")
                        )
                    }
                    // The keyword is set before the new list so that the rows bound from it
                    // highlight the current search.
                    adapter.setNewKeyWord(keyword)
                    adapter.setNewInstance(it.data?.toMutableList() ?: arrayListOf())
                }, onError = { loading.dismiss() })
            }
        })
    }

    override fun initIntent() {}

    override fun initView() {
        recyclerView?.setPadding(SizeUtils.dp2px(15F), 0, SizeUtils.dp2px(15F), 0)
        recyclerView?.adapter = adapter
        adapter.addChildClickViewIds(R.id.tvCompanyName)
        adapter.setOnItemChildClickListener { _, _, position ->
            val companyName = adapter.getItem(position)
            val intent = Intent()
            intent.putExtra("companyName", companyName)
            // The chosen name goes back as the companyName extra with RESULT_OK, and then the
            // activity closes.
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
    }

    override fun initData() {}
    override fun onVisible() {}
    override fun initViewModel(): Class<SearchViewModel> = SearchViewModel::class.java
}
