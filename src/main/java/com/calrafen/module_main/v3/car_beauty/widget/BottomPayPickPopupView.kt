/*
 * Shows a bottom sheet for picking WeChat or Alipay as the payment method, with the item name and
 * price shown in the header. The nested adapter holds the selected row index, and the confirm
 * handler reads that index to get a string payWay code. If the matching app is installed, the
 * sheet closes and payment continues in one of two ways: through CarBeautyBuyManager when a spu
 * was given, or by opening CarBeautyServerOrderResultActivity with orderId otherwise. The header
 * text comes from the same spu-or-order choice.
 */
package com.calrafen.module_main.v3.car_beauty.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.calrafen.module_main.v3.car_beauty.ui.CarBeautyServerOrderResultActivity
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.core.BottomPopupView
import com.module.basemvvm.widget.ListRecyclerView
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode

/**
 * 支付方式选择框
 */
class BottomPayPickPopupView(
    context: Context,
    val spu: CarBeautyBuyManager.Spu?,
    val orderId: String? = null,
    val orderSkuName: String? = null,
    val orderSkuPrice: Double? = null,
    val callback: () -> Unit
) : BottomPopupView(context) {

    /**
     * Created on first access in onCreate, and shared by the list setup and the confirm handler.
     */
    private val adapter: ListAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ListAdapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_bottom_pay_pick_popup_view_v3
    }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.getInstant().InitService?.setViewGray(this)
        // ------------------------------------------------------------------------------------
        // 列表
        findViewById<ListRecyclerView>(R.id.recyclerView)?.apply {
            // Inside apply, a bare adapter refers to the RecyclerView's own property, so the
            // popup's field must be named with its qualified receiver.
            adapter = this@BottomPayPickPopupView.adapter
            // The row order decides the default: selectedIndex starts at 0, so WeChat (value 2) is
            // preselected, and Alipay at index 1 carries value 1.
            this@BottomPayPickPopupView.adapter.setNewInstance(
                mutableListOf(
                    ListAdapter.BottomPayPick(R.drawable.ic_bottom_pay_wechat_v3, "微信支付", 2),
                    ListAdapter.BottomPayPick(R.drawable.ic_bottom_pay_alipay_v3, "支付宝支付", 1)
                )
            )
        }
        // ------------------------------------------------------------------------------------
        // 确认
        findViewById<RoundTextView>(R.id.tvConfirm)?.apply {
            setOnClickListener {
                // The selected row's value becomes the code, e.g. index 1 gives Alipay, value 1,
                // and payWay "1".
                val payWay = adapter.data[adapter.getSelectedIndex().get()].value.toString()
                // If the needed app is missing, a toast is shown and the handler returns early, so
                // the sheet stays open and nothing below runs; other codes fall through.
                when (payWay) {
                    "1" -> if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) return@setOnClickListener ToastUtils.showShort("请先安装支付宝")
                    "2" -> if (!AppUtils.isAppInstalled("com.tencent.mm")) return@setOnClickListener ToastUtils.showShort("请先安装微信")
                }
                dismiss()
                // ------------------------------------------------------------------------------------
                if (ActivityUtils.getTopActivity() is CarBeautyServerOrderResultActivity) {
                    ActivityUtils.getTopActivity().finish()
                }
                // ------------------------------------------------------------------------------------
                if (spu != null) {
                    CarBeautyBuyManager.getInstance().createPayOrder(payWay)
                } else {
                    CarBeautyServerOrderResultActivity.open(orderId, payWay)
                }
                // Runs after either payment path, with no arguments.
                callback()
            }
        }
        // ------------------------------------------------------------------------------------
        // 关闭
        findViewById<ImageView>(R.id.ivClose)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        // ------------------------------------------------------------------------------------
        if (spu == null) {
            findViewById<TextView>(R.id.tvSkuName)?.apply {
                text = (orderSkuName ?: "")
            }
            findViewById<TextView>(R.id.tvPrice)?.apply {
                // A missing price shows as "0.0"; Double.toString shows 99.0 as "99.0", not "99".
                text = (orderSkuPrice ?: 0.0).toString()
            }
        } else {
            findViewById<TextView>(R.id.tvSkuName)?.apply {
                text = spu.spuName
            }
            findViewById<TextView>(R.id.tvPrice)?.apply {
                text = spu.skuPrice.toString()
            }
        }
    }

    /**
     * 列表适配器
     */
    internal class ListAdapter : BaseQuickAdapter<ListAdapter.BottomPayPick, BaseViewHolder>(R.layout.widget_bottom_pay_pick_list_item_v3) {

        // ------------------------------------------------------------------------------------
        // 列表item
        data class BottomPayPick(val iconRes: Int, val payName: String, val value: Int)

        // ------------------------------------------------------------------------------------
        // 当前选择位置
        private val selectedIndex: AtomicInteger = AtomicInteger(0)

        /**
         * Returns the counter itself, not a copy, so the confirm handler sees the latest choice
         * made in the list.
         */
        fun getSelectedIndex(): AtomicInteger {
            return selectedIndex
        }

        // ------------------------------------------------------------------------------------
        override fun convert(holder: BaseViewHolder, item: BottomPayPick) {
            holder.run {
                item.apply {
                    setImageResource(R.id.ivIcon, iconRes)
                    setText(R.id.tvPayName, payName)
                    // The check mark is hidden on every row whose position differs from the stored
                    // index.
                    setGone(R.id.ivSelected, getSelectedIndex().get() != adapterPosition)
                }
                itemView.setOnClickListener {
                    // The listener is set again on each bind, and it reads adapterPosition at
                    // click time. Tapping the row that is already selected does nothing.
                    if (getSelectedIndex().get() != adapterPosition) {
                        getSelectedIndex().set(adapterPosition)
                        // Rebinding all rows clears the old row's check mark and shows the new
                        // one.
                        notifyDataSetChanged()
                    }
                }
            }
        }

    }

}
