/*
 * Shows a paged list of technical consultation results for the current location, with
 * pull-to-refresh and load-more. onViewCreated sets up the RecyclerView, then the ViewModel
 * observers, then the refresh listener. Each request is built in queryMaintainShop from
 * LocationUtil and mPageIndex and sent through the ViewModel. The two LiveData observers then
 * change the shared list and the page index. The isLoadMore flag, set by the refresh listener just
 * before each request, decides whether a response is appended or replaces the list and whether a
 * failure rolls the page index back. Tapping an item opens a detail route with that row's fields.
 */
package com.calrafen.module_main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.seldenia.base.api.bean.BaseResponse
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calrafen.module_main.R
import com.calrafen.module_main.adapter.TechnicalConsultationAdapter
import com.calrafen.module_main.viewmodel.TechnicalConsultationViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetConsultationParam
import com.seldenia.base.bean.TechnicalResult
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class TechnicalConsultationFragment : Fragment() {
    /**
     * The adapter receives this same instance, and the click handler indexes into it. It is
     * changed in place and then passed to updateList, so the adapter and the click handler read
     * the same rows.
     */
    private var list: MutableList<TechnicalResult> = mutableListOf()
    private var adapterTechnical: TechnicalConsultationAdapter? = null
    private lateinit var viewModel: TechnicalConsultationViewModel
    var gson: Gson = Gson()
    /**
     * Both observers read this flag when a response arrives, so it always reflects the most recent
     * refresh or load-more gesture.
     */
    private var isLoadMore: Boolean = false
    /**
     * A 1-based page number sent with each request. Refresh resets it to 1 and each load-more
     * increments it, so after two load-mores it is 3.
     */
    private var mPageIndex = 1
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_technicalconsultation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initRecycler must run before initViewModel because the observers dereference
        // adapterTechnical with !!.
        initRecycler()
        initViewModel()
        val smartRefreshLayout =
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout_technicalconsultation)
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                isLoadMore = false
                mPageIndex = 1
                queryMaintainShop()
                // The spinner is closed as soon as queryMaintainShop returns, without waiting for
                // a response. The list is updated later by the maintenanceListResult observer.
                if (refreshLayout.state === RefreshState.Refreshing) {
                    refreshLayout.finishRefresh()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                isLoadMore = true
                // The page index moves forward before the request and is moved back if the
                // request fails.
                mPageIndex++
                queryMaintainShop()
                if (refreshLayout.state === RefreshState.Loading) {
                    refreshLayout.finishLoadMore()
                }
            }

        })
    }


    override fun onResume() {
        super.onResume()
        // The first page is fetched only while the list is empty, so returning to this fragment
        // keeps any pages already loaded.
        if (list.size != 0) return
        queryMaintainShop()
    }

    private fun initViewModel() {
        // The ViewModel is scoped to this fragment, while both observers follow viewLifecycleOwner
        // and are removed when the view is destroyed.
        viewModel = ViewModelProvider(this).get(TechnicalConsultationViewModel::class.java)
        //加载状态监听
        viewModel.loadState.observe(viewLifecycleOwner, object : Observer<LoadState> {
            override fun onChanged(loadState: LoadState) {
                when (loadState) {
                    is LoadState.Loading -> {
                        LoadingUtil.getInstance().showAnimation(activity)
                    }
                    is LoadState.Success -> {
                        LoadingUtil.getInstance().cancel()
                    }
                    is LoadState.Fail -> {
                        LoadingUtil.getInstance().cancel()
                        // On a failed load-more, the page index goes back by one, so the next
                        // load-more asks for the same page again.
                        if (isLoadMore) mPageIndex--
                    }
                }
            }
        })

        //技术查询列表返回结果
        viewModel.maintenanceListResult.observe(viewLifecycleOwner,
            object : Observer<BaseResponse<List<TechnicalResult>>> {
                override fun onChanged(response: BaseResponse<List<TechnicalResult>>) {
                    // A code of 0 counts as success, and any other code is handled in the else
                    // branch below.
                    if (response.code == 0) {
                        if (isLoadMore) {
                            // A load-more page is added after the existing rows. An empty page
                            // adds nothing, and mPageIndex keeps its advanced value.
                            list.addAll(response.data!!)
                            adapterTechnical!!.updateList(list)
                            requireView().findViewById<TextView>(R.id.tvNoData).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewTech).visibility =
                                View.VISIBLE
                        } else {
                            // When a refresh returns an empty first page, list is cleared and the
                            // RecyclerView is hidden.
                            if (response.data!!.size == 0) {
                                list.clear()
                                adapterTechnical!!.updateList(list)
                                requireView().findViewById<TextView>(R.id.tvNoData).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewTech).visibility =
                                    View.GONE
                            } else {
                                // 刷新时以第一页替换原有数据
                                list.clear()
                                list.addAll(response.data!!)
                                adapterTechnical!!.updateList(list)
                                requireView().findViewById<TextView>(R.id.tvNoData).visibility =
                                    View.GONE
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewTech).visibility =
                                    View.VISIBLE
                            }
                        }

                    } else {
                        // The server message is shown. A failed load-more rolls the page back,
                        // while a failed refresh shows the no-data view and hides the list without
                        // clearing it.
                        ToastUtil.showToast(activity, response.message)
                        if (isLoadMore) {
                            mPageIndex--
                        } else {
                            requireView().findViewById<TextView>(R.id.tvNoData).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.recyclerViewTech).visibility =
                                View.GONE
                        }
                    }
                }
            })

    }

    //查询维修店
    private fun queryMaintainShop() {
        // Builds the request from the area code, the current page, a fixed page size of 30, and
        // longitude and latitude converted to strings.
        var param: GetConsultationParam = GetConsultationParam(
            LocationUtil.getAreaCode(),
            mPageIndex,
            30,
            LocationUtil.longitude.toString(),
            LocationUtil.latitude.toString()
        )
        val string = gson.toJson(param)
        // Gson serializes the parameter to JSON, and the result is sent as a UTF-8 JSON request
        // body.
        val body = string.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.queryMaintainShop(body)
    }

    //recycler
    private fun initRecycler() {
        // The adapter is built over the shared list, so later changes reach it through updateList.
        adapterTechnical = TechnicalConsultationAdapter(activity, list)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewTech).layoutManager =
            LinearLayoutManager(
                activity
            )
        requireView().findViewById<RecyclerView>(R.id.recyclerViewTech).adapter = adapterTechnical
        try {
            // The click handler reads list[pos] when the item is tapped, so it always uses the
            // current rows. It passes the row's id, classification text, flags, address and
            // distance as extras under the keys shown.
            adapterTechnical!!.setOnItemClickListener(object :
                TechnicalConsultationAdapter.OnItemClickListener {
                override fun onItemClick(view: View, pos: Int) {
                    //跳转到详情
                    ARouter.getInstance()
                        .build("/maintenance/detail")
                        .withLong("detailId", list[pos].id!!)
                        .withString("businessClassifyText", list[pos].businessClassifyText)
                        .withInt("is4S", list[pos].is4S)
                        .withInt("isSincerity", list[pos].isSincerity)
                        .withString("comopanyAddress", list[pos].comopanyAddress)
                        .withDouble("distance", list[pos].distance)
                        .navigation()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
