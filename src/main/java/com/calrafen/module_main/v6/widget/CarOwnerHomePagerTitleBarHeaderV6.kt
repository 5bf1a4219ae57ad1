/*
 * Shows a home-page title bar with a city picker, the weather for the selected city, a car-wash
 * tip and a search entry. The bar inflates its own layout and disables the standard left, middle
 * and right slots. Every city change goes through the "switchSelectCity" bus topic, which makes
 * the bar redraw the city name and weather. A city change can come from the picker popup, from a
 * location callback, from the default-city lookup or from initWeatherData. The weather list and
 * the nearby-shop map are filled by callers and read when the popup opens and when the weather is
 * redrawn.
 */
package com.calrafen.module_main.v6.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ResourceUtils
import com.calrafen.module_main.R
import com.calrafen.module_main.v4.search.ui.SearchActivity
import com.calrafen.module_main.v5.car_owner.widget.CarInfoBannerV4
import com.flyco.roundview.RoundLinearLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.bean.MaintenanceResult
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

class CarOwnerHomePagerTitleBarHeaderV6(
        context: Context, attr: AttributeSet? = null
) : TitleBar(context, attr) {

    private var view: View? = null
    var carInfoBanner: CarInfoBannerV4? = null
        private set
    private var tvCitySelect: TextView? = null
    private var ivCitySelect: ImageView? = null
    private var weatherLottieView: LottieAnimationView? = null
    private var tvWeather: TextView? = null
    private var tvFitTip: TextView? = null
    private var cityObserver: Observer<String>? = null


    private val drawableUp: Drawable by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourceUtils.getDrawable(R.drawable.ic_arrow_down_city_pick_expend_v3).build()
    }
    private val drawableDown: Drawable by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        ResourceUtils.getDrawable(R.drawable.ic_arrow_down_city_pick_v3).build()
    }


    /**
     * The three slot initialisers return null, so the bar shows only the view returned by
     * initCustomView.
     */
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
     * The bar's own padding is cleared and its width set to match the parent, so the inflated
     * layout fills the bar edge to edge.
     */
    override fun initCustomView(): View? {

        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(0, 0, 0, 0)
        view = inflate(context, R.layout.widget_home_page_car_owner_title_bar_header_v6, null)

        view?.apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            carInfoBanner = findViewById(R.id.carInfoBanner)
            initCitySelectView(this)
            initSearchView(this)
        }


        return view
    }


    /**
     * The observer is removed before it is added, so it stays registered once even though
     * initCitySelectView already registered it before the bar was attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        cityObserver?.let {
            LiveEventBus.get("switchSelectCity", String::class.java).removeObserver(it)
            LiveEventBus.get("switchSelectCity", String::class.java).observeForever(it)
        }
    }

    /**
     * The observer is removed when the bar is detached, because observeForever is not bound to a
     * lifecycle.
     */
    override fun onDetachedFromWindow() {
        cityObserver?.let {
            LiveEventBus.get("switchSelectCity", String::class.java).removeObserver(it)
        }
        super.onDetachedFromWindow()
    }

    private fun initSearchView(view: View?) {
        view?.findViewById<View?>(R.id.tvSearch)?.setOnClickListener {
            SearchActivity.open()
        }
    }

    /**
     * Replaces the weather list and posts an empty event after 1000 ms. The observer then redraws
     * the city and weather from the new list.
     */
    fun initWeatherData(weatherList: MutableList<CityWeatherPickPopupView.ListAdapter.ListItem>) {
        this.weatherList = weatherList
        LiveEventBus.get("switchSelectCity", String::class.java).postDelay("", 1000L)
    }

    /**
     * The observer, the location callback and the popup are set up only when layoutCitySelect is
     * found. The default-city lookup and the first redraw below run either way.
     */
    private fun initCitySelectView(view: View?) {
        tvCitySelect = view?.findViewById(R.id.tvCitySelect)
        ivCitySelect = view?.findViewById(R.id.ivCitySelect)

        // 天气信息
        weatherLottieView = view?.findViewById(R.id.weatherLottieView)
        tvWeather = view?.findViewById(R.id.tvWeather)
        tvFitTip = view?.findViewById(R.id.tvFitTip)


        view?.findViewById<RoundLinearLayout>(R.id.layoutCitySelect)?.let {
            // Taps within 1000 ms of the last accepted tap are ignored, so one popup opens per
            // burst of taps.
            ClickUtils.applySingleDebouncing(
                    it,
                    1000L
            ) {
                ivCitySelect?.setImageDrawable(drawableUp)// 默认是向下的箭头，展开后是向上的箭头
                XPopup.Builder(it.context)
                        .offsetY(0)
                        .isDestroyOnDismiss(true)
                        .autoOpenSoftInput(false)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                                ivCitySelect?.setImageDrawable(drawableDown)// 展开后是向上的箭头, 关闭后是向下的箭头
                                super.onDismiss(popupView)
                            }
                        })
                        .popupAnimation(PopupAnimation.TranslateFromTop)
                        .asCustom(CityWeatherPickPopupView(
                                it.context, weatherList, nearByShopMap
                        ) { _, name ->
                            tvCitySelect?.text = name
                            // 获取当前选择的城市信息
                            val locServ = ServiceManager.instant.LocationService
                            // The result is a nullable Boolean. If there is no location service it
                            // is null, and the comparison below gives false, so no tip is
                            // requested.
                            val distanceFitCar = locServ?.selectedIsCurrentLocationCity()
                            // The tip flag is posted only when location permission is granted.
                            // Without permission nothing is posted.
                            if (PermissionUtil.hasLocationPermission()) {
                                ServiceManager.instant.PopupService?.showSelectLocationCityTipsLiveData?.postValue(
                                        distanceFitCar == false// 选中的不是定位所在城市时，通知显示提示
                                )
                            }
                            LiveEventBus.get("switchSelectCity", String::class.java).post("")
                        })
                        .show()
            }

            // Every "switchSelectCity" post lands here and the payload is ignored. Posts come from
            // the picker, the location callback and initWeatherData. The redraw is posted to the
            // view so it runs on the UI thread. The observer is removed when the bar leaves the
            // window and added again when it comes back.
            val observer = Observer<String> {
                view.post {
                    tvCitySelect?.text = ServiceManager.instant.LocationService?.selectedCityName ?: "定位中"
                    initWeatherTip()
                }
            }
            cityObserver = observer
            LiveEventBus.get("switchSelectCity", String::class.java).observeForever(observer)

            // 定位完成后，初始化首次定位的城市
            ServiceManager.instant.LocationService?.let { locServ ->
                locServ.observer(ActivityUtils.getTopActivity() as FragmentActivity) {
                    // The area list is searched only when no city has been picked yet. The first
                    // configured area whose code matches the located city becomes the selection,
                    // both in DataCenter and in the location service. If no area matches, nothing
                    // is selected and nothing is posted.
                    if (locServ.selectedCityName.isEmpty()) {// 没有选择过城市的情况下
                        val findIndex = Infos.getConfigAreaData().find {
                            locServ.isOneCity("${it.areaCode}", locServ.locateCityAreaCode)
                        }
                        if (findIndex != null) {
                            DataCenter.instant.systemConfig.city.setSelectedCity(
                                    Infos.getConfigAreaData().find {
                                        locServ.isOneCity("${it.areaCode}", locServ.locateCityAreaCode)
                                    })
                            ServiceManager.instant.LocationService?.setSelectedCity(findIndex.areaName, "${findIndex.areaCode}")
                            LiveEventBus.get("switchSelectCity", String::class.java).post("")
                        }
                    }
                }
            }
        }

        // 没有选择过城市的情况下, 默认选中定位所在的城市
        ServiceManager.instant.LocationService?.let { locServ ->
            if (locServ.selectedCityName.isEmpty()) {
                val findIndex = Infos.getConfigAreaData().find {
                    locServ.isOneCity("${it.areaCode}", locServ.locateCityAreaCode)
                }
                if (findIndex != null) {
                    DataCenter.instant.systemConfig.city.setSelectedCity(
                            Infos.getConfigAreaData().find {
                                locServ.isOneCity("${it.areaCode}", locServ.locateCityAreaCode)
                            })
                    ServiceManager.instant.LocationService?.setSelectedCity(findIndex.areaName, "${findIndex.areaCode}")
                    LiveEventBus.get("switchSelectCity", String::class.java).post("")
                }
            }
        }

        // Posted to the view so the first city name and weather are drawn after layout. "定位中" is
        // shown while the selected city name is null.
        view?.post {
            val selectedCityName = ServiceManager.instant.LocationService?.selectedCityName ?: "定位中"
            tvCitySelect?.text = selectedCityName
            initWeatherTip()
        }


    }

    /**
     * Redraws the weather for the first list item whose area code matches the selected area code.
     * If no item matches, or there is no location service, the weather views keep their previous
     * content.
     */
    private fun initWeatherTip() {
        val findItem = weatherList.find {
            ServiceManager.instant.LocationService?.isOneCity(it.areaCode, ServiceManager.instant.LocationService?.selectedAreaCode) ?: false
        }
        if (findItem != null) {
            val currentWeaEnum = findItem.currentWeaEnum
            // A remote animation URL takes priority. The bundled asset named by assertAnime is
            // used only when the URL is null.
            if (findItem.currentWeaLottieUrl == null) {
                weatherLottieView?.setAnimationFromJson(ResourceUtils.readAssets2String(findItem.currentWeaEnum.assertAnime), findItem.currentWeaEnum.assertAnime)
            } else {
                weatherLottieView?.setAnimationFromUrl(findItem.currentWeaLottieUrl)
            }
            // If loading fails, the failure listener switches to the asset animation. This
            // listener is set again on each redraw.
            weatherLottieView?.setFailureListener {
                it.printStackTrace()
                weatherLottieView?.setAnimationFromJson(ResourceUtils.readAssets2String(findItem.currentWeaEnum.assertAnime), findItem.currentWeaEnum.assertAnime)// 远程动图加载失败时，改用本地的动图
            }
            // The temperature gets a "C" suffix, so a currentTem of 25 is shown as "25C".
            tvWeather?.text = "${findItem.currentTem}C"

            // The tip shows "-" when the weather enum is null. Otherwise it shows the wash or
            // no-wash text according to isFit.
            tvFitTip?.text = when (currentWeaEnum?.isFit) {
                true -> "宜洗车"
                false -> "不宜洗车"
                else -> "-"
            }

            weatherLottieView?.playAnimation()

        }

    }


    /**
     * This list is handed to the picker popup each time it opens, and initWeatherTip searches it.
     * It is replaced by initWeatherData.
     */
    var weatherList = mutableListOf<CityWeatherPickPopupView.ListAdapter.ListItem>()
    /**
     * Holds nearby-shop data keyed by city area code. The same map is passed to every picker
     * popup.
     */
    private val nearByShopMap: MutableMap<String, MaintenanceResult.DataDTO.DataListDTO?> = mutableMapOf()

    /**
     * Stores data only for area code "310100". A null code or any other code is dropped. A null
     * value is stored for that key and replaces the previous entry.
     */
    fun setNearbyShopData(cityAreaCode: String?, data: MaintenanceResult.DataDTO.DataListDTO?) {
        cityAreaCode?.let {
            if (cityAreaCode == "310100") {// 上海
                nearByShopMap[cityAreaCode] = data
            }
        }
    }


}
