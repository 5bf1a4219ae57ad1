/*
 * Builds in-memory option lists from the configuration data in Infos and hands them to callers
 * through BackServiceDataCallBack. initData rebuilds the city list, the per-city area map and the
 * keyed option lists, and it caches the city data as JSON. The getters return whatever these
 * fields hold, which is empty before initData runs. Company lists are fetched through LoginManager
 * on every call, and findConfigByKey reads one key straight from the config data.
 */
package com.module.basemvvm.impl

import android.app.Application
import com.base.component.service.ServiceManager
import com.base.component.service.interfaces.ISystemConfigService
import com.base.component.service.interfaces.ISystemConfigService.BackServiceConfigData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.seldenia.base.api.bean.BaseResponse
import com.seldenia.base.bean.ConfigInfo
import com.seldenia.base.bean.GetMaintainCompanyListResultBean
import com.seldenia.base.manager.Infos
import com.module.basemvvm.util.LoginManager

class SystemConfigService : ISystemConfigService {
    /**
     * analyzeDefineData replaces this list, and initData clears and refills it from key "5004".
     */
    private var backServiceSelectedMaintenanceSortList: MutableList<BackServiceConfigData> = ArrayList()
    private val backServiceCityDataList: MutableList<BackServiceConfigData> = ArrayList()
    /**
     * Maps a city's area code to its area list; insertion order follows the source list.
     */
    private val backServiceAreaDataMap: MutableMap<String, MutableList<BackServiceConfigData>> = LinkedHashMap()
    private val backServiceAllClassList: MutableList<BackServiceConfigData> = ArrayList()
    private val backServiceCarBeautyAllServerList: MutableList<BackServiceConfigData> = ArrayList()
    private val backServiceHitKeyWordList: MutableList<BackServiceConfigData> = ArrayList()

    override fun initSDK(application: Application) {}

    override fun setSelectedMaintenanceSort(sort: String?) {
        ServiceManager.getInstant().CacheService?.set("selectedMaintenanceSort", sort)
    }

    override fun getSelectedMaintenanceSort(): String? {
        return ServiceManager.getInstant().CacheService?.getString("selectedMaintenanceSort")
    }

    override fun getBackServiceSelectedCityList(callback: ISystemConfigService.BackServiceDataCallBack) {
        // The field itself is passed, so a caller that keeps it sees later clearing and refilling
        // by initData.
        callback.getList(backServiceCityDataList)
    }

    override fun getBackServiceSelectedAreaList(cityAreaCode: String, callback: ISystemConfigService.BackServiceDataCallBack) {
        val areaDataList = backServiceAreaDataMap[cityAreaCode]
        // An unknown city code yields a new empty list rather than null.
        callback.getList(areaDataList ?: ArrayList())
    }

    override fun getBackServiceSelectedCompanyList(callback: ISystemConfigService.BackServiceDataCallBack) {
        LoginManager.getInstant().getMaintainCompanyListResult { baseResponse: BaseResponse<List<GetMaintainCompanyListResultBean>>? ->
            if (null != baseResponse && 0 == baseResponse.code) {
                val list: MutableList<BackServiceConfigData> = if (null != baseResponse.data) {
                    // Each company's first field is its position, e.g. the third company gets "2";
                    // a null bean gives companyId "null" through toString and an empty name.
                    baseResponse.data!!.mapIndexed { index, bean ->
                        BackServiceConfigData(
                            index.toString(),
                            bean?.companyId.toString(),
                            bean?.companyName ?: ""
                        )
                    }.toMutableList()
                } else {
                    ArrayList()
                }
                callback.getList(list)
            } else {
                callback.getList(mutableListOf())
            }
        }
    }

    override fun getBackServiceSelectedMaintenanceSortList(callback: ISystemConfigService.BackServiceDataCallBack) {
        callback.getList(backServiceSelectedMaintenanceSortList)
    }

    override fun getBackServiceLearnDriveAllClassList(callback: ISystemConfigService.BackServiceDataCallBack) {
        callback.getList(backServiceAllClassList)
    }

    override fun getBackServiceCarBeautyShopAllServerList(callback: ISystemConfigService.BackServiceDataCallBack) {
        callback.getList(backServiceCarBeautyAllServerList)
    }

    override fun getBackServiceHitKeyWordList(callback: ISystemConfigService.BackServiceDataCallBack) {
        callback.getList(backServiceHitKeyWordList)
    }

    override fun getCustomerServicePhoneNumber(callback: ISystemConfigService.BackServiceDataCallBack) {
        // The callback gets one entry per config item under this key, or an empty list.
        findConfigByKey("10056", callback)
    }

    /**
     * Returns a mutable copy of the list under the key; an absent key, or a key mapped to null,
     * gives null.
     */
    private fun getListData(map: Map<String, List<ConfigInfo>>, key: String): MutableList<ConfigInfo>? {
        return if (map.containsKey(key)) {
            map[key]?.toMutableList()
        } else {
            null
        }
    }

