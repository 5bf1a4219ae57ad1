/*
 * Shows the full detail of one order passed in from the order list. startActivity serializes the
 * record to JSON, and initIntent hands that string to MyOrderViewModel.getOrderDetail. initData
 * observes the view model's orderDetail and, on each emission, rebuilds the three info lists, the
 * paid-amount text and the order status view. The adapters are attached in initView before any
 * data arrives, so each later setNewInstance call shows up in the lists.
 */
package com.calrafen.module_main.v2.ui

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.Observer
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v2.adapter.MyOrderDetailClassListAdapter
import com.calrafen.module_main.v2.adapter.MyOrderListAdapter
import com.calrafen.module_main.v2.vm.MyOrderViewModel
import com.seldenia.base.bean.LearnDriveGetOrderListResult
import com.seldenia.base.util.DateUtil
import com.module.basemvvm.adapter.DetailContentListAdapter
import com.module.basemvvm.base.BaseActivity
import com.module.basemvvm.ktx.getSafePhone
import com.module.basemvvm.widget.ListRecyclerView
import com.module.basemvvm.widget.OrderStatusView
import com.module.basemvvm.widget.setLeftIcon
import com.module.basemvvm.widget.setStatusBarColor
import com.module.basemvvm.widget.setTitleText
import java.math.BigDecimal

class MyOrderDetailActivity:BaseActivity<MyOrderViewModel>() {

    /**
     * Maps the payment code strings stored on an order to the labels shown in the "付款方式" row of
     * initData.
     */
    enum class PaymentMethod(var code:String,var text:String){
        线上支付("1","线上支付"),
        线下支付("2","线下支付"),
        微信("3","线下-微信"),
        支付宝("4","线下-支付宝"),
        银行卡("5","线下-银行卡")
    }

    companion object{
        @JvmStatic
        fun startActivity(data:LearnDriveGetOrderListResult.Record){
            // If the application context is null, nothing is launched and the call does nothing.
            ServiceManager.getInstant().appContext?.let { content ->
                val toIntent=Intent()
                toIntent.setClass(content,MyOrderDetailActivity::class.java)
                // The record goes in as a JSON string under the key "data", and initIntent reads
                // that same key, so the two keys must stay identical.
                toIntent.putExtra("data", GsonUtils.toJson(data))
                ActivityUtils.startActivity(toIntent)
            }
        }
    }

