/*
 * Turns the configured city list into placeholder weather picker entries and hands them to the
 * fragment's title bar header. The weather handler creates it when the business-area weather
 * response fails and the picker list is empty.
 */
package com.calrafen.module_main.v6.car_owner.ui

import com.base.component.service.interfaces.ISystemConfigService
import com.calrafen.module_main.v4.car_owner.WeatherEnum
import com.calrafen.module_main.v6.widget.CityWeatherPickPopupView

class CarOwnerHomeCityListCallback(
    private val fragment: CarOwnerHomePagerFragment
) : ISystemConfigService.BackServiceDataCallBack {

    override fun getList(list: List<ISystemConfigService.BackServiceConfigData>) {
        // Weather fields get fixed placeholder text and seven qing entries, so each city shows a
        // full row without real forecasts.
        val items = list.map { data ->
            CityWeatherPickPopupView.ListAdapter.ListItem(
                areaCode = "${data.value}",
                cityName = data.tipsText ?: "未知",
                currentWea = "无数据",
                currentWeaLottieUrl = null,
                currentTem = "？°",
                currentWeaBg = null,
                currentLoc = false,
                weatherEnumList = mutableListOf(
                    WeatherEnum.qing, WeatherEnum.qing, WeatherEnum.qing, WeatherEnum.qing,
                    WeatherEnum.qing, WeatherEnum.qing, WeatherEnum.qing
                )
            )
        }.toMutableList()

        fragment.titleBarHeaderV6?.initWeatherData(items)
    }
}
