/*
 * Shows a horizontally snapping strip of cars and, under it, a paged pull-to-refresh list of
 * records for the car currently selected in the strip. onCreate wires both lists and then requests
 * the car list once. When that list comes back non-empty, the first car's vin and plate are taken,
 * and an auto refresh runs onRefresh, which queries page 1 through the view model. Record pages
 * arrive through the record LiveData and are appended to the shared list, which is cleared first
 * when typeLoad is 0. When the strip settles after a scroll, the widest visible card becomes the
 * current vin and the records are refreshed again; load-state events close whichever refresh or
 * load-more animation is running.
 */
package com.calrafen.module_comments.ui

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.seldenia.base.api.bean.BaseResponse

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calrafen.module_comments.R
import com.calrafen.module_comments.adapter.CarAdapter
import com.calrafen.module_comments.adapter.RecordAdapter
import com.calrafen.module_comments.adapter.TeamAdapter
import com.calrafen.module_comments.bean.CarInfoBean
import com.calrafen.module_comments.vm.RecordViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.GetCarListParam
import com.seldenia.base.bean.GetCarListResult
import com.seldenia.base.bean.GetCarRecordResult
import com.seldenia.base.bean.GetRecordParam
import com.seldenia.base.util.ToastUtil
import com.seldenia.base.widget.MyLinearLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class RecordActivity : BaseActivityNew(), OnRefreshLoadMoreListener {
    private var context: Context? = null
    private var adapterRecord: RecordAdapter? = null
    /**
     * Same instance handed to RecordAdapter in initRecycler, so the click handler's position
     * indexes this list; the record observer clears and refills it in place.
     */
    private var list: MutableList<GetCarRecordResult.DataBean> = mutableListOf()
    private var mTeamAdapter: TeamAdapter? = null
    private var mCarInfoAdapter: CarAdapter? = null
    private lateinit var viewModel: RecordViewModel
    private val gson = Gson()
    private val listCarInfo: MutableList<CarInfoBean> = mutableListOf()
    /**
     * Shared with TeamAdapter and filled from the car-list response; the scroll handler indexes it
     * by the position getCurrentViewIndex returns.
     */
    private val listCar: MutableList<GetCarListResult.DataBean> = mutableListOf()
    /**
     * Set back to 1 on refresh and incremented before each load-more request, so it always holds
     * the page most recently asked for.
     */
    private var pageIndex = 1
    private var pageSize = 30
    /**
     * Empty until the car list arrives; every record query sends whatever vin holds at that
     * moment.
     */
    private var vin = ""
    /**
     * Taken only from the first car in the response and passed to the feedback screen by the top
     * button.
     */
    private var licensePlateNumber = ""
    /**
     * Stays 0 until queryRecord first runs, so Success or Fail states seen before any record query
     * leave the refresh layout alone.
     */
    private var type = 0
    /**
     * 0 means the next non-error record response replaces the list, 1 means it appends; only
     * onRefresh sets 0, and the observer puts it back to 1 after clearing.
     */
    private var typeLoad = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record)
        setTitle(resources.getString(R.string.maintentrecord))
        showCommintBT(
            resources.getString(R.string.feedbackNow),
            ContextCompat.getColor(this, R.color.cl_333)
        )
        context = this@RecordActivity
        viewModel = ViewModelProvider(this).get(RecordViewModel::class.java)
        // initCar must run before getCarInfo because the car-list observer dereferences
        // mTeamAdapter with !!, and initRecycler creates adapterRecord, which the record observer
        // also dereferences.
        initCar()
        getCarInfo()
        initRecycler()
        initViewModel()
        initClick()
    }

    //点击反馈按钮
    private fun initClick() {
        // The button stays hidden until a non-empty car list arrives, so it only opens feedback
        // (type 1, id 0) with a plate already set.
        commint_tv!!.setOnClickListener {
            ARouter.getInstance().build("/mainter/feedback")
                .withInt("type", 1)
                .withInt("id", 0)
                .withString("licensePlateNumber", licensePlateNumber)
                .navigation()
        }
    }

    //获取车辆信息
    private fun getCarInfo() {
        // Asks for a single page of up to 100 cars; no further car pages are requested.
        val param = GetCarListParam(
            pageNo = 1,
            pageSize = 100
        )
        val json = gson.toJson(param)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.getCarList(body)
        viewModel.getCarList.observe(this, object : Observer<BaseResponse<GetCarListResult>> {
            override fun onChanged(it: BaseResponse<GetCarListResult>) {
                if (it.code == 0) {
                    // A null or empty car list and a non-zero code both hide the strip, the
                    // records and the button, and show tvNoneData instead.
                    if (it.data!!.data != null && it.data!!.data.size != 0) {
                        commint_tv?.visibility = View.VISIBLE
                        listCar.addAll(it.data!!.data)
                        mTeamAdapter!!.updateList(listCar)
                        vin = listCar[0].vin
                        licensePlateNumber = listCar[0].licensePlateNumber
                        // autoRefresh calls onRefresh, which loads page 1 of records for the vin
                        // just set.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayoutRecord).autoRefresh()
                        findViewById<TextView>(R.id.tvNoneData).visibility = View.GONE
                    } else {
                        commint_tv?.visibility = View.GONE
                        findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.recyclerViewCarInfo).visibility = View.GONE
                        findViewById<SmartRefreshLayout>(R.id.refreshLayoutRecord).visibility = View.GONE
                    }
                } else {
                    commint_tv?.visibility = View.GONE
                    findViewById<TextView>(R.id.tvNoneData).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.recyclerViewCarInfo).visibility = View.GONE
                    findViewById<SmartRefreshLayout>(R.id.refreshLayoutRecord).visibility = View.GONE
                }
            }

        })
    }

    //车辆展示
    private fun initCar() {
        mTeamAdapter = TeamAdapter(this, listCar)
        // Horizontal layout plus LinearSnapHelper, so a fling settles with one card snapped into
        // place before the idle state fires.
        val manager = MyLinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL //设置为横向滑动
        }
        findViewById<RecyclerView>(R.id.recyclerViewCarInfo).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerViewCarInfo).adapter = mTeamAdapter
        LinearSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.recyclerViewCarInfo))
        findViewById<RecyclerView>(R.id.recyclerViewCarInfo).setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState);
                // 获得RecyclerView的布局实例
                try {
                    val lm = recyclerView.layoutManager
                    if (lm is LinearLayoutManager) {
                        // 获取最后一个可见view的位置
                        Log.e("lastItemPosition", lm.findLastVisibleItemPosition().toString())
                        // 获取第一个可见view的位置
                        Log.e("firstItemPosition", lm.findFirstVisibleItemPosition().toString())
                        Log.e("newState", newState.toString())
                        // 0 is the idle scroll state: the widest visible card picks the new vin
                        // and the records reload from page 1. An out-of-range index, for example
                        // with an empty listCar, throws and is caught below.
                        if (newState == 0) {
                            vin = listCar[getCurrentViewIndex(manager)].vin
                            findViewById<SmartRefreshLayout>(R.id.refreshLayoutRecord).autoRefresh()
                        }
                    }
                    Log.e("newState", newState.toString())
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }
        })
        mTeamAdapter!!.setOnItemClickListener(object : TeamAdapter.OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {

            }
        })

    }

    //请求接口
    private fun queryRecord(vin: String, pageIndex: Int, pageSize: Int) {
        // Marks a record query as started so the load-state observer finishes the refresh layout
        // for it.
        type = 1
        val param = GetRecordParam(
            vin = vin,
            pageIndex = pageIndex,
            pageSize = pageSize
        )
        val json = gson.toJson(param)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        // The response is not returned here; it arrives through viewModel.record, observed in
        // initViewModel.
        viewModel.queryRecord(body)
    }

    private fun initViewModel() {
        // Because the owner is this activity, the provider hands back the same view model created
        // in onCreate, so both observers share one instance.
        viewModel = ViewModelProvider(this).get(RecordViewModel::class.java)
        viewModel.loadState.observe(this, { loadState ->
            when (loadState) {
                is LoadState.Success -> { //接口请求成功
                    if (type == 1) {
                        stopSuccessRefreshLayout(findViewById<SmartRefreshLayout>(R.id.refreshLayoutRecord))
                    }
                }
                is LoadState.Loading -> {

                }
                is LoadState.Fail -> { //接口请求异常
                    if (type == 1) {
                        stopErrorRefreshLayout(findViewById<SmartRefreshLayout>(R.id.refreshLayoutRecord))
                    }
                    // The failure message is shown whether or not a record query was running.
                    Toast.makeText(this, loadState.msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
        viewModel.record.observe(this, object : Observer<BaseResponse<GetCarRecordResult>> {
            override fun onChanged(res: BaseResponse<GetCarRecordResult>) {
                if (res.code == 0) {
                    // Example: list holds 30 records of car A and a refresh for car B returns 30
                    // rows; typeLoad is 0, so the list is cleared, B's rows are added and typeLoad
                    // becomes 1, and a following load-more appends page 2.
                    if (res.data != null && res.data!!.data.size != 0) {
                        if (typeLoad == 0) {
                            list.clear()
                            typeLoad = 1
                        }
                        list.addAll(res.data!!.data)
                        adapterRecord!!.updateList(list)
                        findViewById<TextView>(R.id.tvNoneData).visibility = View.GONE
                        // Returning here skips setNoMoreData, so load-more stays available after a
                        // non-empty page.
                        return
                    }
                    // 刷新结果为空时不保留之前车辆的记录
                    if (typeLoad == 0) {
                        list.clear()
                        typeLoad = 1
                    }
                    Log.e("list", list.size.toString())
                    adapterRecord!!.updateList(list)
                    findViewById<SmartRefreshLayout>(R.id.refreshLayoutRecord).setNoMoreData(true)//将不会再次触发加载更多事件
                } else {
                    // On a non-zero code the list and paging are left unchanged; only the server
                    // message is shown.
                    ToastUtil.showToast(this@RecordActivity, res.message)
                }
            }

        })
    }

    /**
     * Only one of the two animations can be running, so the failed finish is applied to whichever
     * state the layout is in.
     */
    private fun stopErrorRefreshLayout(refreshLayoutRecord: SmartRefreshLayout?) {
        if (refreshLayoutRecord?.getState() === RefreshState.Refreshing) {
            refreshLayoutRecord?.finishRefresh(false)
        } else if (refreshLayoutRecord?.getState() === RefreshState.Loading) {
            refreshLayoutRecord?.finishLoadMore(false)
        }
    }

    private fun stopSuccessRefreshLayout(refreshLayoutRecord: SmartRefreshLayout?) {
        if (refreshLayoutRecord?.getState() === RefreshState.Refreshing) {
            refreshLayoutRecord?.finishRefresh(true)
        }
        if (refreshLayoutRecord?.getState() === RefreshState.Loading) {
            refreshLayoutRecord?.finishLoadMore(true)
        }
    }

    //初始化recyclerView
    private fun initRecycler() {
        // Refresh goes to the activity's onRefresh, while load-more uses the anonymous listener
        // below.
        findViewById<SmartRefreshLayout>(R.id.refreshLayoutRecord).setOnRefreshListener(this@RecordActivity)
        // This path does not touch typeLoad; appending relies on it already being 1 after the last
        // refresh response was handled.
        findViewById<SmartRefreshLayout>(R.id.refreshLayoutRecord).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageIndex++
                queryRecord(vin, pageIndex, pageSize)
            }
        })
        // The adapter receives the same list instance, and updateList is called after each change
        // to it.
        adapterRecord = RecordAdapter(this@RecordActivity, list)
        findViewById<RecyclerView>(R.id.recyclerViewRe).run {
            layoutManager =
                MyLinearLayoutManager(
                    this@RecordActivity
                )
            adapter = adapterRecord
        }
        adapterRecord!!.setOnItemClickListener(MyItemClickListener)
    }

    private val MyItemClickListener = object : RecordAdapter.OnItemClickListener {
        override fun onItemLongClick(v: View?) {
            Log.e("11111", "22222")
        }

        // Routes by the clicked view's id: tvFeedback opens feedback with type 2 and the record's
        // id and plate, tvComments opens comments, and any other view opens the detail screen with
        // vin and id.
        override fun onItemClick(v: View?, viewName: RecordAdapter.ViewName?, position: Int) {
            when (v!!.id) {
                R.id.tvFeedback -> {
                    ARouter.getInstance().build("/mainter/feedback")
                        .withInt("type", 2)
                        .withString("id", list[position].id)
                        .withString(
                            "licensePlateNumber",
                            list[position].licensePlateNumber
                        )
                        .navigation()
                }
                R.id.tvComments -> {
                    ARouter.getInstance().build("/mainter/comments")
                        .withString("id", list[position].id)
                        .navigation()
                }
                else -> {
                    ARouter.getInstance().build("/mainter/detail")
                        .withString("vin", list[position].vin)
                        .withString("id", list[position].id)
                        .navigation()
                }
            }
        }


    }

    /**
     * Appending variant: forces typeLoad to 1 before asking for the next page, so the response is
     * added to the list.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        typeLoad = 1
        pageIndex++
        queryRecord(vin, pageIndex, pageSize)
    }

    /**
     * typeLoad 0 makes the next record response replace the list rather than extend it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        typeLoad = 0
        pageIndex = 1
        queryRecord(vin, pageIndex, pageSize)
    }

    //用于判断当前是那一个view
    fun getCurrentViewIndex(mLineManager: LinearLayoutManager): Int {
        // Walks the visible adapter positions from first to last. Each position maps to a child by
        // its offset from the first, and the width of its locally visible rect is measured; the
        // widest wins, and ties keep the earlier one. Example: positions 2 to 4 with visible
        // widths 120, 600 and 80 return 3.
        var index = mLineManager.findFirstVisibleItemPosition()
        val firstIndex = index
        // 取可见宽度最大的一项
        val maxIndex = mLineManager.findLastVisibleItemPosition()
        var currentIndex = index
        var currentVisibleWidth = 0
        var rect: Rect
        var v: View?
        while (index <= maxIndex) {
            v = mLineManager.getChildAt(index - firstIndex)
            if (v != null) {
                val location = IntArray(2)
                v.getLocationOnScreen(location)
                rect = Rect()
                v.getLocalVisibleRect(rect)
                val width = rect.right - rect.left
                if (width > currentVisibleWidth) {
                    currentVisibleWidth = width
                    currentIndex = index
                }
            }
            index++
        }
        // With no visible items the layout manager reports -1, so a negative result is clamped to
        // position 0.
        return if (currentIndex >= 0) currentIndex else 0

    }
}
