/*
 * Keeps the SDK's session data in SharedPreferences through SPUtils, with every store name and key
 * produced by StringCrypt.decrypt. Save methods write strings as given or serialise objects with
 * GsonUtils, and read methods parse the stored text again on each call, so nothing is held in
 * memory between calls. findVehicle and findUserVehicle write the shared static
 * EtcSdkSettings.currentVehicleIndex. The getCurrentVehicle methods then use that index on the
 * cached user's vehicle list, so a lookup decides which vehicle they report.
 */
package com.valtafen.etclibrary.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.valtafen.etclibrary.StringCrypt;
import com.valtafen.etclibrary.constant.EtcSdkSettings;
import com.valtafen.etclibrary.entity.AppSdkBusinessLicense;
import com.valtafen.etclibrary.entity.AppSdkMechanismEntity;
import com.valtafen.etclibrary.entity.AppSdkUserInfoFullEntity;
import com.valtafen.etclibrary.entity.AppSdkVersion;

import java.util.ArrayList;

/**
 * 缓存数据
 */
public class AppSdkEtcCacheDiskDataUtils {

    private AppSdkEtcCacheDiskDataUtils() {

    }

    private static AppSdkEtcCacheDiskDataUtils appSdkEtcCacheDiskDataUtils;

    /**
     * Lazily creates the single instance under the class lock; the object keeps no fields of its
     * own, so every read goes straight to the preference store.
     */
    public static synchronized  AppSdkEtcCacheDiskDataUtils getInstance() {
        if (appSdkEtcCacheDiskDataUtils == null) {
            appSdkEtcCacheDiskDataUtils = new  AppSdkEtcCacheDiskDataUtils();
        }
        return appSdkEtcCacheDiskDataUtils;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public AppSdkUserInfoFullEntity getUserInfo() {
        // getString without a default gives an empty string when the key is absent, and GsonUtils
        // parses that to null.
        String userInfo = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
        AppSdkUserInfoFullEntity appSdkUserInfoFullEntity = GsonUtils.fromJson(userInfo, AppSdkUserInfoFullEntity.class);
        // A missing entry shows the re-login alert and still returns an empty entity, so callers
        // get a non-null object that may have blank fields.
        if (appSdkUserInfoFullEntity == null) {
            EtcSdkSettings.showAlertAndRelogin(StringCrypt.decrypt(""));
            appSdkUserInfoFullEntity = new AppSdkUserInfoFullEntity();
        }
        return appSdkUserInfoFullEntity;
    }

    /**
     * 用户信息是否为空
     *
     * @return
     */
    public boolean isUserInfoEmpty() {
        // Only checks that the stored text is non-empty, without parsing it or raising the
        // re-login alert; the getCurrent methods call it before getUserInfo for that reason.
        String userInfo = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""), "");
        return (TextUtils.isEmpty(userInfo));
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Each call removes every key in the preference file it names.
        SPUtils.getInstance(StringCrypt.decrypt("")).clear();
        SPUtils.getInstance(StringCrypt.decrypt("")).clear();
    }

    /**
     * 保存token
     */
    public void saveToken(String token) {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), token);
    }

    /**
     * 获取车辆信息
     *
     * @param number
     * @return
     */
    public AppSdkUserInfoFullEntity.VehiclesBean getVehicle(int number) {
        AppSdkUserInfoFullEntity userInfo = getUserInfo();
        // Indices past the end return an empty bean instead of throwing: with two vehicles, number
        // 1 gives 1+1>2 false and returns the second vehicle, while number 2 gives 3>2 and returns
        // a new empty bean.
        if (userInfo.getVehicles() == null || userInfo.getVehicles().size() == 0 || number + 1 > userInfo.getVehicles().size()) {
            return new AppSdkUserInfoFullEntity.VehiclesBean();
        } else {
            return userInfo.getVehicles().get(number);
        }
    }

    /**
     * 是否存在匹配的机构列表
     *
     * @return
     */
    public boolean hasMatchingMechanism() {
        // Returns true on the first result whose code equals the decrypted constant; an empty
        // result list gives false.
        for (AppSdkMechanismEntity.ResultListBean bean : getMechanismInfo().getResultList()) {
            if (StringCrypt.decrypt("").equals(bean.getCode())) {
                return true;
            }
        }
        return false;
    }

    public void saveVersion(AppSdkVersion appSdkVersion) {
        // Serialised to JSON so getVersion can parse it back into an AppSdkVersion.
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), GsonUtils.toJson(appSdkVersion));
    }

    public AppSdkVersion getVersion() {
        String string = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""), "");
        // An empty store yields a fresh AppSdkVersion rather than null.
        if (!TextUtils.isEmpty(string)) {
            return GsonUtils.fromJson(string, AppSdkVersion.class);
        }
        return new AppSdkVersion();
    }

    public AppSdkMechanismEntity.UserVehicleMuVosBean findUserVehicle(String vehicleId) {
        ArrayList<AppSdkMechanismEntity.UserVehicleMuVosBean> userVehicleMuVos = getMechanismInfo().getUserVehicleMuVos();
        // The first entry whose id matches wins and its position in the mechanism list becomes the
        // shared current index; with no match the index keeps its old value and null is returned.
        for (int i = 0; i < userVehicleMuVos.size(); i++) {
            if (vehicleId.equals(userVehicleMuVos.get(i).getVehicleId())) {
                EtcSdkSettings.currentVehicleIndex = i;
                return userVehicleMuVos.get(i);
            }
        }
        return null;
    }


    /**
     * 通过车牌查找车辆
     *
     * @param vehicleNumber
     * @return
     */
    public AppSdkUserInfoFullEntity.VehiclesBean findVehicle(String vehicleNumber) {
        ArrayList<AppSdkUserInfoFullEntity.VehiclesBean> vehicles = getUserInfo().getVehicles();
        // Same search by plate number over the user's vehicles; the matching position is the index
        // getCurrentVehicleId, getCurrentVehicleName and getCurrentVehicleCode read.
        for (int i = 0; i < vehicles.size(); i++) {
            if (vehicleNumber.equals(vehicles.get(i).getVehicleNumber())) {
                EtcSdkSettings.currentVehicleIndex = i;
                return vehicles.get(i);
            }
        }
        return null;
    }

    public String getCurrentVehicleId() {
        // isUserInfoEmpty runs first so an empty store returns an empty string without the alert
        // getUserInfo would show; an index of -1 also returns an empty string. Each getUserInfo
        // call here parses the stored JSON again.
        if (!isUserInfoEmpty() && getUserInfo().getVehicles() != null && getUserInfo().getVehicles().size() != 0 && EtcSdkSettings.currentVehicleIndex != -1) {
            return getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex).getVehicleId();
        } else {
            return "";
        }
    }

    public String getCurrentUserName() {
        // An empty store returns an empty string without going through getUserInfo and its alert.
        if (isUserInfoEmpty()) {
            return "";
        } else {
            return getUserInfo().getUserName();
        }
    }

    public String getCurrentVehicleName() {
        // Same guards as getCurrentVehicleId, reading the plate number at the current index.
        if (!isUserInfoEmpty() && getUserInfo().getVehicles() != null && getUserInfo().getVehicles().size() != 0 && EtcSdkSettings.currentVehicleIndex != -1) {
            return getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex).getVehicleNumber();
        } else {
            return "";
        }
    }

    public String getCurrentVehicleCode() {
        if (!isUserInfoEmpty() && getUserInfo().getVehicles() != null && getUserInfo().getVehicles().size() != 0 && EtcSdkSettings.currentVehicleIndex != -1) {
            return getUserInfo().getVehicles().get(EtcSdkSettings.currentVehicleIndex).getVehicleCode();
        } else {
            return "";
        }
    }

    public void saveUserName(String userName) {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), userName);
    }

    public AppSdkBusinessLicense getBusinessLicense() {
        String businessLicense = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
        // Unlike getUserInfo there is no fallback object, so callers may receive null when nothing
        // is stored.
        return GsonUtils.fromJson(businessLicense, AppSdkBusinessLicense.class);
    }

    public void saveVehicleCode(String vehicleCode) {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), vehicleCode);
    }

    /**
     * 获取机构
     *
     * @return
     */
    public AppSdkMechanismEntity getMechanismInfo() {
        String mechanism = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""));
        // Returned without a null fallback; hasMatchingMechanism and findUserVehicle read its
        // lists directly, so they rely on saveMechanismInfo having filled this entry.
        return GsonUtils.fromJson(mechanism, AppSdkMechanismEntity.class);
    }

    /**
     * 机构是否为空
     *
     * @return
     */
    public boolean isMechanismCacheEmpty() {
        // Checks the mechanism entry only for presence, without parsing it.
        String userInfo = SPUtils.getInstance(StringCrypt.decrypt("")).getString(StringCrypt.decrypt(""), "");
        return (TextUtils.isEmpty(userInfo));
    }


    public String getUserId() {
        // Goes through getUserInfo, so an empty store raises the re-login alert and returns the
        // empty entity's field.
        return getUserInfo().getEtcUserId();
    }

    public String getAccountNo() {
        return getUserInfo().getId();
    }

    public boolean isMechanismValid() {
        // Valid here means only that the stored mechanism text is non-empty.
        return !isMechanismCacheEmpty();
    }

    public void saveUserInfo(String userInfo) {
        // Stored as raw text; getUserInfo parses it as AppSdkUserInfoFullEntity JSON, so the
        // caller must pass that JSON form.
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), userInfo);
    }

    public void saveMechanismInfo(String mechanism) {
        SPUtils.getInstance(StringCrypt.decrypt("")).put(StringCrypt.decrypt(""), mechanism);
    }
}
