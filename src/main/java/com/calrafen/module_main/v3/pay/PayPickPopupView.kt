/*
 * Shows a bottom popup where the user picks one payment method for an item and reports the choice
 * through callback. onCreate builds the adapter's rows from payChannel or, failing that, from the
 * config entries, then wires up the confirm button, the close button, the name text and the price
 * text. The inner adapter keeps the selected row index. The confirm handler reads that index to
 * find the chosen row's value, checks that the matching app is installed, and then invokes
 * callback with "1" or "2". Closing invokes callback with null and dismisses the popup.
 */
package com.calrafen.module_main.v3.pay

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.flyco.roundview.RoundTextView
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos
import com.lxj.xpopup.core.BottomPopupView
import com.module.basemvvm.widget.ListRecyclerView

import java.util.concurrent.atomic.AtomicInteger

import kotlin.LazyThreadSafetyMode

/**
 * callback receives the chosen channel value as a string, or null when the user closes the popup;
 * name and price only fill the header texts.
 */
class PayPickPopupView(
    context: Context,
    val name: String? = null,
    val price: Double? = null,
    val payChannel: String? = null,
    val callback: (String?) -> Unit,
) : BottomPopupView(
    context
) {
    /**
     * Created on first use inside onCreate; the confirm click handler reads this same instance, so
     * both share one selection state.
     */
    private val adapter: ListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ListAdapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.widget_bottom_pay_pick_popup_view_v3
    }

    override fun onCreate() {
        super.onCreate()
        // The safe call skips this step when the service manager provides no InitService.
        ServiceManager.getInstant().InitService?.setViewGray(this)
        findViewById<ListRecyclerView>(R.id.recyclerView)?.let {
            it.adapter = adapter
            // Every branch yields at least one row, which the confirm handler relies on when it
            // indexes data. A payChannel of "2" or "1" limits the choice to that single method;
            // any other value, including null, falls through to the config.
            adapter.setNewInstance(
                when (payChannel) {
                    "2" -> {
                        // 微信
                        mutableListOf(
                            ListAdapter.BottomPayPick(
                                R.drawable.ic_bottom_pay_wechat_v3,
                                "微信支付",
                                2
                            )
                        )
                    }

                    "1" -> {
                        // 支付宝
                        mutableListOf(
                            ListAdapter.BottomPayPick(
                                R.drawable.ic_bottom_pay_alipay_v3,
                                "支付宝支付",
                                1
                            )
                        )
                    }

                    else -> {
                        // 配置中的全部支付方式
                        when (val payType: List<ConfigInfo>? = Infos.getConfigAllData()["10157"]) {
                            // A missing config entry falls back to a single WeChat row, and so
                            // does an empty one in the branch below.
                            null -> {
                                mutableListOf(
                                    ListAdapter.BottomPayPick(
                                        R.drawable.ic_bottom_pay_wechat_v3,
                                        "微信支付",
                                        2
                                    )
                                )
                            }

                            else -> {
                                if (payType.isEmpty()) {
                                    mutableListOf(
                                        ListAdapter.BottomPayPick(
                                            R.drawable.ic_bottom_pay_wechat_v3,
                                            "微信支付",
                                            2
                                        )
                                    )
                                } else {
                                    val list = ArrayList<ListAdapter.BottomPayPick>()
                                    payType.forEach {
                                        // Config values other than "1" or "2" are skipped, and
                                        // repeated values add repeated rows in config order; e.g.
                                        // values "1", "3", "2" give Alipay then WeChat.
                                        when (it.value) {
                                            "2" -> list.add(
                                                ListAdapter.BottomPayPick(
                                                    R.drawable.ic_bottom_pay_wechat_v3,
                                                    "微信支付",
                                                    2
                                                )
                                            )

                                            "1" -> list.add(
                                                ListAdapter.BottomPayPick(
                                                    R.drawable.ic_bottom_pay_alipay_v3,
                                                    "支付宝支付",
                                                    1
                                                )
                                            )

                                            else -> {}
                                        }
                                    }
                                    // If no config value was recognized, WeChat is added so the
                                    // list still has a row.
                                    if (list.isEmpty()) {
                                        list.add(
                                            ListAdapter.BottomPayPick(
                                                R.drawable.ic_bottom_pay_wechat_v3,
                                                "微信支付",
                                                2
                                            )
                                        )
                                    }
                                    list
                                }
                            }
                        }
                    }
                }
            )
        }


        findViewById<RoundTextView>(R.id.tvConfirm)?.let {
            it.setOnClickListener {
                // Reads the row at the adapter's selected index, which is 0 unless the user tapped
                // another row, and turns its Int value into "1" or "2".
                val type = adapter.data[adapter.selectedIndex.get()].value.toString()
                // Only installation is checked here; if the app is missing, a toast is shown and
                // callback is not called, so the popup stays open.
                when (type) {
                    "1" -> {
                        // 支付宝
                        if (!AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                            ToastUtils.showShort("请先安装支付宝")
                            return@setOnClickListener
                        }
                    }

                    "2" -> {
                        // 微信
                        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
                            ToastUtils.showShort("请先安装微信")
                            return@setOnClickListener
                        }
                    }
                }
                // The popup is not dismissed on confirm; the code that receives the callback
                // decides what happens next.
                callback.invoke(type)
            }
        }


        findViewById<ImageView>(R.id.ivClose)?.let {
            it.setOnClickListener {
                // null tells the callback the user cancelled, before the popup closes.
                callback.invoke(null)
                dismiss()
            }
        }

        findViewById<TextView>(R.id.tvSkuName)?.let {
            it.text = name ?: ""
        }

        findViewById<TextView>(R.id.tvPrice)?.let {
            // A null price shows as 0.0; otherwise the Double is printed with its default string
            // form, e.g. 12.5 shows as 12.5.
            it.text = "${price ?: 0.0}"
        }
    }

    private class ListAdapter :
        BaseQuickAdapter<ListAdapter.BottomPayPick, BaseViewHolder>(R.layout.widget_bottom_pay_pick_list_item_v3) {
        /**
         * Holds the selected row's position, starting at the first item; it is not reset when new
         * data is set.
         */
        val selectedIndex = AtomicInteger(0)

        data class BottomPayPick(
            val iconRes: Int,
            val payName: String,
            val value: Int
        )

        override fun convert(holder: BaseViewHolder, item: BottomPayPick) {
            holder.setImageResource(R.id.ivIcon, item.iconRes)

            holder.setText(R.id.tvPayName, item.payName)
            // The check mark is shown only on the row whose position matches selectedIndex.
            holder.setGone(R.id.ivSelected, selectedIndex.get() != holder.adapterPosition)

            holder.itemView.setOnClickListener {
                // Tapping the already selected row does nothing; tapping another row stores its
                // position and rebinds all rows, so the old check mark hides and the new one
                // shows.
                if (selectedIndex.get() != holder.adapterPosition) {
                    selectedIndex.set(holder.adapterPosition)
                    notifyDataSetChanged()
                }
            }
        }
    }
}
