/*
 * Shows a pull-to-refresh, paged list of maintenance appointments and lets the user submit a
 * comment on any item. Refresh and load-more gestures from the SmartRefreshLayout build a JSON
 * page request that goes to the view model, and the observed results are appended to a list shared
 * with the adapter. The type field records which gesture started the request, so the result
 * observer can tell whether to advance the page counter and what to show when a page is empty. A
 * separate load-state observer closes the refresh or load-more animation, and tapping an item
 * opens a comment dialog whose submission result is also observed here.
 */
package com.calrafen.module_appointment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calrafen.module_appointment.R
import com.calrafen.module_appointment.adapter.MaintenanceAdapter
import com.calrafen.module_appointment.ui.CommentDialog
import com.calrafen.module_appointment.viewmodel.MaintenanceAppointmentViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetBookingOrderParam
import com.seldenia.base.bean.GetCarListAppointmentResult
import com.seldenia.base.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class MaintenanceAppointmentFragmentNew:Fragment(), OnRefreshLoadMoreListener {
    private lateinit var viewModel:MaintenanceAppointmentViewModel
    private var adapterMaintenance: MaintenanceAdapter? = null
    /**
     * Same instance is handed to the adapter, so clearing or appending here changes the adapter's
     * data before updateList is called.
     */
    private var list: MutableList<GetCarListAppointmentResult.DataBean> = ArrayList()
    /**
     * Last page that actually arrived with data, not the page being requested.
     */
    private var pageIndex = 1
    private var pageSize = 20
    private var gson = Gson()
    /**
     * 1 marks a refresh and 2 marks a load-more; the getOrderList observer reads it to choose its
     * empty-page handling.
     */
    private var type = 1
    /**
     * Lazy, so the dialog is built on the first item tap or the first evaluate result, once a
     * context is certain to exist.
     */
    private val commentDialog by lazy {
        CommentDialog(requireContext())
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_maintenanceappoint, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[MaintenanceAppointmentViewModel::class.java]
        initRefresh()
        initViewModel()
        // The listeners from initRefresh must already be set, because autoRefresh triggers
        // onRefresh, which sends the first request.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initViewModel() {
        viewModel.loadState.observe(viewLifecycleOwner, Observer {
            if (it is LoadState.Success) {
                // Success or failure of the request only changes the finish flag of whichever
                // animation, refresh or load-more, is running.
                stopSuccessRefreshLayout(requireView().findViewById(R.id.refreshLayout))
            } else if (it is LoadState.Fail) {
                stopErrorRefreshLayout(requireView().findViewById(R.id.refreshLayout))
            } else if (it is LoadState.Loading) {
            }
        })
        viewModel.getOrderList.observe(viewLifecycleOwner, {
            if (it.code == 0) {
                if (it.data != null && it.data!!.data.size != 0) {
                    list.addAll(it.data!!.data)
                    // A refresh leaves the counter at 1. A load-more that requested page 2 and got
                    // data moves it to 2, so the next load-more asks for page 3.
                    if (type == 2) pageIndex++
                    adapterMaintenance!!.updateList(list)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvNoneData).visibility = View.GONE
                } else {
                    if (type == 1) {
                        requireView().findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                        ToastUtil.showToast(activity, "无更多数据")
                    }
                }
            } else {
                // Any non-zero code hides the list and shows the empty view, whichever gesture
                // made the request.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE
            }
        })
        viewModel.evaluateWei.observe(viewLifecycleOwner, Observer {
            if (it.code == 0) {
                // The dialog is closed only on success. On failure it stays open and the server
                // message is shown instead.
                if (commentDialog.isShowing) {
                    commentDialog.dismiss()
                }
                ToastUtil.showToast(requireContext(), "提交成功")
            } else {
                ToastUtil.showToast(requireContext(), it.message)
            }
        })
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        type = 2
        initData(pageIndex + 1, pageSize)
    }

    private fun initData(pageIndex: Int, pageSize: Int) {
        val param = GetBookingOrderParam(pageIndex, pageSize)
        val s = gson.toJson(param)
        // Serializes the page number and size with Gson and sends them as a UTF-8 JSON request
        // body.
        val body = s.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getOrderList(body)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        type = 1
        // Clears the shared list before the request, so the observer's addAll rebuilds it from
        // page 1.
        list.clear()
        pageIndex = 1
        // Re-enables load-more, which an earlier empty page may have turned off.
        refreshLayout?.setNoMoreData(false)
        initData(pageIndex, pageSize)
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                type = 2
                // Request the next page; pageIndex advances only once that page arrives. After a
                // refresh leaves pageIndex at 1, the first load-more asks for page 2.
                initData(pageIndex + 1, pageSize)
            }
        })
        adapterMaintenance = MaintenanceAdapter(activity,list)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapterMaintenance
        adapterMaintenance!!.setOnItemClickListener(object :MaintenanceAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int, bean: GetCarListAppointmentResult.DataBean) {
                // Passes the view model and the item id to the dialog, so its submission is sent
                // through the view model and its result reaches the evaluateWei observer.
                commentDialog.setToEvaluateViewModel(viewModel,bean.id.toString())
                commentDialog.show()
            }
        })
    }

    private fun stopErrorRefreshLayout(refreshLayoutRecord: SmartRefreshLayout) {
        if (refreshLayoutRecord.state == RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(false)
        } else if (refreshLayoutRecord.state == RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(false)
        }
    }

    private fun stopSuccessRefreshLayout(refreshLayoutRecord: SmartRefreshLayout) {
        if (refreshLayoutRecord.state == RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(true)
        }
        // A separate check rather than else-if, read after the refresh branch may already have
        // changed the state.
        if (refreshLayoutRecord.state == RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(true)
        }
    }
}
