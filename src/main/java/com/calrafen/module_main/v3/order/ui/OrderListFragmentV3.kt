/*
 * Shows one paged, pull-to-refresh list of orders filtered by queryStatus. The refresh layout
 * calls requestData with its pager, and requestData asks OrderViewModelV3 to run the query. The
 * query result LiveData then either replaces or extends the adapter's list, and it also drives the
 * empty-state layout. A refresh starts on init, on every onResume and whenever an event is posted
 * under LIVE_EVENT_CODE.
 */
package com.calrafen.module_main.v3.order.ui

import android.content.Intent
import android.graphics.Color
import androidx.core.os.bundleOf
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.order.adapter.OrderListAdapterV3
import com.calrafen.module_main.v3.order.vm.OrderViewModelV3
import com.jeremyliao.liveeventbus.LiveEventBus
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import kotlin.LazyThreadSafetyMode

/**
 * queryStatus is sent with every page request, and is null when the fragment is built without one.
 * It is kept in the arguments, so a re-created fragment keeps its filter.
 */
class OrderListFragmentV3() :
    BaseFragment<OrderViewModelV3>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    constructor(queryStatus: Int?) : this() {
        arguments = bundleOf("queryStatus" to queryStatus)
    }

    /**
     * Returns null when there are no arguments or when the key is missing.
     */
    private val queryStatus get() = arguments?.get("queryStatus") as Int?

    private val REQUEST_CODE_APPRAISE = 10001

    /**
     * Needs a non-null viewModel on first access, or the !! throws. initView is the first place
     * that touches it.
     */
    private val adapter: OrderListAdapterV3 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OrderListAdapterV3(viewModel!!, REQUEST_CODE_APPRAISE)
    }

    private val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy {
        mRootView?.findViewById(R.id.mSmartRefreshLayout)
    }

    private val recyclerView: ListRecyclerView? by lazy {
        mRootView?.findViewById(R.id.recyclerView)
    }

    override fun initViewModel(): Class<OrderViewModelV3> {
        return OrderViewModelV3::class.java
    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_order_list_v3
    }

    override fun initTitleBar() {

    }

    override fun initIntent() {
    }

    override fun initView() {
        // The listener set here is what later calls requestData on refresh and on load-more.
        mSmartRefreshLayout?.listener = this
        recyclerView?.adapter = adapter
    }

    override fun initData() {

        mRootView?.let {
            it.findViewById<StatusLayout>(R.id.statusLayout)?.bind(
                this,
                viewModel?.queryAppOrderResult
            ) {
                // The list is shown only when the result code is 0 and the page holds at least one
                // order. Any other result, or a null result, shows the empty image and text.
                NormalImageTextEmptyDelegateImpl(
                    context = requireContext(),
                    isShowContent = it?.code == 0 && it.data?.data.isNullOrEmpty().not(),
                    resId = R.drawable.img_empty_bg_4_v3,
                    text = "暂时没有订单",
                    bgColor = Color.parseColor("#FAFAFA")
                )
            }
        }

        viewModel?.queryAppOrderResult?.observe(this) {
            // The pager is given the current adapter list and the new page before the list is
            // changed below.
            mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
            if (it.code == 0) {
                // A load-more appends the page, so 20 shown orders plus a 20-item page gives 40.
                // Any other request replaces the list. A non-zero code leaves the list as it is.
                if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                    val list =
                        adapter.data
                    list.addAll(it.data?.data ?: mutableListOf())
                    adapter.setList(list)
                } else {
                    adapter.setNewInstance(it.data?.data?.toMutableList() ?: mutableListOf())
                }
            }
        }

        // A post to this key refreshes every order list observing it; the string payload is
        // ignored.
        LiveEventBus.get<String>(LIVE_EVENT_CODE).observe(this) {
            mSmartRefreshLayout?.autoRefresh()
        }
        // Initial load, started after the observers above are registered.
        mSmartRefreshLayout?.fastRefresh()
    }

    override fun onVisible() {
    }

    override fun requestData(pagerModule: PagerModule) {
        // queryStatus is passed on unchanged, null included.
        viewModel?.queryAppOrder(pagerModule, queryStatus)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, on top of the initial load from initData.
        mSmartRefreshLayout?.autoRefresh()
    }

    companion object {
        val LIVE_EVENT_CODE = "OrderListFragmentV3"
    }
}
