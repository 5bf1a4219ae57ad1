/*
 * Shows the detail screen for one car beauty order, looked up by the id that open() puts into the
 * intent. initData registers one observer on the view model's order detail result and then makes
 * the first request. Each result fills the sku, explanation and order info lists, sets which
 * action buttons show, and writes the title bar status text for the order status. Unpaid orders
 * get a countdown that requests the detail again when it ends. The cancel and evaluate screens are
 * opened with REQUEST_CODE, and a result code of 1 from them also requests the detail again. The
 * countdownTimer field holds the one active countdown; each new result cancels it and onDestroy
 * cancels it too.
 */
package com.calrafen.module_main.v3.car_beauty.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPayService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.MyOrderDetailClassListAdapter
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyOrderDetailSkuListAdapter
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyShopInfoDetailListAdapter
import com.calrafen.module_main.v3.car_beauty.utils.CarBeautyOrderCountDownTimerUtils
import com.calrafen.module_main.v3.car_beauty.vm.CarBeautyShopViewModel
import com.calrafen.module_main.v3.car_beauty.widget.CarBeautyOrderStatusTitleBar
import com.calrafen.module_main.v3.order.enum_.OrderStatusEnum
import com.calrafen.module_main.v3.order.enum_.OrderVis
import com.calrafen.module_main.v3.order.ui.OrderCancelActivityV3
import com.calrafen.module_main.v3.order.ui.OrderEvaluateActivity
import com.module.basemvvm.adapter.DetailContentListAdapter.DataBean
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.StatusLayout
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import com.module.basemvvm.widget.statusLayout.delegateImpl.NormalImageTextEmptyDelegateImpl
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class CarBeautyOrderDetailActivity : BaseActivity<CarBeautyShopViewModel>() {
    companion object {
        /**
         * A null or empty id shows a toast and starts nothing. Any other id is stored under the
         * "orderId" extra, which initIntent reads back.
         */
        fun open(activity: Activity, orderId: String?) {
            if (orderId.isNullOrEmpty()) {
                ToastUtils.showShort("订单数据异常")
                return
            }
            val intent = Intent()
            intent.putExtra("orderId", orderId)
            intent.setClass(activity.applicationContext, CarBeautyOrderDetailActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private var orderId: String? = null

    private var orderTitleBar: CarBeautyOrderStatusTitleBar? = null

    // 倒计时
    private var countDownTimer: CarBeautyOrderCountDownTimerUtils? = null

    /**
     * Shared by the cancel screen and both evaluate launches. onActivityResult checks only this
     * code and resultCode 1, so a result of 1 from any of them triggers a reload.
     */
    private val REQUEST_CODE = 0x2712

    /**
     * The adapters are created on first access, which happens when initView attaches them to their
     * RecyclerViews.
     */
    private val skuListAdapter by lazy {
        CarBeautyOrderDetailSkuListAdapter()
    }

    private val explainAdapter by lazy {
        CarBeautyShopInfoDetailListAdapter()
    }

    private val orderInfoAdapter by lazy {
        MyOrderDetailClassListAdapter()
    }

    override fun initLayoutId() = R.layout.activity_order_detail_car_beauty_v3

    override fun initTitleBar() {
        setTitleText("订单详情")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }

    override fun initIntent() {
        orderId = intent.getStringExtra("orderId")
    }

    /**
     * Each view is looked up lazily by id on first use, so it must first be touched after the
     * activity's layout has been set.
     */
    private val recyclerViewSku: ListRecyclerView by lazy {
        findViewById(R.id.recyclerViewSku)
    }
    private val recyclerViewOrderInfo: ListRecyclerView by lazy {
        findViewById(R.id.recyclerViewOrderInfo)
    }
    private val recyclerViewExplain: ListRecyclerView by lazy {
        findViewById(R.id.recyclerViewExplain)
    }
    private val statusLayout: StatusLayout by lazy {
        findViewById(R.id.statusLayout)
    }
    private val layoutOrderInfo: View by lazy {
        findViewById(R.id.layoutOrderInfo)
    }
    private val tvCloseOrder: TextView by lazy {
        findViewById(R.id.tvCloseOrder)
    }
    private val tvStartPay: TextView by lazy {
        findViewById(R.id.tvStartPay)
    }
    private val tvPostComments: TextView by lazy {
        findViewById(R.id.tvPostComments)
    }
    private val tvViewComments: TextView by lazy {
        findViewById(R.id.tvViewComments)
    }

    private val tvExchangeCode: TextView by lazy {
        findViewById(R.id.tvExchangeCode)
    }

    private val tvSpuDetail: TextView by lazy {
        findViewById(R.id.tvSpuDetail)
    }

    private val layoutExchangeCode: LinearLayout by lazy {
        findViewById(R.id.layoutExchangeCode)
    }
    private val layoutBtn: LinearLayout by lazy {
        findViewById(R.id.layoutBtn)
    }

    /**
     * The safe-call cast accepts a null title bar, but a title bar of any other type makes the
     * cast throw. The layout's title bar must therefore be a CarBeautyOrderStatusTitleBar.
     */
    override fun initView() {
        orderTitleBar =
            getTitleBar() as CarBeautyOrderStatusTitleBar?
        orderTitleBar?.setGoHomeVis(false)
        recyclerViewSku.adapter = skuListAdapter
        recyclerViewOrderInfo.adapter = orderInfoAdapter
        recyclerViewExplain.adapter = explainAdapter
    }

    override fun initData() {
        // Binding false shows the empty delegate with the loading text until the first detail
        // result arrives, because isShowContent is only true for a literal true.
        statusLayout.bind(false) {
            NormalImageTextEmptyDelegateImpl(
                isShowContent = it == true,
                resId = R.drawable.img_empty_bg_4_v3,
                context = this@CarBeautyOrderDetailActivity,
                text = "加载中",
                bgColor = Color.parseColor("#FAFAFA")
            )
        }

        // The observer runs for the first request below and for each later reload, from the
        // countdown end and from onActivityResult. Every pass rebuilds the screen from that result
        // alone.
        viewModel?.getOrderDetailResult?.observe(this) {
            // Content shows only when the response code is 0. Any other code shows the
            // invalid-order placeholder instead.
            statusLayout.bind(it) { data ->
                NormalImageTextEmptyDelegateImpl(
                    isShowContent = data?.code == 0,
                    resId = R.drawable.img_empty_bg_4_v3,
                    context = this@CarBeautyOrderDetailActivity,
                    text = "订单数据无效",
                    bgColor = Color.parseColor("#FAFAFA")
                )
            }
            // The explanation rows come only from the first sku, and null fields become empty
            // strings. When the sku list is null or empty, the adapter keeps whatever it showed
            // before.
            it.takeIf { a -> a.code == 0 }?.run {
                this.data?.skuList?.firstOrNull()?.apply {
                    explainAdapter.setNewInstance(
                        mutableListOf(
                            CarBeautyShopInfoDetailListAdapter.ListItem(
                                title = "发票相关",
                                content = invoiceInfo ?: ""
                            ),
                            CarBeautyShopInfoDetailListAdapter.ListItem(
                                title = "退款时限",
                                content = refundTimeLimit ?: ""
                            ),
                            CarBeautyShopInfoDetailListAdapter.ListItem(
                                title = "使用方式",
                                content = usageMode ?: ""
                            )
                        )
                    )
                }
            }
            // The info rows are added in a fixed order. The number row is always present, and the
            // four time rows and the cancel reason only appear when their field is non-null.
            it.takeIf { a -> a.code == 0 }?.run {
                this.data?.order?.apply {
                    // 初始化订单信息栏
                    val infoList = ArrayList<DataBean>()
                    infoList.add(DataBean("订单编号", orderNo ?: "-"))

                    // Only channel "1" and "2" get a label; any other value, null included, shows
                    // "-".
                    when (payChannel) {
                        "1" -> "支付宝支付"
                        "2" -> "微信支付"
                        else -> "-"
                    }.apply {
                        infoList.add(DataBean("支付方式", this))
                    }


                    "￥${amount?.toDouble() ?: 0.0}".apply {
                        infoList.add(DataBean("总计", this))
                    }

                    (this@run.data?.memberCouponDto?.couponName ?: "无").apply {
                        // The coupon comes from the response data rather than the order. A missing
                        // coupon shows the "none" label.
                        infoList.add(DataBean("优惠券", this))
                    }

                    "￥${payAmount ?: 0.0}".apply {
                        infoList.add(DataBean("实付金额", this))
                    }
                    // The time fields are epoch milliseconds, converted with toLong and formatted
                    // as year.month.day hours:minutes:seconds.
                    createdTime?.apply {
                        infoList.add(
                            DataBean(
                                "下单时间",
                                TimeUtils.millis2String(this.toLong(), "yyyy.MM.dd HH:mm:ss")
                            )
                        )
                    }
                    payTime?.apply {
                        infoList.add(
                            DataBean(
                                "付款时间",
                                TimeUtils.millis2String(this.toLong(), "yyyy.MM.dd HH:mm:ss")
                            )
                        )
                    }
                    useTime?.apply {
                        infoList.add(
                            DataBean(
                                "使用时间",
                                TimeUtils.millis2String(this.toLong(), "yyyy.MM.dd HH:mm:ss")
                            )
                        )
                    }
                    cancelTime?.apply {
                        infoList.add(
                            DataBean(
                                "取消时间",
                                TimeUtils.millis2String(this.toLong(), "yyyy.MM.dd HH:mm:ss")
                            )
                        )
                    }
                    cancelReason?.apply {
                        infoList.add(DataBean("取消原因", this))
                    }

                    // The list swap and the button visibility are posted to the view's queue.
                    // OrderVis decides each button from the order status, and the comment buttons
                    // also depend on isAppraise.
                    layoutOrderInfo.post {
                        orderInfoAdapter.setNewInstance(infoList)
                        layoutOrderInfo.isVisible = true

                        OrderVis.setCloseOrderVis(
                            view = tvCloseOrder,
                            orderStatus = orderStatus
                        )
                        OrderVis.setStartPayVis(
                            view = tvStartPay,
                            orderStatus = orderStatus
                        )
                        OrderVis.setPostCommentsVis(
                            view = tvPostComments,
                            orderStatus = orderStatus,
                            isAppraise = isAppraise
                        )
                        OrderVis.setViewCommentsVis(
                            view = tvViewComments,
                            orderStatus = orderStatus,
                            isAppraise = isAppraise
                        )
                    }

                    // The listener is replaced on every result. An order in PAY status opens the
                    // cancel screen with REQUEST_CODE so a result can reload the detail. Any other
                    // status opens the cancel dialog with the order id.
                    tvCloseOrder.setOnClickListener {
                        if (this?.orderStatus == OrderStatusEnum.PAY.code) {
                            OrderCancelActivityV3.open(
                                activity = ActivityUtils.getTopActivity(),
                                orderId = this@run.data?.order?.id.toString(),
                                createTime = this@run.data?.order?.createdTime,
                                requestCode = REQUEST_CODE
                            )
                        } else {
                            CarBeautyBuyManager.getInstance()
                                .showOrderCancelDialog(id.toString())
                        }
                    }

                    // Debounced so that a quick double tap starts only one payment. The product id
                    // and name come from the first sku, and the price is payAmount as a double, 0
                    // when it is null. rePay is given this activity's orderId and the order's pay
                    // channel as text.
                    ClickUtils.applySingleDebouncing(tvStartPay) {
                        ServiceManager.getInstant().PayService?.builder(IPayService.ProductType.CarBeauty)
                            ?.setPayProductId(this@run.data?.skuList?.firstOrNull()?.productSpuId.toString())
                            ?.setPayProductName(this@run.data?.skuList?.firstOrNull()?.skuName ?: "")
                            ?.setPayProductPrice(this@run.data?.order?.payAmount?.toDouble() ?: 0.000)
                            ?.addPayResultCallback(object : IPayService.IPayResultListener {
                                override fun onPayCancel() {

                                }

                                // After a completed payment, finish is scheduled on a new Timer
                                // about one second later.
                                override fun onPayComplete(orderId: String) {
                                    Timer().schedule(object : TimerTask() {
                                        override fun run() {
                                            finish()
                                        }
                                    }, 1000L)
                                }

                                // A failed payment shows a toast with the message appended to the
                                // "payment cancelled" prefix.
                                override fun onPayFailed(orderId: String, message: String?) {
                                    ToastUtils.showShort("支付取消:${message}")
                                }

                            })?.rePay(
                                this@CarBeautyOrderDetailActivity.orderId,
                                this@run.data?.order?.payChannel.toString()
                            )
                    }

                    // Viewing and posting comments open the same evaluate screen with the order id
                    // and REQUEST_CODE.
                    ClickUtils.applySingleDebouncing(tvViewComments) {
                        OrderEvaluateActivity.open(
                            activity = ActivityUtils.getTopActivity(),
                            orderId = this@run.data?.order?.id.toString(),
                            requestCode = REQUEST_CODE
                        )
                    }

                    ClickUtils.applySingleDebouncing(tvPostComments) {
                        OrderEvaluateActivity.open(
                            activity = ActivityUtils.getTopActivity(),
                            orderId = this@run.data?.order?.id.toString(),
                            requestCode = REQUEST_CODE
                        )
                    }

                    // Tapping the code hands the first sku's exchange code to CarBeautyBuyManager
                    // for display.
                    tvExchangeCode.setOnClickListener {
                        CarBeautyBuyManager.getInstance()
                            .showCardCode(this@run.data?.skuList?.firstOrNull()?.exchangeCode)
                    }
                }
                    ?: run {
                        // With no order in a successful response, the info block and all four
                        // action buttons are hidden on the view queue.
                        layoutOrderInfo.post {
                            layoutOrderInfo.isGone = true
                            tvCloseOrder.isGone = true
                            tvStartPay.isGone = true
                            tvViewComments.isGone = true
                            tvPostComments.isGone = true
                        }

                    }
                // The product detail text comes from the first sku, with "-" when it is absent.
                tvSpuDetail.text = this.data?.skuList?.firstOrNull()?.productDetail ?: "-"
                // The code text is set only when it is non-empty. An empty or null code hides the
                // row here.
                this.data?.skuList?.firstOrNull()?.exchangeCode.apply {
                    if (this.isNullOrEmpty()) {
                        layoutExchangeCode.isGone = true
                    } else {
                        layoutExchangeCode.isVisible = true
                        tvExchangeCode.text = this
                    }
                }

                // This runs after the block above, so the row's final visibility depends only on
                // the status. A PAY order shows it and every other status hides it, while the text
                // still comes from the step above.
                if (this.data?.order?.orderStatus == OrderStatusEnum.PAY.code) {
                    layoutExchangeCode.isVisible = true
                } else {
                    layoutExchangeCode.isGone = true
                }


                // The sku list is copied into a new mutable list. A null list becomes empty, which
                // clears the adapter.
                recyclerViewSku.post {
                    skuListAdapter.setNewInstance(this.data?.skuList?.toMutableList() ?: ArrayList())
                }
            }

            // The old countdown is dropped before each result's status handling. Otherwise the
            // null check before creating a timer would keep the old one running with its old end
            // time.
            if (null != countDownTimer) {
                countDownTimer?.cancel()
                countDownTimer = null
            }

            // The whole button bar is hidden for the refunding, refund request, refunded, closed
            // and cancelled statuses, and shown for every other status.
            if (it.data?.order?.orderStatus == OrderStatusEnum.REFUNDING.code) {
                layoutBtn.isGone = true
            } else if (it.data?.order?.orderStatus == OrderStatusEnum.IN_REFUND_REQUEST.code) {
                layoutBtn.isGone = true
            } else if (it.data?.order?.orderStatus == OrderStatusEnum.IS_REFUND.code) {
                layoutBtn.isGone = true
            } else if (it.data?.order?.orderStatus == OrderStatusEnum.IS_CLOSED.code) {
                layoutBtn.isGone = true
            } else if (it.data?.order?.orderStatus == OrderStatusEnum.IS_CANCEL.code) {
                layoutBtn.isGone = true
            } else {
                layoutBtn.isVisible = true
            }

            // The title, status bar colour and status line are chosen from the order status of
            // this result.
            when (it?.data?.order?.orderStatus) {
                OrderStatusEnum.NOT_PAY.code -> {
                    setTitleText("等待支付中")
                    setStatusBarColor(Color.parseColor("#FAFAFA"))

                    // This fixed 30-minute text shows until the countdown, which receives the text
                    // view below, takes over.
                    orderTitleBar?.setOrderStatusText(
                        "剩余00:30:00订单将自动关闭",
                        Color.parseColor("#FFFD5B20")
                    )

                    orderTitleBar?.orderStatusTextView?.apply {
                        // 下单后 30 分钟内未支付则自动关闭
                        val createdTime = it?.data?.order?.createdTime
                        if (createdTime != null) {
                            // The order closes 1,800,000 ms (30 minutes) after creation. For
                            // example, created at T and viewed at T+600,000 gives 1,200,000 ms
                            // left. Viewed at T+2,000,000, the value is negative and the timeout
                            // branch runs.
                            val countdownTime =
                                createdTime + 1800_000L - System.currentTimeMillis()
                            if (0L < countdownTime) {
                                // 倒计时
                                if (countDownTimer == null) {
                                    countDownTimer = CarBeautyOrderCountDownTimerUtils(
                                        this,
                                        countdownTime,
                                        1000L,
                                        CarBeautyOrderCountDownTimerUtils.OnTimeEndInterface {
                                            // When the countdown ends, the detail is requested
                                            // again and the new result passes through this same
                                            // observer.
                                            viewModel?.getOrderDetail(orderId)
                                        }
                                    )
                                    countDownTimer?.start()
                                }
                            } else {
                                // With no time left, a timeout message replaces the countdown text
                                // and the button bar is hidden, which overrides the visibility set
                                // earlier in this pass.
                                orderTitleBar?.setOrderStatusText(
                                    "已超时，订单将自动关闭",
                                    Color.parseColor("#FFFD5B20")
                                )
                                layoutBtn.isGone = true
                            }
                        }
                    }
                }

                OrderStatusEnum.PAY.code -> {
                    // 支付
                    setTitleText("支付成功")
                    setStatusBarColor(Color.parseColor("#FAFAFA"))

                    orderTitleBar?.setOrderStatusText(
                        "恭喜你，服务购买成功",
                        Color.parseColor("#FF333333")
                    )
                }

                OrderStatusEnum.IS_REFUND.code -> {
                    // 已退费
                    setTitleText("订单详情")
                    setStatusBarColor(Color.parseColor("#FAFAFA"))

                    orderTitleBar?.setOrderStatusText(
                        "订单已取消，钱款已原路返回",
                        Color.parseColor("#FF333333")
                    )
                }

                else -> {
                    setTitleText("订单详情")
                    setStatusBarColor(Color.parseColor("#FAFAFA"))

                    // For any status without its own branch, the status line is hidden.
                    orderTitleBar?.orderStatusTextView?.isGone = true
                }
            }
        }
        // The first request is made only after the observer is registered, so its result reaches
        // the code above.
        viewModel?.getOrderDetail(orderId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result code of 1 on REQUEST_CODE triggers a reload; other results leave the
        // screen as it is.
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            viewModel?.getOrderDetail(orderId)
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a running countdown from requesting the detail after the activity
        // is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Gives the base class the view model type that backs viewModel above.
     */
    override fun initViewModel() = CarBeautyShopViewModel::class.java

}
