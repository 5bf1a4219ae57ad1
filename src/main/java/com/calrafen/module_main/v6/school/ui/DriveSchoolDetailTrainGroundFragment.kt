/*
 * Shows up to three training grounds of a driving school on a detail screen, fed by a
 * SchoolViewModel scoped to the host activity. initView attaches the adapter and registers the
 * clickable child view. initData then observes the school detail result. On code 0 it sets click
 * handlers that open the full ground list or an image route for the school, and fills the adapter
 * with mapped items.
 */
package com.calrafen.module_main.v6.school.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.school.SchoolViewModel
import com.calrafen.module_main.v6.school.adapter.TrainGroundListAdapter
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.therouter.TheRouter

class DriveSchoolDetailTrainGroundFragment : BaseFragment<SchoolViewModel>() {
    private val adapter: TrainGroundListAdapter by lazy { TrainGroundListAdapter() }
    /**
     * Looked up once, on first access, from the inflated root view.
     */
    private val recyclerView: ListRecyclerView? by lazy {
        mRootView?.findViewById(R.id.recyclerView)
    }
    override fun initTitleBar() {

    }

    override fun initViewModel(): Class<SchoolViewModel> = SchoolViewModel::class.java

    override fun initLayoutId(): Int? = R.layout.fragment_drive_school_detail_train_ground_v6

    override fun initIntent() {

    }

    override fun isNeedLazyLoad(): Boolean = false

    override fun onVisible() {
    }

    /**
     * Scoped to the host activity, so this fragment observes the activity's SchoolViewModel
     * instance rather than one of its own.
     */
    override fun getActivityViewModel(): SchoolViewModel {
        return ViewModelProvider(requireActivity()).get(SchoolViewModel::class.java)
    }

    override fun initView() {
        recyclerView?.adapter = adapter
        recyclerView?.isNestedScrollingEnabled = false
        // Without this registration, taps on layoutItem never reach the child-click listener set
        // in initData.
        adapter.addChildClickViewIds(R.id.layoutItem)
    }

    override fun initData() {
        // Runs again for every new result, replacing both click listeners each time.
        viewModel?.requestSchoolDetailResult?.observe(this, { res ->
            if (res.code == 0) {
                mRootView?.findViewById<View>(R.id.layoutTrainGroundList)?.setOnClickListener {
                    // A null id becomes the string "null" through toString.
                    DriveSchoolDetailAllActivity.open(res.data?.id.toString(), res.data?.schoolName ?: "", 1)

                }
                adapter.setOnItemChildClickListener { _, view, _ ->
                    if (view.id == R.id.layoutItem) {
                        TheRouter.build("/learnSchool//img")
                            .withInt("id", res.data?.id ?: 0).withInt("index", 1)
                            .withString("title", res.data?.schoolName ?: "")
                            .navigation()
                    }
                }
            }
            // Only the first three training grounds are shown here
            if (res.code == 0 && res.data?.driverSchoolGround?.isNotEmpty() == true) {
                // With five grounds, only the first three are mapped. An empty list or a non-zero
                // code leaves the previous list unchanged.
                adapter.setList(res.data?.driverSchoolGround?.take(3)?.map {
                    // A trainingSubjectText of "a,b" yields tags ["a","b"]. A null or empty text
                    // yields no tags.
                    TrainGroundListAdapter.ListItem(
                        photoUrl = it.groundPhotoUrl,
                        name = it.groundName,
                        address = it.groundAddress,
                        lat = it.latitude,
                        lon = it.longitude,
                        tagList = if (it.trainingSubjectText.isNullOrEmpty()) mutableListOf() else it.trainingSubjectText?.split(",")?.toMutableList() ?: mutableListOf()
                    )
                } ?: mutableListOf())
            }

        })
    }

}
