/*
 * Shows one move-car QR order's details. The order id comes from the launching Intent,
 * OrderViewModelV3 is asked for the order, and the whole screen is rebuilt each time
 * getOrderDetailResult emits. Each emission fills a key/value list of order fields (built by
 * createTextListItem and createCopyTextListItem) and the SKU list, sets button visibility from the
 * order status, and updates the status title bar. For an unpaid order the title bar gets a
 * 30-minute payment countdown, and when it runs out the order is fetched again. The countdown is
 * the state the activity keeps: it is cancelled on every emission and in onDestroy, and restarted
 * only for unpaid orders with time left. Paying goes through PayService in payForOrder, and an
 * event on the order-list bus closes the screen a second later.
 */
package com.calrafen.module_main.v5.move_car_qr.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPayService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.calrafen.module_main.v3.car_beauty.utils.CarBeautyOrderCountDownTimerUtils
import com.calrafen.module_main.v3.order.enum_.OrderStatusEnum
import com.calrafen.module_main.v3.order.enum_.OrderVis
import com.calrafen.module_main.v3.order.ui.OrderListFragmentV3
import com.calrafen.module_main.v3.order.vm.OrderViewModelV3
import com.calrafen.module_main.v5.move_car_qr.adapter.MoveCarQROrderDetailSkuListAdapter
import com.calrafen.module_main.v5.move_car_qr.widget.MoveCarQROrderStatusTitleBar
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.GetOrderDetailResult
import com.seldenia.base.bean.SkuResult
import com.module.basemvvm.adapter.DetailContentViewListAdapter
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setRightClick
import com.module.basemvvm.widget.setRightText
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

import java.util.Timer
import java.util.TimerTask

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 挪车码 订单详情Activity
 */
class MoveCarQROrderDetailActivity : BaseActivity<OrderViewModelV3>() {

    companion object {

        /**
         * Returns without starting anything when the id is null or empty. Otherwise it builds the
         * Intent against the top activity's application context and starts it through
         * ActivityUtils, so it can be called from outside an activity.
         */
        fun open(orderId: String?) {
            if (orderId.isNullOrEmpty()) {
                return
            }
            val intent = Intent()
            intent.putExtra("orderId", orderId)
            intent.setClass(
                ActivityUtils.getTopActivity().applicationContext,
                MoveCarQROrderDetailActivity::class.java
            )
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initViewModel(): Class<OrderViewModelV3> {
        return OrderViewModelV3::class.java
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_move_car_qr_order_detail_v5;
    }

    private var orderTitleBar: MoveCarQROrderStatusTitleBar? = null
    /**
     * Filled by initIntent and may stay null. It is reused for the first fetch, the refetch when
     * the countdown ends, the cancel dialog and rePay.
     */
    private var orderId: String? = null
    override fun initTitleBar() {
        setTitleText(this, "订单详情")
        setStatusBarColor(this, Color.parseColor("#FAFAFA"))
        // The `as` cast throws ClassCastException unless the layout's title bar is a
        // MoveCarQROrderStatusTitleBar. The status text and countdown later go through this
        // reference.
        orderTitleBar = getTitleBar(this) as MoveCarQROrderStatusTitleBar
    }

    override fun initIntent() {
        orderId = intent.getStringExtra("orderId")
    }

    private val adapter: MoveCarQROrderDetailSkuListAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        MoveCarQROrderDetailSkuListAdapter()
    }

    private val recyclerViewSku by lazy {
        findViewById<ListRecyclerView>(R.id.recyclerViewSku)
    }

    private val orderInfoAdapter: DetailContentViewListAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        DetailContentViewListAdapter()
    }

    private val layoutOrderInfo by lazy {//订单
        findViewById<RoundLinearLayout>(R.id.layoutOrderInfo)
    }

    private val recyclerViewOrderInfo by lazy {//订单
        findViewById<ListRecyclerView>(R.id.recyclerViewOrderInfo)
    }
    private val tvCloseOrder by lazy {//关闭订单
        findViewById<TextView>(R.id.tvCloseOrder)
    }
    private val tvStartPay by lazy {//开始支付
        findViewById<TextView>(R.id.tvStartPay)
    }


    private val tvViewComments by lazy {//查看评价
        findViewById<TextView>(R.id.tvViewComments)
    }

    private val tvPostComments by lazy {//评价
        findViewById<TextView>(R.id.tvPostComments)
    }

    private val layoutBtn by lazy {//按钮布局
        findViewById<LinearLayout>(R.id.layoutBtn)
    }

