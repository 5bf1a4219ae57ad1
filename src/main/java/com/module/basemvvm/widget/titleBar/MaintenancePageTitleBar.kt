/*
 * Builds a maintenance-page title bar from its own layout: a back text that finishes the host
 * activity and an appoint text on the right. The left and right lookups search the inflated view,
 * so they find nothing if they run before initCustomView has set it.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.module.basemvvm.R
import com.module.basemvvm.widget.TitleBar

class MaintenancePageTitleBar(context: Context, attr: AttributeSet? = null) :
    TitleBar(context, attr) {
    var view: View? = null
    override fun initCustomView(): View? {
        view = inflate(context, R.layout.widget_module_base_mvvm_maintenance_title_bar, null)
        view?.let {
            it.layoutParams = RelativeLayout.LayoutParams(-1, -2)
        }
        return view
    }


    override fun initLeftView(): ViewDelegate? {
        val tvBack = view?.findViewById<TextView>(R.id.tvBack)
        tvBack?.setOnClickListener {
            // Finishes only when the context is a FragmentActivity. Otherwise the click does
            // nothing.
            val activity = context
            if (activity is FragmentActivity) {
                activity.finish()
            }
        }
        // The same TextView is passed as both arguments.
        return ViewDelegate(tvBack, tvBack)
    }


    override fun initRightView(): ViewDelegate? {
        val tvAppoint = view?.findViewById<TextView>(R.id.tvAppoint)
        return ViewDelegate(tvAppoint, tvAppoint)
    }

    override fun initMidView(): ViewDelegate? {
        return null
    }

}
