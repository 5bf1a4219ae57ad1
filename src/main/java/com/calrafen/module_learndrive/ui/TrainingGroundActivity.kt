package com.calrafen.module_learndrive.ui

import android.Manifest
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.calrafen.module_learndrive.R
import com.calrafen.module_learndrive.adapter.TrainPagerAdapter
import com.calrafen.module_learndrive.fragment.ExaminationFragment
import com.calrafen.module_learndrive.fragment.ShopFragment
import com.calrafen.module_learndrive.fragment.TrainAroundFragment
import com.google.android.material.tabs.TabLayout
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.util.PermissionUtil
import com.seldenia.base.util.ToastUtil
import com.yanzhenjie.permission.AndPermission

import java.util.ArrayList

/**
 * Hosts three pages: training grounds nearby, shop and examination.
 */
class TrainingGroundActivity : BaseActivityNew() {
    private var mTrainAroundFragment: TrainAroundFragment? = null
    private var mShopFragment: ShopFragment? = null
    private var mExaminationFragment: ExaminationFragment? = null
    private var frag: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_ground)
        setTitle("场地")
        // Tabs are built only from the permission callback, on success or failure.
        checkLocationPermission()
    }

    private val locationPermission = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    private fun checkLocationPermission() {
        PermissionUtil.applicationPermissions(
            this, object : PermissionUtil.PermissionListener {
                override fun onSuccess(context: Context?) {
                    initTab()
                }

                override fun onFailed(context: Context?) {
                    // The toast appears only for a permanent denial. Tabs are still built so the
                    // screen works without location.
                    if (AndPermission.hasAlwaysDeniedPermission(this@TrainingGroundActivity,*locationPermission)) {
                        ToastUtil.showToast(this@TrainingGroundActivity,(context!!.getString(R.string.permission_location)))
                    }
                    initTab()
                }
            }, *locationPermission)
    }

    private fun initTab() {
        mTrainAroundFragment = TrainAroundFragment()
        mShopFragment = ShopFragment()
        mExaminationFragment = ExaminationFragment()

        frag.add(mTrainAroundFragment!!)
        frag.add(mShopFragment!!)
        frag.add(mExaminationFragment!!)
        val adapter =
            TrainPagerAdapter(
                supportFragmentManager,
                frag
            )
        findViewById<ViewPager>(R.id.pager).adapter = adapter
        // The "page" extra picks the starting tab, in add order: 0 around (default), 1 shop, 2
        // examination.
        val fragIndex = intent.getIntExtra("page",0)
        // Called after the adapter is set so the tabs are created from its pages.
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.pager))
        findViewById<ViewPager>(R.id.pager).currentItem = fragIndex

    }
}
