/*
 * Shows a company's purchasable products, optionally filtered by category, as a list that starts
 * collapsed to three rows and can be expanded with a toggle. fastRefresh triggers requestData,
 * which asks the view model for a page. Its queryAppProductResult LiveData feeds both the status
 * layout's empty view and an observer. The observer converts results into ListItem rows and keeps
 * every loaded row in list, then gives the adapter either all rows or the first three. The host
 * hears through callback whether content arrived or the list changed, and each row's buy button
 * starts a purchase through CarBeautyBuyManager.
 */
package com.calrafen.module_main.v5.maintenance.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.calrafen.module_main.v3.car_beauty.vm.CarBeautyShopViewModel
import com.module.basemvvm.base.BaseFragment
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.PageSmartRefreshLayout
import com.module.basemvvm.widget.PagerModule
import com.module.basemvvm.widget.RoundImageView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import java.util.concurrent.atomic.AtomicBoolean

class MaintenanceShopDetailBottomFragment(val companyId: String, val categoryCode: String? = null, val callback: (Boolean) -> Unit = {}) : BaseFragment<CarBeautyShopViewModel>(), PageSmartRefreshLayout.PageRefreshLoadMoreListener {

    private val adapter by lazy { ListAdapter(companyId) }

    // Starts true, meaning only the first three rows are in the adapter; the observer and the
    // toggle keep it in step with what is shown.
    private val isFold = AtomicBoolean(true)
    // All loaded items; while folded the adapter only shows the first three
    private val list = mutableListOf<ListAdapter.ListItem>()
    private val mRecyclerView by lazy { mRootView?.findViewById<ListRecyclerView>(R.id.mRecyclerView) }
    private val mSmartRefreshLayout by lazy { mRootView?.findViewById<PageSmartRefreshLayout>(R.id.mSmartRefreshLayout) }

    private val tvFold by lazy { mRootView?.findViewById<TextView>(R.id.tvFold) }
    private val itemLayout by lazy { mRootView?.findViewById<LinearLayout>(R.id.itemLayout) }

    override fun initIntent() {

    }

    override fun initTitleBar() {

    }

    override fun initViewModel(): Class<CarBeautyShopViewModel> {
        return CarBeautyShopViewModel::class.java
    }

    override fun initLayoutId(): Int? {
        return R.layout.fragment_maintenance_shop_detail_bottom_v5
    }

