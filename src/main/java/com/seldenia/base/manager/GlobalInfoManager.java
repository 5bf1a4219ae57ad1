/*
 * Process-wide, in-memory holder for the config map, area list, last location and selected city,
 * reached through a lazily created singleton. Each value is a plain field with a getter and
 * setter, and nothing here loads it, so a field stays null until some caller sets it. saveLocation
 * is the one method with side effects. Besides keeping the location, it copies the coordinates
 * into LocationUtil and writes the location as JSON to shared preferences under "bd_location",
 * where Infos reads it back once memory is empty.
 */
package com.seldenia.base.manager;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.seldenia.base.bean.ConfigInfo;
import com.seldenia.base.bean.GetAreaResult;
import com.seldenia.base.util.AppUtil;
import com.seldenia.base.util.LocationUtil;
import com.seldenia.base.util.SharedPreferencesUtils;

import java.util.List;
import java.util.Map;

public class GlobalInfoManager {
    /**
     * Holder idiom: the JVM initializes INSTANCE only when getInstance first touches this class,
     * and class initialization is thread-safe by the language rules.
     */
    private static class SingleHolder {
        private static final GlobalInfoManager INSTANCE = new GlobalInfoManager();
    }

    private GlobalInfoManager() {

    }

    public static GlobalInfoManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    //三方配置
    private Map<String, List<ConfigInfo>> configAllData;

    public Map<String, List<ConfigInfo>> getConfigAllData() {
        return configAllData;
    }

    public void setConfigAllData(Map<String, List<ConfigInfo>> configAllData) {
        this.configAllData = configAllData;
    }

    //驿站 全局配置
    private List<GetAreaResult.DataBean> configAreaData;


    public List<GetAreaResult.DataBean> getConfigAreaData() {
        return configAreaData;
    }

    public void setConfigAreaData(List<GetAreaResult.DataBean> configAreaData) {
        this.configAreaData = configAreaData;
    }

    private Gson gson;
    //定位
    private BDLocation location;

    /**
     * A null location is still serialized (Gson writes the text null) and stored, but LocationUtil
     * keeps its old coordinates. Any exception from Gson or the preferences write is printed and
     * swallowed, and by then the in-memory field has already been updated.
     */
    public void saveLocation(BDLocation bdLocation) {
        try {
            this.location = bdLocation;
            if (bdLocation != null) {
                LocationUtil.latitude = bdLocation.getLatitude();
                LocationUtil.longitude = bdLocation.getLongitude();
            }
            // The Gson instance is created on the first save and reused by later saves.
            if (gson == null) {
                gson = new Gson();
            }
            String locationStr = gson.toJson(bdLocation);
            SharedPreferencesUtils.setParam(AppUtil.getContext(), "bd_location", locationStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BDLocation getLocation() {
        return location;
    }

    /**
     * Sets memory only; unlike saveLocation, nothing is persisted or copied into LocationUtil.
     */
    public void setLocation(BDLocation location) {
        this.location = location;
    }

    private GetAreaResult.DataBean selectedCity;

    public GetAreaResult.DataBean getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(GetAreaResult.DataBean selectedCity) {
        this.selectedCity = selectedCity;
    }
}
