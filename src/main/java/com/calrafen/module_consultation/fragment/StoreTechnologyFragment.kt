/*
 * Shows a paged list of question entries in a pull-to-refresh list, loaded through
 * StoreTechnologyviewmodel. A refresh or load-more gesture on the SmartRefreshLayout sets
 * pageIndex, turns it and pageSize into a JSON request body and asks the view model to fetch. The
 * view model's getShopList LiveData delivers each page into the shared list, and its loadState
 * LiveData ends the refresh or load-more animation. Views are looked up lazily from the inflated
 * layout, so the first access must come after onCreateView has returned.
 */
package com.calrafen.module_consultation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calrafen.module_consultation.R
import com.calrafen.module_consultation.adapter.StoreTechnologyAdapter
import com.calrafen.module_consultation.viewmodel.StoreTechnologyviewmodel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetMyQuestionListParam
import com.seldenia.base.bean.GetMyQuestionListResult
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class StoreTechnologyFragment : Fragment(), OnRefreshLoadMoreListener {
    private lateinit var viewModel: StoreTechnologyviewmodel
    /**
     * The lazy delegate keeps the result of the first lookup, so a read made while view is still
     * null stays null from then on.
     */
    private val refreshLayoutTech: SmartRefreshLayout? by lazy {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayoutTech)
    }
    private val tvNoneData: TextView? by lazy { view?.findViewById<TextView>(R.id.tvNoneData) }
    private val recyclerViewStore: RecyclerView? by lazy {
        view?.findViewById<RecyclerView>(R.id.recyclerViewStore)
    }
    /**
     * The same list object is handed to the adapter. It is cleared on refresh and appended to for
     * later pages.
     */
    private val list: MutableList<GetMyQuestionListResult.DataBean> = ArrayList()
    private var adapterStoreTechnologyAdapter: StoreTechnologyAdapter? = null
    /**
     * Page number starting at 1. It goes up on load-more, back to 1 on refresh, and down again
     * when a load-more fails.
     */
    private var pageIndex: Int = 1
    private var pageSize: Int = 20
    var gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_store_technology, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycler()

        // Observers are registered before autoRefresh starts the first request, so the first
        // response is not missed.
        viewModel = ViewModelProvider(this).get(StoreTechnologyviewmodel::class.java)
        initViewModel()
        refreshLayoutTech?.autoRefresh()

    }

    private fun initViewModel() {
        viewModel.apply {
            loadState.observe(viewLifecycleOwner) {
                when (it) {
                    is LoadState.Success -> {
                        stopSuccessRefreshLayout(refreshLayoutTech)
                    }

                    is LoadState.Fail -> {
                        // Undoes the load-more increment. For example, if page 3 fails, pageIndex
                        // goes back to 2 and the next load-more asks for page 3 again. The state
                        // is read before stopErrorRefreshLayout ends the animation.
                        if (refreshLayoutTech?.state == RefreshState.Loading && pageIndex > 1) {
                            pageIndex--
                        }
                        stopErrorRefreshLayout(refreshLayoutTech)
                        Toast.makeText(activity, it.msg, Toast.LENGTH_SHORT).show()
                    }

                    is LoadState.Loading -> {

                    }
                }
            }

            getShopList.observe(viewLifecycleOwner) {
                if (it.code == 0) {
                    // The page number echoed in the response, not the local pageIndex, decides
                    // whether to replace or append.
                    if (it.data!!.pageIndex == 1) {
                        // An empty or missing first page shows the empty-state text and hides the
                        // whole refresh layout.
                        if (it.data?.data != null && it.data?.data!!.size > 0) {
                            list.clear()
                            list.addAll(it.data!!.data)
                            adapterStoreTechnologyAdapter!!.updateList(list)
                        }else{
                            tvNoneData?.visibility = View.VISIBLE
                            refreshLayoutTech?.visibility = View.GONE
                        }
                    } else {
                        // Later pages are appended. With pageSize 20, page 2 brings the list to at
                        // most 40 entries.
                        list.addAll(it.data!!.data)
                        adapterStoreTechnologyAdapter!!.updateList(list)
                    }
                }else{
                    // A non-zero response code is shown the same way as an empty first page.
                    tvNoneData?.visibility = View.VISIBLE
                    refreshLayoutTech?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 获取店铺问题列表
     */
    private fun getShopQuestionList() {
        val route = gson.toJson(
            GetMyQuestionListParam(
                pageIndex,
                pageSize
            )
        )
        // The parameters are sent as a JSON body marked as UTF-8.
        val body = route.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getShopQuestionList(body)
    }

    private fun queryMyCarQuestion() {

    }

    private fun initRecycler() {
        refreshLayoutTech?.setOnRefreshLoadMoreListener(this)

        adapterStoreTechnologyAdapter = StoreTechnologyAdapter(activity, list)
        recyclerViewStore?.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = adapterStoreTechnologyAdapter
        }
        adapterStoreTechnologyAdapter!!.setOnItemClickListener { view, position ->

        }
    }

    /**
     * 结束失败的刷新动作
     */
    private fun stopErrorRefreshLayout(refreshLayoutRecord: SmartRefreshLayout?) {
        // Only the animation that is running is finished, and nothing happens when the layout is
        // idle. A null layout throws here.
        if (refreshLayoutRecord!!.state == RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(false)
        } else if (refreshLayoutRecord.state == RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(false)
        }
    }

    /**
     * 结束成功的刷新动作
     */
    private fun stopSuccessRefreshLayout(refreshLayoutRecord: SmartRefreshLayout?) {
        // These are two separate checks rather than else-if, so each running state is closed on
        // its own.
        if (refreshLayoutRecord!!.state == RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(true)
        }
        if (refreshLayoutRecord.state == RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(true)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The increment comes before the request, so the request asks for the next page.
        pageIndex++
        getShopQuestionList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        // The old entries are dropped before the request is sent, and the adapter only receives
        // the new list when page 1 arrives.
        list.clear()
        getShopQuestionList()
    }

}
