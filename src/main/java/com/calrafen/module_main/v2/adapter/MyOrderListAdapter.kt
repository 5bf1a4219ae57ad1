/*
 * Binds paged order records with the product image, order number, name, car type, price and a
 * coloured payment-status label. Tapping a row passes the whole record to
 * MyOrderDetailActivity.startActivity. The label comes from matching the record's payStatus string
 * against the codes held in OrderPayType.
 */
package com.calrafen.module_main.v2.adapter

import android.graphics.Color
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.ui.MyOrderDetailActivity
import com.seldenia.base.bean.LearnDriveGetOrderListResult

class MyOrderListAdapter :
    BaseQuickAdapter<LearnDriveGetOrderListResult.Record, BaseViewHolder>(R.layout.item_my_order_list_v2), LoadMoreModule {
    /**
     * Maps status code strings to a label colour, which defaults to #FD5B20.
     */
    enum class OrderPayType(
        var payStatus: Array<String>,
        var textColor: Int = Color.parseColor("#FD5B20")
    ) {
        待付款(arrayOf("0")),
        已付款(arrayOf("5")),
        已取消(arrayOf("8")),
        退款中(arrayOf("3")),
        退款成功(arrayOf("7")),
        /**
         * This is the only constant with its own colour, and its code "5" is the same as 已付款's.
         */
        退款失败(arrayOf("5"), Color.RED),
    }

    /**
     * Paging works as in the article list: loading starts within 10 rows of the end, and not until
     * a page fills the screen.
     */
    init {
        loadMoreModule.apply {
            preLoadNumber = 10
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: LearnDriveGetOrderListResult.Record
    ) {
        // centerCrop fills the image view and crops the picture's edges.
        Glide.with(context)
            .load(item.productImg)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.ivImg))
        // The record's values are shown as given, after the 订单号： and ￥ prefixes.
        holder.setText(R.id.tvOrderNumber, "订单号：${item.orderNo}")
        holder.setText(R.id.tvTitle, item.productName)
        holder.setText(R.id.tvOrderDesc, item.attr1CarType)
        holder.setText(R.id.tvOrderMoney, "￥${item.productMoney}")
        // 待付款, 已付款, 已取消, 退款中 and 退款成功 are checked, in that order, and the first whose codes contain the
        // status sets label and colour. For example, "0" shows 待付款 in #FD5B20.
        item.payStatus.let {
            // A status that matches no code leaves tvOrderStatus unchanged, so a recycled row
            // keeps its earlier text and colour.
            when {
                OrderPayType.待付款.payStatus.contains(it) -> {
                    holder.setText(R.id.tvOrderStatus, "待付款")
                    holder.setTextColor(
                        R.id.tvOrderStatus,
                        OrderPayType.待付款.textColor
                    )
                }
                OrderPayType.已付款.payStatus.contains(it) -> {
                    holder.setText(R.id.tvOrderStatus, "已付款")
                    holder.setTextColor(
                        R.id.tvOrderStatus,
                        OrderPayType.已付款.textColor
                    )
                }
                OrderPayType.已取消.payStatus.contains(it) -> {
                    holder.setText(R.id.tvOrderStatus, "已取消")
                    holder.setTextColor(
                        R.id.tvOrderStatus,
                        OrderPayType.已取消.textColor
                    )
                }
                OrderPayType.退款中.payStatus.contains(it) -> {
                    holder.setText(R.id.tvOrderStatus, "退款中")
                    holder.setTextColor(
                        R.id.tvOrderStatus,
                        OrderPayType.退款中.textColor
                    )
                }
                OrderPayType.退款成功.payStatus.contains(it) -> {
                    holder.setText(R.id.tvOrderStatus, "退款成功")
                    holder.setTextColor(
                        R.id.tvOrderStatus,
                        OrderPayType.退款成功.textColor
                    )
                }
                else -> {}
            }
        }
        holder.itemView.setOnClickListener {
            MyOrderDetailActivity.startActivity(item)
        }
    }
}
