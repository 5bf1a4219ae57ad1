/*
 * Shows a school's detail screen as three swipeable tabs in a TabViewPager: stores, training
 * grounds and exam grounds. The launch Intent carries the school id, the name and the starting
 * tab. initIntent copies them into fields and puts the id on the SchoolViewModel. The fragments
 * fetch that same view model from this activity, so they read the id from it.
 */
package com.calrafen.module_main.v6.school.ui

import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.school.SchoolViewModel
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.TabViewPager
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class DriveSchoolDetailAllActivity : BaseActivity<SchoolViewModel>() {

    private var schoolId: String = ""
    private var schoolName: String = ""
    /**
     * Index of the tab selected on launch: 0 is stores, 1 is training grounds and 2 is exam
     * grounds, following the order of tabs.
     */
    private var position = 0

    private val tabs: MutableList<TabViewPager.TabBean> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf(
            TabViewPager.TabBean(DriveSchoolDetailAllShopFragment(), "门店"),
            TabViewPager.TabBean(DriveSchoolDetailAllTrainGroundFragment(), "训练场"),
            TabViewPager.TabBean(DriveSchoolDetailAllExamGroundFragment(), "考场"),
        )
    }

    override fun initViewModel(): Class<SchoolViewModel> = SchoolViewModel::class.java

    override fun createActivityViewModel(): SchoolViewModel {
        return ViewModelProvider(this).get(SchoolViewModel::class.java)
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_drive_school_detail_all
    }

    override fun initTitleBar() {
        // Only initIntent fills schoolName, so the title stays blank if initIntent has not run
        // before this.
        setTitleText(schoolName)
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        schoolId = intent.getStringExtra("schoolId") ?: ""
        schoolName = intent.getStringExtra("schoolName") ?: ""
        position = intent.getIntExtra("position", 0)
        // The fragments read this id from the shared view model when they request their lists.
        viewModel?.id = schoolId
    }

    private val tabViewPager by lazy { findViewById<TabViewPager>(R.id.tabViewPager) }
    override fun initView() {
        tabViewPager.bind(
            activity = this,
            list = tabs,
            textSize = 16f,
            isCanScrollable = true,
            tabViewBackgroundColor = Color.parseColor("#FAFAFA")
        )
        // Set after bind so the pager already holds its pages; position 2 opens on the exam ground
        // tab.
        tabViewPager.viewPage?.currentItem = position
    }

    override fun initData() {
    }

    companion object {
        /**
         * A null or empty id only shows a short toast and starts nothing. The Intent is built
         * against the top activity's application context, and position defaults to 0, the stores
         * tab.
         */
        fun open(schoolId: String?, schoolName: String, position: Int = 0) {
            if (schoolId.isNullOrEmpty()) {
                ToastUtils.showShort("参数缺失")
                return
            }
            val intent = Intent()
            intent.putExtra("schoolId", schoolId)
            intent.putExtra("schoolName", schoolName)
            intent.putExtra("position", position)
            intent.setClass(ActivityUtils.getTopActivity().applicationContext, DriveSchoolDetailAllActivity::class.java)
            ActivityUtils.startActivity(intent)
        }
    }
}
