/*
 * Builds a title bar for order status screens. initCustomView inflates its own layout, wires the
 * back and go-home taps, and caches the title, status-tip and go-home views in fields. initMidView
 * looks up the title in that inflated view, so it depends on initCustomView having run first. No
 * left or right delegates are given. After setup, callers change the status tip's text and color
 * and the go-home visibility; until setup has run, these setters do nothing.
 */
package com.calrafen.module_main.v3.car_beauty.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

class CarBeautyOrderStatusTitleBar constructor(
    context: Context, attr: AttributeSet? = null
) : TitleBar(context, attr) {
    private var view: View? = null
    private var tvTitle: TextView? = null
    private var tvOrderStatusTips: TextView? = null
    private var tvGoHome: TextView? = null
    override fun initCustomView(): View? {
        // Inflated with no parent, so the layout params are set by hand below: full width, height
        // wrapping the content.
        view =
            RelativeLayout.inflate(context, R.layout.widget_car_beauty_order_status_title_bar_v3, null)
        view?.let { v ->
            v.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            v.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                // Finishes whichever activity is on top, not necessarily the one hosting this bar.
                ActivityUtils.getTopActivity().finish()
            }

            tvTitle = v.findViewById<TextView>(R.id.tvTitle)

            tvOrderStatusTips = v.findViewById<TextView>(R.id.tvOrderStatusTips)

            tvGoHome = v.findViewById<TextView>(R.id.tvGoHome)
            tvGoHome?.let {
                it.setOnClickListener {
                    ServiceManager.getInstant().MainAppService?.jump2Main()
                }
            }

        }
        return view
    }

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        val midView = view?.findViewById<TextView>(R.id.tvTitle)
        return ViewDelegate(midView, midView)
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }

    fun setOrderStatusText(orderStatusTips: String, color: Int? = null) {
        // Each call also makes the tip visible. A null color keeps the current text color.
        tvOrderStatusTips?.visibility = View.VISIBLE
        tvOrderStatusTips?.text = orderStatusTips
        color?.let {
            tvOrderStatusTips?.setTextColor(it)
        }
    }

    fun setGoHomeVis(isVis: Boolean) {
        // GONE, so the hidden button takes no space in the layout.
        tvGoHome?.visibility = if (isVis) View.VISIBLE else View.GONE
    }

    /**
     * Exposes the tip view for callers that style it directly. It is null before initCustomView
     * runs.
     */
    val orderStatusTextView: TextView?
        get() = tvOrderStatusTips

}
