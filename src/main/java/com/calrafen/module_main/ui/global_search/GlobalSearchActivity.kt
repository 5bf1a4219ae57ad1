/*
 * Runs a keyword search filtered by a category tag and shows the results as one flat list. The
 * title bar reports a keyword and an optional tag name. onSearch checks that name against
 * GlobalSearchTagEnum, stores the keyword and tag, and asks the view model for results. The
 * searchData observer flattens the per-category response into adapter rows: it replaces the list,
 * or appends to it when the refresh layout is loading more. It then lets the status layout pick
 * its view. Tapping a row's "more" action sets the title bar's tag to that row's category.
 */
package com.calrafen.module_main.ui.global_search

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.ui.global_search.adapter.GlobalSearchListAdapter
import com.calrafen.module_main.viewmodel.GlobalSearchViewModel
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.statusLayout.delegateImpl.SearchListEmptyDelegateImpl
import com.module.basemvvm.widget.titleBar.GlobalSearchTitleBar

class GlobalSearchActivity : BaseActivity<GlobalSearchViewModel>() {
    /** 搜索关键字 */
    private var keyword: String = ""
    /** 搜索过滤分类 [GlobalSearchTagEnum] 枚举中的name */
    private var enumName: String? = null
    /** 定义 titleBar 标题栏 */
    private var titleBar: GlobalSearchTitleBar? = null
    /** 定义 搜索标签列表（不含“全部”） */
    private val searchTagList: List<String> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Yields the names of the eight other entries in declaration order; onSearch passes names
        // to valueOf, so they must match the constant names exactly.
        GlobalSearchTagEnum.values().filter { it.name != "全部" }.map { it.name }.toMutableList()
    }
    /** 定义 adapter */
    private val adapter: GlobalSearchListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalSearchListAdapter()
    }
    /** 定义 recyclerview */
    private val recyclerView: ListRecyclerView by lazy { findViewById(R.id.recyclerView) }
    /** 定义 statuslayout */
    private val statusLayout: StatusLayout by lazy { findViewById(R.id.statusLayout) }
    /** 定义 smartRefreshLayout */
    private val mSmartRefreshLayout: PageSmartRefreshLayout by lazy { findViewById(R.id.mSmartRefreshLayout) }

    override fun initIntent() {}

    override fun initLayoutId(): Int? {
        return R.layout.activity_global_search
    }

    override fun initViewModel(): Class<GlobalSearchViewModel> = GlobalSearchViewModel::class.java

    override fun initTitleBar() {
        setStatusBarColor(this, Color.WHITE)
        (getTitleBar(this) as? GlobalSearchTitleBar)?.let {
            this.titleBar = it
            it.setGridTagList(searchTagList)
        }
    }

    override fun initView() {
        recyclerView.adapter = adapter
        // Passes the tapped row's category name to the title bar as its selected tag.
        adapter.setOnClickNeedMoreListener(object : GlobalSearchListAdapter.OnClickNeedMoreListener {
            override fun onClick(gste: GlobalSearchTagEnum) {
                titleBar?.setTag(gste.name)
            }
        })
    }

    override fun initData() {
        /** 搜索 监听 */
        titleBar?.addOnSearchListener(object : GlobalSearchTitleBar.OnSearchListener {
            override fun onSearch(keyword: String, enumName: String?) {
                statusLayout.visibility = View.VISIBLE
                /** 需要将传递的 name 转为枚举对象 */
                try {
                    // valueOf is called here only to check the name: an unknown name such as "foo"
                    // throws IllegalArgumentException before keyword or enumName change, and the
                    // catch then searches with 全部.
                    val value = enumName ?: GlobalSearchTagEnum.全部.name
                    GlobalSearchTagEnum.valueOf(value)
                    /** 请求接口数据 */
                    this@GlobalSearchActivity.keyword = keyword
                    // Stored as received, so it stays null when no tag was picked, even though the
                    // request uses 全部.
                    this@GlobalSearchActivity.enumName = enumName
                    viewModel?.requestGlobalSearch(keyword, GlobalSearchTagEnum.valueOf(enumName ?: "全部"))
                } catch (e: Exception) {
                    LogUtils.d("TEST", "出现异常的枚举 ${enumName}")
                    e.printStackTrace()
                    this@GlobalSearchActivity.keyword = keyword
                    // Unlike the normal path, the fallback stores the name 全部 rather than the
                    // rejected name.
                    this@GlobalSearchActivity.enumName = GlobalSearchTagEnum.全部.name
                    /** 请求接口数据 */
                    viewModel?.requestGlobalSearch(keyword, GlobalSearchTagEnum.全部)
                }
                // Runs after either branch, so the keyboard closes whether or not the tag name was
                // valid.
                KeyboardUtils.hideSoftInput(this@GlobalSearchActivity)
            }

            override fun onCleanSearch() {
                // Clearing hides the status layout and gives the adapter a fresh empty list,
                // without sending a request.
                statusLayout.visibility = View.GONE
                adapter.setKeyWord("")
                adapter.setNewInstance(arrayListOf())
            }
        })
        /** viewModel 的 数据变化回调 */
        viewModel?.searchData?.observe(this) {
            mSmartRefreshLayout.bind(
                adapter.data,
                it.data
            )
            // Rows change only on a code 0 response with data; on an error or empty response the
            // adapter keeps its previous rows and only the status layout below reacts.
            if (it.code == 0 && !it.data.isNullOrEmpty()) {
                it.data?.let { dataList ->
                    val mutableList = mutableListOf<GlobalSearchListAdapter.Data>()/** 存储直接显示的列表 */
                    // Example: categories A with 3 items and B with 1 give the three flags A0
                    // (true,false,true), A1 (false,false,true), A2 (false,true,true), B0
                    // (true,true,false). With one category, the first two flags are false on every
                    // row. A null bean or null items adds nothing.
                    dataList.forEach { bean ->
                        mutableList.addAll(bean?.items?.mapIndexed { index, value ->
                            GlobalSearchListAdapter.Data(
                                value,
                                getEnumByResponseType(bean.type),
                                index == 0 && dataList.size > 1,
                                (index == bean.items?.lastIndex && dataList.size > 1),
                                (bean.items?.size ?: 0) >= 3,
                            )
                        }?.toMutableList() ?: arrayListOf())/** 将本次分类全部加到数据里 */
                    }
                    // Read when the response arrives, so it reflects the paging state the refresh
                    // layout holds at that moment.
                    val isLoadMore =
                        mSmartRefreshLayout.pagerModule.isLoadMore
                    adapter.setKeyWord(keyword)
                    // Loading more copies the existing rows, then the new ones, into a new list;
                    // otherwise the new rows replace everything.
                    if (isLoadMore) {
                        /** 加载更多：追加到已有数据后 */
                        val tempList = mutableListOf<GlobalSearchListAdapter.Data>()
                        tempList.addAll(adapter.data)
                        tempList.addAll(mutableList)
                        adapter.setList(tempList)
                    } else {
                        adapter.setNewInstance(mutableList)
                    }
                }
            }
            // Called for every response after the adapter update, so the status decision sees the
            // rows now shown and the response code.
            statusLayout.bind(adapter.data, mSmartRefreshLayout, it.code) { data ->
                SearchListEmptyDelegateImpl(this, !data.isNullOrEmpty())
            }
        }
    }

    /** 根据返回的 type 转换出枚举对象 */
    private fun getEnumByResponseType(type: Int?): GlobalSearchTagEnum {
        // A null or unmatched type, including 0, falls through to 全部; each branch compares against
        // an entry's responseType, and those are the distinct values 1 to 8.
        return when (type) {
            GlobalSearchTagEnum.M站预约.responseType -> GlobalSearchTagEnum.M站预约
            GlobalSearchTagEnum.停车充电.responseType -> GlobalSearchTagEnum.停车充电
            GlobalSearchTagEnum.停车导航.responseType -> GlobalSearchTagEnum.停车导航
            GlobalSearchTagEnum.资讯文章.responseType -> GlobalSearchTagEnum.资讯文章
            GlobalSearchTagEnum.维保查询.responseType -> GlobalSearchTagEnum.维保查询
            GlobalSearchTagEnum.驾校查询.responseType -> GlobalSearchTagEnum.驾校查询
            GlobalSearchTagEnum.道路救援.responseType -> GlobalSearchTagEnum.道路救援
            GlobalSearchTagEnum.搬家找我.responseType -> GlobalSearchTagEnum.搬家找我
            else -> GlobalSearchTagEnum.全部 /** 默认为全部 */
        }
    }
}
