package com.calrafen.module_main.v4.car_owner.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.calrafen.module_main.R
import com.calrafen.module_main.v3.msg.CarOwnerIMMessageActivity
import com.calrafen.module_main.v4.search.ui.SearchActivity
import com.flyco.roundview.RoundLinearLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.manager.Infos
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.build
import com.module.basemvvm.util.PermissionUtil
import com.module.basemvvm.widget.TitleBar
import com.module.basemvvm.widget.titleBar.ViewDelegate

/**
 * V4 车主端首页自定义标题栏 - City picker + search + message.
 */
class CarOwnerHomePagerTitleBarV4(context: Context, attr: AttributeSet? = null) :
    TitleBar(context, attr) {

    private var view: View? = null
    /**
     * Both arrow drawables are built once on first use and then reused for every open and close.
     */
    private val drawableUp: Drawable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.resources.getDrawable(R.drawable.ic_arrow_down_city_pick_expend_v3).build()!!
    }
    private val drawableDown: Drawable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.resources.getDrawable(R.drawable.ic_arrow_down_city_pick_v3).build()!!
    }
    private var tvCitySelect: TextView? = null
    private var ivCitySelect: ImageView? = null
    private var ivWeather: ImageView? = null
    private var tvWeather: TextView? = null
    private var tvFitTip: TextView? = null
    private var weatherList: MutableList<CityWeatherPickPopupView.ListAdapter.ListItem> =
        ArrayList()
    private var cityObserver: Observer<String>? = null

    override fun initCustomView(): View {
        view = View.inflate(context, R.layout.widget_home_page_car_owner_title_bar_v4, null)
        view?.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        initCitySelectView(view!!)
        initMessageView(view!!)
        initSearchView(view!!)
        return view!!
    }

    override fun initLeftView(): ViewDelegate? = null
    override fun initMidView(): ViewDelegate? = null
    override fun initRightView(): ViewDelegate? = null

    private fun initSearchView(view: View) {
        view.findViewById<View>(R.id.tvSearch)?.setOnClickListener {
            ActivityUtils.startActivity(SearchActivity::class.java)
        }
    }

    private fun initCitySelectView(view: View) {
        tvCitySelect = view.findViewById(R.id.tvCitySelect)
        ivCitySelect = view.findViewById(R.id.ivCitySelect)
        ivWeather = view.findViewById(R.id.ivWeather)
        tvWeather = view.findViewById(R.id.tvWeather)
        tvFitTip = view.findViewById(R.id.tvFitTip)

        view.findViewById<RoundLinearLayout?>(R.id.layoutCitySelect)?.let { layoutCitySelect ->
            ClickUtils.applySingleDebouncing(layoutCitySelect, 1000L) {
                // The arrow points up while the popup is open, and onDismiss turns it back down.
                ivCitySelect?.setImageDrawable(drawableUp)
                XPopup.Builder(it.context)
                    .offsetY(0)
                    .isDestroyOnDismiss(true)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            ivCitySelect?.setImageDrawable(drawableDown)
                            super.onDismiss(popupView)
                        }
                    })
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .asCustom(
                        CityWeatherPickPopupView(
                            it.context,
                            weatherList,
                            { cityCode, cityName ->
                                tvCitySelect?.text = cityName
                                // The tip flag is true only when the service reports false. A
                                // missing service gives null, and null posts false. Nothing is
                                // posted without location permission.
                                val isCurrent =
                                    ServiceManager.getInstant().LocationService?.selectedIsCurrentLocationCity()
                                if (PermissionUtil.hasLocationPermission()) {
                                    ServiceManager.getInstant().PopupService
                                        ?.showSelectLocationCityTipsLiveData?.postValue(isCurrent == false)
                                }
                                LiveEventBus.get("switchSelectCity", String::class.java)
                                    .post("")
                            })
                    ).show()
            }

            // Every "switchSelectCity" post (a city picked in the popup, a city set from location,
            // or new weather data) ends up here and refreshes the city label and the weather tip.
            // The work is posted to the view so it runs on the main thread. The observer is
            // removed when the bar leaves the window and added again when it comes back.
            val observer = Observer<String> {
                view.post {
                    tvCitySelect?.let { tv ->
                        tv.text = ServiceManager.getInstant().LocationService?.selectedCityName
                            ?: "定位中"
                    }
                    initWeatherTip()
                }
            }
            cityObserver = observer
            LiveEventBus.get("switchSelectCity", String::class.java).observeForever(observer)

            // The observer is bound to the activity that holds this bar.
            ServiceManager.getInstant().LocationService?.let { service ->
                service.observer(ActivityUtils.getActivityByContext(context) as FragmentActivity) {
                    if (service.selectedCityName.isEmpty()) {
                        val item = Infos.getConfigAreaData().find {
                            service.isOneCity(it.areaCode.toString(), service.locateCityAreaCode)
                        }
                        item?.let {
                            DataCenter.getInstant().systemConfig.city.setSelectedCity(
                                Infos.getConfigAreaData().find {
                                    service.isOneCity(it.areaCode.toString(), service.locateCityAreaCode)
                                })
                            ServiceManager.getInstant().LocationService?.setSelectedCity(
                                it.areaName, it.areaCode.toString()
                            )
                            LiveEventBus.get("switchSelectCity", String::class.java).post("")
                        }
                    }
                }
            }
        }

        // With no city selected yet, this picks the configured area that matches the located city,
        // stores it and notifies observers. It runs once at setup; the observer above repeats it
        // on each location update.
        ServiceManager.getInstant().LocationService?.let { service ->
            if (service.selectedCityName.isEmpty()) {
                val item = Infos.getConfigAreaData().find {
                    service.isOneCity(it.areaCode.toString(), service.locateCityAreaCode)
                }
                item?.let {
                    DataCenter.getInstant().systemConfig.city.setSelectedCity(
                        Infos.getConfigAreaData().find { area ->
                            service.isOneCity(area.areaCode.toString(), service.locateCityAreaCode)
                        })
                    ServiceManager.getInstant().LocationService?.setSelectedCity(
                        it.areaName, it.areaCode.toString()
                    )
                    LiveEventBus.get("switchSelectCity", String::class.java).post("")
                }
            }
        }

        view.post {
            // "定位中" appears only when the service or the city name is null. An empty name shows an
            // empty label.
            tvCitySelect?.text = ServiceManager.getInstant().LocationService?.selectedCityName
                ?: "定位中"
            initWeatherTip()
        }
    }

    private fun initWeatherTip() {
        // This finds the weather entry for the selected area code. With no match, or an empty
        // list, the weather views keep their old content.
        weatherList.find {
            ServiceManager.getInstant().LocationService
                ?.isOneCity(it.areaCode, ServiceManager.getInstant().LocationService?.selectedAreaCode)
                ?: false
        }?.let {
            // The first entry counts as the current weather. On an empty list it is null, so the
            // icon falls back to ic_weather_qing and the fit tip shows "-".
            val currentWeather = it.weatherEnumList.firstOrNull()
            ivWeather?.apply {
                Glide.with(context)
                    .asDrawable()
                    .load(currentWeather?.networkSmallIcon)
                    .error(currentWeather?.smallIcon)
                    .placeholder(currentWeather?.smallIcon ?: R.drawable.ic_weather_qing)
                    .into(this)
            }
            tvWeather?.text = "${it.currentTem}C"
            // A null result, from no current weather, shows "-".
            tvFitTip?.text = when (currentWeather?.isFit) {
                true -> "宜洗车"
                false -> "不宜洗车"
                else -> "-"
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cityObserver?.let {
            LiveEventBus.get("switchSelectCity", String::class.java).removeObserver(it)
            LiveEventBus.get("switchSelectCity", String::class.java).observeForever(it)
        }
    }

    override fun onDetachedFromWindow() {
        cityObserver?.let {
            LiveEventBus.get("switchSelectCity", String::class.java).removeObserver(it)
        }
        super.onDetachedFromWindow()
    }

    private fun initMessageView(view: View) {
        view.findViewById<RelativeLayout?>(R.id.layoutMessage)?.setOnClickListener {
            ActivityUtils.startActivity(CarOwnerIMMessageActivity::class.java)
        }
    }

    /**
     * A count of 0 hides the badge, 1 to 99 shows the number, and 100 or more shows "99+". For
     * example, 150 shows "99+".
     */
    fun updateMessageCount(newCount: Int) {
        view?.findViewById<TextView?>(R.id.tvMessageCount)?.apply {
            when {
                newCount == 0 -> visibility = View.GONE
                newCount < 100 -> {
                    text = newCount.toString()
                    visibility = View.VISIBLE
                }
                else -> {
                    text = "99+"
                    visibility = View.VISIBLE
                }
            }
        }
    }

    fun initWeatherData(weatherList: MutableList<CityWeatherPickPopupView.ListAdapter.ListItem>) {
        this.weatherList = weatherList
        // A "switchSelectCity" post one second later makes the observer above redraw the weather
        // tip from this new list.
        LiveEventBus.get("switchSelectCity", String::class.java).postDelay("", 1000L)
    }
}
