/*
 * Shows a banner that suggests switching to the city found from the device location. The view
 * starts hidden and, while attached, listens to a shared showSelectCityTips flag: true calls show
 * and false hides the banner. show fills both texts and remembers the matched city. Tapping the
 * switch text stores the matching configured area as the selected city and hides the banner again.
 */
package com.module.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.seldenia.base.R
import com.seldenia.base.manager.Infos
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.data.data.system.City
import java.util.Locale

class NavTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private var tvSwitch: TextView? = null
    private var tvLocationTip: TextView? = null
    private var locationCity: City.CityMenu? = null

    /**
     * A true value can still leave the view hidden when show finds no location or no matching
     * city.
     */
    private val showSelectCityTipsObserver = Observer<Boolean> {
        if (it)
            show()
        else {
            visibility = View.GONE
        }
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.nav_top_view, this)
        tvLocationTip = findViewById(R.id.tvLocationTip)
        tvSwitch = findViewById(R.id.tvSwitch)
        tvSwitch?.setOnClickListener {
            DataCenter.instant.systemConfig.city.setSelectedCity(
                Infos.getConfigAreaData().filter { s -> s.areaCode.toString() == locationCity?.areaId.toString() }.firstOrNull())
            visibility = View.GONE
        }
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so onDetachedFromWindow must remove this same
        // observer instance, or the LiveData keeps holding the observer and this view.
        DataCenter.instant.systemConfig.city.showSelectCityTips.observeForever(showSelectCityTipsObserver)
    }

    override fun onDetachedFromWindow() {
        DataCenter.instant.systemConfig.city.showSelectCityTips.removeObserver(showSelectCityTipsObserver)
        super.onDetachedFromWindow()
    }

    fun show() {
        val value = DataCenter.instant.location.location.value

        // Visibility changes only when both the address and a city for its adcode exist; otherwise
        // the view keeps its current state.
        value?.address?.also { address ->
            DataCenter.instant.systemConfig.city.findCityByAreaCode(address.adcode)
                ?.also { menu ->
                    visibility = View.VISIBLE
                    locationCity = menu
                    tvLocationTip?.text = String.format(
                        Locale.getDefault(),
                        "定位显示您在%s",
                        menu.cityName
                    )
                    // replace drops every 市 character from the city name, only in the switch
                    // label.
                    tvSwitch?.text = String.format(
                        Locale.getDefault(),
                        "切换至%s",
                        menu.cityName?.replace("市", "")
                    )
                }
        }
    }
}
