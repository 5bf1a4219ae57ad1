/*
 * Shows a paged list of fuel stations that can be filtered by fuel type and sorted by distance or
 * price, with a rotating text banner above it. initData registers observers on the view model's
 * results and then starts the fuel-type, banner and first-page queries. Every page load goes
 * through requestData, which reads the current oilType and sortType fields, so a filter change
 * only has to set a field and call fastRefresh. Tapping a row shows a loading popup and requests a
 * store link, and the link observer hides the popup and opens that link.
 */
package com.calrafen.module_main.v5.sale_oil.ui

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.widget.DropMenuCardButtonV3
import com.calrafen.module_main.v5.sale_oil.adapter.SaleOilListAdapter
import com.calrafen.module_main.v5.sale_oil.vm.SaleOilViewModel
import com.calrafen.module_main.v5.sale_oil.widget.OilTypeFilterPopupView
import com.seldenia.base.bean.QueryOilStoreResult
import com.lxj.xpopup.core.BasePopupView
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl

class SaleOilActivity : BaseActivity<SaleOilViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    private val adapter: SaleOilListAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SaleOilListAdapter() }
    private val mSmartRefreshLayout by lazy { findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }
    private val recyclerView by lazy { findViewById<ListRecyclerView>(R.id.recyclerView) }
    private val mFilterSort by lazy { findViewById<DropMenuCardButtonV3>(R.id.mFilterSort) }

    private val layoutFilter by lazy { findViewById<LinearLayout>(R.id.layoutFilter) }
    private val mFilterType by lazy { findViewById<DropMenuCardButtonV3>(R.id.mFilterType) }

    private val mViewFlipper by lazy { findViewById<ViewFlipper>(R.id.mViewFlipper) }

    /**
     * Stays null until a fuel type is picked, and each request then falls back to "92#".
     */
    var  oilType : String? = null
    /**
     * Holds the value of the chosen sort entry, and starts at "1" to match the first menu entry.
     */
    var  sortType : String ? = "1"

    /**
     * Built only once fuel types arrive, so toggling it is skipped while it is still null.
     */
    var oilTypeFilterPopupView : BasePopupView? = null

    override fun initLayoutId(): Int? = R.layout.activity_sale_oil_list
    override fun initIntent() {}
    override fun initTitleBar() {
        setTitleText("优惠加油")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }
    override fun initView() {
        // The second field of each entry becomes sortType when it is picked, and the third is the
        // label shown on the button.
        val list = mutableListOf(
            IDropMenuService.NormalDropMenu("", "1", "距离优先"),
            IDropMenuService.NormalDropMenu("", "2", "价格优先")
        )

        //加载组件初始化
        mSmartRefreshLayout.listener = this
        // The listener set above makes the refresh layout call requestData for both refresh and
        // load-more.
        recyclerView.setAdapter(adapter)

        //列表点击
        adapter.addChildClickViewIds()
        adapter.setOnItemClickListener{adapter,view,position->
            ServiceManager.instant.PopupService?.loading(true,"请求中")

            // The cast relies on the list observer only putting QueryOilStoreResultItem objects
            // into the adapter, and a missing storeId is sent as an empty string.
            val data = adapter.data[position] as QueryOilStoreResult.QueryOilStoreResultItem
            val storeId = data.storeId?:""
            viewModel?.queryOilStoreLink(oilType?:"92#",storeId )

        }

        mFilterSort?.run {
            // The button starts with the first entry's label, and clicking it opens the drop menu
            // anchored under layoutFilter.
            initData(list.firstOrNull()?.tipsText?:"距离优先") {
                ServiceManager.instant.DropMenuService?.showNormal(view = layoutFilter,list = list,callback = object : IDropMenuService.IDropMenuSelectCallBack{
                    override fun onSelect(key: String, value: String?, tipsText: String?) {
                        sortType = value
                        // The first argument is true when the picked label differs from the
                        // default one, and fastRefresh reloads from the first page with the new
                        // sortType.
                        mFilterSort?.fold(tipsText != list.firstOrNull()?.tipsText, tipsText?:"距离优先")
                        mSmartRefreshLayout.fastRefresh()
                    }
                })
            }
        }
    }
    override fun initData() {

        // Content is shown only when code is 0 and data is non-empty, and any other result shows
        // the empty image and text.
        findViewById<StatusLayout>(R.id.statusLayout).bind(this, viewModel?.queryOilStoreResult) {
            NormalImageTextEmptyDelegateImpl(
                this,
                isShowContent = it?.code == 0 && it?.data.isNullOrEmpty().not(),
                resId =com.module.basemvvm.R.drawable.img_empty_bg_1_v3,
                text = "暂时没有数据",
                maxHeight = -1)
        }

        viewModel?.queryOilStoreLinkResult?.observe(this){
            // The popup is hidden for every result, so the tap's loading popup closes even when
            // nothing opens.
            ServiceManager.instant.PopupService?.loading(false)
            if(it?.data?.startsWith("http") == true){
                val map = mutableMapOf("Referer" to "https://static.am.xiaojukeji.com")
                ServiceManager.instant.H5RouteService?.openUrlHeader(it?.data?:"","优惠加油",map)
            }
        }
        viewModel?.queryOilStoreResult?.observe(this) {
            mSmartRefreshLayout.bind(adapter.data, it.data)
            // A load-more page is appended to a copy of the current items, so 20 shown items plus
            // a page of 10 gives 30, while a refresh replaces the whole list.
            if (mSmartRefreshLayout.pagerModule.isLoadMore) {
                adapter.setList(arrayListOf<QueryOilStoreResult.QueryOilStoreResultItem>().apply {
                    addAll(adapter.data)
                    addAll(it.data ?: arrayListOf())
                })
            } else {
                adapter.setNewInstance(it.data ?: arrayListOf())
            }
        }

        viewModel?.queryOilTypeResult?.observe(this){
            if(it.code == 0 ){
                if(it.data.isNullOrEmpty().not()){
                    // The default type is the first name under the map's first key, or "92#" when
                    // that list is empty.
                    var data =  it.data

                    // Picking a type stores it in oilType, marks the button when it differs from
                    // the default, and reloads from the first page.
                    oilTypeFilterPopupView = OilTypeFilterPopupView.build(
                        view = layoutFilter,
                        data = data!!,
                        onSelectCallback = {type->
                            oilType = type
                            mFilterType?.fold(type != data?.get(data?.keys?.first())?.firstOrNull()?:"92#", type )
                            mSmartRefreshLayout.fastRefresh()
                        })


                    mFilterType?.run {

                        initData(data?.get(data?.keys?.first())?.firstOrNull()?:"92#") {
                            oilTypeFilterPopupView?.toggle()
                        }
                    }

                }
            }
        }

        viewModel?.queryOilBannerResult?.observe(this){
            if(it.code == 0){
                if(it.data.isNullOrEmpty().not()){

                    // Each banner string becomes a single-line text view that is cut off with an
                    // ellipsis, and a null string shows as empty text.
                    for(s in it.data ?: arrayListOf()){
                        val textView = TextView(this)
                        textView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                        textView.setText(s?:"")
                        textView.setTextSize(12f)
                        textView.setTextColor(resources.getColor(R.color.cl_333))
                        textView.setMaxLines(1)
                        textView.setSingleLine()
                        textView.setEllipsize(TextUtils.TruncateAt.END)
                        mViewFlipper.addView(textView)
                    }
                    mViewFlipper.startFlipping()
                }
            }
        }

        // The observers above are registered before these queries start, so their first results
        // reach the observers.
        viewModel?.queryOilType()
        viewModel?.queryOilBanner()
        mSmartRefreshLayout.fastRefresh()
        ServiceManager.instant.MobClickPointService?.make("JIAYOU_LIEBIAO_20201011")

    }
    override fun initViewModel() = SaleOilViewModel::class.java
    override fun requestData(pagerModule: PagerModule) {
        // The page index and size come from the refresh layout's pager, while the filters fall
        // back to "92#" and "1".
        viewModel?.queryOilStore(pagerModule.pageIndex,pagerModule.pageSize,oilType?:"92#",sortType?:"1")
    }

    override fun onStart() {
        super.onStart()
        // Flipping resumes only if banner views were added, and onStop stops it while the screen
        // is hidden.
        if (mViewFlipper.childCount > 0) {
            mViewFlipper.startFlipping()
        }
    }

    override fun onStop() {
        mViewFlipper.stopFlipping()
        super.onStop()
    }
}
