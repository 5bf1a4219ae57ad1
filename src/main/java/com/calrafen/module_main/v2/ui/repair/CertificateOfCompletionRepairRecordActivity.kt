/*
 * Lists the repair records for one incoming-inspection id and offers a feedback entry for the car.
 * openActivity validates the car fields, puts them in the Intent, and initIntent reads them back
 * under the same keys. initView sets this activity as the refresh layout's listener, so its
 * requestData runs the view-model query for `id`. The LiveData observer in initData then maps each
 * record and its work items into RecordAdapter items and chooses a status view from the response
 * code.
 */
package com.calrafen.module_main.v2.ui.repair

import android.content.Intent
import android.graphics.Color
import android.view.View

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v5.car_file.adapter.RecordAdapter
import com.calrafen.module_main.v5.car_file.adapter.RecordProjectAdapter
import com.calrafen.module_main.v5.car_file.ui.CarFileRecordFeedBackActivity
import com.calrafen.module_main.v5.car_file.widget.FeedbackListEmptyDelegateImpl
import com.calrafen.module_main.viewmodel.CertificateOfCompletionViewModel
import com.flyco.roundview.RoundRelativeLayout
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.CarDataErrorDelegateImpl
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

class CertificateOfCompletionRepairRecordActivity :
    BaseActivity<CertificateOfCompletionViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    var vin: String? = null
    var id: String? = null
    var carId: String? = null
    var licensePlateNumber: String? = null
    /**
     * Shared by the feedback button and the fallback empty-state delegate. It reads
     * licensePlateNumber when clicked, so it uses the value set by initIntent.
     */
    var listener = View.OnClickListener {
        CarFileRecordFeedBackActivity.open(type = 1, licensePlateNumber = licensePlateNumber)
    }

    /**
     * This single adapter instance is attached to the RecyclerView, and its `data` is also read by
     * the refresh layout's bind and by the status-layout hasData check.
     */
    private val adapter: RecordAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RecordAdapter()
    }
    /**
     * These lazy lookups defer findViewById until first use, so they must not be touched before
     * the layout from initLayoutId is inflated.
     */
    private val mSmartRefreshLayout by lazy {
        findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout)
    }
    private val recyclerView: ListRecyclerView by lazy {
        findViewById(R.id.recyclerView)
    }
    private val layoutFeedback: RoundRelativeLayout by lazy {
        findViewById(R.id.layoutFeedback)
    }

    companion object {
        fun openActivity(
            vin: String?,
            licensePlateNumber: String?,
            carId: String?,
            incomingInspectionId: String
        ) {
            // The checks differ: vin and the plate must be non-blank, but carId only needs to be
            // non-empty. For example, carId " " passes, while a plate of " " shows the toast and
            // aborts.
            if (vin.isNullOrBlank()) {
                ServiceManager.getInstant().ToastService?.showShort("vin不能为空")
                return
            }
            if (carId.isNullOrEmpty() || licensePlateNumber.isNullOrBlank()) {
                ServiceManager.getInstant().ToastService?.showShort("车辆不能为空")
                return
            }
            val intent = Intent(
                ActivityUtils.getTopActivity(),
                CertificateOfCompletionRepairRecordActivity::class.java
            )
            // These extra keys must match the ones read in initIntent.
            intent.putExtra("vin", vin)
            // The inspection id is stored as "id", which is the only value requestData sends to
            // the view model.
            intent.putExtra("id", incomingInspectionId)
            intent.putExtra("carId", carId)
            intent.putExtra("licensePlateNumber", licensePlateNumber)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun initLayoutId(): Int? {
        return R.layout.activity_certificate_of_completion_repair_record
    }

    override fun initTitleBar() {
        setTitleText("维修记录")
        setStatusBarColor(Color.WHITE)
    }

    override fun initIntent() {
        vin = intent.getStringExtra("vin")
        id = intent.getStringExtra("id")
        carId = intent.getStringExtra("carId")
        licensePlateNumber = intent.getStringExtra("licensePlateNumber")
    }

    override fun initView() {
        mSmartRefreshLayout.listener = this
        recyclerView.adapter = adapter
        // Debouncing stops rapid repeated taps from opening the feedback screen several times.
        ClickUtils.applySingleDebouncing(layoutFeedback) { listener.onClick(it) }
    }

    override fun initData() {
        // Because viewModel is nullable, a null view model means no observer is registered and
        // nothing is ever shown.
        viewModel?.queryMaintainRecByIncommingIdData?.observe(this) {
            // bind runs before the success check, so the refresh layout is updated even for error
            // or empty responses.
            mSmartRefreshLayout.bind(adapter.data, it.data)
            // Only a successful, non-empty response replaces the adapter contents and shows the
            // feedback button. Otherwise the previous rows and the button's visibility stay
            // unchanged.
            if (it.code == 0 && !it.data.isNullOrEmpty()) {
                layoutFeedback.visibility = View.VISIBLE
                adapter.setNewInstance(it.data?.map {
                    RecordAdapter.Item(
                        maintainShopName = it.maintainShopName,
                        maintainShopId = it.maintainShopId,
                        orderCode = it.orderCode,
                        aerCompanyId = it.aerCompanyId,
                        licensePlateNumber = it.licensePlateNumber,
                        sendRepairDate = it.sendRepairDate,
                        sendRepairMileage = it.sendRepairMileage,
                        grade = it.grade,
                        isAppraise = it.isAppraise,
                        isFeedback = it.isFeedback,
                        recordItems = it.recordItem?.map {
                            // A null work item becomes an empty name with 0.0 hours. "%.1f" keeps
                            // one decimal, so 1.5 becomes "1.5" and 0.0 becomes "0.0". The decimal
                            // separator follows the device's default locale.
                            val name = it?.name ?: ""
                            val workingHours = it?.workingHours ?: 0.0
                            RecordProjectAdapter.Item(
                                leftText = name,
                                rightText = String.format("%.1f", workingHours) + "工时"
                            )
                        }?.toMutableList()
                    )
                }?.toMutableList() ?: ArrayList())
            }
            // The status layout is chosen on every emission, including successful ones.
            findViewById<StatusLayout>(R.id.statusLayout)
                .bind(it) {
                    // This is read after any adapter update above, so each delegate knows whether
                    // rows exist to show beside the status view.
                    val hasData = adapter.data.isNotEmpty()
                    when {
                        // Code 10086 uses the car-data error view, showing the server message or
                        // the fixed fallback text when the message is null.
                        it != null && it.code == 10086 -> {
                            CarDataErrorDelegateImpl(
                                context = this,
                                code = it.code,
                                carId = carId,
                                isShowContent = hasData,
                                text = it.message ?: "车辆信息不完整"
                            )
                        }
                        // Code 1012 uses the image-and-text empty view with a fixed message.
                        it != null && it.code == 1012 -> {
                            NormalImageTextEmptyDelegateImpl(
                                context = this,
                                isShowContent = hasData,
                                resId = R.drawable.img_empty_bg_6_v3,
                                text = "车辆信息错误，请使用行驶证重新绑定"
                            )
                        }
                        else -> FeedbackListEmptyDelegateImpl(this, hasData, carId.orEmpty(), listener)
                    }
                }
        }
        // Starts the first load once the observer is in place.
        mSmartRefreshLayout.fastRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
        // Without an inspection id, no query is made and the list stays empty.
        id?.let {
            viewModel?.queryMaintainRecByIncommingId(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the screen returns to the foreground, for example after the
        // feedback screen closes.
        mSmartRefreshLayout.fastRefresh()
    }

    override fun initViewModel(): Class<CertificateOfCompletionViewModel> {
        return CertificateOfCompletionViewModel::class.java
    }
}
