/*
 * Bubble tip attached to an anchor view that shows the located city and offers to switch to it.
 * Both labels read the location service's city name and fall back to a fixed placeholder when it
 * is null or the service is missing.
 */
package com.widget.module_xpopup.widget

import android.content.Context
import android.widget.TextView

import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IPopupService
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.widget.module_xpopup.R

import java.util.Locale

class CurrentLocationCityTipsPopupView(
    context: Context,
    val callback: IPopupService.IPopupClickEventCallback
) : BubbleAttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.widget_module_xpopup_current_location_city_tips
    }

    override fun onCreate() {

        super.onCreate()

        ServiceManager.instant.InitService?.setViewGray(this)

        findViewById<TextView>(R.id.tvLocationTip)?.let {
            val cityName = ServiceManager.instant.LocationService?.locateCityName ?: "未知城市"
            it.text = String.format(Locale.getDefault(), "定位显示您在%s", cityName)
        }

        findViewById<TextView>(R.id.tvSwitch)?.let {
            val cityName = ServiceManager.instant.LocationService?.locateCityName ?: "未知城市"
            it.text = String.format(Locale.getDefault(), "切换至%s", cityName)
            it.setOnClickListener {
                // This runs only once the dismissal completes. The selected city is set from the
                // location with an empty completion lambda, and the caller's onClick is called
                // right after that request, not from its completion.
                dismissWith {
                    ServiceManager.instant.LocationService?.setSelectedCityByLocation {
                    }
                    callback.onClick()
                }
            }
        }
    }
}