    /**
     * Each of the three lists gets its own adapter instance, because each is filled with different
     * rows in initData.
     */
    val orderInfoAdapter by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        MyOrderDetailClassListAdapter()
    }

    val payInfoAdapter by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        MyOrderDetailClassListAdapter()
    }

    val signUpInfoAdapter by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
        MyOrderDetailClassListAdapter()
    }

    val orderInfoList:MutableList<DetailContentListAdapter.DataBean>  by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        mutableListOf(
            DetailContentListAdapter.DataBean("班别名称","C1手动标准班"),
            DetailContentListAdapter.DataBean("报考车型","C1手动挡"),
            DetailContentListAdapter.DataBean("报考驾校","示例驾校"),
            DetailContentListAdapter.DataBean("订单号","2021092104120993"),
            DetailContentListAdapter.DataBean("下单时间","2021-05-16 18:29:33"),
            DetailContentListAdapter.DataBean("付款方式","全额付款"))
    }

    val payInfoList:MutableList<DetailContentListAdapter.DataBean>  by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        mutableListOf(
                DetailContentListAdapter.DataBean("商品总额","¥5280"),
                DetailContentListAdapter.DataBean("优惠金额","- ¥0"))
    }

    val signUpInfoList:MutableList<DetailContentListAdapter.DataBean> by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        mutableListOf(
                DetailContentListAdapter.DataBean("原准驾车型","无"),
                DetailContentListAdapter.DataBean("学员姓名","张三"),
                DetailContentListAdapter.DataBean("身份证号","000000********0000"),
                DetailContentListAdapter.DataBean("手机号","100*****000"),
                DetailContentListAdapter.DataBean("住址区域","示例市示例区"),
                DetailContentListAdapter.DataBean("详细地址","示例大厦1楼"))
    }


    /**
     * These lookups run on first access, so they must not be touched before the layout from
     * initLayoutId has been set as the content view.
     */
    private val mRecyclerViewOrderInfo:ListRecyclerView by lazy {
        findViewById(R.id.mRecyclerViewOrderInfo)
    }

    private val mRecyclerViewPayInfo:ListRecyclerView by lazy {
        findViewById(R.id.mRecyclerViewPayInfo)
    }

    private val mRecyclerViewSignUpInfo:ListRecyclerView by lazy {
        findViewById(R.id.mRecyclerViewSignUpInfo)
    }

    private val mOrderStatusView:OrderStatusView by lazy {
        findViewById(R.id.mOrderStatusView)
    }

    /**
     * Supplies the layout that the lazy view lookups below depend on.
     */
    override fun initLayoutId(): Int? {
        return R.layout.activity_my_order_detail_v2
    }

    override fun initTitleBar() {
        setTitleText("订单详情")
        setStatusBarColor(Color.WHITE)
        setLeftIcon(R.drawable.ic_back)
    }

    override fun initIntent() {
        // The extra may be absent, in which case a null string is passed to getOrderDetail.
        viewModel?.getOrderDetail(intent?.getStringExtra("data"))
    }

    override fun initView() {
        // Attaches the adapters while they are still empty, and the observer in initData later
        // fills them.
        mRecyclerViewOrderInfo.setAdapter(orderInfoAdapter)
        mRecyclerViewPayInfo.setAdapter(payInfoAdapter)
        mRecyclerViewSignUpInfo.setAdapter(signUpInfoAdapter)
    }

    override fun initData() {
        viewModel?.run {
            // The observer is bound to this activity's lifecycle, and every emission replaces all
            // rows rather than appending to them.
            orderDetail?.observe(this@MyOrderDetailActivity,Observer { orderDetail ->
                orderInfoAdapter.setNewInstance(mutableListOf(
                        DetailContentListAdapter.DataBean("班别名称",orderDetail.productName?:"无"),
                        DetailContentListAdapter.DataBean("报考车型",orderDetail.attr1CarType?:"无"),
                        DetailContentListAdapter.DataBean("报考驾校",orderDetail.schoolName?:"无"),
                        DetailContentListAdapter.DataBean("订单号",orderDetail.orderNo?:"无"),
                        DetailContentListAdapter.DataBean("下单时间", DateUtil.format(orderDetail.orderTime?:0L,"yyyy-MM-dd HH:mm:ss")),
                        DetailContentListAdapter.DataBean("付款方式",when(orderDetail.paymentMethod) {
                            // The payment code is compared against each enum code in turn. For
                            // example, "4" yields "线下-支付宝", while a null or unknown code falls
                            // through to "无".
                            PaymentMethod.线上支付.code -> PaymentMethod.线上支付.text
                            PaymentMethod.线下支付.code -> PaymentMethod.线下支付.text
                            PaymentMethod.支付宝.code -> PaymentMethod.支付宝.text
                            PaymentMethod.微信.code -> PaymentMethod.微信.text
                            PaymentMethod.银行卡.code -> PaymentMethod.银行卡.text
                            else -> "无"
                        } )))
                // The discount row is sourceMoney minus productMoney, with null amounts treated as
                // 0.0, and the difference goes through its string form into BigDecimal and then to
                // Float. For example, 5280.0 minus 4980.0 gives 300.0, which shows as "- ¥300.0".
                payInfoAdapter.setNewInstance(mutableListOf(
                        DetailContentListAdapter.DataBean("商品总额","¥${orderDetail.sourceMoney?:0.0}"),
                        DetailContentListAdapter.DataBean("优惠金额","- ¥${BigDecimal(((orderDetail.sourceMoney?:0.0)-(orderDetail.productMoney?:0.0)).toString()).toFloat()}")))
                // The "原准驾车型" row is fixed to "无". The phone number is masked through
                // getSafePhone, and a null phone shows "无".
                signUpInfoAdapter.setNewInstance(mutableListOf(
                        DetailContentListAdapter.DataBean("原准驾车型","无"),
                        DetailContentListAdapter.DataBean("学员姓名",orderDetail.orderUserName?:"无"),
                        DetailContentListAdapter.DataBean("身份证号",orderDetail.idNum?:"无"),
                        DetailContentListAdapter.DataBean("手机号",orderDetail.orderUserPhone?.getSafePhone()?:"无"),
                        DetailContentListAdapter.DataBean("住址区域",orderDetail.orderUserCity?:"无"),
                        DetailContentListAdapter.DataBean("详细地址",orderDetail.detailAddress?:"无")))
                // Shows productMoney, the amount actually charged, as opposed to the sourceMoney
                // total in the pay list.
                findViewById<TextView>(R.id.tvRealMoney).run {
                    text="¥${orderDetail.productMoney?:0.0}"
                }
                when{
                    // Each branch tests whether the order's payStatus is in a pay-type group's
                    // payStatus collection, and the first match wins. If no group contains it, the
                    // status view keeps its previous status.
                    MyOrderListAdapter.OrderPayType.待付款.payStatus.contains(orderDetail.payStatus)->{
                        mOrderStatusView.status = OrderStatusView.Status.待付款
                    }
                    MyOrderListAdapter.OrderPayType.已付款.payStatus.contains(orderDetail.payStatus)->{
                        mOrderStatusView.status = OrderStatusView.Status.已付款
                    }
                    MyOrderListAdapter.OrderPayType.已取消.payStatus.contains(orderDetail.payStatus)->{
                        mOrderStatusView.status = OrderStatusView.Status.已取消
                    }
                }
            })

        }
    }

    /**
     * Tells the base activity which view model class to provide as viewModel.
     */
    override fun initViewModel(): Class<MyOrderViewModel> {
        return MyOrderViewModel::class.java
    }
}
