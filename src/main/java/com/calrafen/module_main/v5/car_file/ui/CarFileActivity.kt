/*
 * Shows the archive screen for the car the view model currently exposes: a banner bound to the
 * view model, two violation entry points, and a tab strip over fragment pages. initView wires the
 * banner, the click handlers, the ViewPager2 adapter and the TabLayoutMediator, and only then
 * fills the adapter. initData reacts to the car service, to the current car and to the violation
 * query result. pageList is shared by the adapter, the tab titles and icons, and result
 * forwarding, so its order sets the tab order.
 */
package com.calrafen.module_main.v5.car_file.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.violation_inquiry.ui.ViolationInquiryActivity
import com.calrafen.module_main.v5.car_file.CarFileViewModel
import com.calrafen.module_main.v5.car_file.widget.CarInfoDetailBanner
import com.flyco.roundview.RoundRelativeLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.module.basemvvm.adapter.ViewPager2Adapter
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightText
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import kotlin.LazyThreadSafetyMode

class CarFileActivity : BaseActivity<CarFileViewModel>() {
  /**
   * Pairs a page fragment with its tab title and an optional drawable shown as a tip icon; null
   * leaves the icon invisible.
   */
  data class Page(
    val fragment: Fragment,
    val tabTitle: String,
    val tabTips: Int? = null
  )

  private val viewPageAdapter: ViewPager2Adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ViewPager2Adapter(this)
  }

  /**
   * The mediator reads pageList[i] by adapter position, so the adapter must receive these
   * fragments in exactly this order.
   */
  private val pageList: List<Page> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    listOf(
      Page(MaintenanceRecordFragment(), "维修记录(上海市)"),
      Page(GasTestFragment(), "尾气检测", R.drawable.ic_car_file_tab_gas_tips),
      Page(CertificateOfCompletionFragment(), "竣工合格证", R.drawable.ic_car_file_tab_cert_tips)
    )
  }

  /**
   * These views are found on first access, so none may be touched before the layout from
   * initLayoutId is in place.
   */
  private val carInfoBanner: CarInfoDetailBanner by lazy {
    findViewById(R.id.carInfoBanner)
  }
  private val layoutViolation: RoundRelativeLayout by lazy {
    findViewById(R.id.layoutViolation)
  }
  private val layoutOtherViolation: RoundRelativeLayout by lazy {
    findViewById(R.id.layoutOtherViolation)
  }
  private val layoutViewGroup: ViewPager2 by lazy {
    findViewById(R.id.layoutViewGroup)
  }
  private val mTabLayout: TabLayout by lazy {
    findViewById(R.id.mTabLayout)
  }
  private val tvViolationNum: TextView by lazy {
    findViewById(R.id.tvViolationNum)
  }

  override fun initLayoutId(): Int? = R.layout.activity_car_file

  override fun initIntent() {

  }

  override fun initViewModel(): Class<CarFileViewModel> = CarFileViewModel::class.java

  override fun createActivityViewModel(): CarFileViewModel = ViewModelProvider(this)[CarFileViewModel::class.java]

  override fun initTitleBar() {
    setTitleText("车辆档案")
    setStatusBarColor(color = Color.parseColor("#FAFAFA"))
    setRightText("添加爱车", Color.parseColor("#333333"))
    // If the route service is null, the safe call makes the tap do nothing.
    setRightClick {
      ServiceManager.instant.AppRouteService?.selectBindCar()
    }
  }

  override fun initView() {
    carInfoBanner.apply {
      bindViewModel(lifecycle, viewModel)
      initDataObserver()
    }
    ClickUtils.applySingleDebouncing(layoutViolation) {
      ViolationInquiryActivity.startActivity()
    }
    ClickUtils.applySingleDebouncing(layoutOtherViolation) {
      // The callback gets null when the jump parameters could not be fetched; missing name or path
      // fields are passed on as empty strings.
      viewModel?.getCarArchiveExternalJumpMini {
        if (it == null) {
          ToastUtils.showShort("获取参数失败，请稍后重试")
        } else {
          ServiceManager.instant.WeChatService?.jumpToMiniProgram(
            it.miniUserName.orEmpty(),
            it.path.orEmpty(),
            2
          )
        }
      }
    }
    layoutViewGroup.apply {

      adapter = viewPageAdapter
      // With a limit equal to the page count, every page stays created rather than being rebuilt
      // when the user swipes.
      offscreenPageLimit = pageList.size
    }
    // autoRefresh (the first true) registers an adapter observer, so tabs are built once
    // notifyDataSetChanged runs below, even though the adapter is still empty here.
    TabLayoutMediator(
      mTabLayout,
      layoutViewGroup,
      true,
      true
    ) { tab, i ->
      tab.setCustomView(R.layout.widget_car_file_tab_item_layout)
      tab.customView?.findViewById<TextView>(R.id.tvTitle)?.text =
        pageList[i].tabTitle
      tab.customView?.findViewById<ImageView>(R.id.ivIcon)?.apply {
        pageList[i].tabTips?.let {
          setImageResource(it)
          isVisible = true
        } ?: kotlin.run {
          // INVISIBLE rather than GONE keeps the icon's space, so tab titles stay aligned whether
          // or not a tip is shown.
          visibility = View.INVISIBLE
        }
      }
    }.attach()

    mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        // A tip icon is hidden once its tab is selected and is never shown again, because
        // unselecting does nothing.
        tab?.let { it.customView?.findViewById<ImageView>(R.id.ivIcon)?.visibility = View.INVISIBLE }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {
      }

    })
    pageList.forEach {
      viewPageAdapter.add(it.fragment)
    }
    viewPageAdapter.notifyDataSetChanged()
  }

  override fun initData() {
    // A null service yields null, which is not false, so the screen only closes when the service
    // reports no car.
    ServiceManager.instant.CarService?.observer(this) {
      if (ServiceManager.instant.CarService?.hasCar() == false) {
        finish()
      }
    }
    // Each car change re-runs the violation query and reapplies the title bar with that car's
    // plate.
    viewModel?.currentShowCar?.observe(this) {
      viewModel?.requestViolationInquiry()
      setTitleText(it?.licensePlate.toString())
      setStatusBarColor(color = Color.parseColor("#FAFAFA"))
      setRightText("添加爱车", Color.parseColor("#333333"))
    }
    viewModel?.queryCarViolationRecordResult?.observe(this) {
      tvViolationNum.post {
        val violationNum = it.data?.violationNum
        // The count shows only on code 0 with a positive number; for example, 3 gives "3条", while
        // errors and 0 clear the text.
        if (it.code == 0 && violationNum != null && violationNum > 0) {
          tvViolationNum.text = "${violationNum}条"
        } else {
          tvViolationNum.text = ""
        }
      }
    }
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only resultCode 1 is forwarded, and it goes to every page fragment whatever the requestCode.
    if (resultCode == 1) {
      pageList.forEach {
        it.fragment.onActivityResult(requestCode, resultCode, data)
      }
    }
  }
}
