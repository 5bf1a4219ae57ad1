/*
 * Builds the view shown when no car is bound. getView inflates the layout and stretches its title
 * bar over the status bar. A tap on the car image goes to the route service's selectBindCar, and
 * back finishes whichever activity is on top.
 */
package com.module.basemvvm.widget.statusLayout.delegateImpl

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.module.basemvvm.R
import com.module.basemvvm.widget.statusLayout.BaseDelegateInterFace

/**
 * @说明:  未绑定车辆提示页面
 */
class NoBindCarDelegatelmpl(context: Context, isShowContent: Boolean = false, onClickListener: View.OnClickListener? = null):BaseDelegateInterFace(context,isShowContent,onClickListener){

    override fun getView(context: Context?, onClickListener: View.OnClickListener?): View {
        val inflate = View.inflate(context, R.layout.widget_module_base_mvvm_status_no_bind_car, null)
        val titleBar = inflate.findViewById<LinearLayout>(R.id.titleBar)
        val ivBack = inflate.findViewById<ImageView>(R.id.ivBack)
        val ivNoCar = inflate.findViewById<ImageView>(R.id.ivNoCar)
        val layoutParams = titleBar.layoutParams
        // The height is the status bar plus 44 dp in pixels. For example, a 75 px status bar at 3x
        // density gives 75 + 132 = 207 px. Assigning the params back on the next line makes the
        // view lay out again.
        layoutParams.height=BarUtils.getStatusBarHeight()+ SizeUtils.dp2px(44f)
        titleBar.layoutParams=layoutParams
        ivNoCar.setOnClickListener {
            ServiceManager.getInstant().AppRouteService?.selectBindCar(false, null,true)
        }
        ivBack.setOnClickListener { ActivityUtils.getTopActivity().finish() }
        return inflate
    }
}
