/*
 * Converts a business-area weather response into city entries for the weather picker in the
 * fragment's title bar header. On a successful response (code 0), each area becomes one list item
 * built from its first day's forecast, plus one icon per forecast day. On failure it falls back to
 * CarOwnerHomeCityListCallback, but only when the picker list is already empty.
 */
package com.calrafen.module_main.v6.car_owner.ui

import com.base.component.service.ServiceManager
import com.calrafen.module_main.v4.car_owner.WeatherEnum
import com.calrafen.module_main.v6.widget.CityWeatherPickPopupView
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.QueryBusinessAreaWeatherResult

internal fun CarOwnerHomePagerFragment.applyBusinessAreaWeather(
    response: BaseResponse<QueryBusinessAreaWeatherResult>?
) {
    // A null data list makes the map chain yield null, so the let below skips initWeatherData.
    if (response != null && response.code == 0) {
        response.data?.map {
            CityWeatherPickPopupView.ListAdapter.ListItem(
                areaCode = "${it.areaCode}",
                cityName = it.city ?: "未知",
                currentWea = it.data?.firstOrNull()?.wea ?: "未知",
                currentWeaEnum = WeatherEnum.nameOf(it.data?.firstOrNull()?.weaImg ?: WeatherEnum.qing.name),
                currentWeaLottieUrl = it.data?.firstOrNull()?.weaGifImgUrl,
                currentTem = "${it.data?.firstOrNull()?.temDay ?: "？"}°",
                currentWeaBg = it.data?.firstOrNull()?.weaImgUrl,
                currentLoc = false,
                weatherEnumList = it.data?.map { day ->
                    WeatherEnum.nameOf(day?.weaImg ?: WeatherEnum.qing.name).apply {
                        networkSmallIcon = day?.weaMiniImgUrl
                    }
                }?.toMutableList()?.ifEmpty {
                    mutableListOf(
                        WeatherEnum.qing, WeatherEnum.qing, WeatherEnum.qing,
                        WeatherEnum.qing, WeatherEnum.qing, WeatherEnum.qing, WeatherEnum.qing
                    )
                } ?: mutableListOf(
                    WeatherEnum.qing, WeatherEnum.qing, WeatherEnum.qing,
                    WeatherEnum.qing, WeatherEnum.qing, WeatherEnum.qing, WeatherEnum.qing
                )
            )
        }?.toMutableList()
    } else {
        // Without weather data, fill the picker from the configured city list
        if (titleBarHeaderV6?.weatherList?.isEmpty() == true) {
            ServiceManager.instant.SystemConfigService?.getBackServiceSelectedCityList(
                CarOwnerHomeCityListCallback(this)
            )
        }
        // Returning here skips the let, so on failure only the callback can fill the header.
        return
    }?.let {
        titleBarHeaderV6?.initWeatherData(it)
    }
}