    /**
     * Builds entries as text, value, description, while initData fills the same list as empty,
     * value, text; a missing key leaves the list untouched.
     */
    fun analyzeDefineData(map: Map<String, List<ConfigInfo>>) {
        val defineDataList = getListData(map, "5004")
        if (null != defineDataList) {
            val list = defineDataList.map { BackServiceConfigData(it.text, it.value, it.description) }

            backServiceSelectedMaintenanceSortList = list.toMutableList()
        }
    }

    override fun findConfigByKey(key: String, callback: ISystemConfigService.BackServiceDataCallBack) {
        val dataList: MutableList<BackServiceConfigData> = ArrayList()
        // Reads the config map anew on each call; each entry gets an empty first field, then the
        // item's value and text.
        val configData = Infos.getConfigAllData()
        if (null != configData && configData.containsKey(key)) {
            LogUtils.d("TEST", key, GsonUtils.toJson(configData[key]))
            configData[key]?.forEach {
                dataList.add(BackServiceConfigData("", it.value, it.text))
            }
        }
        callback.getList(dataList)
    }

    /**
     * The area source and the config source are handled separately, and a null or empty source
     * leaves its existing lists unchanged instead of clearing them.
     */
    override fun initData() {
        val list = Infos.getConfigAreaData()
        if (!list.isNullOrEmpty()) {
            if (backServiceAreaDataMap.isNotEmpty()) {
                backServiceAreaDataMap.clear()
            }

            if (backServiceCityDataList.isNotEmpty()) {
                backServiceCityDataList.clear()
            }
            list.forEach {
                val areaCode = it.areaCode.toString()
                val areaName = it.areaName
                // Every city enters the flat list with the literal "areaCode" as its first field
                // and its own code as its value.
                backServiceCityDataList.add(BackServiceConfigData("areaCode", areaCode, areaName))
                if (it.busArea.isNotEmpty()) {
                    // A city with districts gets a list headed by an entry with the city's own
                    // code, then one entry per district; e.g. city 100 with districts 101 and 102
                    // gives the entries 100, 101, 102.
                    val areaDataList: MutableList<BackServiceConfigData> = mutableListOf(BackServiceConfigData("areaCode", areaCode, "全部区域"))
                    it.busArea.forEach { area ->
                        areaDataList.add(BackServiceConfigData("areaCode", area.areaCode.toString(), area.areaName))
                    }
                    backServiceAreaDataMap[areaCode] = areaDataList
                } else {
                    backServiceAreaDataMap[areaCode] = mutableListOf(BackServiceConfigData("areaCode", areaCode, areaName))
                }
            }
            ServiceManager.getInstant().CacheService?.set("backServiceCityDataList", GsonUtils.toJson(backServiceCityDataList))
            ServiceManager.getInstant().CacheService?.set("backServiceAreaDataMap", GsonUtils.toJson(backServiceAreaDataMap))
        }

        val data = Infos.getConfigAllData()
        if (!data.isNullOrEmpty()) {
            if (backServiceAllClassList.isNotEmpty()) {
                backServiceAllClassList.clear()
            }
            // The class list always starts with an empty-value entry, even when key "10004" is
            // missing.
            backServiceAllClassList.add(BackServiceConfigData("", "", "全部班别"))

            if (data.containsKey("10004")) {
                LogUtils.d("TEST", "10004", GsonUtils.toJson(data["10004"]))
                data["10004"]?.forEach {
                    backServiceAllClassList.add(BackServiceConfigData("", it.value, it.text))
                }
            }

            if (backServiceCarBeautyAllServerList.isNotEmpty()) {
                backServiceCarBeautyAllServerList.clear()
            }
            // The car beauty list always starts with a value "0" entry, whether or not key "10106"
            // exists.
            backServiceCarBeautyAllServerList.add(BackServiceConfigData("", "0", "全部服务"))
            if (data.containsKey("10106")) {
                LogUtils.d("TEST", "10106", GsonUtils.toJson(data["10106"]))
                data["10106"]?.forEach {
                    backServiceCarBeautyAllServerList.add(BackServiceConfigData("", it.value, it.text))
                }
            }

            // The sort and keyword lists are cleared only when their key is present, so a missing
            // key keeps their earlier contents.
            if (data.containsKey("5004")) {
                if (backServiceSelectedMaintenanceSortList.isNotEmpty()) {
                    backServiceSelectedMaintenanceSortList.clear()
                }
                LogUtils.d("TEST", "5004", GsonUtils.toJson(data["5004"]))
                data["5004"]?.forEach {
                    backServiceSelectedMaintenanceSortList.add(BackServiceConfigData("", it.value, it.text))
                }
            }

            if (data.containsKey("10119")) {
                if (backServiceHitKeyWordList.isNotEmpty()) {
                    backServiceHitKeyWordList.clear()
                }
                LogUtils.d("TEST", "10119", GsonUtils.toJson(data["10119"]))
                data["10119"]?.forEach {
                    backServiceHitKeyWordList.add(BackServiceConfigData("", it.value, it.text))
                }

            }
        }
    }
}
