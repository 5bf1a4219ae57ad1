/*
 * Shows one tab's paged list of car parks and opens a car park's detail screen when a row is
 * tapped. The pull-to-refresh layout calls requestData, which turns the tab index into request
 * parameters for the view model. Each response on carParkResultInfo either replaces the adapter's
 * rows or appends to them, then updates the empty-state layout and passes the whole list to the
 * owning listener. Tab 3 also listens on the event bus for a sort value and reloads when one
 * arrives.
 */
package com.calrafen.module_main.v6.park.ui

import android.util.Log
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.park.adapter.ChargeAdapter
import com.calrafen.module_main.v6.park.impl.OnGetAllFragmentDataListener
import com.calrafen.module_main.v6.park.vm.ParkNavViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.util.PickNumberUtil
import com.seldenia.base.bean.CarParkResults
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarParkListEmptyDelegateImpl
import com.therouter.TheRouter

class ParkNavMapBottomFragment() : BaseFragment<ParkNavViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * The listener lives only in the field. After the system re-creates the fragment through the
     * no-arg constructor, only the arguments bundle is restored, so the getter has to look the
     * listener up again.
     */
    constructor(index: Int, mListener: OnGetAllFragmentDataListener) : this() {
        arguments = bundleOf("index" to index)
        this.mListener = mListener
    }

    /**
     * requireArguments throws if the fragment was built without the index bundle.
     */
    val index get() = requireArguments().getInt("index")//0附近车场、1最近车场、2最近（免费）、3价格最便宜

    /**
     * The page that built this list. A list that the system re-creates finds that page among the
     * fragments re-created beside it.
     */
    private var mListener: OnGetAllFragmentDataListener? = null
        get() = field ?: parentFragmentManager.fragments.firstOrNull { it is OnGetAllFragmentDataListener } as OnGetAllFragmentDataListener?

    private var sort: Int? = null

    private val adapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ChargeAdapter() }

    override fun initLayoutId(): Int? = R.layout.fragment_park_nav_map_bottom_v6


    /**
     * Each view is looked up once, on first access, from mRootView, so the first use must come
     * after the root view exists.
     */
    private val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy { mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val recyclerView: ListRecyclerView?by lazy {  mRootView?.findViewById<ListRecyclerView>(R.id.recyclerView)}
    private val statusLayout: StatusLayout?by lazy {mRootView?.findViewById<StatusLayout>(R.id.statusLayout)}

    override fun initData() {
        if (index == 3) {
            LiveEventBus
                .get("park_data_sort", Int::class.java)
                .observe(this) {
                    Log.e("TEST", "LiveEventBus")
                    sort = it
                    update()
                }
        }

        // Runs for every response, failures included; bind receives the raw page before the code
        // is checked.
        viewModel?.carParkResultInfo?.observe(this) { response ->
            mSmartRefreshLayout?.bind(adapter.data , response.data?.data)

            // A non-zero code leaves the rows untouched, but the status layout and the listener
            // below still run.
            if (response.code == 0) {
                response.data?.data?.run {
                    // On load-more the page is appended to the current rows (for example, 20 shown
                    // plus 20 fetched gives 40); otherwise the page replaces them.
                    if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                        val list: MutableList<CarParkResults.DataBean> = mutableListOf()
                        list.addAll(adapter.data)
                        list.addAll(this)
                        adapter.setList(list)
                    } else {
                        val list: MutableList<CarParkResults.DataBean> = mutableListOf()
                        list.addAll(this)
                        adapter.setNewInstance(list)
                    }
                }
            }

            // The empty or error view's retry action reloads the first page through fastRefresh.
            statusLayout?.bind(adapter.data) {
                //这里设置适合自己业务的判断条件
                CarParkListEmptyDelegateImpl(context, !it.isNullOrEmpty()) {
                    mSmartRefreshLayout?.fastRefresh()
                }
            }

            // The listener gets the shared adapter and the full accumulated list after each
            // response.
            mListener?.onFragmentRequestResults(adapter, adapter.data)
        }

        mSmartRefreshLayout?.autoRefresh()
    }

    override fun onVisible() {}

    override fun requestData(pagerModule: PagerModule) {
        //附近车场(区分距离远近)10，
        //最近车场(全部)1，推荐车场（免费）2

        val orderType = when(index) {
            0 -> 10
            1 -> 10
            2 -> 5
            3 -> 5
            else -> null
        }

        val parkStatus = when(index) {
            0 -> null
            1 -> 1
            2 -> 2
            3 -> null
            else -> null
        }

        viewModel?.requestList(pagerModule = pagerModule, distanceScope = orderType, type = parkStatus, freeBerthSortDirection = sort)
    }


    override fun initView() {
        mSmartRefreshLayout?.listener = this

        recyclerView?.adapter = adapter
        adapter.setItemClickListener { adapter, view, item ->

            LogUtils.d("setOnItemChildClickListener", GsonUtils.toJson(item))

            // If building or sending the route throws, the exception is printed and no navigation
            // happens.
            try {
                // Stays empty when the item has no rates or the first rate's description is null
                // or empty.
                var number = ""
                val rateList = item.carChargeDtoList
                if (rateList.isNotEmpty()) {
                    val rateDesc = rateList.first().rateDesc
                    if (!rateDesc.isNullOrEmpty()) {
                        val p = PickNumberUtil()
                        number = p.getNumber(rateDesc)
                    }
                }

                TheRouter.build("/park/detail")
                    .withInt("id", item.id)
                    .withInt("totalParking", item.totalBerth)
                    .withString("distance", "${item.distance}")
                    .withString("number", number)
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    override fun initViewModel(): Class<ParkNavViewModel> = ParkNavViewModel::class.java

    override fun initIntent() {}

    override fun initTitleBar() {}


    /**
     * Reloads from the first page; the tab 3 bus observer calls this as well.
     */
    fun update() {
        mSmartRefreshLayout?.fastRefresh()
    }
}
