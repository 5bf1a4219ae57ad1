/*
 * Full-screen chooser for adding a car, with a personal option and an enterprise option. Each
 * option asks the app route service to start binding, passing false for personal and true for
 * enterprise, and then closes the popup. The title bar's back icon only closes the popup.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout
import com.base.component.service.ServiceManager
import com.lxj.xpopup.impl.FullScreenPopupView
import com.module.basemvvm.widget.titleBar.NormalTitleBar
import com.widget.module_xpopup.R

class SelectBindCarPopupView(context: Context) : FullScreenPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.widget_module_xpopup_select_bind_car
    override fun onCreate() {
        super.onCreate()
        initView()
    }
    private fun initView() {
        ServiceManager.instant.InitService?.setViewGray(this)
        findViewById<NormalTitleBar?>(R.id.title_bar)?.let {
            it.setTitleText("添加爱车", Color.BLACK)
            it.setLeftIcon(com.module.basemvvm.R.drawable.ic_back)
            it.setLeftClick {
                smartDismiss()
            }
        }
        // Unlike the title bar, these two views are looked up without a null check, so the layout
        // must contain both ids.
        findViewById<RelativeLayout>(R.id.rlPersonal).setOnClickListener {
            ServiceManager.instant.AppRouteService?.bindCar(false)
            smartDismiss()
        }
        findViewById<RelativeLayout>(R.id.rlEnterprise).setOnClickListener {
            ServiceManager.instant.AppRouteService?.bindCar(true)
            smartDismiss()
        }
    }
}
