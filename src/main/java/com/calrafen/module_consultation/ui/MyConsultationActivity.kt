/*
 * Shows two consultation lists as swipeable pages under a tab strip. initView creates the two
 * fragments and passes them, along with titleTop, to BasePagerAdapter. It then binds the TabLayout
 * to the same ViewPager so the tabs follow the pager's pages.
 */
package com.calrafen.module_consultation.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.calrafen.module_consultation.R
import com.calrafen.module_consultation.fragment.DrCarFragment
import com.calrafen.module_consultation.fragment.StoreTechnologyFragment
import com.google.android.material.tabs.TabLayout
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.base.BasePagerAdapter

class MyConsultationActivity : BaseActivityNew() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consultation)
        setTitle(resources.getString(R.string.my_answer))
        // initView must run after setContentView, because it looks up viewPager and tableLayout in
        // that layout.
        initView()
    }

    private var mDrCarFragment: DrCarFragment? = null
    private var mStoreTechnologyFragment: StoreTechnologyFragment? = null

    /**
     * Page order is StoreTechnologyFragment first and DrCarFragment second, and titleTop lists its
     * two titles in the same order.
     */
    private val frag: MutableList<Fragment> = ArrayList()
    private fun initView() {
        mDrCarFragment = DrCarFragment()
        mStoreTechnologyFragment = StoreTechnologyFragment()
        frag.add(mStoreTechnologyFragment!!)
        frag.add(mDrCarFragment!!)

        val mAdapter = BasePagerAdapter(supportFragmentManager, frag, titleTop, 2)
        findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
        val tableLayout = findViewById<TabLayout>(R.id.tableLayout)
        // The adapter is set before this call so the TabLayout can build one tab per page from it.
        tableLayout.setupWithViewPager(findViewById(R.id.viewPager))


    }


    private var titleTop = arrayOf("门店技术咨询", "车大夫(协会专家)")

}
