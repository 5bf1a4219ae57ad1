/*
 * Shows an order's state as a vertical stack: a banner with the status name and its icon, with a
 * warning tip above it only for Status.待付款. Assigning status rebuilds the content by removing the
 * views added before and adding new ones. The constructor assigns 待付款, so the view always starts
 * with content.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.R
import com.module.basemvvm.ktx.build

class OrderStatusView(
    context: Context,
    attr: AttributeSet? = null
) : LinearLayout(context, attr) {

    /**
     * References to the last added views, kept so the status setter can remove them.
     */
    private var statusView:View?=null
    private var tipsView:View?=null

    var status = Status.待付款
        set(value) {
            // field is set first because addStatusView reads status for its text and icon.
            field = value
            removeView(tipsView)
            removeView(statusView)
            when(value)
            {
                Status.待付款->{
                    // The tip is added before the banner so it sits above it in the vertical
                    // layout.
                    addTipsView()
                    addStatusView()
                }
                else ->
                {
                    addStatusView()
                }
            }
        }
    init {
        initView()
    }

    private fun initView() {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        // The initializer on status does not run the setter, so this assignment is what first adds
        // the views.
        status = Status.待付款
    }


    private fun addStatusView()
    {

        statusView = TextView(context).apply {

            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            }

            setPadding(SizeUtils.dp2px(16f),SizeUtils.dp2px(20f),SizeUtils.dp2px(16f),SizeUtils.dp2px(20f))
            setBackgroundColor(context.resources.getColor(R.color.cl_f9f9f9))

            // Shows the enum constant's own name, such as 已取消.
            text = status.name
            textSize = 21f
            setTextColor(context.resources.getColor(R.color.cl_333))
            setCompoundDrawables( context.resources.getDrawable(status.icon).build(),null,null,null)
            compoundDrawablePadding = SizeUtils.dp2px(8f)
            addView(this)
        }
    }

    private fun addTipsView()
    {
         tipsView = TextView(context).apply {

             layoutParams = LayoutParams(
                 LayoutParams.MATCH_PARENT,
                 LayoutParams.WRAP_CONTENT
             ).apply {
                 gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
             }
             setPadding(SizeUtils.dp2px(16f),SizeUtils.dp2px(8f),SizeUtils.dp2px(16f),SizeUtils.dp2px(8f))
             setBackgroundColor(Color.parseColor("#FFFFEFE6"))

             text = "请尽快通过示例报名小程序完成付款"
             textSize = 13f
             setTextColor(context.resources.getColor(R.color.cl_fd5b20))
             setCompoundDrawables( context.resources.getDrawable(R.drawable.ic_my_order_waring).build(),null,null,null)
             compoundDrawablePadding = SizeUtils.dp2px(8f)
             addView(this)
        }
    }

    /**
     * Some constants share a drawable: 已付款 and 退款成功 use the same success icon, and 已取消 and 退款失败
     * the same fail icon.
     */
    enum class Status(var icon:Int)
    {
        待付款(R.drawable.ic_my_order_status_wait),
        已付款(R.drawable.ic_my_order_status_success),
        已取消(R.drawable.ic_my_order_status_fail),
        退款中(R.drawable.ic_my_order_status_waiting),
        退款成功(R.drawable.ic_my_order_status_success),
        退款失败(R.drawable.ic_my_order_status_fail)

    }
}
