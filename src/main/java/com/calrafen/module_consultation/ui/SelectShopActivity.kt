/*
 * Lets the user pick up to ten maintenance shops in the current area and sends the picks back on
 * EventBus. An area code is chosen first, then pages of shops are requested with that area, the
 * page index and size, and the device coordinates. Each page is appended to the list, and rows
 * whose id matches the "companyId" ids passed in are marked selected. `type` records whether the
 * last request was a refresh (1) or a load-more (2), which decides how empty results and failures
 * are handled. Toggling a row's selector keeps the ten-shop limit and enables or disables confirm,
 * which posts the selected rows and finishes.
 */
package com.calrafen.module_consultation.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calrafen.module_consultation.R
import com.calrafen.module_consultation.adapter.TechnicalConsultationAdapter
import com.calrafen.module_consultation.viewmodel.SelectShopViewModel
import com.google.gson.Gson
import com.seldenia.base.api.vm.LoadState
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.bean.GetConsultationParam
import com.seldenia.base.bean.TechnicalResult
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.LoadingUtil
import com.seldenia.base.util.LocationUtil
import com.seldenia.base.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus

class SelectShopActivity : BaseActivityNew(), OnRefreshLoadMoreListener {
    private var adapterTechnical: TechnicalConsultationAdapter? = null
    /**
     * This holds every page loaded since the last refresh; listSelect is always rebuilt from the
     * isSelect flags of these rows rather than updated one row at a time.
     */
    private val list: MutableList<TechnicalResult?> = ArrayList()
    private val listSelect: MutableList<TechnicalResult?> = ArrayList()
    /**
     * refreshAreaCode assigns this in every branch during onCreate, before any request is built.
     */
    private var areaId = 3101
    var gson = Gson()
    private var pageIndex = 1
    private var pageSize = 30
    private var type = 1
    private lateinit var viewModel: SelectShopViewModel
    private lateinit var sendMaintainShopIds: List<Int>
    /**
     * This starts true so confirm works for preselected shops before any row is toggled.
     */
    private var isCanClick: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selectshop)
        setTitle(resources.getString(R.string.select_shop))
        refreshAreaCode()
        initClcik()
        initRecycler()
        initViewModel()
        refreshLayoutShop.autoRefresh()  // 自动刷新
        refreshLayoutShop.setNoMoreData(true)  // 上拉无更多数据
        // The ids parsed from the "companyId" JSON array must be assigned before the first shop
        // response is handled, because the observer reads them.
        sendMaintainShopIds = gson!!.fromJson(
            intent.getStringExtra("companyId")
                .toString(), ArrayList<Int>().javaClass
        )

    }


    /**
     * The area is chosen in this order: the city the user selected, then the located city, then
     * the code from LocationUtil.
     */
    private fun refreshAreaCode() {
        val selectCity = Infos.getSelectCity()
        if (selectCity == null) {
            if (Infos.getLocationCity() == null) {
                val nationWideCode: String = LocationUtil.getAreaCode()
                // toInt throws NumberFormatException if that code is not numeric.
                areaId = nationWideCode.toInt()
            } else {
                areaId = Infos.getLocationCity().areaCode
            }
        } else {
            areaId = selectCity.getAreaCode()
        }
    }

    private fun initClcik() {
        tvSure.setOnClickListener { view: View? ->
            if (!isCanClick) {
                return@setOnClickListener
            }
            // The selection is rebuilt from the row flags at confirm time, so it matches what is
            // ticked on screen.
            listSelect.clear()
            for (i in list.indices) {
                if (list[i]?.isSelect ?: false) {
                    listSelect.add(list[i])
                }
            }
            EventBus.getDefault().post(listSelect);
            finish()
        }
    }


    /**
     * The area and coordinates are read when each request is built, and the page arguments come
     * from onRefresh or onLoadMore.
     */
    private fun queryMaintainShop(pageIndex: Int, pageSize: Int) {
        val coxInfoBodyMap = GetConsultationParam(
            areaId.toString(),
            pageIndex,
            pageSize,
            LocationUtil.longitude.toString(),
            LocationUtil.latitude.toString()
        )
        val toJson = gson.toJson(coxInfoBodyMap)
        val requestBody =
            toJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        viewModel.queryMaintainShop(requestBody)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(
            SelectShopViewModel::class.java
        )
        viewModel.loadState.observe(this) { loadState -> // 可以控制loading
            if (loadState is LoadState.Success) {
                LoadingUtil.getInstance().cancel()
                stopSuccessRefreshLayout(refreshLayoutShop)
            } else if (loadState is LoadState.Fail) {
                LoadingUtil.getInstance().cancel()
                // This undoes the increment from onLoadMore: if page 3 fails, pageIndex goes back
                // to 2, so the next load-more asks for page 3 again. Refresh failures need no
                // rollback because the index is already 1.
                if (type == 2 && pageIndex > 1) pageIndex--
                stopErrorRefreshLayout(refreshLayoutShop)

            } else if (loadState is LoadState.Loading) {
                LoadingUtil.getInstance().showAnimation(this)

            }
        }
        viewModel.maintenanceListResult.observe(this) { maintainShopIdResultListBaseResponse ->
            if (maintainShopIdResultListBaseResponse.code == 0) {
                // An empty result on refresh means the area has no shops, so the no-data view
                // replaces the list; on load-more it only marks the end of paging.
                if (maintainShopIdResultListBaseResponse.data == null || maintainShopIdResultListBaseResponse.data?.size == 0) {
                    if (type == 1) {
                        tvNoData.setVisibility(View.VISIBLE)
                        refreshLayoutShop.setVisibility(View.GONE)
                    } else {
                        refreshLayoutShop.setNoMoreData(true)
                        ToastUtil.showToast(this, "无更多数据")
                    }
                } else {
                    // The new page is appended, then the preselected ids are matched against every
                    // row loaded so far. The ids are compared by their string form.
                    list.addAll(maintainShopIdResultListBaseResponse.data!!)
                    for (i in list.indices) {
                        for (j in sendMaintainShopIds.indices) {
                            Log.e("listId", list[i]?.id.toString())
                            Log.e("selectid", sendMaintainShopIds[j].toString())
                            if (list[i]?.id.toString() == sendMaintainShopIds[j].toString())
                                list[i]?.isSelect = true
                        }
                        Log.e("selectStatus", "${list[i]?.isSelect}")

                    }
                    adapterTechnical!!.updateList(list)
                    tvNoData.setVisibility(View.GONE)
                    refreshLayoutShop.setVisibility(View.VISIBLE)
                }
            } else {
                // A non-zero code hides the list even if earlier pages were loaded.
                tvNoData.setVisibility(View.VISIBLE)
                refreshLayoutShop.setVisibility(View.GONE)

            }
        }

    }


    /**
     * 停止下拉刷新上拉加载
     *
     * @param refreshLayoutRecord
     */
    private fun stopErrorRefreshLayout(refreshLayoutRecord: SmartRefreshLayout) {
        if (refreshLayoutRecord.getState() === RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(false) // 传入false表示刷新失败
        } else if (refreshLayoutRecord.getState() === RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(false) // 传入false表示加载失败
        }
    }

    /**
     * 停止下拉刷新上拉加载
     *
     * @param refreshLayoutRecord
     */
    private fun stopSuccessRefreshLayout(refreshLayoutRecord: SmartRefreshLayout) {
        if (refreshLayoutRecord.getState() === RefreshState.Refreshing) {
            refreshLayoutRecord.finishRefresh(true) // 传入true表示刷新成功
        }
        if (refreshLayoutRecord.getState() === RefreshState.Loading) {
            refreshLayoutRecord.finishLoadMore(true) // 传入true表示加载成功
        }
    }


    private val MyItemClickListener: TechnicalConsultationAdapter.OnItemClickListener =
        object : TechnicalConsultationAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, viewName: TechnicalConsultationAdapter.ViewName?, position: Int) {
                // Only taps on the selector view change the selection; other taps on the row do
                // nothing.
                if (v!!.id == R.id.ivSelect) {
                    // The limit only blocks selecting more shops, deselecting stays possible
                    if (list.count { it?.isSelect ?: false } >= 10 && !(list[position]?.isSelect ?: false)) {
                        ToastUtil.showToast(this@SelectShopActivity, "最多选择十家门店")
                        return
                    }
                    list[position]?.isSelect = !(list[position]?.isSelect ?: false)
                    adapterTechnical?.notifyItemChanged(position)
                    listSelect.clear()
                    for (i in list.indices) {
                        if (list[i]?.isSelect ?: false) {
                            listSelect.add(list[i])
                        }
                    }
                    // With nothing selected, confirm turns grey and isCanClick blocks it; any
                    // selection turns it orange and enables it again.
                    tvSure.setBackgroundResource(if (listSelect.size == 0) R.color.cl_ccc else R.color.cl_fd5b20)
                    isCanClick = listSelect.size != 0
                }
            }

            override fun onItemLongClick(v: View?) {}
        }

    private fun initRecycler() {
        refreshLayoutShop.setOnRefreshLoadMoreListener(this)
        adapterTechnical = TechnicalConsultationAdapter(this, list)
        recyclerViewShop.layoutManager = LinearLayoutManager(this)
        recyclerViewShop.adapter = adapterTechnical
        adapterTechnical?.setOnItemClickListener(MyItemClickListener)
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        type = 2;
        // pageIndex moves forward before the request and steps back if the request fails.
        pageIndex++;
        queryMaintainShop(pageIndex, pageSize)
    }

    /**
     * The list is cleared before the request, so the first page replaces the old rows instead of
     * being appended to them.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        type = 1;
        list.clear();
        pageIndex = 1;
        queryMaintainShop(1, pageSize)    }

    /**
     * These views are looked up on first use, which is only safe after setContentView has run in
     * onCreate.
     */
    private val refreshLayoutShop by lazy {
        findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop)
    }
    private val tvSure by lazy {
        findViewById<TextView>(R.id.tvSure)
    }
    private val tvNoData by lazy {
        findViewById<View>(R.id.tvNoData)

    }
    private val recyclerViewShop by lazy {
        findViewById<RecyclerView>(R.id.recyclerViewShop)

    }
}
