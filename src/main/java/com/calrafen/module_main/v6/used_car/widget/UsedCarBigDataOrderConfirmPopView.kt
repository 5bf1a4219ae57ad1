/*
 * A bottom-sheet popup that shows a car model, an order amount and a grid of title and content
 * rows, and runs a callback once the user confirms. build constructs it against the top activity
 * with destroy-on-dismiss enabled; it does not show it, so the caller must call show on the
 * returned popup. onCreate binds the list to a GridAdapter and wires the confirm and close
 * buttons.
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

class UsedCarBigDataOrderConfirmPopView(
    context: Context,
    val carModel: String,
    val orderMoney: String,
    val list: MutableList<GridItem>,
    val callback: () -> Unit
) : BottomPopupView(context) {

    /**
     * Created on first use, which happens in onCreate.
     */
    private val adapter: GridAdapter by lazy {
        GridAdapter()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.widget_used_car_big_data_order_confirm_pop_view
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<GridRecyclerView>(R.id.gridRecyclerView).apply {
            adapter = this@UsedCarBigDataOrderConfirmPopView.adapter
        }
        adapter.setNewInstance(list)

        findViewById<TextView>(R.id.tvCarModel).text = carModel
        findViewById<TextView>(R.id.tvOrderMoney).text = orderMoney

        // Debouncing ignores repeated taps, and dismissWith runs the callback only after the popup
        // has finished dismissing.
        ClickUtils.applySingleDebouncing(findViewById<RoundTextView>(R.id.tvConfirm)) {
            dismissWith {
                callback()
            }

        }
        // Closing dismisses without running the callback.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

    }

    companion object {
        fun build(
            carModel: String,
            orderMoney: String,
            list: MutableList<GridItem>,
            callback: () -> Unit
        ): BasePopupView =
            XPopup.Builder(ActivityUtils.getTopActivity())
                .isDestroyOnDismiss(true)
                .hasStatusBarShadow(false)
                .asCustom(
                    UsedCarBigDataOrderConfirmPopView(
                        ActivityUtils.getTopActivity(),
                        carModel,
                        orderMoney,
                        list,
                        callback
                    )
                )
    }

    class GridAdapter : BaseQuickAdapter<GridItem, BaseViewHolder>(R.layout.item_widget_used_car_big_data_order_confirm_pop_list){

        /**
         * Each row shows its item's title and content.
         */
        override fun convert(holder: BaseViewHolder, item: GridItem) {
             holder .setText(R.id.tvTitle, item.title)
                .setText(R.id.tvContent, item.content)
        }

    }

    data class GridItem(
        val title: String,
        val content: String
    )


}
