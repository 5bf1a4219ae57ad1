/*
 * Shows three fragment tabs in a ViewPager after a location permission request. It also provides
 * two top-level helpers that hand a destination to an installed map app for driving navigation.
 * The tabs are built whether the permission is granted or refused. The starting tab comes from the
 * intent's "page" extra. goToBaiduMap passes coordinates on as given, while goToGaodeMap first
 * converts them from BD-09 to GCJ-02 through GPSUtil.
 */
package com.calrafen.module_learndrive.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.calrafen.module_learndrive.R
import com.calrafen.module_learndrive.adapter.TrainPagerAdapter
import com.calrafen.module_learndrive.fragment.ExaminationFragment
import com.calrafen.module_learndrive.fragment.ShopFragment
import com.calrafen.module_learndrive.fragment.TrainAroundFragment
import com.google.android.material.tabs.TabLayout
import com.seldenia.base.base.BaseActivityNew
import com.seldenia.base.util.GPSUtil
import com.seldenia.base.util.MapIsInstalled
import com.seldenia.base.util.PermissionUtil
import com.seldenia.base.util.ToastUtil
import com.yanzhenjie.permission.AndPermission

import java.util.ArrayList

class TrainingGroundActivity : BaseActivityNew() {
    private var mTrainAroundFragment: TrainAroundFragment? = null
    private var mShopFragment: ShopFragment? = null
    private var mExaminationFragment: ExaminationFragment? = null
    private var frag: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_ground)
        setTitle("场地")
        checkLocationPermission()
    }

    /**
     * Coarse and fine location are requested together, and the same array is used to check for
     * permanent denial.
     */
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
                    // This check is true only when the user has refused and asked not to be asked
                    // again, so only that case shows the explanation toast.
                    if (AndPermission.hasAlwaysDeniedPermission(this@TrainingGroundActivity,*locationPermission)) {
                        ToastUtil.showToast(this@TrainingGroundActivity,(context!!.getString(R.string.permission_location)))
                    }
                    initTab()
                }
            }, *locationPermission)
    }

    /**
     * Tab order follows frag: index 0 is TrainAroundFragment, 1 is ShopFragment and 2 is
     * ExaminationFragment, so a "page" extra of 2 opens ExaminationFragment. setupWithViewPager
     * runs after the adapter is set so its tabs come from the adapter's pages, and currentItem is
     * set last.
     */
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
        val fragIndex = intent.getIntExtra("page",0)
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.pager))
        findViewById<ViewPager>(R.id.pager).currentItem = fragIndex

    }
}

/**
 * Shows a toast and returns when the app's package is missing. Otherwise it builds a direction URI
 * with the point as latlng, the URL-encoded address as its name and this app's package as src. The
 * intent carries only that URI, so Android resolves the target by its scheme.
 */
fun goToBaiduMap(
    context: Context, latitude: Double, longitude: Double, address: String
) {
    if (!MapIsInstalled.isInstalled(context, "com.baidu.BaiduMap")) {
        Toast.makeText(context, "请先安装百度地图客户端", Toast.LENGTH_SHORT).show()
        return
    }
    val intent = Intent()
    intent.data = Uri.parse(
        "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + Uri.encode(address) + "&mode=driving&src=" + context.packageName
    )
    context.startActivity(intent)
}

//高德地图导航(经度：longitude 纬度：latitude)
fun goToGaodeMap(
    context: Context, latitude: Double, longitude: Double, address: String
) {
    if (!MapIsInstalled.isInstalled(context, "com.autonavi.minimap")) {
        Toast.makeText(context, "请先安装高德地图客户端", Toast.LENGTH_SHORT).show()
        return
    }
    // The converted pair is read as index 0 for lat and index 1 for lon.
    val mDestination = GPSUtil.bd09_To_Gcj02(latitude, longitude)

    val uri = StringBuffer("androidamap://navi?sourceApplication=")
    uri.append(context.resources.getString(R.string.app_name))
        .append("&lat=").append(mDestination[0])
        .append("&lon=").append(mDestination[1])
        .append("&poiname=${Uri.encode(address)}")
        .append("&dev=").append(0)
        .append("&style=").append(2)
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()))
    // Setting the package makes the intent go only to that app, never to a chooser.
    intent.setPackage("com.autonavi.minimap")
    context.startActivity(intent)
}
