/*
 * Holds the app's city selection as LiveData: a city menu tree with optional children, and the
 * selected area record. initSelectedCity restores the selection from the SPUtils key SelectedCity.
 * setSelectedCity writes it back to that key and also passes it to the location service, another
 * preference store, a global manager and an event bus. Lookups walk the menu tree two levels deep,
 * matching top-level entries or their children.
 */
package com.module.basemvvm.data.data.system

import androidx.lifecycle.MutableLiveData
import com.base.component.service.ServiceManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldenia.base.bean.GetAreaResult
import com.seldenia.base.manager.GlobalInfoManager
import com.seldenia.base.manager.Infos
import com.seldenia.base.util.SharedPreferencesUtils
import com.module.basemvvm.data.DataCenter
import com.module.basemvvm.util.PermissionUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class City {
  val cityMenuList = MutableLiveData<List<CityMenu>>()

  /**
   * A node in the city menu; the lookups below go only one level into childCity.
   */
  class CityMenu constructor(
    val areaId: Int? = null,
    val cityName: String? = null,
    val childCity: List<CityMenu>? = null
  ) {
    fun hasChildCity(): Boolean {
      return null != childCity && childCity.isNotEmpty()
    }

    // Matches only when areaId is set and both the code and the name agree with the area record.
    fun isThisCity(cityMenu: GetAreaResult.DataBean): Boolean {
      return null != areaId && cityMenu.areaCode == areaId && cityMenu.areaName == cityName
    }
  }

  @JvmField
  val selectedCity = MutableLiveData<GetAreaResult.DataBean>()

  val showSelectCityTips = MutableLiveData<Boolean>()
  fun hasSelectedCity(): Boolean {
    return null != selectedCity.value
  }

  fun getSelectedCity(): GetAreaResult.DataBean? {
    return selectedCity.value
  }

  /**
   * Compares as strings, so a null areaId becomes "null". A match on a child returns its parent
   * entry, not the child. Returns null before the menu list is loaded.
   */
  fun findCityByAreaCode(areaCode: String): CityMenu? {
    val value = cityMenuList.value ?: return null
    for (cityMenu in value) {
      if (areaCode == cityMenu.areaId.toString()) return cityMenu
      if (cityMenu.hasChildCity() && null != cityMenu.childCity) {
        for (child in cityMenu.childCity) {
          if (areaCode == child.areaId.toString()) return cityMenu
        }
      }
    }
    return null
  }

  /**
   * Relies on the callback running synchronously inside getSelectedCityList. With no selection or
   * no match it returns 0, the same as a match at the first index.
   */
  fun getSelectedCityPosition(isChild: Boolean): Int {
    var position = 0
    selectedCity.value ?: return position
    getSelectedCityList(isChild) {
      position = it
    }
    return position
  }

  /**
   * Returns the list that holds the selection and reports its index in that list. With list [A,
   * B(children b1, b2)] and b1 selected, isChild true gives index 0 and [b1, b2]; false gives
   * index 1 and the top list. Returns null without a selection, with an empty menu or with no
   * match.
   */
  fun getSelectedCityList(
    isChild: Boolean,
    callback: (Int) -> Unit = {}
  ): List<CityMenu>? {
    val bean = selectedCity.value
    val list = cityMenuList.value
    if (null != bean && null != list && list.isNotEmpty()) {
      for (city in list.withIndex()) {
        val cityMenu = list[city.index]
        if (cityMenu.isThisCity(bean)) {
          callback(city.index)
          return list
        }
        if (cityMenu.hasChildCity() && null != cityMenu.childCity) {
          for (childCity in cityMenu.childCity.withIndex()) {
            if (cityMenu.childCity[childCity.index].isThisCity(bean)) {
              if (isChild) callback(childCity.index) else callback(city.index)
              return if (isChild) cityMenu.childCity else list
            }
          }
        }
      }
    }
    return null
  }

  /**
   * Runs on GlobalScope, hence postValue. A missing key or a JSON parse failure leaves the
   * selection unchanged.
   */
  fun initSelectedCity() {
    GlobalScope.launch {
      val json = async {
        return@async SPUtils.getInstance().getString("SelectedCity", null)
      }.await()
      json ?: return@launch

      var bean: GetAreaResult.DataBean? = null
      try {
        bean = GsonUtils.fromJson(json, GetAreaResult.DataBean::class.java)
      } catch (e: Exception) {
        e.printStackTrace()
      }
      if (null != bean) {
        selectedCity.postValue(bean)
      }
    }
  }

  /**
   * Null input does nothing.
   */
  fun setSelectedCity(data: GetAreaResult.DataBean?) {
    data?.let {
      run {
        ServiceManager.getInstant().LocationService?.selectedLat = data.latitude
        ServiceManager.getInstant().LocationService?.selectedLng = data.longitude
        ServiceManager.getInstant().LocationService?.setSelectedCity(
          data.areaName, data.areaCode.toString()
        )
      }
      val selectCity = Gson().toJson(data)
      SharedPreferencesUtils.setParam(
        DataCenter.getInstant().application, "select_city",
        selectCity
      )
      GlobalInfoManager.getInstance().setSelectedCity(data)
      selectedCity.postValue(data)
      // initSelectedCity reads this key on the next start.
      SPUtils.getInstance().put("SelectedCity", GsonUtils.toJson(data))
      val option = LiveEventBus.get<String>("select_area", String::class.java)
      option.post(selectCity)

      // Tips are hidden only when Infos.isEmptyOrMatch holds and location permission is granted.
      val shouldUpdateCurrentCityConfig = Infos.isEmptyOrMatch()
      if (shouldUpdateCurrentCityConfig && PermissionUtil.hasLocationPermission()) {
        DataCenter.getInstant().systemConfig.city.showSelectCityTips.postValue(false)
        ServiceManager.getInstant().PopupService?.showSelectLocationCityTipsLiveData?.postValue(
          false
        )
      }
    }
  }
}
