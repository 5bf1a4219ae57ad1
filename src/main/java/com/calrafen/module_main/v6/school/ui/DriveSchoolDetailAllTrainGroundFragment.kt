/*
 * Shows a paged, pull-to-refresh list of training grounds for the school whose id is held in the
 * activity-scoped SchoolViewModel. The refresh layout calls requestData with its PagerModule, and
 * the view model is asked to fetch that page. The result comes back through the LiveData observed
 * in initData. There each record is mapped into an adapter item, appended after the current items
 * when loading more, and passed to the status layout to pick content or empty view. Item taps open
 * a map picker for the ground or route to an image page for the school.
 */
package com.calrafen.module_main.v6.school.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.base.component.service.ServiceManager
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.school.SchoolViewModel
import com.calrafen.module_main.v6.school.adapter.TrainGroundListAdapter
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.therouter.TheRouter

class DriveSchoolDetailAllTrainGroundFragment : BaseFragment<SchoolViewModel>(),
    PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    /**
     * Created once on first use; its data list also serves as the accumulated list of all pages
     * loaded so far.
     */
    private val adapter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        TrainGroundListAdapter()
    }

    /**
     * Looked up from mRootView on first access; if read before the root view exists, the lazy
     * caches null for good.
     */
    private val mSmartRefreshLayout: PageSmartRefreshLayout? by lazy {
        mRootView?.findViewById(R.id.mSmartRefreshLayout)
    }

    private val recyclerView: ListRecyclerView? by lazy {
        mRootView?.findViewById(R.id.recyclerView)
    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_drive_school_detail_all_train_v6
    }

    /**
     * Scoped to the activity, so this fragment shares the same SchoolViewModel instance, including
     * its id, with the activity and its other fragments.
     */
    override fun getActivityViewModel(): SchoolViewModel {
        return ViewModelProvider(requireActivity())[SchoolViewModel::class.java]
    }

    override fun initTitleBar() {

    }

    override fun initView() {
        mSmartRefreshLayout?.listener = this
        recyclerView?.adapter = adapter

        // Only these registered child ids reach the click listener below.
        adapter.addChildClickViewIds(R.id.layoutItem,R.id.ivLogo)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.layoutItem -> {
                    // A null address is sent as an empty string.
                    ServiceManager.instant.PopupService?.selectMap(
                        adapter.data[position].lat,
                        adapter.data[position].lon,
                        adapter.data[position].address ?: ""
                    )
                }
                R.id.ivLogo -> {
                    // Falls back to id 0 when the view model or its id is null, and reads the
                    // title from the activity's "schoolName" extra.
                    TheRouter.build("/learnSchool//img")
                        .withInt("id", viewModel?.id?.toInt() ?: 0)
                        .withInt("index", 1)
                        .withString("title", requireActivity().intent.getStringExtra("schoolName") ?: "")
                        .navigation()
                }
            }
        }
    }

    override fun initIntent() {

    }

    override fun initData() {
        viewModel?.requestDriverSchoolTrainGroundResult?.observe(this) { result ->
            mSmartRefreshLayout?.run {
                // Runs for every result code, before the success check, with the items shown so
                // far and the new page.
                bind(adapter.data, result.data?.data)
            }

            // Any other code leaves the shown items unchanged.
            if (result.code == 0) {
                val list = ArrayList<TrainGroundListAdapter.ListItem>()
                val l = result.data?.data?.map {
                    // A subject text such as "a,b" becomes ["a", "b"], while null or empty text
                    // gives an empty list.
                    TrainGroundListAdapter.ListItem(
                        it.groundPhotoUrl,
                        it.groundName,
                        it.groundAddress,
                        it.latitude,
                        it.longitude,
                        if (it.trainingSubjectText != null && it.trainingSubjectText.isNotEmpty()) it.trainingSubjectText.split(",").toMutableList() else ArrayList()
                    )
                }
                list.addAll(l ?: arrayListOf<TrainGroundListAdapter.ListItem>())
                // when loading more, the items already shown precede the new page
                if (mSmartRefreshLayout != null && mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                    // For example, 10 shown items followed by a new page of 10 give 20 items in
                    // the combined list.
                    list.addAll(0, adapter.data)
                }
                // On a refresh, the new page replaces everything shown.
                adapter.setList(list)
            }

            mRootView?.run {
                // Receives the adapter's data after the update, so the empty view depends on the
                // merged list and not only on the latest page.
                findViewById<StatusLayout>(R.id.statusLayout)?.bind(
                    adapter.data,
                    mSmartRefreshLayout,
                    code = result.code
                ) { data ->
                    NormalImageTextEmptyDelegateImpl(
                        requireContext(),
                        isShowContent = data.isNullOrEmpty().not(),
                        resId = R.drawable.img_empty_bg_4_v3,
                        text = "暂时没有数据",
                        bgColor = Color.parseColor("#FAFAFA")
                    )
                }
            }
        }
        // Starts the first load, which reaches requestData through the listener set in initView.
        mSmartRefreshLayout?.autoRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
        viewModel?.requestDriverSchoolTrainGround(viewModel?.id, pagerModule)
    }

    override fun initViewModel(): Class<SchoolViewModel> {
        return SchoolViewModel::class.java
    }

    override fun isNeedLazyLoad(): Boolean {
        return false
    }

    override fun onVisible() {
    }

}
