/*
 * Shows the outcome of a car beauty service order. It reads an order id and a pay channel from the
 * launching intent and asks the view model for the order detail on every resume. From each detail
 * response it redraws the title bar, the exchange code, one SKU row and the repay controls. A
 * separate observer fills a shop list from a single shop query sent during data setup. Two timers
 * live in fields: a 30-minute unpaid-order countdown whose callback refetches the detail, and a
 * 10-second timer on the repay button; both are cancelled on destroy.
 */
package com.calrafen.module_main.v3.car_beauty.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPayService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyOrderDetailSkuListAdapter
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyShopListAdapter
import com.calrafen.module_main.v3.car_beauty.adapter.CarBeautyShopSkuListAdapter
import com.calrafen.module_main.v3.car_beauty.utils.CarBeautyOrderCountDownTimerUtils
import com.calrafen.module_main.v3.car_beauty.utils.CarBeautyOrderRePayCountDownTimerUtils
import com.calrafen.module_main.v3.car_beauty.vm.CarBeautyShopViewModel
import com.calrafen.module_main.v3.car_beauty.widget.CarBeautyOrderStatusTitleBar
import com.calrafen.module_main.v3.order.enum_.OrderStatusEnum
import com.calrafen.module_main.v3.order.enum_.OrderVis
import com.flyco.roundview.RoundTextView
import com.seldenia.base.bean.SkuResult
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.getTitleBar
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText

class CarBeautyServerOrderResultActivity : BaseActivity<CarBeautyShopViewModel>() {

    companion object {
        /**
         * A null or empty order id only shows a toast and starts nothing. Otherwise the screen is
         * launched from the current top activity, so callers need no Context. The extra keys must
         * match those read in initIntent, and payChannel may be null.
         */
        fun open(orderId: String?, payChannel: String?) {
            if (orderId.isNullOrEmpty()) {
                ToastUtils.showShort("订单Id不能为空")
                return
            }
            val intent = Intent().apply {
                putExtra("orderId", orderId)
                putExtra("payChannel", payChannel)
                setClass(ActivityUtils.getTopActivity(), CarBeautyServerOrderResultActivity::class.java)
            }
            ActivityUtils.startActivity(intent)
        }
    }

    private var orderId: String? = null
    private var payChannel: String? = null
    /**
     * Filled only by the shop observer through string templates, so a null response value is
     * stored as the text "null"; both fields start as null.
     */
    private var matchBrand: String? = null
    private var unBrandMatchNum: String? = null
    private var orderTitleBar: CarBeautyOrderStatusTitleBar? = null
    /**
     * Non-null only while an unpaid order's countdown exists; the detail observer clears it before
     * deciding whether to build a new one.
     */
    private var countDownTimer: CarBeautyOrderCountDownTimerUtils? = null
    private var repayCountDownTimer: CarBeautyOrderRePayCountDownTimerUtils? = null

