/*
 * Shows a screen of three image pages switched by tabs. initTab builds one ImageFragment, one
 * ShopImageFragment and one ExamitonImageFragment. It hands them to ImagePagerAdapter with the
 * support fragment manager, installs that adapter on the ViewPager and then binds the TabLayout to
 * the pager so tabs and pages stay in step.
 */
package com.calrafen.module_learndrive.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.calrafen.module_learndrive.R
import com.calrafen.module_learndrive.adapter.ImagePagerAdapter
import com.calrafen.module_learndrive.fragment.ExamitonImageFragment
import com.calrafen.module_learndrive.fragment.ImageFragment
import com.calrafen.module_learndrive.fragment.ShopImageFragment
import com.google.android.material.tabs.TabLayout
import com.seldenia.base.base.BaseActivityNew

class TrainingGroundImageActivity : BaseActivityNew() {
    private var mImageFragment: ImageFragment? = null
    private var mShopImageFragment: ShopImageFragment? = null
    private var mExamitonImageFragment: ExamitonImageFragment? = null
    /**
     * Insertion order here is the page order, and so the tab order, seen by the adapter.
     */
    private var frag = mutableListOf<Fragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_ground_image)
        setTitle(R.string.area)
        // Must run after setContentView, since initTab looks up the pager and tab views in that
        // layout.
        initTab()
    }

    private fun initTab() {
        mImageFragment = ImageFragment()
        mShopImageFragment = ShopImageFragment()
        mExamitonImageFragment = ExamitonImageFragment()
        frag.add(mImageFragment!!)
        frag.add(mShopImageFragment!!)
        frag.add(mExamitonImageFragment!!)

        val mPagerAdapter = ImagePagerAdapter(supportFragmentManager, frag)
        findViewById<ViewPager>(R.id.pager_image).adapter = mPagerAdapter
        // The tabs are built from the pager's adapter, so the adapter has to be set first, as on
        // the line above.
        findViewById<TabLayout>(R.id.tab_image).setupWithViewPager(findViewById<ViewPager>(R.id.pager_image))
    }

}
