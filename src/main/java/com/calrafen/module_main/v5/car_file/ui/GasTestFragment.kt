/*
 * Shows the check-report list for the car currently selected in the activity-scoped
 * CarFileViewModel. A change of that car calls fastRefresh on the refresh layout, which leads to
 * requestData and queryImCheckReport. The imCheckReportResult LiveData then drives two observers:
 * the StatusLayout, which picks an error or empty view from the response code, and the list
 * observer, which fills the adapter. The lazy view fields read mRootView, so they must first be
 * touched after the layout is inflated, as happens in initView.
 */
package com.calrafen.module_main.v5.car_file.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.CarFileViewModel
import com.calrafen.module_main.v5.car_file.adapter.GasTestAdapter
import com.flyco.roundview.RoundRelativeLayout
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.data.data.system.ClickMenu
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarDataErrorDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.GasRepairListEmptyDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

class GasTestFragment : BaseFragment<CarFileViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GasTestAdapter() }
    /**
     * Lazy caches its first result, so a lookup made while mRootView is still null would keep null
     * for the fragment's lifetime.
     */
    private val mSmartRefreshLayout by lazy { mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val recyclerView by lazy { mRootView?.findViewById<ListRecyclerView>(R.id.recyclerView) }
    private val layoutMStationTesting by lazy {
        mRootView?.findViewById<RoundRelativeLayout>(R.id.layoutMStationTesting)
    }

    /**
     * Scoping to requireActivity() returns the activity's shared instance, so currentShowCar is
     * the same object that sibling fragments update.
     */
    override fun getActivityViewModel(): CarFileViewModel =
        ViewModelProvider(requireActivity()).get(CarFileViewModel::class.java)

    override fun initLayoutId(): Int = R.layout.fragment_gas_test

    override fun initIntent() {

    }

    override fun initTitleBar() {

    }

    override fun initViewModel(): Class<CarFileViewModel> {
        return CarFileViewModel::class.java
    }

    override fun initView() {
        mSmartRefreshLayout?.listener = this
        recyclerView?.adapter = adapter
        // Debouncing drops rapid repeat taps, and the null-safe onClick call does nothing when the
        // menu entry has no handler.
        ClickUtils.applySingleDebouncing(layoutMStationTesting) {
            ClickMenu.M站预约.onClick?.onClick(it)
        }
    }

    override fun initData() {
        // Each emission, including the current value replayed when observation starts, reloads the
        // list for the newly shown car.
        viewModel?.currentShowCar?.observe(this) {
            mSmartRefreshLayout?.fastRefresh()
        }
        // Pick the status view from the response code: unsupported city, invalid vehicle info, or plain empty list
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(this@GasTestFragment,
            viewModel?.imCheckReportResult) {
            return@bind if (it?.code == 10086) {
                CarDataErrorDelegateImpl(context = requireContext(),
                    code = it.code,
                    carId = viewModel?.currentShowCar?.value?.id.toString(),
                    isShowContent = (it.code == 0 && it.data?.isNotEmpty() == true),
                    text = it.message ?: "该城市暂未开通",
                    maxHeight = SizeUtils.dp2px(300F))
            } else if (it?.code == 1012) {
                NormalImageTextEmptyDelegateImpl(context = requireContext(),
                    isShowContent = (it.code == 0 && it.data?.isNotEmpty() == true),
                    resId = R.drawable.img_empty_bg_6_v3,
                    text = "车辆信息错误，请使用行驶证重新绑定",
                    maxHeight = SizeUtils.dp2px(300F))
            } else {
                GasRepairListEmptyDelegateImpl(context = context,
                    isShowContent = (it?.code == 0 && it.data?.isNotEmpty() == true),
                    maxHeight = SizeUtils.dp2px(300F))
            }
        }
        // The M站 entry is shown after the first response of any code, and the adapter is replaced
        // only on code 0, so other codes leave the previous items in place.
        viewModel?.imCheckReportResult?.observe(this) { response ->
            mSmartRefreshLayout?.bind(adapter.data, response.data)
            layoutMStationTesting?.visibility = View.VISIBLE
            if (response.code == 0) {
                adapter.setNewInstance(response.data?.toMutableList())
            }
        }
    }

    /**
     * pagerModule is not forwarded, so refresh and load-more both run the same unpaged query.
     */
    override fun requestData(pagerModule: PagerModule) {
        viewModel?.queryImCheckReport()
    }

    override fun onVisible() {

    }
}