    override fun initView() {
        mRecyclerView?.adapter = adapter
        mSmartRefreshLayout?.listener = this
        // A page size of 100 means most shops arrive in one page; any load-more page is appended
        // to list rather than replacing it.
        mSmartRefreshLayout?.pagerModule?.pageSize = 100
        // Taps before any data has loaded are ignored. Otherwise the adapter swaps between the
        // full list and its first three rows, and the label and arrow icon flip to match.
        tvFold?.setOnClickListener {
            if (list.isEmpty()) {
                return@setOnClickListener
            }
            val fold = isFold.get()
            if (fold) {
                adapter.setList(list)
                isFold.set(false)
                tvFold?.text = "收起"
                tvFold?.setCompoundDrawables(null, null, ResourceUtils.getDrawable(R.drawable.ic_up_arrow).build(), null)
                // Both directions report true to the host, since the list's height changes either
                // way.
                callback(true)
                // Resetting the height to WRAP_CONTENT makes the container re-measure for the new
                // number of rows.
                itemLayout?.layoutParams = itemLayout?.layoutParams?.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                adapter.setList(list.take(3))
                isFold.set(true)
                tvFold?.text = "查看更多"
                tvFold?.setCompoundDrawables(null, null, resources.getDrawable(R.drawable.ic_down_arrow_gray).build(), null)
                callback(true)
                itemLayout?.layoutParams = itemLayout?.layoutParams?.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    override fun onVisible() {
    }

    override fun initData() {
        // The second argument is true only when the response code is 0 and the data is non-empty;
        // otherwise the delegate can show the empty image and text.
        mRootView?.findViewById<StatusLayout>(R.id.statusLayout)?.bind(
            this, viewModel?.queryAppProductResult
        ) {
            NormalImageTextEmptyDelegateImpl(
                requireContext(),
                it?.code == 0 && it.data?.data?.isNotEmpty() == true,
                R.drawable.img_empty_bg_6_v3,
                "暂时没有相关服务",
                -1
            )
        }
        viewModel?.queryAppProductResult?.observe(this) {
            // The refresh layout is bound before the code check, so paging state is updated even
            // for a failed response.
            mSmartRefreshLayout?.bind(adapter.data, it.data?.data)
            // A non-zero code reports false and leaves the current list and adapter untouched.
            if (it.code != 0) {
                callback(false)
                return@observe
            }

            // Null text fields become empty strings, and a null data list gives an empty row list.
            val mutableList = it.data?.data?.map { item ->
                ListAdapter.ListItem(companyId, item.id, item.spuName ?: "", item.productDetail ?: "", item.price.toString(), item.marketPrice.toString(), item.productPicUrls ?: "", item.skuNum, item.invoiceInfo ?: "", item.refundTimeLimit
                        ?: "", item.usageMode ?: "")
            }?.toMutableList() ?: mutableListOf<ListAdapter.ListItem>()
            // Load-more appends to list and shows every row. A refresh instead replaces list,
            // shows only three rows, and reports whether any row came back.
            if (mSmartRefreshLayout?.pagerModule?.isLoadMore == true) {
                list.addAll(mutableList)
                adapter.setList(list)
            } else {
                callback(mutableList.isNotEmpty())
                list.clear()
                list.addAll(mutableList)
                adapter.setNewInstance(list.take(3).toMutableList())
            }
            // For example, a refresh returning 5 rows puts 3 in the adapter, so folded is true and
            // "查看更多" is shown. After a load-more, the adapter holds all rows, so folded is false
            // and "收起" is shown. With 3 or fewer rows the toggle is hidden.
            if (list.size > 3) {
                val folded = adapter.data.size < list.size
                isFold.set(folded)
                tvFold?.text = if (folded) "查看更多" else "收起"
                tvFold?.setCompoundDrawables(null, null, ResourceUtils.getDrawable(if (folded) R.drawable.ic_down_arrow_gray else R.drawable.ic_up_arrow).build(), null)
                tvFold?.isVisible = true
            } else {
                isFold.set(false)
                tvFold?.isVisible = false
            }
        }
        mSmartRefreshLayout?.fastRefresh()
    }

    override fun requestData(pagerModule: PagerModule) {
        // Forwards the pager's current index and size together with this fragment's companyId and
        // categoryCode.
        viewModel?.queryAppProduct(companyId, categoryCode, pagerModule.pageIndex, pagerModule.pageSize)
    }

    private class ListAdapter(val companyId: String) : BaseQuickAdapter<ListAdapter.ListItem, BaseViewHolder>(R.layout.item_car_beauty_shop_detail_list_v3) {

        /**
         * Prices are held as strings, so they are shown as-is after the currency sign.
         */
        data class ListItem(val spuCompanyId: String, val spuId: String, val spuName: String, val spuDetail: String, val spuPrice: String?, val spuMarketPrice: String?, val spuPicUrl: String, val spuNum: Int?,val invoiceInfo:String?,val refundTimeLimit:String?,val usageMode:String?)

        override fun convert(holder: BaseViewHolder, item: ListItem) {
            holder.setText(R.id.tvSkuName, item.spuName)
                .setText(R.id.tvSkuDetail, item.spuDetail)
                .setText(R.id.tvPrice, "￥" + item.spuPrice)
                .getViewOrNull<RoundImageView>(R.id.ivImg)?.let {
                    Glide.with(context).asDrawable().load(item.spuPicUrl).placeholder(R.drawable.img_placeholder).error(R.drawable.img_placeholder).centerCrop().into(it)
                }
            holder.getViewOrNull<TextView>(R.id.tvSubPrice)?.let {
                // The market price is drawn with a strikethrough after the label text.
                SpanUtils.with(it).append("门市价￥" + item.spuMarketPrice).setStrikethrough().create()
            }
            /**
             * Debouncing drops repeated taps. Each tap builds a Spu from this row's fields plus
             * the adapter's companyId and hands it to the shared buy manager.
             */
            ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvBuy)) {
                CarBeautyBuyManager.getInstance().pay(
                        CarBeautyBuyManager.Spu(companyId, item.spuId, 1, item.spuName, item.spuDetail, item.spuPicUrl, invoiceInfo = item.invoiceInfo, refundTimeLimit = item.refundTimeLimit, usageMode = item.usageMode)
                )
            }
        }

    }

}
