/*
 * Drives a buy-and-pay flow for a single product and also serves as a shared helper for order
 * popups, as one lazily created view-model singleton. pay stores the product in the spu field and,
 * through a navigation callback, opens a pay sheet while a SKU lookup runs and posts its result to
 * querySkuBySpuIdResult. createPayOrder later reads that same stored spu to build the create-order
 * request, so it depends on pay having run first. The remaining methods show a pick sheet, a
 * voucher code dialog or a cancel confirmation on the top activity, and the cancel flow reports
 * success through LiveEventBus.
 */
package com.calrafen.module_main.v3.car_beauty

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.ui.CarBeautyServerOrderResultActivity
import com.calrafen.module_main.v3.car_beauty.widget.BottomCancelPickPopupView
import com.calrafen.module_main.v3.car_beauty.widget.CarBeautyBottomPayPopupView
import com.calrafen.module_main.v3.order.ui.OrderListFragmentV3
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.api.api.ApiServiceManager
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QuerySkuBySpuIdResult
import com.lxj.xpopup.XPopup
import com.module.basemvvm.base.BaseViewModel
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.ktx.toRequestBody
import com.therouter.TheRouter
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class CarBeautyBuyManager private constructor() : BaseViewModel() {

    /**
     * Order input for one product; skuId and count become the request's sku, and companyId its
     * top-level field.
     */
    data class Spu(
        val companyId: String,
        val spuId: String,
        val count: Int,
        val spuName: String,
        val spuDetail: String? = null,
        val spuImgUrl: String? = null,
        var skuId: String? = null,
        var skuPrice: Double = 0.0,
        var invoiceInfo: String?,
        var refundTimeLimit: String?,
        var usageMode: String?
    )

    /**
     * Written only by pay and read by the lookup and order requests; while it is null, those
     * requests send null ids.
     */
    private var spu: Spu? = null
    val querySkuBySpuIdResult = MutableLiveData<BaseResponse<QuerySkuBySpuIdResult>>()

    companion object {
        // Without this rename, the property's Java getter would also be named getInstance and
        // clash with the function below.
        @get:JvmName("instanceValue")
        val instance: CarBeautyBuyManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CarBeautyBuyManager()
        }

        // Java-style accessor for the same synchronized lazy instance.
        fun getInstance(): CarBeautyBuyManager = instance
    }

    fun pay(spu: Spu) {
        this.spu = spu
        // showBottomPayDialog runs only when the navigation extension invokes this callback, after
        // spu has already been stored.
        TheRouter.navigation(true) {
            showBottomPayDialog()
        }
    }

    private fun showBottomPayDialog() {
        // The lookup is launched asynchronously and not awaited, so the pay sheet may appear
        // before querySkuBySpuIdResult is posted.
        querySkuBySpuId()
        // If spu is null, no sheet is shown, but the lookup above still runs with a null spuId.
        spu?.let {
            try {
                ThreadUtils.runOnUiThread {
                    XPopup.Builder(ActivityUtils.getTopActivity())
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗对象，推荐设置这个
                        .hasStatusBarShadow(false)
                        .asCustom(CarBeautyBottomPayPopupView(ActivityUtils.getTopActivity(), it))
                        .show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * callback is handed straight to the pick sheet and receives whatever string that view passes
     * back.
     */
    fun showBottomCancelPickDialog(callback: (String) -> Unit) {
        try {
            ThreadUtils.runOnUiThread {
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .maxHeight(SizeUtils.dp2px(600f))
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗对象，推荐设置这个
                    .hasStatusBarShadow(false)
                    .asCustom(
                        BottomCancelPickPopupView(
                            ActivityUtils.getTopActivity(),
                            callback
                        )
                    )
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The loading overlay is hidden in every callback outcome, success or failure, before the
     * result page opens or a toast appears.
     */
    fun createPayOrder(payChannel: String) {

        ServiceManager.instant.PopupService?.loading(true, "跳转支付中")

        createAppOrder { success, orderId, msg ->
            ServiceManager.instant.PopupService?.loading(false)
            if (success) {
                CarBeautyServerOrderResultActivity.open(
                    orderId,
                    payChannel
                )
            }else{
                ToastUtils.showShort(msg)
            }
        }
    }

    /**
     * Callback arguments are success, order id and message; for example, code 0 with data "A1"
     * yields (true, "A1", server message).
     */
    private fun createAppOrder(callback: (Boolean,String?,String) -> Unit) {
        val map = hashMapOf<String, Any?>()
        val sku = hashMapOf<String, Any?>()
        map["companyId"] = spu?.companyId
        sku["skuId"] = spu?.skuId
        sku["num"] = spu?.count
        map["sku"] = sku
        // A thrown request is caught and becomes a null response, which reports (false, null,
        // fallback failure text) instead of crashing the scope.
        viewModelScope.launch {
            val response: BaseResponse<String>? = async {
                try {
                    val urlBody = GsonUtils.toJson(map).toRequestBody()
                    ApiServiceManager.apiService.createAppOrder(urlBody)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.await()
            // Success means only code == 0; data can still be null, and that null is what reaches
            // the result page.
            callback(response?.code==0,response?.data,response?.message?:"订单创建失败")
        }
    }

    /**
     * Unlike the order and cancel requests, this call has no try/catch around it.
     */
    private fun querySkuBySpuId() {
        val map = hashMapOf<String, Any?>()
        map["spuId"] = spu?.spuId
        viewModelScope.launch {
            val response = async {
                val urlBody = GsonUtils.toJson(map).toRequestBody()
                ApiServiceManager.apiService.querySkuBySpuId(urlBody)
            }.await()
            // postValue is used because the coroutine may not be on the main thread; observers
            // receive the full response wrapper.
            querySkuBySpuIdResult.postValue(response)
        }
    }

    /**
     * The three styling lambdas build a heading, the code with usage instructions, and a close
     * label; the last lambda does nothing.
     */
    fun showCardCode(code: String?) {
        try {
            ThreadUtils.runOnUiThread {
                ServiceManager.instant.PopupService?.showCustomSingle(ActivityUtils.getTopActivity(), {
                    // The cast assumes the popup lays out this view inside a LinearLayout; height
                    // wraps its content and the view is centred.
                    it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        gravity = Gravity.CENTER
                        setMargins(
                            0,
                            SizeUtils.dp2px(16f),
                            0,
                            SizeUtils.dp2px(8f)
                        )
                    }

                    SpanUtils.with(it)
                        .append("券码")
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_333))
                        .setFontSize(14, true)
                        .create()
                }, {
                    it.maxLines = 4
                    it.gravity = Gravity.CENTER
                    it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                        setMargins(
                            0,
                            0,
                            0,
                            SizeUtils.dp2px(12f)
                        )
                    }
                    // A null code renders as an empty first line, so the instruction text still
                    // appears below it.
                    SpanUtils.with(it).appendLine(code ?: "")
                        .setBold()
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_333))
                        .setFontSize(20, true)
                        .appendLine(
                            "请门店工作人员登录"
                        )
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_333))
                        .setFontSize(12, true)
                        .append("“长三角车生活”")
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_fd5b20))
                        .setFontSize(12, true)
                        .append("后台进行核销")
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_333))
                        .setFontSize(12, true)
                        .create()
                }, {
                    it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    it.setPadding(
                        0, SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(10f)
                    )
                    SpanUtils.with(it).append("关闭")
                        .setForegroundColor(ColorUtils.getColor(R.color.cl_333))
                        .setFontSize(15, true)
                        .create()
                }, {

                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These wrappers differ only in the order type inserted into the prompt.
     */
    fun showMoveOrderCancelDialog(orderId: String?) {
        showOrderCancelDialog(orderId, "搬场")
    }

    fun showVipOrderCancelDialog(orderId: String?) {
        showOrderCancelDialog(orderId, "VIP题库")
    }

    fun showMoveCarQROrderCancelDialog(orderId: String?) {
        showOrderCancelDialog(orderId, "挪车码")
    }

    /**
     * An empty OrderTypeTitle gives a generic prompt; "VIP题库" inserts that title between the
     * prompt's verb and "订单".
     */
    fun showOrderCancelDialog(orderId: String?, OrderTypeTitle: String = "") {
        try {
            ThreadUtils.runOnUiThread {
                XPopup.Builder(ActivityUtils.getTopActivity())
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗对象，推荐设置这个
                    .hasStatusBarShadow(false)
                    .asConfirm("提示", "是否取消${OrderTypeTitle}订单？",
                        "再想想",
                        "确定", {
                            // Runs only on the confirm button; the cancel listener is null, and
                            // false keeps the cancel button visible.
                            val map = hashMapOf<String, Any?>()
                            map["orderId"] = orderId
                            map["cancelReason"] = "用户取消"
                            viewModelScope.launch {
                                val response: BaseResponse<Any>? = async {
                                    try {
                                        val urlBody = GsonUtils.toJson(map).toRequestBody()
                                        ApiServiceManager.apiService.cancelOrder(urlBody)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }.await()
                                // Both code 0 and data == true are required; a code 0 response
                                // with false or null data is treated as a failure.
                                if (response?.code == 0 && response.data == true) {
                                    ToastUtils.showShort("取消订单成功")
                                    // An empty string is posted on the order list's event key so
                                    // that subscribers can react to the cancellation.
                                    LiveEventBus.get<String>(OrderListFragmentV3.LIVE_EVENT_CODE)
                                        .post("")
                                } else {
                                    // A null response from a caught exception falls back to the
                                    // generic failure text.
                                    ToastUtils.showShort(response?.message ?: "取消订单失败")
                                }
                            }
                        }, null, false)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
