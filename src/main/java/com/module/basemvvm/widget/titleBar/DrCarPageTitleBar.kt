/*
 * A title bar that leaves the left, middle and right slots empty and instead inflates one layout
 * as its custom view, full width and wrapping its height.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.module.basemvvm.R
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.TitleBar
import com.therouter.TheRouter

class DrCarPageTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context,attr) {
    override fun initLeftView(): ViewDelegate? {
        return null
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

    override fun initRightView(): ViewDelegate? {
        return null
    }
    /**
     * Set by initCustomView and null before it runs.
     */
    var view: View? = null
    override fun initCustomView(): View? {
        view = View.inflate(context, R.layout.widget_module_base_mvvm_dr_car_title_bar, null)
        view?.apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            // Tapping the text hands the route path "/ask/consultation" to the navigation
            // extension on TheRouter; if the layout has no such view, no listener is set.
            findViewById<TextView>(R.id.tvMyAnswer)?.setOnClickListener { TheRouter.navigation("/ask/consultation") }
        }
        return view
    }
}
