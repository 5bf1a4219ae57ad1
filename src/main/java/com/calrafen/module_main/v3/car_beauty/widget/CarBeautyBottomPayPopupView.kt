/*
 * Shows a bottom sheet for buying one SKU of a car-beauty SPU. onCreate fills the fixed SPU
 * details: image, name, optional detail text and three info rows. It also observes
 * CarBeautyBuyManager's SKU query result. Each successful result replaces flexList and resets
 * selectedIndex. If more than one SKU arrives, initFlexLayout builds selectable chips, and tapping
 * a chip stores its index and redraws the chips and price. The pay button reads
 * flexList[selectedIndex] at tap time, opens the order URL for that SKU with quantity 1, and
 * dismisses the sheet.
 */
package com.calrafen.module_main.v3.car_beauty.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyShopInfoDetailListAdapter
import com.seldenia.base.api.url.URLConstant
import com.seldenia.base.bean.QuerySkuBySpuIdResultItem
import com.lxj.xpopup.core.BottomPopupView
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.MyFlexBoxLayout
import com.module.basemvvm.widget.RoundImageView
import com.therouter.TheRouter
import java.util.concurrent.atomic.AtomicInteger

class CarBeautyBottomPayPopupView(context: Context, val spu: CarBeautyBuyManager.Spu) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.widget_car_beauty_bottom_pay_popup_view_v3
    }

    override fun getMaxHeight(): Int {
        // Integer division runs before the multiply. A 2400 px screen gives 800 * 2 = 1600, and a
        // 1000 px screen gives 333 * 2 = 666.
        return ScreenUtils.getAppScreenHeight() / 3 * 2
    }

    private val adapter by lazy {
        CarBeautyShopInfoDetailListAdapter()
    }

    /**
     * Holds the SKUs from the latest successful response. The chip builder, the price fields and
     * the pay handler all read from this list.
     */
    internal val flexList = mutableListOf<QuerySkuBySpuIdResultItem>()
    /**
     * Index into flexList of the chosen SKU. The chip click handler writes it, and the pay handler
     * reads it when tapped, so the latest chip choice is the one ordered.
     */
    internal val selectedIndex = AtomicInteger(0)

    override fun onCreate() {
        super.onCreate()
        ServiceManager.getInstant().InitService?.setViewGray(this)
        // The observer is tied to the lifecycle of the top activity at creation time, not to this
        // popup.
        CarBeautyBuyManager.instance.querySkuBySpuIdResult
            .observe(ActivityUtils.getTopActivity() as FragmentActivity) { response ->
                if (response.code == 0) {
                    // On a non-zero code this block is skipped, so flexList keeps whatever an
                    // earlier response put there.
                    flexList.clear()
                    // A null data list leaves flexList empty.
                    flexList.addAll(response.data ?: mutableListOf())
                    // Selection goes back to the first SKU with each new list, before the chips
                    // are built, so the stored index stays within the new list.
                    selectedIndex.set(0)
                }
                val data = response.data
                // Chips appear only for two or more SKUs. With one SKU the picker row is hidden,
                // but the price is still filled from that SKU below.
                if (response.code == 0 && data != null && data.size > 1) {
                    initFlexLayout(findViewById(R.id.mFlexBoxLayout))
                } else {
                    findViewById<LinearLayout>(R.id.layoutPickSku).visibility = View.GONE
                }
                // Shows the first SKU's price, matching the index just reset to 0. When
                // initFlexLayout ran, it has already set the same values.
                if (response.code == 0 && flexList.size > 0) {
                    val item = flexList.first()
                    findViewById<TextView>(R.id.tvPrice).text =
                        item.price.toString()
                    val tvSubPrice: TextView? = findViewById(R.id.tvSubPrice)
                    if (tvSubPrice != null) {
                        SpanUtils.with(tvSubPrice)
                            .append("门市价￥${item.marketPrice}")
                            .setStrikethrough()
                            .create()
                    }
                }
                findViewById<View>(R.id.tvStartPay).apply {
                    // Rapid repeated taps are debounced. The handler captures this emission's
                    // response, so its code and message decide between the toast and the order.
                    ClickUtils.applySingleDebouncing(this) {
                        TheRouter.navigation(true) {
                            if (response.code != 0 || flexList.isEmpty()) {
                                // Falls back to the fixed text when the response carries no
                                // message.
                                ToastUtils.showShort(response.message ?: "商品信息有误，请重试")
                            } else {
                                val qsr = flexList[selectedIndex.get()]
                                // Serialised as a JSON array holding one object with the SKU id
                                // and num 1, then appended directly to createNewAppOrder.
                                val param = mapOf(
                                    "skuId" to qsr.id,
                                    "num" to 1
                                )
                                ServiceManager.getInstant().H5RouteService?.openCarLifeUrl(
                                    URLConstant.createNewAppOrder + GsonUtils.toJson(listOf(param))
                                )
                                dismiss()
                            }
                        }
                    }
                }
            }
        // The placeholder shows while loading and also replaces a failed load.
        findViewById<RoundImageView>(R.id.ivImg)?.let { iv ->
            Glide.with(context)
                .asDrawable()
                .load(spu.spuImgUrl)
                .placeholder(R.drawable.img_placeholder)
                .error(R.drawable.img_placeholder)
                .centerCrop()
                .into(iv)
        }

        findViewById<TextView>(R.id.tvSpuName)?.let {
            it.text = spu.spuName
        }

        findViewById<TextView>(R.id.tvSpuDetail)?.let {
            it.text = spu.spuDetail
        }
        findViewById<LinearLayout>(R.id.layoutSpuDetail)?.let {
            // The whole detail row is hidden when the detail is null or empty, not only its text.
            it.visibility = if (spu.spuDetail.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val recyclerView: ListRecyclerView? = findViewById(R.id.recyclerView)
        if (recyclerView != null) {
            recyclerView.adapter = adapter
            // Three fixed rows. A null field becomes an empty content string rather than dropping
            // the row.
            adapter.setNewInstance(
                arrayOf(
                    CarBeautyShopInfoDetailListAdapter.ListItem(
                        title = "发票相关",
                        content = spu.invoiceInfo ?: ""
                    ),
                    CarBeautyShopInfoDetailListAdapter.ListItem(
                        title = "退款时限",
                        content = spu.refundTimeLimit ?: ""
                    ),
                    CarBeautyShopInfoDetailListAdapter.ListItem(
                        title = "使用方式",
                        content = spu.usageMode ?: ""
                    )
                ).toMutableList()
            )
        }

        findViewById<ImageView>(R.id.ivClose)?.let {
            it.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Rebuilds every chip from flexList on each call. The chip at selectedIndex is white on
     * orange, and all others are black on gray. flexList must be non-empty and selectedIndex in
     * range, because the price lookup below indexes directly.
     */
    private fun initFlexLayout(flexLayout: MyFlexBoxLayout) {
        flexLayout.setData(
            flexList.mapIndexed { index, item ->
                if (selectedIndex.get() == index) {
                    MyFlexBoxLayout.Item(
                        text = item.seatTypeText ?: "",
                        textColor = MyFlexBoxLayout.TextColor.White,
                        backgroundColor = MyFlexBoxLayout.BackgroundColor.OrangeALL,
                        textSize = 12f,
                        leftRight = 8f,
                        topBottom = 8f
                    )
                } else {
                    MyFlexBoxLayout.Item(
                        text = item.seatTypeText ?: "",
                        textColor = MyFlexBoxLayout.TextColor.Black,
                        backgroundColor = MyFlexBoxLayout.BackgroundColor.Gray,
                        textSize = 12f,
                        leftRight = 8f,
                        topBottom = 8f
                    )
                }
            }.toMutableList()
        ) { clicked ->
            // The item view's tag holds its index in flexList
            val newIndex = clicked.tag as Int?
            if (newIndex != null && newIndex != selectedIndex.get()) {
                // Redraws by calling itself, which also updates the price. For example, with chip
                // 0 selected, tapping chip 2 sets the index to 2, turns chip 2 orange and shows
                // flexList[2]'s prices.
                selectedIndex.set(newIndex)
                initFlexLayout(flexLayout)
            }
        }
        // Made visible again, since an earlier response may have hidden the picker row.
        findViewById<LinearLayout>(R.id.layoutPickSku).visibility = View.VISIBLE
        val item = flexList[selectedIndex.get()]
        findViewById<TextView>(R.id.tvPrice).text = item.price.toString()
        val tvSubPrice: TextView? = findViewById(R.id.tvSubPrice)
        if (tvSubPrice != null) {
            SpanUtils.with(tvSubPrice)
                .append("门市价￥${item.marketPrice}")
                .setStrikethrough()
                .create()
        }

    }

}
