/*
 * Lists the exam grounds of the school whose id the hosting activity put on the shared
 * SchoolViewModel, with pull-to-refresh and paging. The refresh layout calls requestData with its
 * PagerModule and the view model fetches a page. The observer set up in initData maps each result
 * into adapter rows, then either appends them or replaces the list, and updates the status view.
 * Tapping a row opens an image page through TheRouter, and tapping tvNav hands the row's
 * coordinates to the map chooser.
 */
package com.calrafen.module_main.v6.school.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.base.component.service.ServiceManager
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.school.SchoolViewModel
import com.calrafen.module_main.v6.school.adapter.ExamGroundListAdapter
import com.seldenia.base.bean.GetTrainAroundResult
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.therouter.TheRouter

class DriveSchoolDetailAllExamGroundFragment : BaseFragment<SchoolViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    override fun getActivityViewModel(): SchoolViewModel {
        // Scoped to the activity rather than the fragment, so this is the instance whose id the
        // activity set.
        return ViewModelProvider(requireActivity()).get(SchoolViewModel::class.java)
    }

    override fun initViewModel(): Class<SchoolViewModel> = SchoolViewModel::class.java

    override fun initLayoutId(): Int {
        return R.layout.fragment_drive_school_detail_all_exam_v6
    }

    override fun isNeedLazyLoad(): Boolean {
        return false
    }

    override fun onVisible() {

    }

    override fun initIntent() {
    }

    override fun initTitleBar() {
    }

    private val mSmartRefreshLayout by lazy { mRootView?.findViewById<PageSmartRefreshLayout?>(R.id.mSmartRefreshLayout) }
    private val recyclerView by lazy { mRootView?.findViewById<ListRecyclerView?>(R.id.recyclerView) }
    private val statusLayout by lazy { mRootView?.findViewById<StatusLayout?>(R.id.statusLayout) }

    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExamGroundListAdapter() }

    override fun initView() {
        // Makes this fragment receive the requestData calls for both refresh and load-more.
        mSmartRefreshLayout?.listener = this
        recyclerView?.adapter = adapter
        adapter.addChildClickViewIds(R.id.layoutItem, R.id.tvNav)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.layoutItem -> {
                    TheRouter.build("/learnSchool//img")
                        .withInt("id", viewModel?.id?.toInt() ?: 0)
                        .withInt("index", 2)
                        .withString("title", requireActivity().intent.getStringExtra("schoolName") ?: "")
                        .navigation()
                }
                R.id.tvNav -> {
                    val item = adapter.data[position]
                    // The row's coordinates go to the map chooser, with an empty address when none
                    // is set; nothing happens if PopupService is null.
                    ServiceManager.getInstant().PopupService?.selectMap(item.lat, item.lon, item.address ?: "")
                }
                else -> {
                }
            }
        }
    }

    override fun initData() {
        viewModel?.requestDriverSchoolExamGroundResult?.observe(this) {
            // Runs on every result, whatever its code, and before the adapter changes, so it sees
            // the rows shown before this page.
            mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
            if (it.code == 0) {
                val data: MutableList<ExamGroundListAdapter.ListItem> = ArrayList()
                // Each DataBean becomes one row; a missing page list yields no rows.
                data.addAll(it.data?.data?.map { item: GetTrainAroundResult.DataBean ->
                    ExamGroundListAdapter.ListItem(
                        photoUrl = item.groundPhotoUrl,
                        name = item.groundName,
                        address = item.groundAddress,
                        lat = item.latitude,
                        lon = item.longitude,
                        tagList = item.trainingSubjectText?.split(",")?.toMutableList() ?: mutableListOf()
                    )
                }?.toMutableList() ?: mutableListOf<ExamGroundListAdapter.ListItem>())
                // On load-more the rows already shown are kept before the newly fetched page;
                // on refresh the list is replaced.
                if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                    // Example: 10 rows already shown plus 10 fetched gives 20 rows, with the old
                    // ones first.
                    data.addAll(0, adapter.data)
                }
                // Only reached when code is 0, so a failed request leaves the current rows in
                // place.
                adapter.setList(data)
            }
            // Called after setList so it sees the updated rows; content is shown only when the
            // list is non-empty.
            statusLayout?.bind(adapter.data, mSmartRefreshLayout, it.code) { list ->
                NormalImageTextEmptyDelegateImpl(
                    context = requireContext(),
                    isShowContent = !list.isNullOrEmpty(),
                    resId = R.drawable.img_empty_bg_4_v3,
                    text = "暂时没有数据",
                    bgColor = Color.parseColor("#FAFAFA")
                )
            }
        }
        // Starts the first load after the observer is registered, so the first page reaches the
        // code above.
        mSmartRefreshLayout?.autoRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
        // The id comes from the shared view model and the paging state from the refresh layout.
        viewModel?.requestDriverSchoolExamGround(viewModel?.id, pagerModule)
    }
}
