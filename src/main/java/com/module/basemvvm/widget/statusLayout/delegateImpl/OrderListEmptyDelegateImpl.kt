/*
 * Builds the empty view for an order list. The chosen OrderType supplies both the image and the
 * message, placed on the shared empty layout that the other list delegates also use.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

/**
* @说明:  订单空数据界面
*/
class OrderListEmptyDelegateImpl(context: Context,isShowContent: Boolean = false,val orderType:OrderType = OrderType.全部,onClickListener: View.OnClickListener? = null):BaseDelegateInterFace(context,isShowContent,onClickListener){
    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val baseView = View.inflate(context, R.layout.widget_module_base_mvvm_status_base_empty,null)
        val tvNoneData = baseView.findViewById<TextView>(R.id.tvNoneData)
        // Both values come from the enum. For example, 待付款 puts img_my_order_wait_pay_type above
        // "暂无待付款订单".
        tvNoneData.setCompoundDrawables(null,ResourceUtils.getDrawable(orderType.resId).build(),null,null)
        tvNoneData.text = orderType.tipsText
        return baseView
    }

    /**
     * Each entry pairs the tip text with its drawable id. 全部 is used when the constructor gets no
     * type, and 已取消 shares its drawable with 退款.
     */
    enum class OrderType(var tipsText:String,var resId:Int){
        全部("暂无订单记录", R.drawable.img_my_order_all_type),
        待付款("暂无待付款订单", R.drawable.img_my_order_wait_pay_type),
        已付款("暂无已付款订单", R.drawable.img_my_order_success_pay_type),
        退款("暂无退款订单", R.drawable.img_my_order_refund_type),
        已取消("暂无已取消订单", R.drawable.img_my_order_refund_type)
    }
}
