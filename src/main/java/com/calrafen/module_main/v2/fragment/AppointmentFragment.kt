/*
 * Displays a paged list of one kind of appointment and reloads it after an evaluation is
 * submitted. initView connects the refresh layout, the recycler and the adapter, and registers
 * this fragment as the layout's listener. initData subscribes to the view model's LiveData for the
 * chosen type and then calls autoRefresh. The layout then calls requestData with its PagerModule,
 * and each page that comes back reaches the observer. The observer maps the response items to
 * AppointmentBean rows and appends them or replaces the list. A successful evaluation result or an
 * OK activity result triggers another refresh.
 */
package com.calrafen.module_main.v2.fragment

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.AppointmentListAdapter
import com.calrafen.module_main.v2.adapter.AppointmentListAdapter.Type
import com.calrafen.module_main.v2.vm.AppointmentViewModel
import com.seldenia.base.util.ToastUtil
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.AppointmentListEmptyDelegateImpl

/**
 * Shows one appointment list, chosen by the Type given at construction and kept in the arguments,
 * so a re-created fragment shows the same list; the type picks both the observed LiveData and the
 * request in requestData.
 */
class AppointmentFragment(): BaseFragment<AppointmentViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * Stores the type in the arguments Bundle rather than a field, because a fragment re-created
     * through the no-argument constructor gets its arguments back but not its fields.
     */
    constructor(type: Type) : this() {
        arguments = bundleOf("type" to type)
    }

    /**
     * Read from the arguments on every access. It throws if the fragment was built with the
     * no-argument constructor and no "type" was ever put in the arguments.
     */
    val type get() = requireArguments().getSerializable("type") as Type

    /**
     * This one adapter instance is configured in initView, filled by the observers in initData and
     * queried for its dialog after an evaluation.
     */
    internal val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AppointmentListAdapter()
    }

    /**
     * Looked up once from mRootView and cached. If it is first read before the root view exists,
     * the cached null is kept for the life of the fragment.
     */
    private val mSmartRefreshLayout by lazy {
        mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout)
    }


    private val recyclerView by lazy {
        mRootView?.findViewById<ListRecyclerView>(R.id.recyclerView)
    }

    private val statusLayout by lazy {
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)
    }

    override fun initViewModel(): Class<AppointmentViewModel> = AppointmentViewModel::class.java

    override fun initLayoutId(): Int  = R.layout.fragment_appointment

    override fun initIntent() {

    }

    override fun initTitleBar() {

    }

    override fun isNeedLazyLoad(): Boolean = false

    override fun onVisible() {

    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result reloads the list. A cancelled return leaves the current rows
        // untouched.
        if(resultCode == Activity.RESULT_OK){
            mSmartRefreshLayout?.autoRefresh()
        }
    }


    override fun initView() {
        // Stops the setup so none of the wiring below runs on a view-less fragment.
        if(mRootView == null){
            ToastUtils.showShort("mRootView 为空")
            return
        }

        // setIsShowButton returns the adapter, so the chained assignment sets the adapter's type
        // to this fragment's type.
        adapter.setIsShowButton(true)
            .type = type
        // With this listener set, refresh and load-more gestures on the layout end up in
        // requestData below.
        mSmartRefreshLayout?.listener = this
        recyclerView?.adapter = adapter
        // Gives the adapter the same view model instance whose LiveData this fragment observes.
        adapter.viewModel = viewModel
    }

    override fun initData() {
        // The type decides which LiveData is observed and how each response item is mapped into an
        // AppointmentBean.
        when (type) {
            Type.维保预约 -> {
                viewModel?.maintenanceAppointment?.observe(this) {
                    // bind receives the rows as they were before this page is applied, together
                    // with the page's items, which may be null.
                    mSmartRefreshLayout?.bind(adapter.data, it?.data?.data)
                    // A successful, non-empty page changes the rows and a successful empty refresh
                    // clears them; a failed page or an empty load-more leaves adapter.data as it
                    // was, and statusLayout decides what is shown.
                    if (it?.code == 0 && !it.data?.data.isNullOrEmpty()) {
                        // On load-more the new page is appended to a copy of the current rows. For
                        // example, 10 shown rows plus a page of 10 gives setList a list of 20.
                        if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                            val list = ArrayList(adapter.data)
                            list.addAll(it.data?.data?.map { bean ->
                                AppointmentListAdapter.AppointmentBean(
                                    bean.id,
                                    bean.maintainShopId.toInt(),
                                    bean.maintainShopName,
                                    bean.bookingTime,
                                    bean.serviceRequireText,
                                    bean.licensePlateNumber,
                                    bean.carType,
                                    bean.bookApraGrade.toDouble(),
                                    bean.reason,
                                    bean.status,
                                    bean.statusText,
                                    bean.isAppraise,
                                    "尊敬的车主，您预约${bean.maintainShopName}${bean.bookingTime}${bean.serviceRequireText}已完成，现在可对门店服务进行评价"
                                )
                            }?.toMutableList() ?: ArrayList()
                            )
                            adapter.setList(list)
                        } else {
                            // When this is not a load-more, the page replaces the rows entirely
                            // through setNewInstance.
                            val list = ArrayList<AppointmentListAdapter.AppointmentBean>()
                            list.addAll(it.data?.data?.map { bean ->
                                AppointmentListAdapter.AppointmentBean(
                                    bean.id,
                                    bean.maintainShopId.toInt(),
                                    bean.maintainShopName,
                                    bean.bookingTime,
                                    bean.serviceRequireText,
                                    bean.licensePlateNumber,
                                    bean.carType,
                                    bean.bookApraGrade.toDouble(),
                                    bean.reason,
                                    bean.status,
                                    bean.statusText,
                                    bean.isAppraise,
                                    "尊敬的车主，您预约${bean.maintainShopName}${bean.bookingTime}${bean.serviceRequireText}已完成，现在可对门店服务进行评价"
                                )
                            }?.toMutableList() ?: ArrayList()
                            )
                            adapter.setNewInstance(list)
                        }
                    } else if (it?.code == 0 && mSmartRefreshLayout?.pagerModule?.isLoadMore != true) {
                        adapter.setNewInstance(ArrayList())
                    }
                    // Runs after adapter.data has been updated, so the status shown and the empty
                    // delegate's flag reflect the rows after this page.
                    statusLayout?.bind(adapter.data,mSmartRefreshLayout,it?.code) {
                        AppointmentListEmptyDelegateImpl(requireContext(),adapter.data.isNotEmpty())
                    }
                }

                // On code 0, any evaluation dialog still showing is closed and a success toast
                // appears. Otherwise the server's message is shown. In both cases the list
                // refreshes so the rows show the latest state.
                viewModel?.evaluateWei?.observe(this){
                    if (it.code == 0) {
                        if(adapter.dialog.isShowing) adapter.dialog.dismiss()
                        ToastUtil.showToast(requireContext(),"提交成功")

                    }else{
                        ToastUtil.showToast(requireContext(),it.message)
                    }
                    mSmartRefreshLayout?.autoRefresh()
                }
            }
            // This branch has the same append, replace and clear logic as the other one, but it
            // observes learnDriveAppointment and maps driving-school fields.
            Type.学驾预约 -> {
                viewModel?.learnDriveAppointment?.observe(this) {
                    mSmartRefreshLayout?.bind(adapter.data, it?.data?.data)
                    if (it?.code == 0 && !it.data?.data.isNullOrEmpty()) {
                        if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                            val list = ArrayList(adapter.data)
                            // The driving-school id goes in unconverted, createdTime fills the
                            // slot that holds the booking time in the other branch, and the prompt
                            // sentence uses only createdTime.
                            list.addAll(it.data?.data?.map { bean ->
                                AppointmentListAdapter.AppointmentBean(
                                    bean.id,
                                    bean.driverSchoolId,
                                    bean.driverSchoolName,
                                    bean.driverLicenseText,
                                    bean.address,
                                    bean.name,
                                    bean.createdTime,
                                    bean.appraise,
                                    bean.reason,
                                    bean.status,
                                    bean.statusText,
                                    bean.isAppraise,
                                    "您好，您于${bean.createdTime}预约学驾服务，现在可对本次服务作出评价"
                                )
                            }?.toMutableList() ?: ArrayList()
                            )
                            adapter.setList(list)
                        } else {
                            val list = ArrayList<AppointmentListAdapter.AppointmentBean>()
                            list.addAll(it.data?.data?.map { bean ->
                                AppointmentListAdapter.AppointmentBean(
                                    bean.id,
                                    bean.driverSchoolId,
                                    bean.driverSchoolName,
                                    bean.driverLicenseText,
                                    bean.address,
                                    bean.name,
                                    bean.createdTime,
                                    bean.appraise,
                                    bean.reason,
                                    bean.status,
                                    bean.statusText,
                                    bean.isAppraise,
                                    "您好，您于${bean.createdTime}预约学驾服务，现在可对本次服务作出评价"
                                )
                            }?.toMutableList() ?: ArrayList()
                            )
                            adapter.setNewInstance(list)
                        }
                    } else if (it?.code == 0 && mSmartRefreshLayout?.pagerModule?.isLoadMore != true) {
                        adapter.setNewInstance(ArrayList())
                    }
                    statusLayout?.bind(adapter.data,mSmartRefreshLayout,it?.code) {
                        AppointmentListEmptyDelegateImpl(requireContext(),adapter.data.isNotEmpty())
                    }
                }



                // The same evaluation observer as in the other branch, so either list refreshes
                // after an evaluation result.
                viewModel?.evaluateWei?.observe(this){
                    if (it.code == 0) {
                        if(adapter.dialog.isShowing) adapter.dialog.dismiss()
                        ToastUtil.showToast(requireContext(),"提交成功")

                    }else{
                        ToastUtil.showToast(requireContext(),it.message)
                    }
                    mSmartRefreshLayout?.autoRefresh()
                }

                }
            }

        // Runs after the observers are registered, so the first page's result is already observed
        // when it arrives. It is also the only call here that starts the initial load.
        mSmartRefreshLayout?.autoRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
       // Passes the fragment's own type, so the view model fetches the list matching the LiveData
       // observed in initData, for the page described by pagerModule.
       viewModel?.getList(type, pagerModule)
    }
}
