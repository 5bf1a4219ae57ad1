/*
 * Static read-through layer over GlobalInfoManager: each getter returns the in-memory value and,
 * when that is null, parses the persisted copy and caches it back. The config map, location and
 * selected city come from SharedPreferencesUtils, while area data comes from an SPUtils store
 * named "config". On top of these it derives the city for the current location by matching the
 * location's adCode against area codes. It also derives a display name for the home city, and
 * coordinates that prefer a registered ILocationService. The save methods update memory first and
 * then persist.
 */
package com.seldenia.base.manager;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.base.component.service.ServiceManager;
import com.base.component.service.interfaces.ILocationService;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.bean.GetAreaResult;
import com.seldenia.base.util.AppUtil;
import com.seldenia.base.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Infos {
    /**
     * 获取配置信息
     */
    public static Map<String, List<ConfigInfo>> getConfigAllData() {
        // When preferences hold nothing, the parser returns null and null is cached again, so
        // every later call repeats the preference read until a value is saved.
        Map<String, List<ConfigInfo>> configAllData = GlobalInfoManager.getInstance().getConfigAllData();
        if (configAllData == null) {
            configAllData = parserConfigAllData();
            GlobalInfoManager.getInstance().setConfigAllData(configAllData);
        }
        return configAllData;
    }

    /**
     * 获取配置信息
     */
    public static List<GetAreaResult.DataBean> getConfigAreaData() {
        List<GetAreaResult.DataBean> dataBeans = GlobalInfoManager.getInstance().getConfigAreaData();
        if (dataBeans == null) {
            // The parser returns an empty list instead of null on a miss, so an empty list gets
            // cached and later calls stop re-reading storage until saveConfigAreaData replaces it.
            dataBeans = parserConfigAreaData();
            GlobalInfoManager.getInstance().setConfigAreaData(dataBeans);
        }
        return dataBeans;
    }

    /**
     * 获取定位信息
     */
    public static BDLocation getBdLocation() {
        BDLocation location = GlobalInfoManager.getInstance().getLocation();
        if (location == null) {
            // As with the config map, a null parse result leaves the cache null, so the stored
            // "bd_location" is re-read on each call until a location exists.
            location = parserBdLocationData();
            GlobalInfoManager.getInstance().setLocation(location);
        }
        return location;
    }

    /**
     * 获取地址code
     */
    public static String getAddressCode() {
        // "0" is returned only when there is no location at all; otherwise the adCode is returned
        // without any check.
        String addressCode = "0";
        BDLocation bdLocation = getBdLocation();
        if (bdLocation == null) {
            return addressCode;
        }
        addressCode = bdLocation.getAdCode();
        return addressCode;
    }


    /**
     * 获取定位纬度
     */
    public static String getLatitude() {
        // getBdLocation runs first even when the service answers, so it may load and cache the
        // stored location anyway. Precedence is: the service's last fix, then the service's
        // selected latitude, and the BDLocation only when no service is registered. Example:
        // service present, last lat null, selected 30.5, gives "30.5".
        BDLocation bdLocation = getBdLocation();
        ILocationService locationService = ServiceManager.getInstant().LocationService;
        if (locationService != null) {
            Double lastLocationLat = locationService.getLastLocationLat();
            if (lastLocationLat != null) {
                return "" + lastLocationLat;
            }
            return ""+ locationService.getSelectedLat();
        }
        // Default used when there is neither a location service nor a stored location.
        String latitude = "0.0";
        if (bdLocation == null) {
            return latitude;
        }
        latitude = "" + bdLocation.getLatitude();
        return latitude;
    }

    /**
     * 获取定位经度
     */
    public static String getLongitude() {
        // Same precedence as getLatitude: service last fix, then service selection, then the
        // stored BDLocation, then "0.0".
        BDLocation bdLocation = getBdLocation();
        ILocationService locationService = ServiceManager.getInstant().LocationService;
        if (locationService != null) {
            Double lastLocationLng = locationService.getLastLocationLng();
            if (lastLocationLng != null) {
                return "" + lastLocationLng;
            }
            return ""+ locationService.getSelectedLng();
        }
        String longitude = "0.0";
        if (bdLocation == null) {
            return longitude;
        }
        longitude = "" + bdLocation.getLongitude();
        return longitude;
    }

    /**
     * 获取定位纬度
     */
    public static String getLatitudeNew() {
        // Unlike getLatitude, this ignores ILocationService and uses only the stored BDLocation,
        // and it defaults to "0" rather than "0.0".
        BDLocation bdLocation = getBdLocation();
        String lat = "0";
        if (bdLocation == null) {
            return lat;
        }
        lat = bdLocation.getLatitude() + "";
        return lat;
    }

    /**
     * 获取定位经度
     */
    public static String getLongitudeNew() {
        // Longitude counterpart of getLatitudeNew: stored BDLocation only, "0" when absent.
        BDLocation bdLocation = getBdLocation();
        String lng = "0";
        if (bdLocation == null) {
            return lng;
        }
        lng = bdLocation.getLongitude() + "";
        return lng;
    }

    /**
     * 获取选择的城市
     */
    public static GetAreaResult.DataBean getSelectCity() {
        GetAreaResult.DataBean selectedCity = GlobalInfoManager.getInstance().getSelectedCity();
        if (selectedCity == null) {
            // A missing or unparsable "select_city" gives null, which is cached, so the next call
            // parses again.
            selectedCity = parserSelectCityData();
            GlobalInfoManager.getInstance().setSelectedCity(selectedCity);
        }
        return selectedCity;
    }

    /**
     * 获取定位城市
     */
    public static GetAreaResult.DataBean getLocationCity() {
        // Areas are scanned in list order, with codes compared as text. A top-level match returns
        // at once. A busArea match records its parent area but only breaks the inner loop, so a
        // later area matching either way replaces it. Example: adCode "310101" found in A's
        // busArea and then in B's busArea returns B.
        GetAreaResult.DataBean locationCity = null;
        BDLocation bdLocation = getBdLocation();
        List<GetAreaResult.DataBean> configAreaData = getConfigAreaData();
        if (bdLocation == null || configAreaData == null || configAreaData.size() <= 0) {
            return locationCity;
        }
        String adCode = bdLocation.getAdCode();
        for (GetAreaResult.DataBean venAreaBean : configAreaData) {
            if (TextUtils.equals(adCode, venAreaBean.getAreaCode() + "")) {
                locationCity = venAreaBean;
                return locationCity;
            }
            List<GetAreaResult.DataBean.BusAreaBean> busAreaBeans = venAreaBean.getBusArea();
            if (busAreaBeans != null && busAreaBeans.size() > 0) {
                for (GetAreaResult.DataBean.BusAreaBean busAreaBean : busAreaBeans) {
                    if (TextUtils.equals(adCode, busAreaBean.getAreaCode() + "")) {
                        locationCity = venAreaBean;
                        break;
                    }
                }
            }
        }
        return locationCity;
    }

    /**
     * 获取首页城市名称
     */
    public static String getHomeCityName() {
        // Fallback chain: the selected city, then the city derived from the location, then the
        // first configured area, then this placeholder text.
        String homeCityName = "定位中";
        GetAreaResult.DataBean selectedCity = getSelectCity();
        if (selectedCity != null) {
            return selectedCity.getAreaName();
        }
        GetAreaResult.DataBean locationCity = getLocationCity();
        if (locationCity != null) {
            return locationCity.getAreaName();
        }
        List<GetAreaResult.DataBean> configAreaData = getConfigAreaData();
        if (configAreaData != null && configAreaData.size() > 0) {
            return configAreaData.get(0).getAreaName();
        }
        return homeCityName;
    }

    /**
     * 获取定位城市与选择城市 是否一致
     */
    public static Boolean isEmptyOrMatch() {
        Boolean isEmptyOrMatch;
        GetAreaResult.DataBean selectedCity = getSelectCity();
        GetAreaResult.DataBean locationCity = getLocationCity();
        // A missing selected or location city counts as a match, so the result is false only when
        // both exist and their area codes differ.
        if (selectedCity == null || locationCity == null || selectedCity.getAreaCode() == locationCity.getAreaCode()) {
            isEmptyOrMatch = true;
        } else {
            isEmptyOrMatch = false;
        }
        return isEmptyOrMatch;
    }

    /**
     * 存储配置信息
     *
     * @param configAll
     */
    public static void saveConfigAllData(Map<String, List<ConfigInfo>> configAll) {
        // Memory is set before the JSON write under "config_all", the key parserConfigAllData
        // reads back.
        GlobalInfoManager.getInstance().setConfigAllData(configAll);
        SharedPreferencesUtils.setParam(AppUtil.getContext(), "config_all", GsonUtils.toJson(configAll));
    }

    /**
     * 解析配置信息
     */
    private static Map<String, List<ConfigInfo>> parserConfigAllData() {
        try {
            // An empty preference gives null, and a parse exception is printed and also gives
            // null. The TypeToken keeps the generic Map/List type for Gson.
            String data = (String) SharedPreferencesUtils.getParam(AppUtil.getContext(), "config_all", "");
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                Map<String, List<ConfigInfo>> configAll = gson.fromJson(data, new TypeToken<Map<String, List<ConfigInfo>>>() {
                }.getType());
                return configAll;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 存储区域配置信息
     *
     * @param configAreaBeans
     */
    public static void saveConfigAreaData(List<GetAreaResult.DataBean> configAreaBeans) {
        // The caller's list itself is cached, while a copied list is serialized under "area" in
        // the "config" store, which parserConfigAreaData reads. configAreaBeans must not be null,
        // since the loop iterates it.
        GlobalInfoManager.getInstance().setConfigAreaData(configAreaBeans);
        List<GetAreaResult.DataBean> dataBeans = new ArrayList<>();
        for (GetAreaResult.DataBean bean : configAreaBeans) {
            bean.setAreaName(bean.getAreaName());
            dataBeans.add(bean);
        }
        SPUtils.getInstance("config").put("area", GsonUtils.toJson(dataBeans));
    }

    /**
     * 解析配置信息
     */
    private static List<GetAreaResult.DataBean> parserConfigAreaData() {
        try {
            // An empty store or a parse failure returns an empty list instead of null; a
            // successful parse returns what GsonUtils produces.
            String data = SPUtils.getInstance("config").getString("area");
            if (!TextUtils.isEmpty(data)) {
                List<GetAreaResult.DataBean> configAreaBeans = GsonUtils.fromJson(data, new TypeToken<List<GetAreaResult.DataBean>>() {
                }.getType());
                return configAreaBeans;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 解析定位信息
     */
    private static BDLocation parserBdLocationData() {
        try {
            // Reads the JSON that GlobalInfoManager.saveLocation writes; if it is empty or
            // unparsable, the result is null.
            String data = (String) SharedPreferencesUtils.getParam(AppUtil.getContext(), "bd_location", "");
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                return gson.fromJson(data, BDLocation.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析选择的城市
     */
    private static GetAreaResult.DataBean parserSelectCityData() {
        try {
            // Parses the stored "select_city" JSON into a DataBean; an empty value or a failure
            // returns null after printing the error.
            String data = (String) SharedPreferencesUtils.getParam(AppUtil.getContext(), "select_city", "");
            if (!TextUtils.isEmpty(data)) {
                Gson gson = new Gson();
                GetAreaResult.DataBean selectCity = gson.fromJson(data, GetAreaResult.DataBean.class);
                return selectCity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
