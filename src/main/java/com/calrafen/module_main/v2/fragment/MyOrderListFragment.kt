/*
 * Shows one paged list of orders, filtered by the fragment's type. initView sets up the recycler
 * with a divider and a fade-in animation, and registers the fragment as the refresh and load-more
 * listener. initData binds a status layout and an observer to the view model's list LiveData, then
 * starts a refresh. requestData passes the type and the pager state to the view model.
 */
package com.calrafen.module_main.v2.fragment

import androidx.recyclerview.widget.DividerItemDecoration
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.MyOrderListAdapter
import com.calrafen.module_main.v2.vm.MyOrderViewModel
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.OrderListEmptyDelegateImpl
import kotlin.LazyThreadSafetyMode

/**
 * The type picks both which orders are requested and which empty-state variant is shown.
 */
class MyOrderListFragment(val type: MyOrderViewModel.Type) :
    BaseFragment<MyOrderViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MyOrderListAdapter() }

    /**
     * The lazy lookup keeps its first result, null included, so it must not be read before
     * mRootView is set.
     */
    private val mRecyclerView by lazy {
        mRootView?.findViewById<ListRecyclerView>(R.id.mRecyclerView)
    }
    private val mSmartRefreshLayout by lazy {
        mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout)
    }

    override fun initIntent() {

    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_my_order_v2
    }

    override fun initTitleBar() {

    }

    override fun initView() {
        // 设置分割线
        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(ResourceUtils.getDrawable(R.drawable.module_base_mvvm_line_shape_10))
        mRecyclerView?.addItemDecoration(decoration)
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        mRecyclerView?.adapter = adapter
        mSmartRefreshLayout?.listener = this
    }

    override fun initData() {
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(
            this,
            viewModel?.list,
            {
                // The branches differ only in OrderType. The boolean is true only for a non-null,
                // non-empty list.
                when(type){
                    MyOrderViewModel.Type.全部 -> OrderListEmptyDelegateImpl(requireContext(),it?.isNullOrEmpty() == false, OrderListEmptyDelegateImpl.OrderType.全部)
                    MyOrderViewModel.Type.待付款 -> OrderListEmptyDelegateImpl(requireContext(),it?.isNullOrEmpty() == false, OrderListEmptyDelegateImpl.OrderType.待付款)
                    MyOrderViewModel.Type.已付款 -> OrderListEmptyDelegateImpl(requireContext(),it?.isNullOrEmpty() == false, OrderListEmptyDelegateImpl.OrderType.已付款)
                    MyOrderViewModel.Type.已取消 -> OrderListEmptyDelegateImpl(requireContext(),it?.isNullOrEmpty() == false, OrderListEmptyDelegateImpl.OrderType.已取消)
                }
            }
        )

        // 订单列表
        viewModel?.list?.observe(this) {
            // The refresh layout gets the adapter's old data and a copy of the new list before the
            // adapter changes.
            mSmartRefreshLayout?.bind(adapter.data, it?.toList())
            if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true){
                // In load-more mode, a list the same size as the adapter data is skipped. For
                // example, with 20 shown, 20 emitted is ignored, while 40 emitted replaces the
                // list.
                if (it != null && adapter.data.size == it.size){
                    return@observe
                }else{
                    adapter.setList(it)
                }
            }else{
                // Otherwise a mutable copy is installed, so the adapter does not share the
                // LiveData's list.
                adapter.setNewInstance(it?.toMutableList())
            }
        }

        // This runs after the observers are attached, so the first result is caught.
        mSmartRefreshLayout?.fastRefresh()
    }

    override fun onVisible() {

    }

    override fun requestData(pagerModule: PagerModule) {
        viewModel?.getList(type,pagerModule)
    }

    override fun initViewModel(): Class<MyOrderViewModel> {
        return MyOrderViewModel::class.java
    }


}
