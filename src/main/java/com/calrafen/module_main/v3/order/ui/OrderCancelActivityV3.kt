/*
 * Lets the user cancel an order. open() starts the screen for a result with the order id and
 * creation time. The screen loads the order detail to fill in the price and SKU list, and submit
 * sends the picked reason through OrderViewModelV3.cancelOrder. On success it sets result code 1
 * and finishes; on failure it shows the server message. The reason TextView's text is both the
 * chosen value and the "not chosen" marker that submit checks.
 */
package com.calrafen.module_main.v3.order.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.calrafen.module_main.v3.order.adapter.CarBeautySkuListAdapter
import com.calrafen.module_main.v3.order.vm.OrderViewModelV3
import com.flyco.roundview.RoundTextView
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class OrderCancelActivityV3 : BaseActivity<OrderViewModelV3>() {
    companion object {
        fun open(
            activity: Activity,
            orderId: String?,
            createTime: Long?,
            requestCode: Int,
        ) {
            // A null or empty id only shows a toast and starts nothing, so the caller gets no
            // activity result.
            if (orderId.isNullOrEmpty()) {
                ToastUtils.showShort("订单id不能为空")
                return
            }
            val intent = Intent().apply {
                putExtra("orderId", orderId)
                // A null time is stored as a null extra, which getLongExtra in initIntent turns
                // into 0.
                putExtra("createTime", createTime)
                setClass(
                    activity.applicationContext,
                    OrderCancelActivityV3::class.java
                )
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var orderId: String? = null
    private var createTime: Long? = null
    /**
     * Lazy, so createTime is read at first access rather than at construction, when the field is
     * still null.
     */
    private val skuListAdapter by lazy { CarBeautySkuListAdapter(createTime, false) }
    private val recyclerSku by lazy { findViewById<ListRecyclerView>(R.id.recyclerSku) }
    private val tvReason by lazy { findViewById<TextView>(R.id.tvReason) }
    private val tvSubmit by lazy { findViewById<RoundTextView>(R.id.tvSubmit) }
    private val tvPrice by lazy { findViewById<TextView>(R.id.tvPrice) }

    override fun initLayoutId(): Int {
        return R.layout.activity_my_order_cancel_v3
    }

    override fun initTitleBar() {
        setTitleText(this, "取消订单")
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        orderId = intent.getStringExtra("orderId")
        // A missing or null extra yields 0, which the SKU adapter receives instead of null.
        createTime = intent.getLongExtra("createTime", 0L)
    }

    override fun initView() {
        recyclerSku.adapter = skuListAdapter
        tvReason.setOnClickListener {
            CarBeautyBuyManager.getInstance().showBottomCancelPickDialog {
                // The picker passes an empty string when no reason is chosen. That restores the
                // placeholder text and the grey submit styling; otherwise the reason is shown and
                // submit turns orange.
                if (it == "") {
                    tvReason.text = "请选择"
                    tvReason.setTextColor(Color.parseColor("#999999"))
                    tvSubmit.delegate.setBackgroundColor(Color.parseColor("#EBEBEB"))
                    tvSubmit.setTextColor(Color.parseColor("#cacaca"))
                } else {
                    tvReason.text = it
                    tvReason.setTextColor(Color.parseColor("#333333"))
                    tvSubmit.delegate.setBackgroundColor(Color.parseColor("#fd5b20"))
                    tvSubmit.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
        tvSubmit.setOnClickListener {
            // Compares against the same placeholder text set above, so submit is blocked until a
            // real reason is picked.
            if (tvReason.text == "请选择") {
                ToastUtils.showShort("请选择退款原因")
                return@setOnClickListener
            }
            // The loading popup stays until cancelOrderResult delivers a response, where it is
            // hidden.
            ServiceManager.instant.PopupService?.loading(true)
            viewModel?.cancelOrder(orderId, tvReason.text.toString())
        }
    }

    override fun initData() {
        viewModel?.getOrderDetailResult?.observe(this) { response ->
            if (response.code == 0) {
                tvPrice.text = "￥${response.data?.order?.amount ?: ""}"
                skuListAdapter.setNewInstance(response.data?.skuList?.toMutableList() ?: mutableListOf())
            }
        }
        viewModel?.cancelOrderResult?.observe(this) { response ->
            ThreadUtils.runOnUiThread {
                ServiceManager.instant.PopupService?.loading(false)
            }
            if (response.code == 0) {
                ToastUtils.showShort("已提交")
                // Result code 1 tells the caller the cancellation was submitted. The caller
                // matches it to the requestCode passed to open().
                setResult(1)
                finish()
            } else {
                ToastUtils.showShort(response.message ?: "提交失败")
            }
        }
        viewModel?.getOrderDetail(orderId)
    }

    override fun initViewModel(): Class<OrderViewModelV3> {
        return OrderViewModelV3::class.java
    }
}
