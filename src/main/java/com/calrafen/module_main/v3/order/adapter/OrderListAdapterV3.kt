/*
 * Binds a mixed list of order records to row layouts chosen by each record's orderType, and wires
 * each row's buttons to cancellation, payment, evaluation, invoice and detail screens. The init
 * block installs a delegate that turns orderType into an item type and registers one layout per
 * type. convert then dispatches on the holder's item type to a per-type bind method. Each bind
 * method fills the header views, builds a fresh nested SKU adapter, sets button visibility from
 * orderStatus, and attaches click handlers that capture the bound item. Handlers reach other
 * features only through ServiceManager.instant, CarBeautyBuyManager.instance and the current top
 * activity.
 */
package com.calrafen.module_main.v3.order.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IFlutterService
import com.base.component.service.interfaces.IPayService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.car_beauty.CarBeautyBuyManager
import com.calrafen.module_main.v3.order.enum_.OrderStatusEnum
import com.calrafen.module_main.v3.order.enum_.OrderTypeEnum
import com.calrafen.module_main.v3.order.enum_.OrderVis
import com.calrafen.module_main.v3.order.ui.OrderCancelActivityV3
import com.calrafen.module_main.v3.order.ui.OrderEvaluateActivity
import com.calrafen.module_main.v3.order.vm.OrderViewModelV3
import com.flyco.roundview.RoundLinearLayout
import com.seldenia.base.bean.QueryAppOrderResult
import com.module.basemvvm.flutter.FlutterInvokeParams
import com.module.basemvvm.widget.ListRecyclerView

/**
 * requestCode is handed unchanged to OrderCancelActivityV3.open and OrderEvaluateActivity.open, so
 * the screen that hosts this adapter chooses the code those screens are opened with.
 */
