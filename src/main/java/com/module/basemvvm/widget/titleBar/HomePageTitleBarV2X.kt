/*
 * Builds a home-page title bar that uses only its own inflated layout, because the left, middle
 * and right delegates are all null. The layout holds a search entry, a station-query entry and a
 * city label. The city label shows the selected city name with certain administrative characters
 * removed, followed by "车生活", or "定位中" while no city is selected. Three paths update the label:
 * the drop-down city picker, the "switchSelectCity" event (observed only while the view is
 * attached), and the location service, which picks a city matching the located area code when none
 * is selected yet and then posts that event.
 */
package com.module.basemvvm.widget.titleBar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.IDropMenuService
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.mobclick.MobclickPoint
import com.module.basemvvm.R
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.ktx.navigation
import com.module.basemvvm.widget.TitleBar
import com.therouter.TheRouter

class HomePageTitleBarV2X(context: Context, attr: AttributeSet? = null) : TitleBar(context, attr) {

    /**
     * Holds the inflated layout. initView and every posted runnable read it, so initView only
     * works after inflation has set it.
     */
    private var view: View? = null

    private val DELAY = 60 * 60 * 1000L


    override fun initLeftView(): ViewDelegate? {
        return null
    }


    override fun initMidView(): ViewDelegate? {
        return null
    }


    override fun initRightView(): ViewDelegate? {
        return null
    }

    override fun initCustomView(): View? {
        view = inflate(context, R.layout.widget_module_base_mvvm_index_title_bar_v2x, null)
        view?.let {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            it.layoutParams = RelativeLayout.LayoutParams(-1, -2)
            it.findViewById<View>(R.id.llSearch)?.setOnClickListener {
                TheRouter.navigation("/main/search/global", false)
            }
            it.findViewById<View>(R.id.tvSearch)?.setOnClickListener {
                // If CarService is absent, the comparison with true fails, so the bind-car path
                // runs. The bind-car call passes the station route as skipPath.
                if (ServiceManager.getInstant().CarService?.hasCar() == true) {
                    TheRouter.navigation("/station/query")
                } else {
                    ServiceManager.getInstant().AppRouteService?.selectBindCar(skipPath = "/station/query")
                }
                // Recorded after either branch, whether or not navigation happened.
                MobclickPoint.make("HOME_M SATION_11200029")
            }
            initView()
        }
        return view
    }

    /**
     * Removes every occurrence of the four characters anywhere in the name, not just at the end.
     * For example, "上海市" becomes "上海" and "浦东新区" becomes "浦东新"; null gives "".
     */
    private fun getCityNameSplit(cityName: String?): String {
        return cityName?.replace("省", "")?.replace("市", "")?.replace("县", "")?.replace("区", "") ?: ""
    }


    private fun initView() {
        view?.let {
            it.findViewById<TextView>(R.id.tvCitySelect)?.let { tvCitySelector ->
                tvCitySelector.setOnClickListener {
                    ServiceManager.getInstant().DropMenuService?.showSelectCity(this@HomePageTitleBarV2X,
                            object : IDropMenuService.IDropMenuSelectCallBack {
                                override fun onSelect(
                                    key: String, value: String?, tipsText: String?
                                ) {
                                    // The label is built from tipsText, not from key or value.
                                    tvCitySelector.text = "${getCityNameSplit(tipsText)}车生活"
                                    val isEqualsCurrentLocationCity = ServiceManager.getInstant().LocationService?.selectedIsCurrentLocationCity()
                                    // Posts true only when the service explicitly reports false. A
                                    // null result, because LocationService is absent, posts false.
                                    ServiceManager.getInstant().PopupService?.showSelectLocationCityTipsLiveData?.postValue(isEqualsCurrentLocationCity == false)
                                }

                            })
                }
                // Ignores the posted string and rereads selectedCityName. Posting to the view's
                // queue runs the text change on the UI thread.
                val switchCityObserver = Observer<String> {
                    view?.post {
                        view?.findViewById<TextView>(R.id.tvCitySelect)?.let { tvCitySelector ->
                            tvCitySelector.text = "${getCityNameSplit(ServiceManager.getInstant().LocationService?.selectedCityName)}车生活"
                        }
                    }
                }
                // observeForever is not lifecycle-aware, so pairing attach with observe and detach
                // with remove stops the event from reaching this view after it leaves the window.
                it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        LiveEventBus.get("switchSelectCity", String::class.java)?.observeForever(switchCityObserver)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        LiveEventBus.get("switchSelectCity", String::class.java)?.removeObserver(switchCityObserver)
                    }
                })
                // If the context does not resolve to a FragmentActivity, return@let skips location
                // observation entirely, and the label keeps whatever the other paths set.
                ServiceManager.getInstant().LocationService?.let { locationService ->
                    locationService.observer(ActivityUtils.getActivityByContext(context) as? FragmentActivity ?: return@let) {
                        // Acts only when no city is selected. If no configured area matches the
                        // located code, nothing changes and the label stays "定位中".
                        if (locationService.selectedCityName.isEmpty()) {
                            val cityData = Infos.getConfigAreaData().firstOrNull { locationService.isOneCity(it.areaCode.toString(), locationService.locateCityAreaCode) }
                            cityData?.let {
                                DataCenter.getInstant().systemConfig.city.setSelectedCity(Infos.getConfigAreaData().firstOrNull { locationService.isOneCity(it.areaCode.toString(), locationService.locateCityAreaCode) })

                                // Stores the match in both DataCenter and LocationService. It then
                                // posts "" so the attached observer refreshes the label from
                                // selectedCityName.
                                ServiceManager.getInstant().LocationService?.setSelectedCity(it.areaName, it.areaCode.toString())
                                LiveEventBus.get("switchSelectCity", String::class.java).post("")
                            }
                        }
                    }
                }
            }
        }
        // Sets the initial label on the view's queue. A null or empty name shows "定位中"; "北京市"
        // shows "北京车生活".
        view?.post {
            val cityName = ServiceManager.getInstant().LocationService?.selectedCityName
            if (cityName.isNullOrEmpty()) {
                view?.findViewById<TextView>(R.id.tvCitySelect)?.let {
                    it.text = "定位中"
                }
            } else {
                view?.findViewById<TextView>(R.id.tvCitySelect)?.let {
                    it.text = "${getCityNameSplit(cityName)}车生活"
                }
            }
        }
    }
}