    /**
     * TextView布局参数
     */
    private val lineViewLayoutParams: LinearLayout.LayoutParams by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // A single instance is shared by every value view built in createTextListItem and
        // createCopyTextListItem. Width 0 with weight 1 lets the value take the rest of a
        // horizontal row after the label.
        LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            weight = 1f
        }
    }

    override fun initView() {
        // Adapters are attached once here, and later emissions only swap their data with
        // setNewInstance.
        recyclerViewSku.adapter = adapter
        recyclerViewOrderInfo.adapter = orderInfoAdapter

    }

    /**
     * At most one countdown exists at a time. It is cleared at the start of every emission and in
     * onDestroy, so a stale timer never refetches or writes into the title bar.
     */
    private var countDownTimer: CarBeautyOrderCountDownTimerUtils? = null
    override fun initData() {
        // Any event posted on this key, whatever its string, closes the screen after one second.
        // The delay runs in viewModelScope rather than on a view.
        LiveEventBus.get<String>(OrderListFragmentV3.LIVE_EVENT_CODE).observe(this) {
            viewModel?.viewModelScope?.launch {
                delay(1000)
                finish()
            }
        }

        // A non-zero code skips the list, button and SKU updates, but the timer reset and the
        // status branches below still run with whatever data the response carries.
        viewModel?.getOrderDetailResult?.observe(this) {
            if (it.code == 0) {
                val order = it.data?.order
                if (order != null) {
                    // Rows are added in a fixed order, and only the logistics number gets a copy
                    // button. Any null value is shown as "-" by createTextListItem.
                    val list = ArrayList<DetailContentViewListAdapter.DataBean>().apply {
                        add(
                            createTextListItem(
                                "订单编号",
                                order.orderNo
                            )
                        )
                        //下单时间
                        add(
                            createTextListItem(
                                "下单时间", when {
                                    // createdTime is treated as epoch milliseconds and formatted
                                    // to second precision. A missing time shows "-".
                                    order.createdTime != null -> {
                                        TimeUtils.millis2String(
                                            order.createdTime ?: 0,
                                            "yyyy.MM.dd HH:mm:ss"
                                        )
                                    }

                                    else -> {
                                        "-"
                                    }
                                }
                            )
                        )
                        //支付金额
                        add(
                            createTextListItem(
                                "实付金额", "￥".plus(
                                    order.payAmount
                                        ?: "-"
                                )
                            )
                        )
                        // Only channels "1" and "2" get a name, and any other value, including
                        // null, shows "-". The same payChannel is passed to rePay later.
                        add(
                            createTextListItem(
                                "支付方式", when (order.payChannel) {
                                    "1" -> {
                                        "支付宝支付"
                                    }

                                    "2" -> {
                                        "微信支付"
                                    }

                                    else -> {
                                        "-"
                                    }
                                }
                            )
                        )
                        //物流单号
                        add(
                            createCopyTextListItem(
                                "物流单号",
                                order.logisticNo
                            )
                        )
                        //物流公司
                        add(
                            createTextListItem(
                                "物流公司",
                                order.logisticCompany
                            )
                        )

                    }
                    // Posting queues these view changes on layoutOrderInfo's message queue, after
                    // its current layout pass. OrderVis decides from orderStatus whether the close
                    // and pay buttons show.
                    layoutOrderInfo.post {
                        orderInfoAdapter.setNewInstance(list)
                        layoutOrderInfo.visibility = View.VISIBLE
                        OrderVis.setCloseOrderVis(tvCloseOrder, order.orderStatus)
                        OrderVis.setStartPayVis(tvStartPay, order.orderStatus);
                    }
                    // A new listener is set on each emission. It opens the cancel dialog with the
                    // activity's orderId, not the id inside the response.
                    tvCloseOrder.setOnClickListener {
                        CarBeautyBuyManager.getInstance().showMoveCarQROrderCancelDialog(orderId)
                    }
                    // Single debouncing drops rapid repeat taps, so one tap starts one payment.
                    // The whole response is passed so payForOrder can read SKU, amount and channel
                    // from it.
                    ClickUtils.applySingleDebouncing(
                        tvStartPay,
                    ) { view ->//开始支付
                        payForOrder(it, this, view)
                    }
                    //侧边的联系客服
                    it.data?.serviceTel?.let { servierTel ->
                        setRightText(
                            "联系客服",
                            resources.getColor(R.color.cl_333)
                        )
                        // Set only when serviceTel is present. If a later emission has no number,
                        // the earlier text and click action are left in place.
                        setRightClick {
                            PhoneUtils.dial(servierTel);
                        }
                    }
                } else {
                    // With no order, every action button and the info card are hidden, and the
                    // right action is cleared by setting empty text and a no-op click.
                    layoutOrderInfo.post {
                        layoutOrderInfo.visibility = View.GONE
                        tvCloseOrder.visibility = View.GONE
                        tvStartPay.visibility = View.GONE
                        tvViewComments.visibility = View.GONE
                        tvPostComments.visibility = View.GONE
                        setRightText("", resources.getColor(R.color.cl_333))
                        setRightClick {
                        }
                    }
                }

                //商品列表
                recyclerViewSku.post {
                    // The SKU list is replaced on every successful emission. A missing list
                    // becomes an empty one, so old SKUs are not kept.
                    adapter.setNewInstance(it.data?.skuList?.toMutableList() ?: ArrayList<SkuResult>())
                }
            }
            // Cancelled before the status is checked again, so a refetch started by the
            // countdown's own finish also tears down the old timer.
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }

            when {
                // Paid, refunding, refunded, closed and cancelled orders hide the whole button
                // row. Every other status, including unpaid, shows it.
                it.data?.order?.orderStatus == OrderStatusEnum.PAY.code -> {//已付款
                    layoutBtn.visibility = View.GONE
                }

                it.data?.order?.orderStatus == OrderStatusEnum.REFUNDING.code -> {//退款中
                    layoutBtn.visibility = View.GONE
                }
                it.data?.order?.orderStatus == OrderStatusEnum.IS_REFUND.code -> {//已退款
                    layoutBtn.visibility = View.GONE
                }
                it.data?.order?.orderStatus == OrderStatusEnum.IS_CLOSED.code -> {//已关闭
                    layoutBtn.visibility = View.GONE
                }
                it.data?.order?.orderStatus == OrderStatusEnum.IS_CANCEL.code -> {//已取消
                    layoutBtn.visibility = View.GONE
                }
                else -> {
                    layoutBtn.visibility = View.VISIBLE
                }
            }

            when {
                it.data?.order?.orderStatus == OrderStatusEnum.NOT_PAY.code -> {//待支付
                    setTitleText(
                        this,
                        "等待支付中"
                    )
                    setStatusBarColor(this, Color.parseColor("#FAFAFA"))
                    // Placeholder text shown at once. When a countdown starts, it updates
                    // statusTextView from here on.
                    orderTitleBar?.setOrderStatusText(
                        "剩余00:30:00订单将自动关闭",
                        Color.parseColor("#FFFD5B20")
                    )
                    orderTitleBar?.orderStatusTextView?.let { statusTextView ->
                        //下单后30分钟内未支付则自动关闭
                        val createdTime = it.data?.order?.createdTime
                        val time =
                            if (createdTime != null) {
                                // Deadline is 30 minutes (1,800,000 ms) after creation. For
                                // example, an order created at 10:00:00 and viewed at 10:12:00 has
                                // 1,800,000 − 720,000 = 1,080,000 ms (18 minutes) left. A null
                                // createdTime gives null, so no countdown runs and the placeholder
                                // text stays.
                                createdTime + 1800000L - System.currentTimeMillis()
                            } else {
                                null
                            }
                        time?.let { remaining ->
                            if (remaining > 0) {
                                if (countDownTimer == null) {
                                    // Ticks every 1000 ms on the title bar's status view. When it
                                    // finishes it fetches the order again, which runs this
                                    // observer once more and picks up the new status.
                                    countDownTimer = CarBeautyOrderCountDownTimerUtils(
                                        statusTextView,
                                        remaining,
                                        1000L
                                    ) {
                                        viewModel?.getOrderDetail(orderId)
                                    }
                                    countDownTimer?.start()
                                }
                            } else {
                                // Reached when the deadline has passed or the remainder is exactly
                                // 0. The buttons are hidden even though the status is still
                                // unpaid.
                                orderTitleBar?.setOrderStatusText(
                                    "已超时，订单将自动关闭",
                                    Color.parseColor("#FFFD5B20")
                                )
                                layoutBtn.visibility = View.GONE
                            }
                        }
                    }

                }
                it.data?.order?.orderStatus == OrderStatusEnum.PAY.code -> {//已付款
                    setTitleText(
                        this,
                        "订单详情"
                    )
                    setStatusBarColor(this, Color.parseColor("#FAFAFA"))
                    orderTitleBar?.setOrderStatusText(
                        "恭喜你，服务购买成功",
                        Color.parseColor("#FF333333")
                    )
                }

                it.data?.order?.orderStatus == OrderStatusEnum.IS_REFUND.code -> {//已退款
                    setTitleText(
                        this,
                        "订单详情"
                    )
                    setStatusBarColor(this, Color.parseColor("#FAFAFA"))
                    orderTitleBar?.setOrderStatusText(
                        "订单已取消，钱款已原路返回",
                        Color.parseColor("#FF333333")
                    )
                }

                else -> {
                    setTitleText(
                        this,
                        "订单详情"
                    )
                    setStatusBarColor(this, Color.parseColor("#FAFAFA"))
                    // Statuses without their own text (refunding, closed, cancelled and any
                    // unknown code) hide the status line. The title bar's text then does not
                    // change for them.
                    orderTitleBar?.orderStatusTextView?.visibility = View.GONE
                }
            }

        }
        // The first fetch runs after the observers are registered, so its result goes through the
        // logic above. A null orderId is passed on as is.
        viewModel?.getOrderDetail(orderId)
    }

    override fun onDestroy() {
        // Stops the ticks and the refetch on finish, so neither fires against a destroyed
        // activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Builds a pay request from the first SKU and the order amount, then hands it to rePay with
     * the activity's orderId and the order's payChannel. If PayService or the builder returns
     * null, the safe-call chain does nothing.
     */
    private fun payForOrder(
        response: BaseResponse<GetOrderDetailResult>,
        activity: MoveCarQROrderDetailActivity,
        view: View
    ) {
        //开启支付
        ServiceManager.getInstant()?.PayService?.run {
            // Calling toString on a null productSpuId gives the text "null". A missing name falls
            // back to an empty string, and a missing amount to 0.0.
            builder(IPayService.ProductType.Other)?.setPayProductId(
                response?.data?.skuList?.firstOrNull()?.productSpuId.toString()
            )?.setPayProductName(response?.data?.skuList?.firstOrNull()?.spuName ?: "")
                ?.setPayProductPrice(response?.data?.order?.payAmount?.toDouble() ?: 0.0)
                ?.addPayResultCallback(object : IPayService.IPayResultListener {
                    override fun onPayComplete(orderId: String) {
                        // The activity closes one second after a completed payment. The
                        // java.util.Timer task runs on the Timer's own thread, not the main
                        // thread.
                        Timer().schedule(object : TimerTask() {
                            override fun run() {
                                activity.finish()
                            }

                        }, 1000)
                    }

                    // Shows a short toast with the failure message. A null message is appended as
                    // the text "null".
                    override fun onPayFailed(orderId: String, message: String?) {
                        ToastUtils.showShort("支付取消:" + message)
                    }

                    override fun onPayCancel() {

                    }
                })?.rePay(activity.orderId, response?.data?.order?.payChannel)
        }

    }

    /**
     * 创建具备复制功能的键值对视图
     */
    private fun createCopyTextListItem(
        leftText: String,
        rightText: String?
    ): DetailContentViewListAdapter.DataBean {
        // A null value goes to the plain row and shows "-". An empty value also gets a plain row
        // without a copy button, but shows as empty text, because createTextListItem swaps in "-"
        // only for null.
        if (rightText.isNullOrEmpty()) {
            return createTextListItem(
                leftText, rightText
            )
        }
        // A horizontal row: the weighted value text on the left and a fixed-size copy button on
        // the right. The value is ellipsized on one line, so a long number never pushes the button
        // out.
        val view = LinearLayout(this).apply {
            layoutParams = lineViewLayoutParams
        }
        view.addView(TextView(this).apply {
            layoutParams = lineViewLayoutParams
            setGravity(Gravity.END)
            text = rightText
            setTextColor(Color.BLACK);
            setTextSize(14f)
            maxLines = 1
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
        })
        view.addView(
            RoundTextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(SizeUtils.dp2px(4f), 0, 0, 0)
                }
                setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f), 0)
                delegate.backgroundColor = Color.parseColor("#FFFFEFEB")
                delegate.backgroundPressColor = Color.parseColor("#FFFFEFEB")
                setTextColor(resources.getColor(R.color.cl_fd5b20))
                text = "复制"
                setTextSize(14f)
                setOnClickListener {
                    // Copies the full value, even when the visible text is cut off with an
                    // ellipsis.
                    ClipboardUtils.copyText(rightText)
                }
            })

        return DetailContentViewListAdapter.DataBean(
            leftText, view
        )
    }

    /**
     * 创建键值对视图
     */
    private fun createTextListItem(
        leftText: String,
        rightText: String?
    ): DetailContentViewListAdapter.DataBean {
        // Returns the label with a one-line, end-aligned value view. Null becomes "-", and long
        // values are cut with an ellipsis at the end.
        return DetailContentViewListAdapter.DataBean(
            leftText, TextView(this).apply {
                layoutParams = lineViewLayoutParams
                text = rightText ?: "-"
                setGravity(Gravity.END)
                setTextColor(Color.BLACK);
                setTextSize(14f)
                maxLines = 1
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
            }
        );
    }
}