    /**
     * Created on first access, which is in initView, where both adapters are attached to their
     * lists.
     */
    private val skuListAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CarBeautyOrderDetailSkuListAdapter()
    }
    private val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CarBeautyShopListAdapter()
    }

    /**
     * These lookups are lazy, so they must not be read before the layout from initLayoutId has
     * been set.
     */
    private val mRecyclerView by lazy { findViewById<ListRecyclerView>(R.id.mRecyclerView) }
    private val recyclerViewSku by lazy { findViewById<ListRecyclerView>(R.id.recyclerViewSku) }
    private val layoutRePay by lazy { findViewById<LinearLayout>(R.id.layoutRePay) }
    private val layoutExchangeCode by lazy { findViewById<LinearLayout>(R.id.layoutExchangeCode) }
    private val tvExchangeCode by lazy { findViewById<TextView>(R.id.tvExchangeCode) }
    private val tvRePay by lazy { findViewById<RoundTextView>(R.id.tvRePay) }
    private val tvJumpOrderDetail by lazy { findViewById<TextView>(R.id.tvJumpOrderDetail) }

    override fun initLayoutId(): Int? {
        return R.layout.activity_car_beauty_server_order_result_v3
    }

    override fun initTitleBar() {
        setTitleText("等待支付中")
        setStatusBarColor(Color.parseColor("#FAFAFA"))
    }


    override fun initIntent() {
        orderId = intent.getStringExtra("orderId")
        payChannel = intent.getStringExtra("payChannel")
    }

    override fun initView() {
        // The nullable cast lets a missing title bar skip every later status update via ?., but a
        // title bar of another type would throw here.
        orderTitleBar = getTitleBar() as CarBeautyOrderStatusTitleBar?
        mRecyclerView.adapter = adapter
        recyclerViewSku.adapter = skuListAdapter
    }


    override fun initData() {
        viewModel?.apply {

            getOrderDetailResult?.observe(this@CarBeautyServerOrderResultActivity, { resp ->
                ServiceManager.getInstant().PopupService?.loading(false)
                // Any countdown from an earlier response is stopped first, so a stale timer never
                // keeps running or refetching after the status changes.
                countDownTimer?.apply {
                    cancel()
                }
                countDownTimer = null

                if (resp.code == 0) {

                    // A null status or one matching neither code falls to the else branch.
                    when (resp.data?.order?.orderStatus) {
                        OrderStatusEnum.NOT_PAY.code -> {
                            setTitleText("等待支付中")
                            setStatusBarColor(Color.parseColor("#FAFAFA"))
                            orderTitleBar?.apply {
                                // Fixed placeholder text; the timer built below is handed the
                                // status text view itself as its first argument.
                                setOrderStatusText("剩余00:30:00订单将自动关闭", Color.parseColor("#FFFD5B20"))
                                orderStatusTextView?.apply {
                                    val createdTime = resp.data?.order?.createdTime
                                    // With no creation time, no timer is created and the
                                    // placeholder text stays as it is.
                                    if (createdTime != null) {
                                        // unpaid orders close 30 minutes after creation
                                        val limitTime = createdTime + (30 * 60 * 1000)
                                        // Example: created at T and now T+10 min gives a limit of
                                        // T+30 min and remainTime = 1,200,000 ms. If now is past
                                        // the limit, the result is zero or less and the timeout
                                        // branch runs.
                                        val remainTime = limitTime - System.currentTimeMillis()
                                        if (remainTime > 0) {
                                            if (countDownTimer == null) {
                                                countDownTimer = CarBeautyOrderCountDownTimerUtils(
                                                    this,
                                                    remainTime,
                                                    1000
                                                ) {
                                                    viewModel?.getOrderDetail(orderId)
                                                }
                                                countDownTimer?.start()
                                            }
                                        } else {
                                            orderTitleBar?.setOrderStatusText("已超时，订单将自动关闭", Color.parseColor("#FFFD5B20"))
                                            // OrderVis.setStartPayVis later acts on this same
                                            // layout for the same status, so whatever it sets is
                                            // applied last.
                                            layoutRePay?.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }

                        OrderStatusEnum.PAY.code -> {
                            setTitleText("支付成功")
                            setStatusBarColor(Color.parseColor("#FAFAFA"))
                            orderTitleBar?.apply {
                                setOrderStatusText("恭喜你，服务购买成功", Color.parseColor("#FF333333"))
                            }

                        }

                        else -> {
                            setTitleText("订单详情")
                            setStatusBarColor(Color.parseColor("#FAFAFA"))
                            // For any other status the countdown line is hidden, and no timer is
                            // created.
                            orderTitleBar?.orderStatusTextView?.visibility = View.GONE
                        }
                    }

                    // Only the first SKU's code is used; a null or empty code hides the whole
                    // exchange-code row.
                    val exchangeCode = resp.data?.skuList?.firstOrNull()?.exchangeCode
                    if (exchangeCode.isNullOrEmpty()) {
                        layoutExchangeCode.visibility = View.GONE
                    } else {
                        layoutExchangeCode.visibility = View.VISIBLE
                        tvExchangeCode.text = exchangeCode
                    }

                    // The list holds at most one item, the first SKU; any further SKUs in the
                    // response are not shown.
                    val skuList = ArrayList<SkuResult>().apply {
                        resp.data?.skuList?.firstOrNull()?.apply {
                            add(this)
                        }
                    }

                    skuListAdapter.setNewInstance(skuList)

                    OrderVis.setStartPayVis(layoutRePay, resp.data?.order?.orderStatus)

                    // The previous repay timer is cancelled before it is replaced, so only one is
                    // held at a time; a new one starts on every successful response.
                    repayCountDownTimer?.cancel()
                    val payCountDown = CarBeautyOrderRePayCountDownTimerUtils(tvRePay, 10 * 1000, 1000)
                    repayCountDownTimer = payCountDown
                    payCountDown.start()

                    // Prefills the pay builder from the single shown SKU. With no SKU, the
                    // templates turn the company and product ids into the text "null", the name
                    // becomes empty, and a missing pay amount becomes 0.0.
                    ServiceManager.getInstant().PayService?.apply {
                        builder(IPayService.ProductType.CarBeauty)
                            ?.setPayProductCompanyId("${skuList.firstOrNull()?.companyId}")
                            ?.setPayProductId("${skuList.firstOrNull()?.productSpuId}")
                            ?.setPayProductName(skuList.firstOrNull()?.skuName ?: "")
                            ?.setPayProductPrice(resp.data?.order?.payAmount?.toDouble() ?: 0.0)
                    }
                    // Re-bound on every successful response; rePay receives the order id and pay
                    // channel from the intent.
                    ClickUtils.applySingleDebouncing(tvRePay) {
                        ServiceManager.getInstant().PayService?.apply {
                            rePay(orderId, payChannel)
                        }
                    }
                    tvJumpOrderDetail.apply {
                        setOnClickListener {
                            // The screen finishes after opening the detail screen, so Back does
                            // not return here.
                            CarBeautyOrderDetailActivity.open(this@CarBeautyServerOrderResultActivity, orderId)
                            finish()
                        }
                    }


                    // setOnClickListener replaces the earlier listener, so the code shown is read
                    // from the latest successful response.
                    tvExchangeCode.setOnClickListener {
                        CarBeautyBuyManager.getInstance()
                            .showCardCode(resp.data?.skuList?.firstOrNull()?.exchangeCode)
                    }


                }
            })

            // The shop list is replaced only when the code is 0 and the nested list is non-empty;
            // otherwise the adapter keeps its previous rows.
            maintenanceListResult?.observe(this@CarBeautyServerOrderResultActivity, { resp ->

                if (resp.code == 0) {

                    if (resp.data?.data?.data.isNullOrEmpty().not()) {

                        // The templates store missing values as "null" text.
                        matchBrand = "${resp.data?.matchBrand}"
                        unBrandMatchNum = "${resp.data?.unBrandMatchNum}"

                        val listShop = ArrayList<CarBeautyShopListAdapter.ListItem>()

                        resp.data?.data?.data?.forEach { shop ->

                            val listSku = ArrayList<CarBeautyShopSkuListAdapter.Sku>()


                            // Each product becomes one Sku row; missing text fields become "" and
                            // missing prices become 0.0.
                            shop.productDtoList?.forEach { sku ->
                                listSku.add(
                                    CarBeautyShopSkuListAdapter.Sku(
                                        spuImgUrl = sku.productPicUrl,
                                        companyId = sku.companyId,
                                        skuId = sku.id,
                                        skuName = sku.spuName ?: "",

                                        skuPrice = sku.price ?: 0.0,
                                        skuMarketPrice = sku.marketPrice ?: 0.0,
                                        spuDetail = sku.productDetail ?: "",
                                        invoiceInfo = sku.invoiceInfo ?: "",
                                        refundTimeLimit = sku.refundTimeLimit ?: "",
                                        usageMode = sku.usageMode ?: ""
                                    )
                                )
                            }

                            listShop.add(
                                CarBeautyShopListAdapter.ListItem(

                                    sid = "${shop.id ?: ""}",
                                    companyId = "${shop.companyId ?: ""}",
                                    shopName = shop.shopName ?: "",
                                    shopLogoUrl = shop.maintainShopHeaderImgUrl ?: "",
                                    cityInfo = shop.districtIdText ?: "",
                                    distance = shop.distance,
                                    serviceTypeList = shop.serviceTypeList ?: ArrayList(),
                                    tags = shop.serviceTagList ?: ArrayList(),
                                    skuList = listSku
                                )
                            )


                        }

                        // setNewInstance swaps in the whole new list rather than appending to it.
                        adapter.setNewInstance(listShop)

                    }
                }
            })

            // Sent once from initData. matchBrand and unBrandMatchNum are read at call time and
            // are still null unless the shop observer has already stored values.
            queryMaintainShop(1, 10, null, null, "0", matchBrand, unBrandMatchNum)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return to this screen, so the status, the timers and
        // the buttons are rebuilt from fresh data each time.
        viewModel?.getOrderDetail(orderId)
    }

    override fun onDestroy() {
        // Both timers are cancelled before super.onDestroy, so no timer callback or refetch runs
        // once the screen is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        repayCountDownTimer?.cancel()
        repayCountDownTimer = null
        super.onDestroy()
    }

    override fun initViewModel(): Class<CarBeautyShopViewModel> {
        return CarBeautyShopViewModel::class.java
    }
}
