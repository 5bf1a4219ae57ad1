/*
 * Adds paging to SmartRefreshLayout. Pull-to-refresh and load-more update a PagerModule and then
 * ask listener to fetch that page. The caller passes the result to bind, which ends both
 * animations and decides whether more pages may load.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet

import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class PageSmartRefreshLayout(context: Context, attr: AttributeSet? = null) :
    SmartRefreshLayout(context, attr), OnRefreshLoadMoreListener {


    val pagerModule: PagerModule by lazy {
        PagerModule()
    }

    var listener: PageRefreshLoadMoreListener? = null

    init {
        setOnRefreshLoadMoreListener(this)
    }

    fun bind(oldData: List<*>?, data: List<*>?) {

        // With pageSize 20, a page of 20 items keeps load more enabled, while 7 items or a null
        // list disables it.
        finishRefresh()
        finishLoadMore()

        //如果新数据个数不少于 一页的个数 就允许加载更多
        setEnableLoadMore(!(data?.size ?: 0 < pagerModule.pageSize))

        //如果 加载的这一页没有数据 就回退页码
        if (pagerModule.pageIndex > 1 && data.isNullOrEmpty()) {
            // For example, an empty page 3 drops the index back to 2, so the next auto-numbered
            // load more asks for page 3 again.
            pagerModule.pageIndex = pagerModule.pageIndex - 1
        }
        LogUtils.d("停止加载更多的条件  data?.size?:0 = ${data?.size ?: 0}, pagerModule.pageSize = ${pagerModule.pageSize} isEnableLoadMore = $isEnableLoadMore")
    }

    fun isAutoNumber(it: Boolean) {
        pagerModule.isAutoNumber = it
    }

    /**
     * Resets paging like onRefresh but requests no data; fastRefresh does both, without the pull
     * gesture.
     */
    fun resetIndex()
    {
        setEnableLoadMore(true)
        pagerModule.refresh()
    }


    /**
     * 加载更多回调
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With isAutoNumber off, the index does not advance, so the listener must set pageIndex
        // itself.
        pagerModule.loadMore()
        listener?.requestData(pagerModule)
    }



    override fun onRefresh(refreshLayout: RefreshLayout) {
        setEnableLoadMore(true)
        pagerModule.refresh()
        listener?.requestData(pagerModule)

    }

    fun fastRefresh() {
        setEnableLoadMore(true)
        pagerModule.refresh()
        listener?.requestData(pagerModule)

    }


    interface PageRefreshLoadMoreListener {
        fun requestData(pagerModule: PagerModule)
    }

}
