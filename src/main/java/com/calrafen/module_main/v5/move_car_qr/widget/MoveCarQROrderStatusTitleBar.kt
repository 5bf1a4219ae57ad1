/*
 * Builds a title bar from an inflated layout with a back icon, a title, a right-side text and an
 * order status line. The inflated view is kept in a field so the mid and right delegates can find
 * their text views in it.
 */
package com.calrafen.module_main.v5.move_car_qr.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.calrafen.module_main.R
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

class MoveCarQROrderStatusTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    private var view: View? = null

    private var tvTitle: TextView? = null

    private var tvOrderStatusTips: TextView? = null

    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        view = RelativeLayout.inflate(context, R.layout.widget_move_car_qr_order_status_title_bar_v5, null)
        view?.apply {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                // Closes whichever activity is on top of the stack when the icon is clicked. It is
                // found through ActivityUtils, not from this view's context.
                ActivityUtils.getTopActivity().finish()
            }
            tvTitle = findViewById(R.id.tvTitle)
            tvOrderStatusTips = findViewById(R.id.tvOrderStatusTips)
        }
        return view
    }

    override fun initMidView(): ViewDelegate {
        // Reads from view, so this returns a delegate over null unless initCustomView has already
        // run.
        val tv = view?.findViewById<TextView>(R.id.tvTitle)
        return ViewDelegate(tv, tv)
    }

    override fun initRightView(): ViewDelegate {
        val tv = view?.findViewById<TextView>(R.id.tvRight)
        return ViewDelegate(tv, tv)
    }

    val orderStatusTextView: TextView?
        get() = tvOrderStatusTips

    fun setOrderStatusText(orderStatusTips: String, color: Int? = null) {
        // Each call makes the status line visible. A null color leaves the current text color
        // unchanged.
        tvOrderStatusTips?.visibility = View.VISIBLE
        tvOrderStatusTips?.text = orderStatusTips
        if (color != null) {
            tvOrderStatusTips?.setTextColor(color)
        }
    }
}
