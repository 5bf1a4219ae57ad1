/*
 * Shows a two-column grid of images loaded page by page for the "id" extra of the host activity's
 * intent, with pull-to-refresh and load-more handled by a SmartRefreshLayout. A refresh or
 * load-more callback first sets type and pageIndex, then asks GroundImgViewModel for a page. Two
 * LiveData observers handle the results: loadState closes the running refresh or load-more
 * animation, and aroundImg appends rows to the list shared with TrainImgAdapter. Because the
 * response observer reads type to decide how to treat an empty page, each request sets type before
 * calling getGroundImg.
 */
package com.calrafen.module_learndrive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.calrafen.module_learndrive.R
import com.calrafen.module_learndrive.adapter.TrainImgAdapter
import com.calrafen.module_learndrive.viewmodel.GroundImgViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.bean.GetAroundImgParam
import com.seldenia.base.bean.GetAroundImgResult
import com.seldenia.base.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.frag_exam.*

class ExamitonImageFragment : Fragment(), OnRefreshLoadMoreListener {

    private var adapterTrainImgAdapter: TrainImgAdapter? = null
    private var viewModel: GroundImgViewModel? = null
    // Backing list given to TrainImgAdapter. onRefresh clears it and each non-empty response
    // appends to it, so it holds every page loaded since the last refresh.
    private var list: MutableList<GetAroundImgResult.DataBean> = mutableListOf()
    // One-based page number sent with each request. onRefresh resets it to 1 and each load-more
    // adds 1, so after a refresh and two load-mores it is 3, and with pageSize 10 the list can
    // hold up to 30 rows.
    private var pageIndex = 1
    private var pageSize = 10
    private val gson = Gson()
    // The aroundImg observer reads this value to choose what an empty page does: 1 hides the grid
    // and 2 ends paging.
    private var type: Int = 1 //下拉刷新 - 1  加载更多 -2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_exam, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initRefresh()
        // initViewModel runs first because autoRefresh leads to onRefresh, which dereferences
        // viewModel.
        refreshLayoutExam.autoRefresh()

    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(GroundImgViewModel::class.java)
        // Only Success and Fail act here; they stop whichever refresh or load-more animation is
        // running.
        viewModel!!.loadState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is LoadState.Loading -> {
                }

                is LoadState.Success -> {
                    stopSuccessRefreshLayout(refreshLayoutExam)
                }

                is LoadState.Fail -> {
                    stopErrorRefreshLayout(refreshLayoutExam)
                    Toast.makeText(activity, it.msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
        // A code of 0 is treated as a usable page; any other code only shows the response message.
        viewModel!!.aroundImg.observe(viewLifecycleOwner, Observer {
            if (it.code == 0) {
                // A non-empty page is appended to the list, and the whole list is passed back to
                // the adapter.
                if (it.data!!.data.size != 0) {
                    list.addAll(it.data!!.data)
                    adapterTrainImgAdapter!!.updateList(list)

                } else {
                    // An empty first page swaps the grid for the no-data text. An empty later page
                    // disables further load-more and shows a toast.
                    if (type == 1) {
                        tvNoneDataExam.visibility = View.VISIBLE
                        refreshLayoutExam.visibility = View.GONE
                    } else {
                        refreshLayoutExam.setNoMoreData(true)
                        ToastUtil.showToast(activity, "无更多数据")
                    }
                }
            } else {
                ToastUtil.showToast(activity, it.message.toString())
            }
        })
    }

    //刷新异常停止
    private fun stopErrorRefreshLayout(refreshLayoutImg: SmartRefreshLayout) {
        // Only one action is finished on failure: a running refresh is closed and the method
        // returns, otherwise a running load-more is closed.
        if (refreshLayoutImg.state == (RefreshState.Refreshing)) {
            refreshLayoutImg.finishRefresh(false)
            return
        }
        if (refreshLayoutImg.state == (RefreshState.Loading)) {
            refreshLayoutImg.finishLoadMore(false)
        }
    }


    //刷新成功停止
    private fun stopSuccessRefreshLayout(refreshLayoutImg: SmartRefreshLayout) {
        // Unlike the failure path there is no early return, so both states are checked in turn.
        if (refreshLayoutImg.state == (RefreshState.Refreshing)) {
            refreshLayoutImg.finishRefresh(true)
        }
        if (refreshLayoutImg.state == (RefreshState.Loading)) {
            refreshLayoutImg.finishLoadMore(true)
        }
    }

    private fun initRefresh() {
        refreshLayoutExam.setOnRefreshListener(this)
        adapterTrainImgAdapter = TrainImgAdapter(activity, list)
        recyclerViewExam.layoutManager = GridLayoutManager(activity, 2)
        recyclerViewExam.adapter = adapterTrainImgAdapter
        adapterTrainImgAdapter!!.setOnItemClickListener { v, position ->
        }

        // This lambda is the load-more handler registered on the layout. It requests the next page
        // with the same id and the constant 2 used by onRefresh.
        refreshLayoutExam.setOnLoadMoreListener { refreshLayout ->
            type = 2
            pageIndex += 1
            viewModel!!.getGroundImg(
                GetAroundImgParam(
                    activity!!.intent.getIntExtra("id", 0),
                    2,
                    pageIndex, pageSize
                )
            )
        }

    }


    // Sends the same next-page request as the load-more lambda in initRefresh.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        type = 2
        pageIndex += 1
        viewModel!!.getGroundImg(
            GetAroundImgParam(
                activity!!.intent.getIntExtra("id",0),
                2,
                pageIndex, pageSize
            )
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The list is cleared first so the first response starts a new list instead of following
        // earlier pages. Setting type to 1 makes an empty reply show the no-data view.
        list.clear()
        type = 1
        pageIndex = 1
        viewModel!!.getGroundImg(
            GetAroundImgParam(
                activity!!.intent.getIntExtra("id",0),
                2,
                pageIndex, pageSize
            )
        )

    }

}
