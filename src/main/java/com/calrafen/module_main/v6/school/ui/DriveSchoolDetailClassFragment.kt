/*
 * Shows up to three driving classes of a school and links to the school's full class list and to
 * each class's detail page. Data comes from the school detail result LiveData on a
 * SchoolViewModel, which getActivityViewModel resolves from the host activity's scope. initView
 * wires the adapter and item clicks, and each result observed in initData sets the list-entry
 * click and refills the rows.
 */
package com.calrafen.module_main.v6.school.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.learn_drive.adapter.DriveClassListAdapter
import com.calrafen.module_main.v3.learn_drive.ui.DrivingClassActivity
import com.calrafen.module_main.v3.learn_drive.ui.DrivingClassDetailActivity
import com.calrafen.module_main.v6.school.SchoolViewModel
import com.seldenia.base.bean.GetSchoolDetailResult
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import kotlin.LazyThreadSafetyMode

class DriveSchoolDetailClassFragment : BaseFragment<SchoolViewModel>() {

    /**
     * One adapter per fragment instance, shared by initView for wiring and by initData for filling
     * rows.
     */
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DriveClassListAdapter() }
    /**
     * Looked up in mRootView on first access and cached from then on.
     */
    private val recyclerView by lazy { mRootView?.findViewById<ListRecyclerView>(R.id.recyclerView) }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_drive_school_detail_class_v6
    }

    /**
     * 使用Activity作用域的ViewModel
     */
    override fun getActivityViewModel(): SchoolViewModel {
        // Each call builds a new provider, but it returns the same instance for the activity.
        return ViewModelProvider(requireActivity()).get(SchoolViewModel::class.java)
    }


    override fun initTitleBar() {
    }

    override fun initView() {
        recyclerView?.apply {
            adapter = this@DriveSchoolDetailClassFragment.adapter
            // With nested scrolling off, the list leaves scroll gestures to its parent.
            isNestedScrollingEnabled = false
        }

        with(adapter) {
            // Only taps on the layoutItem view inside a row open the detail page, passing that
            // row's item.
            addChildClickViewIds(R.id.layoutItem)
            setOnItemChildClickListener { _, _, position ->
                DrivingClassDetailActivity.startActivity(requireActivity(), getItem(position))
            }
        }
    }

    override fun initData() {
        viewModel?.requestSchoolDetailResult?.observe(this) {

            if (it.code == 0) {
                // Set again on every successful result, so the click uses the latest school id and
                // name, or empty strings when data is missing.
                mRootView?.findViewById<View>(R.id.layoutClassList)?.setOnClickListener { _ ->
                    DrivingClassActivity.startActivity(
                        requireActivity(),
                        driverSchoolId = it.data?.id?.toString() ?: "",
                        schoolName = it.data?.schoolName ?: ""
                    )
                }
            }

            // An empty or failed result leaves the rows from the previous result in place.
            if (it.code == 0 && !it.data?.driverSchoolClass.isNullOrEmpty()) {
                // At most the first three classes are shown, so five classes give three rows. A
                // null price shows as "￥0", null tags give no tags, and booking is allowed only
                // when isBooking equals 1.
                adapter.setList(it.data?.driverSchoolClass?.take(3)?.map { bean ->

                    DriveClassListAdapter.ListItem(
                        sid = it.data?.id.toString(),
                        cid = bean.id.toString(),
                        schoolName = it.data?.schoolName ?: "",
                        title = bean.name ?: "",
                        detail = bean.classDetail ?: "",
                        imgUrl = bean.picUrl ?: "",
                        tags = bean.classDescTextList?.map { s ->
                            MyFlexBoxLayout.Item(
                                s ?: "",
                                MyFlexBoxLayout.TextColor.Orange,
                                MyFlexBoxLayout.BackgroundColor.OrangeAlpha
                            )
                        }?.toMutableList() ?: mutableListOf(),
                        discount = "￥${bean.sellPrize ?: "0"}",
                        original = "￥${bean.price ?: "0"}",
                        className = bean.driverLicenseText ?: "",
                        telphone = it.data?.contactPersonTel ?: "",
                        canBooking = it.data?.isBooking == 1
                    )
                }?.toMutableList() ?: mutableListOf())
            }
        }
    }

    override fun onVisible() {
    }

    override fun initIntent() {
    }

    override fun initViewModel(): Class<SchoolViewModel> {
        return SchoolViewModel::class.java
    }

    override fun isNeedLazyLoad(): Boolean {
        return false
    }
}
