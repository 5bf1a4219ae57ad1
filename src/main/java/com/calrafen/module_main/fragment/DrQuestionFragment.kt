/*
 * Shows a paged list of experts fetched through a view model, with pull-to-refresh, a no-network
 * panel and a retry button. Each fetch uses Gson to turn a parameter object into a JSON request
 * body, built from LocationUtil's area code and coordinates plus the current page index. Two
 * observers handle the replies: the load-state observer closes whichever refresh or load-more
 * animation is running, and the result observer replaces or extends the shared list, depending on
 * isLoadMore. The refresh listeners set mPageIndex and isLoadMore before each request, and the
 * view model must exist before any query or observer runs.
 */
package com.calrafen.module_main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calrafen.module_main.R
import com.calrafen.module_main.adapter.NewQuestionAdapter
import com.calrafen.module_main.viewmodel.DrExpertConsultationViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetDrListParam
import com.seldenia.base.bean.GetDrResultList
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.WifiUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.therouter.TheRouter

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class DrQuestionFragment : Fragment() {
    private var areaId = 3101
    private var mPageIndex = 1
    private var isLoadMore = false

    private lateinit var viewModel: DrExpertConsultationViewModel

    /**
     * Lazy lookups run on first access; if that happens before the view exists, null is cached for
     * good.
     */
    private val refreshLayout_drquestion: SmartRefreshLayout? by lazy {
        view?.findViewById(R.id.refreshLayout_drquestion)
    }
    private val noWifiQuestion: LinearLayout? by lazy {
        view?.findViewById(R.id.noWifiQuestion)
    }

    private var adapterDr: NewQuestionAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drquestion, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first because viewModel is lateinit; querying or observing before this throws.
        viewModel = ViewModelProvider(this)[DrExpertConsultationViewModel::class.java]
        // Issues a page-1 request with isLoadMore false, so its result replaces the list.
        queryExpertList()
        initViewModel()
        initRecycler()
        initClick()
        refreshLayout_drquestion?.apply {
            setEnableLoadMore(false)
            // Puts the layout into the refreshing state, which the load-state observer later
            // closes through stopSuccessRefreshLayout or stopErrorRefreshLayout.
            autoRefresh()
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    if (!WifiUtil.isNetworkAvailable(activity)) {
                        noWifiQuestion?.visibility = View.VISIBLE
                    } else {
                        noWifiQuestion?.visibility = View.GONE
                        isLoadMore = true
                        // The page index is advanced before the query, so the request asks for the
                        // next page; e.g. going from 1 to 2 appends page 2.
                        mPageIndex++
                        queryExpertList()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    if (!WifiUtil.isNetworkAvailable(activity)) {
                        noWifiQuestion?.visibility = View.VISIBLE
                    } else {
                        noWifiQuestion?.visibility = View.GONE
                        // Resetting the flag and page makes the result observer clear and replace
                        // the list instead of appending.
                        isLoadMore = false
                        mPageIndex = 1
                        queryExpertList()
                    }

                }
            })
        }
    }

    private fun initClick() {
        view?.findViewById<View>(R.id.tvGuild)?.setOnClickListener {
            TheRouter.build("/guild/question").navigation()
        }
        // Retry re-queries with the current page index and isLoadMore unchanged.
        noWifiQuestion?.findViewById<TextView>(R.id.tvRefresh)?.setOnClickListener {
            if (!WifiUtil.isNetworkAvailable(activity)) {
                noWifiQuestion?.visibility = View.VISIBLE
            } else {
                noWifiQuestion?.visibility = View.GONE
                queryExpertList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    var gson = Gson()
    private fun queryExpertList() {
        val getDrListParam = GetDrListParam(
            LocationUtil.getAreaCode(), 
            mPageIndex, 
            100, 
            LocationUtil.longitude.toString(),
            LocationUtil.latitude.toString()
        )
        val json = gson.toJson(getDrListParam)
        // The media type declares the body as UTF-8 JSON.
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.queryDrExpertList(body)
    }

    private fun initViewModel() {
        // The load state only drives the refresh animations; Loading needs no action.
        viewModel.loadState.observe(viewLifecycleOwner) { loadState ->
            when (loadState) {
                is LoadState.Success -> {
                    stopSuccessRefreshLayout(refreshLayout_drquestion)
                }
                is LoadState.Fail -> {
                    stopErrorRefreshLayout(refreshLayout_drquestion)
                }
                is LoadState.Loading -> {
                }
            }
        }

        viewModel.drListResult.observe(viewLifecycleOwner) { result ->
            if (result.code == 0) {
                if (isLoadMore) {
                    result.data?.let {
                        it.data?.let {
                            // Appends to the existing list; e.g. 100 items already shown plus 100
                            // from page 2 gives 200.
                            list.addAll(it)
                            adapterDr?.setDiffNewData(list)
                        }
                    }
                } else {
                    // An empty or missing first page returns early, so the previous items stay on
                    // screen rather than being cleared.
                    if (result.data?.data == null || result.data!!.data?.size == 0) return@observe

                    list.clear()
                    result.data?.let {
                        it.data?.let {
                            list.addAll(it)
                            // The adapter receives this same list instance, so later appends
                            // change the list it holds.
                            adapterDr?.setNewInstance(list)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by the result observer and the adapter; it is cleared on refresh and grown on
     * load-more.
     */
    private var list: MutableList<GetDrResultList.DataBean> = mutableListOf()
    private fun initRecycler() {
        adapterDr = NewQuestionAdapter()
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = adapterDr
        }
    }

    /**
     * 停止失败刷新
     */
    private fun stopErrorRefreshLayout(refreshLayoutLearn: SmartRefreshLayout?) {
        // Throws if the layout was not found in the view.
        refreshLayoutLearn!!.also {
            // Only the animation matching the current state is finished; an idle layout is left
            // alone.
            if (it.state == RefreshState.Refreshing) {
                it.finishRefresh(false)
            } else if (it.state == RefreshState.Loading) {
                it.finishLoadMore(false)
            }
        }
    }

    /**
     * 停止成功刷新
     */
    private fun stopSuccessRefreshLayout(refreshLayoutLearn: SmartRefreshLayout?) {
        refreshLayoutLearn!!.let {
            if (it.state == RefreshState.Refreshing) {
                it.finishRefresh(true)
            }
            // A separate check, not else-if; finishing a refresh normally takes the state out of
            // Loading.
            if (it.state == RefreshState.Loading) {
                it.finishLoadMore(true)
            }
        }
    }
}
