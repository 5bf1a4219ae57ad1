/*
 * Runs the payment flow for one order. The companion starter packs an order id, the product info
 * as JSON and a channel into an Intent, and initIntent reads them back. For a priced product,
 * initView shows a channel-picking popup; for a price of zero or less it goes straight to querying
 * the order detail. A chosen channel passes through onPay, which creates an order when none was
 * given, then startPayApi hands off to a mini program or an external payment URL and sets
 * isPaying. Returning to the screen polls the order, and the initData observer reports the outcome
 * to the pay service callback and closes the screen.
 */
package com.calrafen.module_main.v3.pay

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPayService.ProductInfo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.order.enum_.OrderStatusEnum
import com.calrafen.module_main.v3.order.vm.OrderViewModelV3
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.manager.Infos
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.module.basemvvm.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class PayResultActivity : BaseActivity<OrderViewModelV3>() {

    /**
     * Lazily built loading popup that neither back press nor outside taps can dismiss, so only the
     * handler's messages show or hide it.
     */
    private val loadingPop: LoadingPopupView by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading("支付中")
    }

    /**
     * Channel-picker popup; its beforeDismiss callback finishes the activity, so dismissing it
     * also ends the screen.
     */
    var popupView: BasePopupView? = null
    private var orderId: String? = null
    private var productInfo: ProductInfo? = null
    private var payChannel: String? = null
    /**
     * Main-looper handler that lets coroutine code and view-model callbacks toggle the loading
     * popup on the main thread: what 0 shows it, and any other what dismisses it.
     */
    private val handler: Handler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 0) {
                    loadingPop.show()
                } else {
                    loadingPop.dismiss()
                }
            }
        }
    }
    /**
     * Set only after a hand-off to WeChat or the external payment app; onResume uses it to choose
     * between polling the order and just hiding the loading popup.
     */
    val isPaying: AtomicBoolean = AtomicBoolean(false)

    override fun initViewModel(): Class<OrderViewModelV3> {
        return OrderViewModelV3::class.java
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_pay_result
    }

    override fun initTitleBar() {

    }

    override fun initIntent() {
        orderId = intent.getStringExtra("orderId")
        // A missing extra becomes an empty string before parsing, so productInfo may be null and
        // the later price check then falls back to 0.0.
        productInfo = GsonUtils.fromJson(intent.getStringExtra("productInfo") ?: "", ProductInfo::class.java)
        payChannel = intent.getStringExtra("payChannel")
    }

    override fun initView() {
        popupView = XPopup.Builder(ActivityUtils.getTopActivity())
                .maxHeight(SizeUtils.dp2px(600f))
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false)
                .hasStatusBarShadow(false)
                .setPopupCallback(object : SimpleCallback() {
                    // Runs on every dismiss, including the one in the order-detail observer, so
                    // the popup path always ends in finish through here.
                    override fun beforeDismiss(popupView: BasePopupView?) {
                        super.beforeDismiss(popupView)
                        finish()
                    }
                })
                .asCustom(PayPickPopupView(ActivityUtils.getTopActivity(), productInfo?.name, productInfo?.price, payChannel) {
                    onPay(it)
                })

        // A background tap cancels the payment: the pay service is told to cancel and its callback
        // gets onPayCancel before the screen closes.
        findViewById<View>(R.id.rootView).setOnClickListener {
            ServiceManager.instant.PayService?.cancelPay()
            ServiceManager.instant.PayService?.getPayResultCallback()?.onPayCancel()
            if (popupView?.isDismiss == false)
                popupView?.dismiss()
            finish()
        }

        // For example, price 9.9 shows the picker. A null product gives 0.0, so no picker appears;
        // the loading popup shows and the order is queried after one second.
        if ((productInfo?.price ?: 0.0) > 0.0) {
            popupView?.show()
        } else {
            viewModel?.viewModelScope?.launch {
                handler.sendEmptyMessage(0)
                delay(1000)
                viewModel?.getOrderDetail(orderId)
            }
        }
    }

    private fun onPay(payChannel: String?) {
        // A null channel from the picker is treated as a cancel rather than a failure.
        if (payChannel == null) {
            ServiceManager.instant.PayService?.getPayResultCallback()?.onPayCancel()
            finish()
            return
        }
        this.payChannel = payChannel
        handler.sendEmptyMessage(0)
        // With no order id passed in, an app order is created from the product's company, product
        // and coupon ids. The returned id is stored so later polls in onResume query the new
        // order.
        if (orderId == null) {
            viewModel?.createAppOrder(
                    companyId = productInfo?.companyId,
                    productId = productInfo?.id,
                    couponId = productInfo?.memberCouponId
            ) { success, orderId, error ->
                if (success) {
                    this.orderId = orderId
                    startPayApi(payChannel, orderId)
                } else {
                    ToastUtils.showShort(error)
                    ServiceManager.instant.PayService?.getPayResultCallback()?.onPayFailed(orderId.toString(), error)
                    // The one-second delay lets the error toast stay visible before the activity
                    // closes.
                    viewModel?.viewModelScope?.launch {
                        delay(1000)
                        finish()
                    }
                }
            }
        } else {
            startPayApi(payChannel, orderId)
        }
    }

    override fun initData() {
        viewModel?.getOrderDetailResult?.observe(this) {
            val code = it.code
            val orderStatus: Int? = it.data?.order?.orderStatus
            val orderId = it.data?.order?.id

            // Only a zero code with a status equal to SUCCESS or PAY counts as complete. A null
            // status or any other code is reported as a failure, using the response's order id if
            // present and the stored one otherwise.
            if (code == 0 && orderStatus != null && (orderStatus == OrderStatusEnum.SUCCESS.code || orderStatus == OrderStatusEnum.PAY.code)) {
                ServiceManager.instant.PayService?.getPayResultCallback()?.onPayComplete(orderId.toString())
            } else {
                ServiceManager.instant.PayService?.getPayResultCallback()?.onPayFailed(orderId?.toString() ?: this.orderId.orEmpty(), it.message ?: "未知原因")
            }
            handler.sendEmptyMessage(1)
            // If the picker is still showing, dismissing it finishes the activity through
            // beforeDismiss; otherwise finish is called directly, so the screen closes either way.
            if (popupView?.isShow == true)
                popupView?.dismiss()
            else
                finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // While isPaying is true, each resume schedules an order query five seconds later;
        // otherwise resuming only hides the loading popup.
        if (isPaying.get()) {
            viewModel?.viewModelScope?.launch {
                delay(5000)
                viewModel?.getOrderDetail(orderId)
            }
        } else handler.sendEmptyMessage(1)

    }

    /**
     * 开始支付的接口请求
     * @param payChannel String 支付渠道：  1：支付宝 2：微信
     */
    private fun startPayApi(payChannel: String?, orderId: String?) {
        viewModel?.viewModelScope?.launch {
            // Two-second wait before any channel branch runs, while the loading popup that onPay
            // showed stays up.
            delay(2000)
            when (payChannel) {
                "2" -> {
                    // The mini program id is the value of the first entry under config key
                    // "10147". A missing or empty value aborts with a toast and hides loading,
                    // leaving isPaying false.
                    val list = (Infos.getConfigAllData()["10147"] as List<ConfigInfo>?)?.firstOrNull()?.value
                    if (list.isNullOrEmpty()) {
                        ToastUtils.showShort("暂不支持该渠道")
                        handler.sendEmptyMessage(1)
                        return@launch
                    }
                    // An insertion-ordered map keeps token before orderId in the JSON, which is
                    // appended to the page path as the param query value.
                    val map: MutableMap<String, String?> = LinkedHashMap()
                    map["token"] = ServiceManager.instant.AccountService?.getUserToken()
                    map["orderId"] = orderId
                    val path = "pages/appPay/appPay"
                    val query = "param=" + GsonUtils.toJson(map)
                    ServiceManager.instant.WeChatService?.jumpToMiniProgram(list, "$path?$query", 0)
                    isPaying.set(true)
                }
                "1" -> {
                    // The success lambda gets a value that is placed in the payment app URL's
                    // qrcode parameter and opened with a VIEW intent.
                    viewModel?.requestOrderPayInfo(orderId, payChannel, {
                        val url = "alipays://platformapi/startapp?saId=10000007&qrcode=$it"
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data = Uri.parse(url)
                        ActivityUtils.startActivity(intent)
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                        isPaying.set(true)
                    }, {
                        ToastUtils.showShort(it ?: "未知原因")
                        ServiceManager.instant.PayService?.getPayResultCallback()?.onPayFailed(orderId.toString(), it ?: "未知原因")
                        viewModel?.viewModelScope?.launch {
                            delay(1000)
                            popupView?.dismiss()
                            finish()
                        }
                    })
                }
                else -> {
                    // An unknown channel only hides loading and clears isPaying; the screen stays
                    // open.
                    ToastUtils.showShort("暂不支持该渠道,payChannel = $payChannel")
                    ServiceManager.instant.PopupService?.loading(false)
                    handler.sendEmptyMessage(1)
                    isPaying.set(false)
                }
            }
        }

    }

    companion object {

        /**
         * The extra keys must match those read in initIntent. The target class is bound to the top
         * activity's application context and launched through ActivityUtils.
         */
        fun startActivity(orderId: String?, productInfo: ProductInfo?, payChannel: String?) {
            val bundle = Intent()
            bundle.putExtra("orderId", orderId)
            bundle.putExtra("productInfo", GsonUtils.toJson(productInfo))
            bundle.putExtra("payChannel", payChannel)
            bundle.setClass(ActivityUtils.getTopActivity().applicationContext, PayResultActivity::class.java)
            ActivityUtils.startActivity(bundle)
        }

    }
}
