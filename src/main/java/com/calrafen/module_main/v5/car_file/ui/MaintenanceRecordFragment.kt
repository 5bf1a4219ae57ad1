/*
 * Shows a paged list of maintenance records for the car currently selected in the activity-scoped
 * CarFileViewModel. PageSmartRefreshLayout calls requestData with a page index and size, which
 * asks the view model to query records. Each record response is observed twice. A StatusLayout
 * picks an empty or error view from the response code, and a list observer maps the records into
 * RecordAdapter items. A change of the shown car, or a result code of 1 from a started activity,
 * triggers a fresh refresh.
 */
package com.calrafen.module_main.v5.car_file.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.CarFileViewModel
import com.calrafen.module_main.v5.car_file.adapter.RecordAdapter
import com.calrafen.module_main.v5.car_file.adapter.RecordProjectAdapter
import com.calrafen.module_main.v5.car_file.widget.FeedbackListEmptyDelegateImpl
import com.flyco.roundview.RoundRelativeLayout
import com.seldenia.base.bean.GetCarRecordResult
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarDataErrorDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import kotlin.LazyThreadSafetyMode

class MaintenanceRecordFragment : BaseFragment<CarFileViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    override fun initIntent() {}

    override fun getActivityViewModel(): CarFileViewModel {
        // Scoped to the host activity, so currentShowCar and record are shared with anything else
        // using that activity's ViewModelProvider.
        return ViewModelProvider(requireActivity()).get(CarFileViewModel::class.java)
    }

    override fun initViewModel(): Class<CarFileViewModel> {
        return CarFileViewModel::class.java
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_maintenance_record
    }

    override fun onVisible() {
    }

    override fun initTitleBar() {
    }

    /**
     * Because lazy caches its first result, null included, these must be read only after mRootView
     * is set, as initView and initData do.
     */
    private val mSmartRefreshLayout by lazy { mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val recyclerView by lazy { mRootView?.findViewById<ListRecyclerView>(R.id.recyclerView) }
    private val layoutFeedback by lazy { mRootView?.findViewById<RoundRelativeLayout>(R.id.layoutFeedback) }
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RecordAdapter() }

    override fun initView() {
        // Makes this fragment the receiver of refresh and load-more callbacks, which arrive in
        // requestData.
        mSmartRefreshLayout?.listener = this
        recyclerView?.adapter = adapter
        // Debounced so rapid repeated taps on the feedback button open the feedback screen only
        // once.
        ClickUtils.applySingleDebouncing(layoutFeedback) {
            listener.onClick(it)
        }
    }

    override fun initData() {
        val stateLayout = mRootView?.findViewById<StatusLayout>(R.id.statusLayout)
        stateLayout?.bind(this, viewModel?.record) {
            // True only for code 0 with a non-empty list; code 0 with an empty list gives false.
            val dataNoEmpty =
                it?.data?.data?.isNotEmpty() == true && it?.code == 0
            // 10086: incomplete car data, 1012: car data has to be rebound
            if (it?.code == 10086) {
                CarDataErrorDelegateImpl(
                    context,
                    it.code,
                    viewModel?.currentShowCar?.value?.id.toString(),
                    dataNoEmpty,
                    it.message ?: "车辆信息不完整",
                    maxHeight = SizeUtils.dp2px(300f)
                )
            } else if (it?.code == 1012) {

                NormalImageTextEmptyDelegateImpl(
                    requireContext(),
                    dataNoEmpty,
                    R.drawable.img_empty_bg_6_v3,
                    "车辆信息错误，请使用行驶证重新绑定",
                    maxHeight = SizeUtils.dp2px(300f),
                )
            } else {
                // Every code other than 10086 and 1012, including 0, uses this view, which shares
                // the feedback click listener.
                FeedbackListEmptyDelegateImpl(
                    requireContext(),
                    dataNoEmpty,
                    viewModel?.currentShowCar?.value?.id.toString(),
                    listener,
                    SizeUtils.dp2px(300f),
                )
            }
        }

        viewModel?.currentShowCar?.observe(this) {
            // Each newly shown car restarts paging, which reaches requestData.
            mSmartRefreshLayout?.fastRefresh()
        }

        viewModel?.record?.observe(this) {
            // Runs for every code, before the code check below.
            mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
            // The feedback button is revealed after the first response of any kind.
            layoutFeedback?.visibility = View.VISIBLE

            // Only code 0 changes the list; other codes keep the current items while the status
            // layout shows its error view.
            if (it.code == 0) {
                val items = it.data?.data?.map {
                    val item = it

                    val mList = item.recordItem?.map {
                        RecordProjectAdapter.Item(
                            leftText = it.name,
                            rightText = String.format("%.1f", it.workingHours) + "工时"
                        )
                    }?.toMutableList()

                    RecordAdapter.Item(
                        maintainShopName = item.maintainShopName,
                        maintainShopId = item.maintainShopId,
                        orderCode = item.orderCode,
                        aerCompanyId = item.aerCompanyId,
                        licensePlateNumber = item.licensePlateNumber,
                        sendRepairDate = item.sendRepairDate,
                        sendRepairMileage = item.sendRepairMileage,
                        grade = item.grade,
                        isAppraise = item.isAppraise,
                        isFeedback = item.isFeedback,
                        recordItems = mList
                    )

                }?.toMutableList() ?: mutableListOf()
                // Load-more appends the new page, and any other refresh replaces the list. A null
                // record list becomes an empty list here.
                if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                    adapter.addData(items)
                } else {
                    adapter.setNewInstance(items)
                }
            }
        }

    }

    override fun requestData(pagerModule: PagerModule) {
        // The results come back through the record LiveData observed in initData.
        viewModel?.queryRecord(pageIndex = pagerModule.pageIndex, pageSize = pagerModule.pageSize)
    }

    /**
     * Opens the feedback screen with type 1 and the shown car's plate, which is null when no car
     * is shown.
     */
    private var listener = View.OnClickListener {
        CarFileRecordFeedBackActivity.open(type = 1, licensePlateNumber = viewModel?.currentShowCar?.value?.licensePlate)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 reloads the list, and any other result leaves it unchanged.
        if (resultCode == 1) {
            mSmartRefreshLayout?.fastRefresh()
        }
    }
}
