/*
 * Shows a bottom confirmation sheet with a car model, an order amount and a grid of title and
 * content rows, then runs a callback once the user confirms. The companion build creates the sheet
 * on the current top activity and returns it for the caller to show. The sheet is destroyed when
 * it closes. When it is created, onCreate fills its views from the constructor values and wires
 * the grid adapter.
 */
package com.calrafen.module_main.v6.used_car.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.module.basemvvm.widget.GridRecyclerView

class UsedCarOrderConfirmPopView(
    context: Context,
    val carModel: String,
    val orderMoney: String,
    val list: List<GridItem>,
    val callback: () -> Unit,
) : BottomPopupView(context) {


    companion object {
        fun build(
            carModel: String,
            orderMoney: String,
            list: List<GridItem>,
            callback: () -> Unit
        ): BasePopupView {
            // Both the builder and the view take the top activity, so build needs an activity in
            // front. isDestroyOnDismiss(true) tears the sheet down once it closes.
            return XPopup.Builder(ActivityUtils.getTopActivity())
                .isDestroyOnDismiss(true)
                .hasStatusBarShadow(false)
                .asCustom(
                    UsedCarOrderConfirmPopView(
                        ActivityUtils.getTopActivity(),
                        carModel,
                        orderMoney,
                        list,
                        callback
                    )
                )
        }
    }

    override fun getImplLayoutId() = R.layout.widget_used_car_order_confirm_pop_view

    private val adapter by lazy {
        GridAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<GridRecyclerView>(R.id.gridRecyclerView).adapter = adapter
        // setNewInstance hands the given list to the adapter as its data, so each GridItem becomes
        // one grid cell.
        adapter.setNewInstance(list as MutableList<GridItem>)
        findViewById<TextView>(R.id.tvCarModel).text = carModel
        findViewById<TextView>(R.id.tvOrderMoney).text = orderMoney
        // Debouncing ignores rapid repeat taps on confirm. The callback runs inside dismissWith,
        // so it fires only after the sheet has finished closing.
        ClickUtils.applySingleDebouncing(findViewById<RoundTextView>(R.id.tvConfirm)) {
            dismissWith {
                callback.invoke()
            }
        }
        // Closing through this icon dismisses the sheet without invoking the callback.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
    }

    class GridAdapter : BaseQuickAdapter<GridItem, BaseViewHolder>(
        R.layout.item_widget_used_car_order_confirm_pop_list
    ) {
        /**
         * Each cell binds only the item's title and content text.
         */
        override fun convert(holder: BaseViewHolder, item: GridItem) {
            holder.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvContent, item.content)
        }
    }

    data class GridItem(
        val title: String,
        val content: String
    )
}
