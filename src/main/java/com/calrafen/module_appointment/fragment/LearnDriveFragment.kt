/*
 * Shows a paged list of driving-lesson booking orders with pull-to-refresh and load-more.
 * onViewCreated creates the view model, binds the adapter to the shared `list`, registers
 * observers and then starts a refresh. Each refresh or load-more posts a JSON page request through
 * the view model. The observers fold each result into `list` and close the refresh layout's
 * animation. `pageIndex` is incremented before a load-more request and rolled back if that request
 * fails.
 */
package com.calrafen.module_appointment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.calrafen.module_appointment.R
import com.calrafen.module_appointment.adapter.LearnDriveAdapter
import com.calrafen.module_appointment.viewmodel.MaintenanceAppointmentViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetBookingOrderParam
import com.seldenia.base.bean.GetLearnDriveResult
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.MyLinearLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LearnDriveFragment : Fragment(), OnRefreshLoadMoreListener {
    private lateinit var viewModel: MaintenanceAppointmentViewModel
    private var adapterMaintenance: LearnDriveAdapter? = null
    private var list: MutableList<GetLearnDriveResult.DataBean> = mutableListOf()
    private var pageIndex = 1  // 下拉刷新页数
    /**
     * Each request asks for this many rows, so the first refresh gets at most 2 and each load-more
     * adds at most 2 more.
     */
    private var pageSize = 2  // 每页条数
    private val gson = Gson()
    private var type = 1   // 默认刚进入是下拉刷新 上滑刷新为 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_learndrive,
            container, false
        )
    }

    /**
     * The order matters: requireView is only valid from here, and the observers are registered
     * before autoRefresh starts the first load through onRefresh.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化viewModel
        viewModel = ViewModelProvider(this).get(MaintenanceAppointmentViewModel::class.java)
        //初始化刷新框架
        initRefresh()
        initViewModel()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutLearn).autoRefresh()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Serializes the page and size with Gson and posts them as a UTF-8 JSON body; the result comes
     * back through the GetDriveOrderList observer, not as a return value.
     */
    private fun initData(pageIndex: Int, pageSize: Int) {
        val param = GetBookingOrderParam(pageIndex, pageSize)
        var json = gson.toJson(param)
        val body: RequestBody =
            json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getDriveOrderList(body)
    }

    private fun initViewModel() {
        viewModel.loadState.observe(viewLifecycleOwner) { loadState ->
            when (loadState) {
                is LoadState.Success -> {
                    stopSuccessRefreshLayout(requireView().findViewById(R.id.refreshLayoutLearn))
                }
                is LoadState.Fail -> {
                    // A failed load-more has already advanced pageIndex. For example, page 2
                    // fails, pageIndex returns to 1, and the next load-more asks for page 2 again.
                    // Failed refreshes leave it unchanged.
                    if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutLearn).state == RefreshState.Loading) pageIndex--
                    stopErrorRefreshLayout(requireView().findViewById(R.id.refreshLayoutLearn))
                }
                is LoadState.Loading -> {
                }
            }
        }
        // Whether to replace or append is decided by the page number the server echoes back, not
        // by the local pageIndex.
        viewModel.GetDriveOrderList.observe(viewLifecycleOwner) { response ->
            if (response.code == 0) {
                // 第一页替换列表，后续页追加
                if (response.data!!.pageIndex == 1) {
                    if (response.data!!.data != null && response.data!!.data.size > 0) {
                        list?.clear()
                        list?.addAll(response.data!!.data)
                        adapterMaintenance!!.updateList(list)
                    } else {
                        // An empty first page replaces the whole list area with the tvNone
                        // message.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutLearn)
                            .visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.tvNone).visibility =
                            View.VISIBLE
                    }
                } else {
                    if (response.data!!.data != null && response.data!!.data.size != 0) {
                        list?.addAll(response.data!!.data)
                        adapterMaintenance!!.updateList(list)
                    } else {
                        // An empty later page only stops further load-more attempts. onRefresh
                        // clears that flag again.
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutLearn)
                            .setNoMoreData(true)
                        ToastUtil.showToast(activity, "无更多数据")
                    }
                }
            } else {
                // Any non-zero response code is treated like an empty result and shows tvNone.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutLearn)
                    .visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvNone).visibility =
                    View.VISIBLE
            }
        }
    }
    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutLearn)
            .setOnRefreshLoadMoreListener(this)
        // The adapter is built over `list`. The observer passes it the same list through
        // updateList after every change.
        adapterMaintenance = LearnDriveAdapter(activity, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLearn).layoutManager =
            MyLinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLearn).adapter =
            adapterMaintenance
    }
    /**
     * Finishes whichever animation is running as a failure. If the layout is idle, nothing
     * happens.
     */
    private fun stopErrorRefreshLayout(refreshLayoutLearn: SmartRefreshLayout) {
        if (refreshLayoutLearn.state == RefreshState.Refreshing) {
            refreshLayoutLearn.finishRefresh(false)
        } else if (refreshLayoutLearn.state == RefreshState.Loading) {
            refreshLayoutLearn.finishLoadMore(false)
        }
    }

    /**
     * Closes a running refresh or load-more animation as a success. The layout normally runs only
     * one of them at a time.
     */
    private fun stopSuccessRefreshLayout(refreshLayoutLearn: SmartRefreshLayout) {
        if (refreshLayoutLearn.state == RefreshState.Refreshing) {
            refreshLayoutLearn.finishRefresh(true)
        }
        if (refreshLayoutLearn.state == RefreshState.Loading) {
            refreshLayoutLearn.finishLoadMore(true)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        type = 2
        // Prefix increment: the new page number is stored before the request is sent.
        initData(++pageIndex, pageSize)
    }

    /**
     * Resets to page 1 and empties the list before the request. That request's response then fills
     * the list again through the page-1 branch of the observer.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        type = 1
        list.clear()
        pageIndex = 1
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayoutLearn).setNoMoreData(false)
        initData(pageIndex, pageSize)
    }
}