class OrderListAdapterV3(
    val viewModel: OrderViewModelV3,
    val requestCode: Int
) :
    BaseDelegateMultiAdapter<QueryAppOrderResult.Data, BaseViewHolder>() {

    /**
     * This setup has to be in place before any data is bound, because each row's item type, and
     * with it its layout, comes from the delegate registered here.
     */
    init {
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<QueryAppOrderResult.Data>() {
            // Each known orderType returns its own code as the item type, so item type and order
            // type are the same value for these nine kinds. Any other value, null included,
            // becomes 0.
            override fun getItemType(data: List<QueryAppOrderResult.Data>, position: Int): Int {
                val item = data[position]
                return when (item.orderType) {
                    OrderTypeEnum.MOVING.code -> {  // 搬场
                        OrderTypeEnum.MOVING.code
                    }
                    OrderTypeEnum.CAR_BEAUTY.code -> { // 洗车
                        OrderTypeEnum.CAR_BEAUTY.code
                    }
                    OrderTypeEnum.QUESTION_BANK.code -> { // vip
                        OrderTypeEnum.QUESTION_BANK.code
                    }
                    OrderTypeEnum.MOVING_CAR_QR.code -> { // 搬车码
                        OrderTypeEnum.MOVING_CAR_QR.code
                    }
                    OrderTypeEnum.DIDI_SALE_OIL.code -> { //滴滴售油卡
                        OrderTypeEnum.DIDI_SALE_OIL.code
                    }
                    OrderTypeEnum.USED_CAR_EXACT.code -> { //二手车精准获客
                        OrderTypeEnum.USED_CAR_EXACT.code
                    }
                    OrderTypeEnum.SALE_BY_PROXY.code -> {// 代销代办
                        OrderTypeEnum.SALE_BY_PROXY.code
                    }
                    OrderTypeEnum.USED_CAR_BIG_DATA.code -> { //二手车大数据
                        OrderTypeEnum.USED_CAR_BIG_DATA.code
                    }
                    OrderTypeEnum.CAR_CONDITION.code -> { //汽车状况
                        OrderTypeEnum.CAR_CONDITION.code
                    }
                    else -> {
                        // Item type 0 is registered below with the empty layout, so a record with
                        // an unrecognised orderType still maps to a registered layout.
                        0
                    }
                }
            }
        })
        // Registers one layout per item type. CAR_BEAUTY, QUESTION_BANK and SALE_BY_PROXY all
        // inflate item_my_order_list_type_server, so their bind methods look up the same view ids.
        // A type added to getItemType also needs an entry here and a branch in convert to be
        // bound.
        getMultiTypeDelegate()?.addItemType(0, R.layout.item_my_order_list_type_empty)//列表为空
            ?.addItemType(
                OrderTypeEnum.CAR_BEAUTY.code,
                R.layout.item_my_order_list_type_server
            )//洗车
            ?.addItemType(OrderTypeEnum.MOVING.code, R.layout.item_my_order_list_type_move)//搬场
            ?.addItemType(
                OrderTypeEnum.QUESTION_BANK.code,
                R.layout.item_my_order_list_type_server
            )//题库会员
            ?.addItemType(
                OrderTypeEnum.MOVING_CAR_QR.code,
                R.layout.item_my_order_list_type_move_car_qr
            )//买车码
            ?.addItemType(
                OrderTypeEnum.DIDI_SALE_OIL.code,
                R.layout.item_my_order_list_type_sale_oil
            )//滴滴售油卡
            ?.addItemType(
                OrderTypeEnum.USED_CAR_EXACT.code,
                R.layout.item_my_order_list_type_used_car_exact_v6
            )//二手车精准获客
            ?.addItemType(
                OrderTypeEnum.SALE_BY_PROXY.code,
                R.layout.item_my_order_list_type_server
            )//代销代办
            ?.addItemType(
                OrderTypeEnum.USED_CAR_BIG_DATA.code,
                R.layout.item_my_order_list_type_used_car_big_data_v6
            )//二手车大数据
            ?.addItemType(
                OrderTypeEnum.CAR_CONDITION.code,
                R.layout.item_my_order_list_type_car_condition_v6
            )//汽车状况
    }

    /**
     * Maps an order type code to its tagName for the tvTag label. Null or any code not listed
     * returns an empty string, which leaves the tag blank.
     */
    private fun getTag(code: Int?): String {
        return when (code) {
            OrderTypeEnum.MOVING.code -> OrderTypeEnum.MOVING.tagName
            OrderTypeEnum.CAR_BEAUTY.code -> OrderTypeEnum.CAR_BEAUTY.tagName
            OrderTypeEnum.DRIVING_TRAIN.code -> OrderTypeEnum.DRIVING_TRAIN.tagName
            OrderTypeEnum.QUESTION_BANK.code -> OrderTypeEnum.QUESTION_BANK.tagName
            OrderTypeEnum.MOVING_CAR_QR.code -> OrderTypeEnum.MOVING_CAR_QR.tagName
            OrderTypeEnum.DIDI_SALE_OIL.code -> OrderTypeEnum.DIDI_SALE_OIL.tagName
            OrderTypeEnum.USED_CAR_EXACT.code -> OrderTypeEnum.USED_CAR_EXACT.tagName
            OrderTypeEnum.SALE_BY_PROXY.code -> OrderTypeEnum.SALE_BY_PROXY.tagName
            OrderTypeEnum.USED_CAR_BIG_DATA.code -> OrderTypeEnum.USED_CAR_BIG_DATA.tagName
            OrderTypeEnum.CAR_CONDITION.code -> OrderTypeEnum.CAR_CONDITION.tagName
            else -> ""
        }
    }

    /**
     * Maps an order status code to its enum message, or an empty string for null or unlisted
     * codes. The bind methods below show the record's orderStatusScan text instead.
     */
    private fun getStatus(orderStatus: Int?): String {
        return when (orderStatus) {
            OrderStatusEnum.NOT_PAY.code -> OrderStatusEnum.NOT_PAY.message
            OrderStatusEnum.PAY.code -> OrderStatusEnum.PAY.message
            OrderStatusEnum.SUCCESS.code -> OrderStatusEnum.SUCCESS.message
            OrderStatusEnum.REFUNDING.code -> OrderStatusEnum.REFUNDING.message
            OrderStatusEnum.IS_REFUND.code -> OrderStatusEnum.IS_REFUND.message
            OrderStatusEnum.IS_CANCEL.code -> OrderStatusEnum.IS_CANCEL.message
            OrderStatusEnum.IS_CLOSED.code -> OrderStatusEnum.IS_CLOSED.message
            OrderStatusEnum.IN_REFUND_REQUEST.code -> OrderStatusEnum.IN_REFUND_REQUEST.message
            else -> ""
        }
    }


    /**
     * Only NOT_PAY gets the fixed ARGB colour. Every other status, null included, uses the cl_333
     * resource, which is read through the adapter's context.
     */
    private fun getStatusTextColor(orderStatus: Int?): Int {
        return if (orderStatus == OrderStatusEnum.NOT_PAY.code) {
            Color.parseColor("#ffff4949")
        } else {
            context.resources.getColor(R.color.cl_333)
        }
    }

    /**
     * Dispatches on holder.itemViewType rather than item.orderType. Both hold the same code for
     * the nine known types, because getItemType returns the order type itself. Item type 0 matches
     * no branch, so a row with the empty layout is left as inflated.
     */
    override fun convert(holder: BaseViewHolder, item: QueryAppOrderResult.Data) {
        when (holder.itemViewType) {
            OrderTypeEnum.CAR_BEAUTY.code,//洗车
            OrderTypeEnum.SALE_BY_PROXY.code /*代销代办*/,
            -> {
                convertByCarBeauty(holder, item)
            }

            OrderTypeEnum.MOVING.code -> {//搬场
                convertByMove(holder, item)
            }

            OrderTypeEnum.QUESTION_BANK.code -> {//会员
                convertByVip(holder, item)
            }
            OrderTypeEnum.MOVING_CAR_QR.code -> {//买车码
                convertByMoveCarQR(holder, item)
            }
            OrderTypeEnum.DIDI_SALE_OIL.code -> {//滴滴售油卡
                convertBySaleOilDiDi(holder, item)
            }
            OrderTypeEnum.USED_CAR_EXACT.code -> {//二手车精准获客
                convertByUsedCarExact(holder, item)
            }
            OrderTypeEnum.USED_CAR_BIG_DATA.code -> { //二手车大数据
                convertByUsedCarBigData(holder, item)
            }
            OrderTypeEnum.CAR_CONDITION.code -> { //汽车状况
                convertByCarCondition(holder, item)
            }
        }
    }

    /**
     * Binds the shared server layout for car-beauty and sale-by-proxy orders. It sets the header,
     * card-code link, status-driven buttons, nested SKU list and click handlers. Rows are
     * recycled, so each visibility here is set in both directions on every bind.
     */
    private fun convertByCarBeauty(holder: BaseViewHolder, item: QueryAppOrderResult.Data) {
        // The price falls back to 0.0, so a null payAmount shows as ￥0.0. tvShowCardCode is
        // visible only when the status is PAY and exchangeCode is non-empty; a PAY order with a
        // null or empty code keeps it hidden.
        holder.setText(R.id.tvTitle, item.companyName ?: "")
            .setText(R.id.tvTag, getTag(item.orderType))
            .setText(
                R.id.tvStatus,
                item.orderStatusScan ?: ""
            )
            .setTextColor(R.id.tvStatus, getStatusTextColor(item.orderStatus))
            .setText(R.id.tvAllSpuPrice, "￥${item.payAmount ?: 0.0}")
            .setGone(
                R.id.tvShowCardCode,
                !(item.orderStatus == OrderStatusEnum.PAY.code && item.exchangeCode?.isNotEmpty() == true)
            )//未消费的已支付

        // getViewOrNull returns null when the inflated layout lacks the id, and that null is
        // passed on to OrderVis. Here OrderVis receives only the view and orderStatus for the
        // close and pay buttons.
        val tvCloseOrder = holder.getViewOrNull<View>(R.id.tvCloseOrder)
        val tvStartPay = holder.getViewOrNull<View>(R.id.tvStartPay)
        OrderVis.setCloseOrderVis(tvCloseOrder, item.orderStatus)
        OrderVis.setStartPayVis(tvStartPay, item.orderStatus)
        // The comment buttons also receive isAppraise, unlike the close and pay buttons.
        OrderVis.setPostCommentsVis(
            holder.getViewOrNull<View>(R.id.tvPostComments),
            item.orderStatus,
            item.isAppraise
        )
        OrderVis.setViewCommentsVis(
            holder.getViewOrNull<View>(R.id.tvViewComments),
            item.orderStatus,
            item.isAppraise
        )
        // These five refund, closed and cancelled statuses hide the whole button bar, which
        // overrides any button visibility set above. For example, REFUNDING hides layoutBtn even
        // if tvCloseOrder was left visible. Every other status, null included, shows the bar.
        if (item.orderStatus == OrderStatusEnum.REFUNDING.code ||
            item.orderStatus == OrderStatusEnum.IS_REFUND.code ||
            item.orderStatus == OrderStatusEnum.IS_CLOSED.code ||
            item.orderStatus == OrderStatusEnum.IS_CANCEL.code ||
            item.orderStatus == OrderStatusEnum.IN_REFUND_REQUEST.code
        ) {
            holder.setGone(R.id.layoutBtn, true)
        } else {
            holder.setGone(R.id.layoutBtn, false)
        }

        // The nested list gets a new CarBeautySkuListAdapter on each bind. It is fed a new list
        // copied from skuList, or an empty list when skuList is null, so a recycled holder does
        // not keep the previous order's SKUs.
        val recyclerSKU = holder.getViewOrNull<View>(R.id.recyclerSku) as ListRecyclerView?
        recyclerSKU?.let {
            val skuAdapter = CarBeautySkuListAdapter(item.createdTime, true, holder.itemView)
            it.adapter = skuAdapter
            skuAdapter.setNewInstance(item.skuList?.toMutableList() ?: ArrayList())
        }

        (holder.getViewOrNull(R.id.tvCloseOrder) as TextView?)?.setOnClickListener {
            //关闭订单：已支付的订单走取消申请页面
            if (item.orderStatus == OrderStatusEnum.PAY.code) {
                // The screen is opened from the current top activity because the adapter holds no
                // Activity of its own. The return keeps the cancel dialog below from also showing.
                val topActivity = ActivityUtils.getTopActivity()
                OrderCancelActivityV3.open(
                    topActivity,
                    item.id.toString(),
                    item.createdTime,
                    requestCode
                )
                return@setOnClickListener
            }
            // Any status other than PAY, such as NOT_PAY, cancels through a dialog keyed by the
            // order id as text.
            CarBeautyBuyManager.instance.showOrderCancelDialog(item.id.toString())
        }
        (holder.getViewOrNull(R.id.tvPostComments) as TextView?)?.setOnClickListener {
            // Both comment buttons open OrderEvaluateActivity with the same id and requestCode.
            val topActivity = ActivityUtils.getTopActivity()
            OrderEvaluateActivity.open(topActivity, item.id.toString(), requestCode)
        }
        (holder.getViewOrNull(R.id.tvViewComments) as TextView?)?.setOnClickListener {
            val topActivity = ActivityUtils.getTopActivity()
            OrderEvaluateActivity.open(topActivity, item.id.toString(), requestCode)
        }
        // applySingleDebouncing ignores repeat taps on this one view within its debounce window,
        // so a double tap does not start two repayments.
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvStartPay)) {
            // rePay is given the existing order id and payChannel. Product id and name come from
            // the first SKU; with a null or empty skuList, toString on the null result yields the
            // text "null" for both.
            ServiceManager.instant.PayService?.builder(IPayService.ProductType.CarBeauty)
                ?.setPayProductId(item.skuList?.firstOrNull()?.productSpuId.toString())
                ?.setPayProductName(item.skuList?.firstOrNull()?.skuName.toString())
                ?.setPayProductPrice(item.payAmount ?: 0.0)
                ?.rePay(item.id.toString(), item.payChannel)
        }
        (holder.getViewOrNull(R.id.tvShowCardCode) as TextView?)?.setOnClickListener {
            // The exchange code shown here is the same one checked by the tvShowCardCode
            // visibility rule above.
            CarBeautyBuyManager.instance.showCardCode(item.exchangeCode)
        }
        (holder.getViewOrNull(R.id.itemView) as RoundLinearLayout?)?.setOnClickListener {
            // The detail screen receives the item type, which for this row equals the order type
            // code.
            ServiceManager.instant.AppRouteService?.openOrderDetail(
                item.id.toString(),
                holder.itemViewType
            )
        }
    }

    /**
     * Binds moving orders, where expandObject supplies the booking flag, use time, addresses and
     * invoice URL as untyped values that are cast on read.
     */
    private fun convertByMove(holder: BaseViewHolder, item: QueryAppOrderResult.Data) {
        // A missing booking key gives null, a Boolean passes, and any other value type throws
        // ClassCastException. Null is not treated as false below. layoutAllPrice is hidden for any
        // booking order; otherwise it is hidden when payAmount is null or at most 0. For example,
        // 0.0 hides it and 120.5 shows it.
        val isMoveBooking = item.expandObject?.get("booking") as Boolean?
        holder.setText(
            R.id.tvTitle,
            if (item.companyName == null || item.companyName == "") {
                "大众搬场"
            } else {
                item.companyName
            }
        )
            .setText(R.id.tvTag, getTag(item.orderType))
            .setText(
                R.id.tvStatus,
                item.orderStatusScan ?: ""
            )
            .setTextColor(R.id.tvStatus, getStatusTextColor(item.orderStatus))
            .setGone(
                R.id.layoutAllPrice,
                if (isMoveBooking == true) true else (item.payAmount ?: 0.0) <= 0.0
            )
            .setText(R.id.tvAllSpuPrice, "￥${item.payAmount ?: 0.0}")
            .setGone(
                R.id.tvShowCardCode,
                !(item.orderStatus == OrderStatusEnum.PAY.code && item.exchangeCode?.isNotEmpty() == true)
            )//未消费的已支付

        // As with the other binds, a fresh MoveSkuListAdapter is built per bind, here seeded with
        // values taken from expandObject.
        val recyclerSKU = holder.getViewOrNull<View>(R.id.recyclerSku) as ListRecyclerView?
        recyclerSKU?.let {
            it.isClickable = false
            // useCarTime has to be stored as a Double or the cast throws. toLong truncates it, so
            // 1.7E12 becomes 1700000000000, and a missing key gives null.
            val useCarTime: Long? =
                (item.expandObject?.get("useCarTime") as Double?)?.toLong()
            // Both addresses are nullable String casts: an absent key gives null, and a non-String
            // value throws.
            val shipperAddress: String? = item.expandObject?.get("shipperAddress") as String?
            val consigneeAddress: String? = item.expandObject?.get("consigneeAddress") as String?
            val skuAdapter = MoveSkuListAdapter(
                useCarTime,
                shipperAddress,
                consigneeAddress,
                holder.itemView
            )
            it.adapter = skuAdapter
            skuAdapter.setNewInstance(item.skuList?.toMutableList() ?: ArrayList())
            // Taps that land on the nested list area open the same order detail as the card.
            it.setOnClickListener {
                ServiceManager.instant.AppRouteService?.openOrderDetail(
                    item.id.toString(),
                    holder.itemViewType
                )
            }
        }
        // The bar shows in two cases: a booking order in PROCESSING, or a booking flag of exactly
        // false with SUCCESS. A null booking flag matches neither branch, so that bar stays hidden
        // whatever the status.
        if (isMoveBooking == true && (item.orderStatus == OrderStatusEnum.PROCESSING.code)) { //预约精准服务的时候  待确认的时候显示取消按钮 待确认是服务中
            holder.setGone(R.id.layoutBtn, false)
        } else if (isMoveBooking == false && (item.orderStatus == OrderStatusEnum.SUCCESS.code)) {
            //全款搬场成交的时候显示开发票聊天按钮
            holder.setGone(R.id.layoutBtn, false)
        } else {
            holder.setGone(R.id.layoutBtn, true)
        }
        // Cancel shows only in the booking-in-PROCESSING case, so a non-booking SUCCESS order
        // shows the bar without a cancel button.
        holder.setGone(
            R.id.tvCloseOrder,
            !(isMoveBooking == true && item.orderStatus == OrderStatusEnum.PROCESSING.code)
        )

        // Invoice visibility is given the status alone, while post-comments also receives
        // isAppraise.
        OrderVis.setViewInvoiceVis(holder.getViewOrNull(R.id.tvShowViewInvoice), item.orderStatus)
        OrderVis.setPostCommentsVis(
            holder.getViewOrNull<View>(R.id.tvPostComments),
            item.orderStatus,
            item.isAppraise
        )

        (holder.getViewOrNull(R.id.tvPostComments) as TextView?)?.setOnClickListener {
            val topActivity = ActivityUtils.getTopActivity()
            OrderEvaluateActivity.open(topActivity, item.id.toString(), requestCode)
        }

        (holder.getViewOrNull(R.id.tvCloseOrder) as TextView?)?.setOnClickListener {
            CarBeautyBuyManager.instance.showMoveOrderCancelDialog(item.id.toString())
        }
        (holder.getViewOrNull(R.id.tvShowCardCode) as TextView?)?.setOnClickListener {
            CarBeautyBuyManager.instance.showCardCode(item.exchangeCode)
        }
        //查看发票
        (holder.getViewOrNull(R.id.tvShowViewInvoice) as TextView?)?.setOnClickListener {
            // The invoice URL must be a String or absent. Null stops here with a toast and opens
            // nothing.
            val invoiceUrl: String? = item.expandObject?.get("invoiceUrl") as String?
            if (invoiceUrl == null) {
                ToastUtils.showShort("发票地址不能为空")
                return@setOnClickListener
            }
            // The URL reaches the Flutter invoice page under the imageUrl key.
            val params = mutableMapOf(
                "imageUrl" to invoiceUrl
            )
            // If FlutterService is null, the ?. call skips the launch without any message.
            ServiceManager.instant.FlutterService?.startActivity(
                IFlutterService.FlutterRoute(
                    FlutterInvokeParams.MOVE_VIEW_INVOICE_PAGE.route, params
                )
            )
        }

        (holder.getViewOrNull(R.id.itemView) as RoundLinearLayout?)?.setOnClickListener {
            ServiceManager.instant.AppRouteService?.openOrderDetail(
                item.id.toString(),
                holder.itemViewType
            )
        }
    }

    /**
     * Binds question-bank membership orders on the shared server layout. Card-code, pay and both
     * comment buttons are always hidden, so the only action is cancel, and only while the status
     * is NOT_PAY.
     */
    private fun convertByVip(holder: BaseViewHolder, item: QueryAppOrderResult.Data) {
        holder.setText(R.id.tvTitle, item.companyName ?: "")
            .setText(R.id.tvTag, getTag(item.orderType))
            .setText(
                R.id.tvStatus,
                item.orderStatusScan ?: ""
            )
            .setTextColor(R.id.tvStatus, getStatusTextColor(item.orderStatus))
            .setText(R.id.tvAllSpuPrice, "￥${item.payAmount ?: 0.0}")
            .setGone(
                R.id.tvShowCardCode,
                true
            )
            .setGone(
                R.id.tvCloseOrder,
                !(item.orderStatus == OrderStatusEnum.NOT_PAY.code)
            )
            .setGone(R.id.tvStartPay, true)
            .setGone(R.id.tvPostComments, true)
            .setGone(R.id.tvViewComments, true)

        // The bar follows the same rule as tvCloseOrder: NOT_PAY shows both, and any other status
        // hides both, so the bar is never shown without its button.
        if (item.orderStatus == OrderStatusEnum.NOT_PAY.code) {
            holder.setGone(R.id.layoutBtn, false)
        } else {
            holder.setGone(R.id.layoutBtn, true)
        }

        // Reuses the car-beauty SKU adapter, since membership rows inflate the same layout.
        val recyclerSKU = holder.getViewOrNull<View>(R.id.recyclerSku) as ListRecyclerView?
        recyclerSKU?.let {
            val skuAdapter = CarBeautySkuListAdapter(item.createdTime, true, holder.itemView)
            it.adapter = skuAdapter
            skuAdapter.setNewInstance(item.skuList?.toMutableList() ?: ArrayList())
        }

        (holder.getViewOrNull(R.id.tvCloseOrder) as TextView?)?.setOnClickListener {
            // Membership cancellation goes through its own dialog, keyed by the order id as text.
            CarBeautyBuyManager.instance.showVipOrderCancelDialog(item.id.toString())
        }
        (holder.getViewOrNull(R.id.itemView) as RoundLinearLayout?)?.setOnClickListener {
            ServiceManager.instant.AppRouteService?.openOrderDetail(
                item.id.toString(),
                holder.itemViewType
            )
        }
    }


    /**
     * Binds moving-car QR orders. Unlike the other binds, it leaves tvTitle as inflated and does
     * not set the card-code or comment buttons.
     */
    private fun convertByMoveCarQR(holder: BaseViewHolder, item: QueryAppOrderResult.Data) {
        holder.setText(R.id.tvTag, getTag(item.orderType))
            .setText(
                R.id.tvStatus,
                item.orderStatusScan ?: ""
            )
            .setTextColor(R.id.tvStatus, getStatusTextColor(item.orderStatus))
            .setText(R.id.tvAllSpuPrice, "￥${item.payAmount ?: 0.0}")

        // The nested list gets a fresh MoveCarQRSkuListAdapter per bind, plus a listener so taps
        // on it open the detail.
        val recyclerSKU = holder.getViewOrNull<View>(R.id.recyclerSku) as ListRecyclerView?
        recyclerSKU?.let {
            it.isClickable = false
            val skuAdapter =
                MoveCarQRSkuListAdapter(item.createdTime, holder.itemView)
            it.adapter = skuAdapter
            skuAdapter.setNewInstance(item.skuList?.toMutableList() ?: ArrayList())
            it.setOnClickListener {
                ServiceManager.instant.AppRouteService?.openOrderDetail(
                    item.id.toString(),
                    holder.itemViewType
                )
            }
        }
        // The bar shows for NOT_PAY and SUCCESS and hides for every other status. Which buttons
        // inside it appear is left to OrderVis, by status.
        if (item.orderStatus == OrderStatusEnum.NOT_PAY.code) {
            holder.setGone(R.id.layoutBtn, false)
        } else {
            if (item.orderStatus == OrderStatusEnum.SUCCESS.code) {
                holder.setGone(R.id.layoutBtn, false)
            } else {
                holder.setGone(R.id.layoutBtn, true)
            }
        }
        val tvCloseOrder = holder.getViewOrNull<View>(R.id.tvCloseOrder)
        val tvStartPay = holder.getViewOrNull<View>(R.id.tvStartPay)
        OrderVis.setCloseOrderVis(tvCloseOrder, item.orderStatus)
        OrderVis.setStartPayVis(tvStartPay, item.orderStatus)
        (holder.getViewOrNull(R.id.tvCloseOrder) as TextView?)?.setOnClickListener {
            CarBeautyBuyManager.instance.showMoveCarQROrderCancelDialog(item.id.toString())
        }
        // Repays as ProductType.Other with no product id. The product is named after the first
        // SKU, or the text "null" when there is none.
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvStartPay)) {
            ServiceManager.instant.PayService?.builder(IPayService.ProductType.Other)
                ?.setPayProductName(item.skuList?.firstOrNull()?.skuName.toString())
                ?.setPayProductPrice(item.payAmount ?: 0.0)
                ?.rePay(item.id.toString(), item.payChannel)
        }
        (holder.getViewOrNull(R.id.itemView) as RoundLinearLayout?)?.setOnClickListener {
            ServiceManager.instant.AppRouteService?.openOrderDetail(
                item.id.toString(),
                holder.itemViewType
            )
        }
    }


    /**
     * Binds fuel-card orders: header, nested list and detail navigation only, with no button-bar
     * handling.
     */
    private fun convertBySaleOilDiDi(holder: BaseViewHolder, item: QueryAppOrderResult.Data) {
        holder.setText(R.id.tvTitle, item.companyName ?: "")
            .setText(R.id.tvTag, getTag(item.orderType))
            .setText(
                R.id.tvStatus,
                item.orderStatusScan ?: ""
            )
            .setTextColor(R.id.tvStatus, getStatusTextColor(item.orderStatus))
            .setText(R.id.tvAllSpuPrice, "￥${item.payAmount ?: 0.0}")

        val recyclerSKU = holder.getViewOrNull<View>(R.id.recyclerSku) as ListRecyclerView?
        recyclerSKU?.let {
            it.isClickable = false
            // The SKU adapter receives the amount as text: payAmount 88.0 gives "88.0", and null
            // gives "0.0".
            val skuAdapter =
                SaleOilSkuListAdapter((item.payAmount ?: 0.0).toString(), item.createdTime, holder.itemView)
            it.adapter = skuAdapter
            skuAdapter.setNewInstance(item.skuList?.toMutableList() ?: ArrayList())
            it.setOnClickListener {
                ServiceManager.instant.AppRouteService?.openOrderDetail(
                    item.id.toString(),
                    holder.itemViewType
                )
            }
        }
        (holder.getViewOrNull(R.id.itemView) as RoundLinearLayout?)?.setOnClickListener {
            ServiceManager.instant.AppRouteService?.openOrderDetail(
                item.id.toString(),
                holder.itemViewType
            )
        }
    }


    /**
     * Binds used-car lead orders. Here the order detail opens only for PAY or SUCCESS, from both
     * the nested list and the card, and a completed payment opens it directly.
     */
    private fun convertByUsedCarExact(holder: BaseViewHolder, item: QueryAppOrderResult.Data) {
        holder.setText(R.id.tvTitle, item.companyName ?: "")
            .setText(R.id.tvTag, getTag(item.orderType))
            .setText(
                R.id.tvStatus,
                item.orderStatusScan ?: ""
            )
            .setTextColor(R.id.tvStatus, getStatusTextColor(item.orderStatus))
            .setText(R.id.tvAllSpuPrice, "￥${item.payAmount ?: 0.0}")

        // A fresh UsedCarExactSkuListAdapter is built per bind from createdTime and a copy of
        // skuList.
        val recyclerSKU = holder.getViewOrNull<View>(R.id.recyclerSku) as ListRecyclerView?
        recyclerSKU?.let {
            it.isClickable = false
            val skuAdapter =
                UsedCarExactSkuListAdapter(item.createdTime, holder.itemView)
            it.adapter = skuAdapter
            skuAdapter.setNewInstance(item.skuList?.toMutableList() ?: ArrayList())
            // A tap on any other status, such as NOT_PAY, does nothing.
            it.setOnClickListener {
                if (item.orderStatus == OrderStatusEnum.PAY.code || item.orderStatus == OrderStatusEnum.SUCCESS.code) {
                    ServiceManager.instant.AppRouteService?.openOrderDetail(
                        item.id.toString(),
                        holder.itemViewType
                    )
                }
            }
        }

        // Same bar rule as the QR bind: shown for NOT_PAY and SUCCESS, hidden otherwise.
        if (item.orderStatus == OrderStatusEnum.NOT_PAY.code) {
            holder.setGone(R.id.layoutBtn, false)
        } else {
            if (item.orderStatus == OrderStatusEnum.SUCCESS.code) {
                holder.setGone(R.id.layoutBtn, false)
            } else {
                holder.setGone(R.id.layoutBtn, true)
            }
        }
        val tvCloseOrder = holder.getViewOrNull<View>(R.id.tvCloseOrder)
        val tvStartPay = holder.getViewOrNull<View>(R.id.tvStartPay)
        OrderVis.setCloseOrderVis(tvCloseOrder, item.orderStatus)
        OrderVis.setStartPayVis(tvStartPay, item.orderStatus)
        (holder.getViewOrNull(R.id.tvCloseOrder) as TextView?)?.setOnClickListener {
            CarBeautyBuyManager.instance.showOrderCancelDialog(item.id.toString())
        }
        // A result listener is registered before rePay so the outcome is reported. Completion
        // shows a toast and opens the detail; cancel and failure only show a toast.
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvStartPay)) {
            ServiceManager.instant.PayService?.builder(IPayService.ProductType.Other)
                ?.setPayProductName(item.skuList?.firstOrNull()?.skuName.toString())
                ?.setPayProductPrice(item.payAmount ?: 0.0)
                ?.addPayResultCallback(object : IPayService.IPayResultListener {
                    // Opens the detail by the row's own item id, not the orderId the pay service
                    // passes in.
                    override fun onPayComplete(orderId: String) {
                        ToastUtils.showShort("支付成功")
                        ServiceManager.instant.AppRouteService?.openOrderDetail(
                            item.id.toString(),
                            holder.itemViewType
                        )
                    }

                    // Cancel leaves the row as it is; no detail screen is opened.
                    override fun onPayCancel() {
                        ToastUtils.showShort("支付取消")
                    }

                    override fun onPayFailed(orderId: String, message: String?) {
                        ToastUtils.showLong("支付失败")
                    }

                })
                ?.rePay(item.id.toString(), item.payChannel)
        }
        // The card uses single debouncing rather than a plain listener, and applies the same PAY
        // or SUCCESS gate as the nested list.
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.itemView)) {
            if (item.orderStatus == OrderStatusEnum.PAY.code || item.orderStatus == OrderStatusEnum.SUCCESS.code) {
                ServiceManager.instant.AppRouteService?.openOrderDetail(
                    item.id.toString(),
                    holder.itemViewType
                )
            }
        }
    }


    /**
     * Binds used-car big-data report orders. tvViewReport shows for PAY or SUCCESS, tvCloseOrder
     * only for NOT_PAY, and the pay button follows OrderVis. No card-level click handler is set
     * here.
     */
    private fun convertByUsedCarBigData(holder: BaseViewHolder, item: QueryAppOrderResult.Data) {
        holder.setText(R.id.tvTitle, item.companyName ?: "")
            .setText(R.id.tvTag, getTag(item.orderType))
            .setText(
                R.id.tvStatus,
                item.orderStatusScan ?: ""
            )
            .setTextColor(R.id.tvStatus, getStatusTextColor(item.orderStatus))
            .setText(R.id.tvAllSpuPrice, "￥${item.payAmount ?: 0.0}")
            .setGone(
                R.id.tvViewReport,
                !(item.orderStatus == OrderStatusEnum.PAY.code  || item.orderStatus == OrderStatusEnum.SUCCESS.code)
            )
            .setGone(
                R.id.tvCloseOrder,
                !(item.orderStatus == OrderStatusEnum.NOT_PAY.code)
            )

        // Only the pay button goes through OrderVis here; cancel and report visibility are set
        // directly in the chain above.
        val tvStartPay = holder.getViewOrNull<View>(R.id.tvStartPay)
        OrderVis.setStartPayVis(tvStartPay, item.orderStatus)

        // Same five statuses as the car-beauty bind hide the bar. For example, IS_CLOSED hides it,
        // while NOT_PAY and PAY show it.
        when (item.orderStatus) {
            OrderStatusEnum.REFUNDING.code,
            OrderStatusEnum.IS_REFUND.code,
            OrderStatusEnum.IS_CLOSED.code,
            OrderStatusEnum.IS_CANCEL.code,
            OrderStatusEnum.IN_REFUND_REQUEST.code,
            -> {
                holder.setGone(R.id.layoutBtn, true)
            }
            else -> {
                holder.setGone(R.id.layoutBtn, false)
            }
        }
        val recyclerSKU = holder.getViewOrNull<View>(R.id.recyclerSku) as ListRecyclerView?
        recyclerSKU?.let {
            // vpn is an optional String from expandObject passed to the SKU adapter; a non-String
            // value throws ClassCastException.
            val vpn = item.expandObject?.get("vpn") as String?
            val skuAdapter =
                BigDataSkuListAdapter(item.createdTime, true, vpn, holder.itemView)
            it.adapter = skuAdapter
            skuAdapter.setNewInstance(item.skuList?.toMutableList() ?: ArrayList())
        }

        (holder.getViewOrNull(R.id.tvCloseOrder) as TextView?)?.setOnClickListener {
            CarBeautyBuyManager.instance.showOrderCancelDialog(item.id.toString())
        }
        //去查看
        ClickUtils.applyGlobalDebouncing(holder.getViewOrNull<View>(R.id.tvViewReport)) {
            // applyGlobalDebouncing shares one debounce window across every view that uses it, so
            // a report tap also briefly blocks other globally debounced views.
            ServiceManager.instant.AppRouteService?.openOrderDetail(
                item.id.toString(),
                holder.itemViewType
            )
        }
        //支付
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvStartPay)) {
            // Pays as ProductType.CarBeauty, with product id and name taken from the first SKU, as
            // the car-beauty bind does.
            ServiceManager.instant.PayService?.builder(IPayService.ProductType.CarBeauty)
                ?.setPayProductId(item.skuList?.firstOrNull()?.productSpuId.toString())
                ?.setPayProductName(item.skuList?.firstOrNull()?.skuName.toString())
                ?.setPayProductPrice(item.payAmount ?: 0.0)
                ?.rePay(item.id.toString(), item.payChannel)
        }
    }

    /**
     * Binds car-condition orders with the same rules as convertByUsedCarBigData: report button for
     * PAY or SUCCESS, cancel only for NOT_PAY, the same statuses hiding the bar, and
     * BigDataSkuListAdapter fed with vpn.
     */
    private fun convertByCarCondition(holder: BaseViewHolder, item: QueryAppOrderResult.Data) {
        holder.setText(R.id.tvTitle, item.companyName ?: "")
            .setText(R.id.tvTag, getTag(item.orderType))
            .setText(
                R.id.tvStatus,
                item.orderStatusScan ?: ""
            )
            .setTextColor(R.id.tvStatus, getStatusTextColor(item.orderStatus))
            .setText(R.id.tvAllSpuPrice, "￥${item.payAmount ?: 0.0}")
            .setGone(
                R.id.tvViewReport,
                !(item.orderStatus == OrderStatusEnum.PAY.code || item.orderStatus == OrderStatusEnum.SUCCESS.code)
            )
            .setGone(
                R.id.tvCloseOrder,
                !(item.orderStatus == OrderStatusEnum.NOT_PAY.code)
            )

        // The pay button's visibility is left to OrderVis by status, as in the big-data bind.
        val tvStartPay = holder.getViewOrNull<View>(R.id.tvStartPay)
        OrderVis.setStartPayVis(tvStartPay, item.orderStatus)

        // REFUNDING, IS_REFUND, IS_CLOSED, IS_CANCEL and IN_REFUND_REQUEST hide the bar; every
        // other status, null included, shows it.
        when (item.orderStatus) {
            OrderStatusEnum.REFUNDING.code,
            OrderStatusEnum.IS_REFUND.code,
            OrderStatusEnum.IS_CLOSED.code,
            OrderStatusEnum.IS_CANCEL.code,
            OrderStatusEnum.IN_REFUND_REQUEST.code,
            -> {
                holder.setGone(R.id.layoutBtn, true)
            }
            else -> {
                holder.setGone(R.id.layoutBtn, false)
            }
        }
        // The nested list reuses BigDataSkuListAdapter, with vpn read from expandObject as an
        // optional String.
        val recyclerSKU = holder.getViewOrNull<View>(R.id.recyclerSku) as ListRecyclerView?
        recyclerSKU?.let {
            val vpn = item.expandObject?.get("vpn") as String?
            val skuAdapter =
                BigDataSkuListAdapter(item.createdTime, true, vpn, holder.itemView)
            it.adapter = skuAdapter
            skuAdapter.setNewInstance(item.skuList?.toMutableList() ?: ArrayList())
        }

        (holder.getViewOrNull(R.id.tvCloseOrder) as TextView?)?.setOnClickListener {
            // Cancellation uses the same dialog as the car-beauty and big-data binds.
            CarBeautyBuyManager.instance.showOrderCancelDialog(item.id.toString())
        }
        //去查看
        ClickUtils.applyGlobalDebouncing(holder.getViewOrNull<View>(R.id.tvViewReport)) {
            // The report button opens the order detail with this row's item type.
            ServiceManager.instant.AppRouteService?.openOrderDetail(
                item.id.toString(),
                holder.itemViewType
            )
        }
        //支付
        ClickUtils.applySingleDebouncing(holder.getViewOrNull<View>(R.id.tvStartPay)) {
            // Repays the existing order through its payChannel. With no SKUs, the product id and
            // name both become the text "null".
            ServiceManager.instant.PayService?.builder(IPayService.ProductType.CarBeauty)
                ?.setPayProductId(item.skuList?.firstOrNull()?.productSpuId.toString())
                ?.setPayProductName(item.skuList?.firstOrNull()?.skuName.toString())
                ?.setPayProductPrice(item.payAmount ?: 0.0)
                ?.rePay(item.id.toString(), item.payChannel)
        }
    }
}
