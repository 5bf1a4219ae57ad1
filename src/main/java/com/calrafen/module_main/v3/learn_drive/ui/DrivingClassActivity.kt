/*
 * Lists a driving school's classes, with a tab for each licence type. The companion starts the
 * screen with the school id and name as extras. initIntent reads those extras, and the title and
 * the request both use them. initView connects tab changes and item clicks to the shared adapter.
 * initData observes the view model's result, fills the per-licence map and allList, builds the
 * tabs, and only then sends the request.
 */
package com.calrafen.module_main.v3.learn_drive.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import androidx.lifecycle.Observer
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.learn_drive.adapter.DriveClassListAdapter
import com.calrafen.module_main.v3.learn_drive.vm.DrivingClassViewModel
import com.google.android.material.tabs.TabLayout
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

class DrivingClassActivity : BaseActivity<DrivingClassViewModel>() {

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, driverSchoolId: String, schoolName: String) {
            // The extra keys must match the ones initIntent reads, or both fields stay null.
            val intent = Intent()
            intent.putExtra("driverSchoolId", driverSchoolId)
            intent.putExtra("schoolName", schoolName)
            intent.setClass(activity.applicationContext, DrivingClassActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initLayoutId(): Int? = R.layout.activity_driving_class_v3

    private var driverSchoolId: String? = null

    private var driverSchoolString: String? = null

    override fun initTitleBar() {
        // If the name extra is missing, the title is left empty.
        setTitleText(this, driverSchoolString ?: "")
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        driverSchoolId = intent.getStringExtra("driverSchoolId")
        driverSchoolString = intent.getStringExtra("schoolName")
    }

    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DriveClassListAdapter()
    }

    // key: driverLicenseText, value: list<ListItem>
    private val map = mutableMapOf<String, MutableList<DriveClassListAdapter.ListItem>>()

    /**
     * Holds every class in response order. It backs the "全部班别" tab and the first list shown.
     */
    private val allList = mutableListOf<DriveClassListAdapter.ListItem>()

    private val mTabLayout by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        findViewById<TabLayout>(R.id.mTabLayout)
    }

    override fun initView() {
        mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The text must equal the label initData adds exactly. Any other tab text looks up
                // the map, and a missing key shows an empty list.
                if (tab?.text == "全部班别") {
                    adapter.setList(allList)
                } else {
                    adapter.setList(map[tab?.text ?: ""] ?: mutableListOf())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        findViewById<ListRecyclerView>(R.id.mRecyclerView).adapter = adapter
        // Clicks count only on the layoutItem child view. The position indexes whatever list the
        // selected tab last put into the adapter.
        adapter.addChildClickViewIds(R.id.layoutItem)
        adapter.setOnItemChildClickListener { _, _, position ->
            DrivingClassDetailActivity.startActivity(
                    this@DrivingClassActivity,
                    adapter.getItem(position)
            )
        }
    }

    override fun initData() {
        viewModel?.queryClassBySchoolIdResult?.observe(this, Observer {
            // Only a code of 0 with non-empty data fills the lists. Every other outcome still
            // reaches the status binding below.
            if (it.code == 0) {
                if (it.data?.isNotEmpty() == true) {
                    it.data?.forEach { item ->
                        if (!map.containsKey(item.driverLicenseText) && item.driverLicenseText != null) {
                            item.driverLicenseText?.let { key -> map.put(key, mutableListOf()) }
                        }

                        val listItem = DriveClassListAdapter.ListItem(
                                item.driverSchoolId.toString(),
                                item.id.toString(),
                                driverSchoolString ?: "",
                                item.name ?: "",
                                item.classDetail ?: "",
                                item.picUrl.toString(),
                                item.tag?.map {
                                    MyFlexBoxLayout.Item(
                                            it ?: "",
                                            MyFlexBoxLayout.TextColor.Orange,
                                            MyFlexBoxLayout.BackgroundColor.OrangeAlpha
                                    )
                                }?.toMutableList() ?: mutableListOf()
                                , (item.driverLicenseTextAndDescription ?: "").toString()
                                , "￥" + (item.sellPrize ?: "0").toString()
                                , "￥" + (item.price ?: "0").toString()
                                , item.contactPersonTel ?: ""
                                , if (item.isBooking ?: 0 == 1) true else false
                        )

                        map[item.driverLicenseText]?.add(listItem)
                        allList.add(listItem)
                    }

                    // With keys C2 and C1, the tabs are "全部班别", C1, C2, and the first one is
                    // selected. Selecting a tab on add fires onTabSelected, which fills the
                    // adapter.
                    if (map.keys.size > 1) {
                        mTabLayout.addTab(mTabLayout.newTab().apply { text = "全部班别" }, true)
                        map.keys.sorted().forEach {
                            mTabLayout.addTab(mTabLayout.newTab().apply { text = it })
                        }
                    } else {
                        // With exactly one licence type, only that tab is added, and it is
                        // selected. With none, no tab is added.
                        map.keys.firstOrNull()?.run {
                            mTabLayout.addTab(mTabLayout.newTab().apply { text = this@run }, true)
                        }
                    }

                    // Sets allList even when the single selected tab already showed its own map
                    // list.
                    adapter.setList(allList)
                }
            }

            // Runs on every emission, including failures. An empty adapter list shows the empty
            // image and text.
            findViewById<StatusLayout>(R.id.mStatusLayout).bind(adapter.data) {
                return@bind NormalImageTextEmptyDelegateImpl(
                        context = this,
                        isShowContent = !it.isNullOrEmpty(),
                        resId = R.drawable.img_empty_bg_3_v3, text = "暂无相关内容"
                )
            }
        })
        // The request is sent after the observer is registered, so its result is observed. A
        // missing school id is sent as an empty string.
        viewModel?.queryClassBySchoolId(driverSchoolId ?: "")
    }

    override fun initViewModel(): Class<DrivingClassViewModel> = DrivingClassViewModel::class.java

}
