/*
 * Shows a paged list of a driving school's shops, using the SchoolViewModel obtained from the host
 * activity. The refresh layout calls requestData with its pager state, which asks the view model
 * for a page. The observer set up in initData handles each result: it keeps or replaces the
 * current rows, fills the adapter and updates the empty and status view. Row taps open an image
 * route, a map chooser or the phone dialer.
 */
package com.calrafen.module_main.v6.school.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.PhoneUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v6.school.SchoolViewModel
import com.calrafen.module_main.v6.school.adapter.ShopListAdapter
import com.seldenia.base.bean.GetServiceShopResult
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import com.therouter.TheRouter

class DriveSchoolDetailAllShopFragment : BaseFragment<SchoolViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener{

  private val mSmartRefreshLayout by lazy { mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
  private val recyclerView by lazy { mRootView?.findViewById<ListRecyclerView>(R.id.recyclerView) }
  private val adapter by lazy {
    ShopListAdapter()
  }
  private val statusLayout by lazy { mRootView?.findViewById<StatusLayout>(R.id.statusLayout) }

  override fun initLayoutId(): Int {
    return R.layout.fragment_drive_school_detail_all_shop_v6
  }

  override fun getActivityViewModel(): SchoolViewModel? {
    // Passing the activity to ViewModelProvider gives this fragment the activity's SchoolViewModel
    // instance, whose id is used for every request here.
    return let { requireActivity().run { ViewModelProvider(this)[SchoolViewModel::class.java]  } }
  }

  override fun initTitleBar() {
  }

  override fun initView() {
    mSmartRefreshLayout?.listener = this
    recyclerView?.adapter = adapter
    // Only taps on these three child views reach the listener below; taps on other parts of a row
    // are ignored.
    adapter.addChildClickViewIds(R.id.layoutItem,R.id.tvNav,R.id.tvCall)
    adapter.setOnItemChildClickListener {adapter, view, position ->
      when (view.id) {
        R.id.layoutItem -> {
          // The id falls back to 0 when either the view model or its id is null, and the title
          // falls back to an empty string when the intent has no schoolName.
          TheRouter.build("/learnSchool//img")
            .withInt("id",viewModel?.id?.toInt() ?: 0)
            .withInt("index",0)
            .withString("title",requireActivity().intent.getStringExtra("schoolName")?:"")
            .navigation()
        }
        R.id.tvNav -> {
          // The cast assumes that every adapter row is a GetServiceShopResult.DataBean.
          val data = (adapter.data[position] as GetServiceShopResult.DataBean)
          ServiceManager.getInstant().PopupService?.selectMap(data.latitude,data.longitude,data.address)
        }
        R.id.tvCall -> {
          PhoneUtils.dial((adapter.data[position] as GetServiceShopResult.DataBean).shopTel)
        }
      }
    }
  }

  override fun onVisible() {
  }

  override fun initData() {
    viewModel?.requestDriverSchoolShopByIdResult?.observe(this) {
      mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
      if (it.code == 0) {
        val list = arrayListOf<GetServiceShopResult.DataBean>()
        list.addAll(it.data?.data ?: arrayListOf())
        // On load more, the existing rows go in front of the new page, so 10 shown rows plus a
        // page of 5 gives 15. On refresh, only the new page is kept.
        if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
          list.addAll(0, adapter.data)
        }
        adapter.setList(list)
      }
      // This runs after setList, so the status layout is checked against the updated rows.
      statusLayout?.bind(adapter.data, mSmartRefreshLayout, it.code) {
        NormalImageTextEmptyDelegateImpl(requireContext(),
          !(it.isNullOrEmpty()),
          R.drawable.img_empty_bg_4_v3,
          "暂时没有数据",
          Color.parseColor("#FAFAFA"))
      }
    }
    mSmartRefreshLayout?.autoRefresh()
  }

  override fun initViewModel(): Class<SchoolViewModel> {
    return SchoolViewModel::class.java
  }

  override fun initIntent() {
  }

  override fun isNeedLazyLoad(): Boolean {
    return false
  }

  /**
   * 上拉加载，下拉刷新回调
   *
   * @param pagerModule pagerModule
   */
  override fun requestData(pagerModule: PagerModule) {
    // The request uses the view model's id and the pager from the refresh layout. The result is
    // handled by the requestDriverSchoolShopByIdResult observer in initData.
    viewModel?.requestDriverSchoolShopById(viewModel?.id, pagerModule)
  }
}
