/*
 * Shows two fragments, a MaintenanceAppointmentFragmentNew and a LearnDriveFragment, as swipeable
 * pages with tabs. onCreate sets the layout and title, then calls initTab. initTab has to run
 * after setContentView because it looks up the ViewPager and TabLayout by id. The fragment list
 * goes to AppointmentPageAdapter, and the TabLayout is then linked to that pager.
 */
package com.calrafen.module_appointment.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.calrafen.module_appointment.R
import com.calrafen.module_appointment.adapter.AppointmentPageAdapter
import com.calrafen.module_appointment.fragment.LearnDriveFragment
import com.calrafen.module_appointment.fragment.MaintenanceAppointmentFragmentNew
import com.google.android.material.tabs.TabLayout
import com.seldenia.base.base.BaseActivityNew

class MyAppointmentActivity : BaseActivityNew() {
    private var mMaintenanceAppointmentFragment: MaintenanceAppointmentFragmentNew? = null
    private var mLearnDriveFragment: LearnDriveFragment? = null
    /**
     * Page order for the pager: index 0 is the maintenance fragment and index 1 the learn-drive
     * fragment, in the order initTab adds them.
     */
    private val frag=ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment)
        title=resources.getString(R.string.my_appoinment)
        initTab()

    }

    private fun initTab(){
            mMaintenanceAppointmentFragment = MaintenanceAppointmentFragmentNew()
            mLearnDriveFragment = LearnDriveFragment()
        frag.add(mMaintenanceAppointmentFragment!!)
        frag.add(mLearnDriveFragment!!)
        // The adapter is set on the pager before setupWithViewPager, so the TabLayout can build
        // its tabs from the pager's adapter.
        var adapter=AppointmentPageAdapter(supportFragmentManager,frag)
        findViewById<ViewPager>(R.id.viewpager).adapter=adapter
        findViewById<TabLayout>(R.id.sliding_tabs).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
    }
}
