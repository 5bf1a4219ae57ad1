/*
 * Ties the refresh layout, the list and the proposal banner to CarFileViewModel's LiveData. Each
 * change of the shown car starts a refresh, and the refresh asks the view model for that car's
 * certificate list. The answer then drives both the status layout and the adapter. The view
 * lookups are lazy and go through mRootView, so they give null before the root view exists and
 * every use is null-safe.
 */
package com.calrafen.module_main.v5.car_file.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.ui.repair.CertificateOfCompletionRepairRecordActivity
import com.calrafen.module_main.v5.car_file.CarFileViewModel
import com.calrafen.module_main.v5.car_file.widget.CertificateOfCompletionWrongTips
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarDataErrorDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.CertificateOfCompleteListEmptyDelegateImpl
import com.seldenia.base.bean.CompleteResult

/**
 * 车辆档案 竣工合格证: the shown car's completion certificates, with the next maintenance proposal
 * above them. A certificate opens its repair records.
 */
class CertificateOfCompletionFragment : BaseFragment<CarFileViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CertificateAdapter() }
    private val mSmartRefreshLayout by lazy { mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val recyclerView by lazy { mRootView?.findViewById<ListRecyclerView>(R.id.recyclerView) }
    private val wrongTips by lazy { mRootView?.findViewById<CertificateOfCompletionWrongTips>(R.id.wrongTips) }

    /** Shares the shown car with the other pages of the car file. */
    override fun getActivityViewModel(): CarFileViewModel =
        ViewModelProvider(requireActivity()).get(CarFileViewModel::class.java)

    override fun initLayoutId(): Int = R.layout.fragment_certificate_of_completion

    override fun initIntent() {
    }

    override fun initTitleBar() {
    }

    override fun initViewModel(): Class<CarFileViewModel> = CarFileViewModel::class.java

    override fun initView() {
        mSmartRefreshLayout?.listener = this
        recyclerView?.adapter = adapter
        // Opens the repair records with the shown car's vin, plate and id plus the tapped
        // certificate's incomingInspectionId. With no car shown, the first three are passed as
        // null.
        adapter.setOnItemClickListener { _, _, position ->
            val car = viewModel?.currentShowCar?.value
            CertificateOfCompletionRepairRecordActivity.openActivity(
                car?.vin,
                car?.licensePlate,
                car?.id?.toString(),
                adapter.getItem(position).incomingInspectionId.toString()
            )
        }
    }

    override fun initData() {
        // Every new value of the shown car triggers fastRefresh on the layout whose listener is
        // this fragment. This includes the value already held when observing starts.
        viewModel?.currentShowCar?.observe(this) {
            mSmartRefreshLayout?.fastRefresh()
        }
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(this, viewModel?.completedCertificateData) {
            // hasData is true only for code 0 with a non-empty list. For example, code 0 with an
            // empty list gives false, so the empty-list view shows instead of content.
            val hasData = it?.code == 0 && it.data?.isNotEmpty() == true
            // Code 10086 picks the car-data error view, which also gets the car id and the server
            // message. Any other code, success included, picks the empty-list view. Both views are
            // capped at 300dp.
            if (it?.code == 10086) {
                CarDataErrorDelegateImpl(
                    context = requireContext(),
                    code = it.code,
                    carId = viewModel?.currentShowCar?.value?.id?.toString(),
                    isShowContent = hasData,
                    text = it.message ?: "车辆信息不完整",
                    maxHeight = SizeUtils.dp2px(300f)
                )
            } else {
                CertificateOfCompleteListEmptyDelegateImpl(requireContext(), hasData, maxHeight = SizeUtils.dp2px(300f))
            }
        }
        viewModel?.completedCertificateData?.observe(this) {
            // The refresh layout gets the adapter's current list and the new one before the
            // adapter's list is replaced.
            mSmartRefreshLayout?.bind(adapter.data, it.data)
            // On a non-zero code the adapter keeps its previous certificates.
            if (it.code == 0) {
                adapter.setNewInstance(it.data?.toMutableList())
            }
        }
        // The proposal shows only when the server asks for it; colour 1 marks it as due.
        viewModel?.getProposalInfoData?.observe(this) {
            val data = it.data
            // Code must be 0 and data present as well; any other answer hides the banner.
            if (it.code == 0 && data != null && data.show == true) {
                wrongTips?.visibility = View.VISIBLE
                wrongTips?.setData(data.color == 1, data)
            } else {
                wrongTips?.visibility = View.GONE
            }
        }
    }

    override fun requestData(pagerModule: PagerModule) {
        // The request carries no page information from pagerModule; the view model fetches for the
        // shown car.
        viewModel?.getCompletedCertificateListForCar()
    }

    override fun onVisible() {
    }

    class CertificateAdapter : BaseQuickAdapter<CompleteResult, BaseViewHolder>(R.layout.item_certificate_of_completion_list) {
        override fun convert(holder: BaseViewHolder, item: CompleteResult) {
            // Null fields print as empty text; for example, a null distance shows the mileage
            // label followed by km alone.
            holder.setText(R.id.tvShopName, item.undertakeRepair ?: "")
                .setText(R.id.tvCompleteDate, "竣工日期 ${item.completeDate ?: ""}")
                .setText(R.id.tvMileage, "送修里程 ${item.distance ?: ""}km")
                .setText(R.id.tvRepairRecords, item.repairRecords ?: "")
        }
    }
}
