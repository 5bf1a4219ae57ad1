/*
 * Builds a vehicle-files title bar whose title and add-car button come from a custom layout, with
 * no left slot. The middle and right delegates look up their text views inside the inflated view,
 * so initCustomView must run first or they get nulls. The right slot also follows the car
 * service's car list to switch the bar's color and the button's visibility.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.R
import com.module.basemvvm.widget.TitleBar

class VehicleFilesTitleBar(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    var view: View? = null

    override fun initCustomView(): View? {
        view = View.inflate(
            context,
            R.layout.widget_module_base_mvvm_vehicle_files_title_bar,
            null
        )
        view?.apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return view
    }

    override fun initMidView(): ViewDelegate? {
        val textView =
            view?.findViewById<TextView>(R.id.tvTitle)
        return ViewDelegate(textView, textView)
    }

    override fun initRightView(): ViewDelegate? {
        val textView =
            view?.findViewById<TextView>(R.id.tvAddCar)
        ServiceManager.instant.CarService?.apply {
            // Each observed change rechecks the list: any car gives the cl_fd5b20 color and a
            // visible button, while no cars or no service gives white and a hidden button.
            observer(ActivityUtils.getActivityByContext(context) as FragmentActivity) {
                if (!ServiceManager.instant.CarService?.getCarList().isNullOrEmpty()) {
                    setTitleBarColor(context.resources.getColor(R.color.cl_fd5b20))
                    textView?.visibility = VISIBLE
                } else {
                    setTitleBarColor(context.resources.getColor(R.color.cl_white))
                    textView?.visibility = GONE
                }
            }
        }
        textView?.setOnClickListener {
            ServiceManager.instant.AppRouteService?.selectBindCar(false, null, true)
            // Stores "from" as "0" in shared preferences alongside opening the bind-car route.
            SharedPreferencesUtils.setParam(context, "from", "0")
        }
        return ViewDelegate(textView, textView)
    }

    override fun initLeftView(): ViewDelegate? {
        return null
    }
}
